// Stand-in for the com.ms.banner Banner view: a ViewPager whose pages come from a holder creator.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.HolderCreator;

import java.util.List;

public class Banner extends ViewPager {
    private List<?> pages;
    private HolderCreator<?> creator;
    private int startPage;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages' data and the creator of their views. */
    public <T> void a(List<T> pages, HolderCreator<T> creator) {
        this.pages = pages;
        this.creator = creator;
    }

    /** How many pages on each side of the shown one stay built. */
    public void c(int limit) {
        setOffscreenPageLimit(limit);
    }

    /** The gap between pages, in pixels. */
    public void a(int margin) {
        setPageMargin(margin);
    }

    public void a(Class<? extends PageTransformer> transformer) {
        try {
            setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The page shown when the banner starts. */
    public void b(int page) {
        startPage = page;
    }

    /** Builds the pages and shows the start page. */
    public void g() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = ((HolderCreator) creator).createView(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        setCurrentItem(startPage, false);
    }
}
