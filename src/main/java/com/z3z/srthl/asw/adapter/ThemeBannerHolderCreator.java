/*
 * Builds each banner page as a full-size ImageView showing the ThemeBean's drawable; the position
 * argument is not used.
 */
package com.z3z.srthl.asw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.HolderCreator;
import com.z3z.srthl.asw.bean.ThemeBean;

/**
 * Makes ChooseThemeActivity's banner pages: each shows its theme's image.
 */
public class ThemeBannerHolderCreator implements HolderCreator<ThemeBean> {
    @Override
    public View createView(Context context, int position, ThemeBean data) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and crops the image's overflow instead of leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data.getSrc());
        return imageView;
    }
}
