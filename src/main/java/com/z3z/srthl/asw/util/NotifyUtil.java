/*
 * Builds modal DialogLayer dialogs for the first-run consent notice and for permission prompts,
 * and reports the user's answer through DialogClickInterface. The consent notice embeds clickable
 * agreement and privacy links; refusing it opens a second, shorter notice whose answers are
 * forwarded to the caller's original interface. The three permission prompts store their layer in
 * noticeAnyLayer, so closeNoticeDialog can dismiss whichever one was shown last. checkPermission
 * tests that every requested permission is granted. None of these dialogs can be cancelled by
 * touching outside or pressing back, so the only way out is a button.
 */
package com.z3z.srthl.asw.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.z3z.srthl.asw.R;
import com.z3z.srthl.asw.SplashActivity;
import com.z3z.srthl.asw.app.MyApplication;

import com.blankj.utilcode.util.AppUtils;

import widget.layer.dialog.BaseLayer;
import widget.layer.dialog.DialogLayer;

public class NotifyUtil {
    /**
     * Overwritten by each permission prompt when it binds, so it refers only to the most recently
     * shown one.
     */
    public static DialogLayer noticeAnyLayer;
    public static DialogLayer noticeTwoAnyLayer;

    /**
     * Accepting dismisses the notice and calls onKnow. Refusing dismisses it and opens
     * showNoticeDialog2 with a forwarding interface, so the caller receives one answer whichever
     * dialog produces it.
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        DialogLayer anyLayer = DialogLayer.create(context);
        anyLayer.contentView(R.layout.dialog_tips);
        anyLayer.backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.bindData(layer -> {

        });
        anyLayer.onClick(R.id.tvKnow, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                layer.dismiss();
                // Dismissal happens before the callback, so the caller can show another dialog
                // without this one still on top.
                dialogClickInterface.onKnow();
            }
        });
        anyLayer.onClick(R.id.tvRefuse, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                layer.dismiss();
                showNoticeDialog2(context, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        dialogClickInterface.onKnow();
                    }

                    @Override
                    public void onRefused() {
                        dialogClickInterface.onRefused();
                    }
                });
            }
        });
        anyLayer.bindData(layer -> {
            TextView tvKnow = layer.getView(R.id.tvKnow);
            TextView tvRefuse = layer.getView(R.id.tvRefuse);
            CommonUtil.addScaleTouch(tvKnow);
            CommonUtil.addScaleTouch(tvRefuse);
            // The app's display name is read at bind time and written into the message text.
            String appName= AppUtils.getAppName();
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            spannableBuilder.append("感谢您使用");
            spannableBuilder.append(appName);
            spannableBuilder.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
            // The position argument, 1 here and 2 below, decides which address SpannableClickable
            // opens.
            spannableBuilder.append(setClickableSpan(context, "《用户协议》", 1));
            spannableBuilder.append("和");
            spannableBuilder.append(setClickableSpan(context, "《隐私政策》", 2));
            spannableBuilder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
            TextView tvContent = layer.getView(R.id.tvContent);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
            // A highlight colour of 0 is fully transparent, so a pressed link is not tinted.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(0);
            tvContent.setText(spannableBuilder);
            // When the application instance reports isReady as false, the three tip views are
            // hidden and only the consent text and buttons remain.
            if (!MyApplication.getInstanceSynchronized().isReady) {
                layer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                layer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                layer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }
        });
        anyLayer.show();
    }

    public static void closeNoticeDialog() {
        // Checks isShow so that calling it when no prompt is open, or after it was dismissed, does
        // nothing.
        if (noticeAnyLayer != null && noticeAnyLayer.isShow()) noticeAnyLayer.dismiss();
    }

    public static void closeNoticeTwoDialog() {
        if (noticeTwoAnyLayer != null && noticeTwoAnyLayer.isShow()) noticeTwoAnyLayer.dismiss();
    }

    @NonNull
    public static SpannableString setClickableSpan(Context context, String text, int position) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new SpannableClickable(context, ContextCompat.getColor(context, R.color.btn_border), position), 0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Opens the user agreement or privacy page on a tap, ignores rapid repeat taps, and draws the
     * link underlined in a fixed colour.
     */
    public static class SpannableClickable extends ClickableSpan {
        public int textColor;
        /**
         * Time in milliseconds of the last tap that was acted on; it starts at 0, so the first tap
         * always passes the check.
         */
        public long currentTime;
        /**
         * 1 selects the user agreement; any other value selects the privacy policy.
         */
        public int position;
        public Context context;

        public SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Example: taps at 1000 ms and 1300 ms act only once, because the second falls within
            // the 500 ms window.
            if (System.currentTimeMillis() - currentTime < 500) return;
            currentTime = System.currentTimeMillis();
            // The link acts only when the dialog was built with a SplashActivity context; from any
            // other context a tap does nothing.
            if (context instanceof SplashActivity) {
                if (position == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The superclass styling is applied first and then overridden, so the colour and
            // underline here take effect and any shadow is removed.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    /**
     * Shown only after the first notice is refused. Accepting dismisses it and calls onKnow.
     */
    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        DialogLayer anyLayer = DialogLayer.create(context);
        anyLayer.contentView(R.layout.dialog_tips_two);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg));
        anyLayer.onClick(R.id.tvKnow, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                layer.dismiss();
                dialogClickInterface.onKnow();
            }
        });
        anyLayer.onClick(R.id.tvRefuse, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                // Unlike accepting, refusing leaves this dialog on screen, so what follows is left
                // to the caller, and each tap calls onRefused again.
                dialogClickInterface.onRefused();
            }
        });
        anyLayer.bindData(layer -> {
            TextView tvKnow = layer.getView(R.id.tvKnow);
            TextView tvRefuse = layer.getView(R.id.tvRefuse);
            CommonUtil.addScaleTouch(tvKnow);
            CommonUtil.addScaleTouch(tvRefuse);
            // Same pair of clickable links as the first notice, with a shorter message that states
            // agreement is required.
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            spannableBuilder.append("需同意");
            spannableBuilder.append(setClickableSpan(context, "《用户协议》", 1));
            spannableBuilder.append("和");
            spannableBuilder.append(setClickableSpan(context, "《隐私政策》", 2));
            spannableBuilder.append("后我们才能继续为您提供服务");
            TextView tvContent = layer.getView(R.id.tvContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(0);
            tvContent.setText(spannableBuilder);
        });
        anyLayer.show();
    }

    /**
     * 音频权限提示
     */
    public static void getAudioPermission(Context context, String content, DialogClickInterface dialogClickInterface) {
        // Shows the caller's text in tvContent.
        DialogLayer anyLayer = DialogLayer.create(context);
        anyLayer.contentView(R.layout.dialog_audio_permission);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg));
        anyLayer.onClick(R.id.btn_know, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                // Neither button dismisses this prompt; it stays until closeNoticeDialog or other
                // code dismisses it.
                dialogClickInterface.onKnow();
            }
        });
        anyLayer.bindData(layer -> {
            TextView tvContent = layer.getView(R.id.tvContent);
            tvContent.setText(content);
        });
        anyLayer.onClick(R.id.btn_not_now, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                dialogClickInterface.onRefused();
            }
        });
        // Binding stores the shown layer so closeNoticeDialog can reach it later, replacing any
        // layer kept from an earlier prompt.
        anyLayer.bindData(layer -> noticeAnyLayer = layer);
        anyLayer.show();
    }

    /**
     * 日期权限提示
     */
    public static void getDatePermission(Context context, DialogClickInterface dialogClickInterface) {
        // Same button handling and storage as the audio prompt, but uses a fixed layout with no
        // caller text.
        DialogLayer anyLayer = DialogLayer.create(context);
        anyLayer.contentView(R.layout.dialog_date_permission);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg));
        anyLayer.onClick(R.id.btn_know, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                dialogClickInterface.onKnow();
            }
        });
        anyLayer.onClick(R.id.btn_not_now, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                dialogClickInterface.onRefused();
            }
        });
        anyLayer.bindData(layer -> noticeAnyLayer = layer);
        anyLayer.show();
    }

    /**
     * 闪屏页面的权限提示
     */
    public static void setSplashPermission(Context context, DialogClickInterface dialogClickInterface) {
        // Same pattern with the splash-screen layout; the caller closes it through
        // closeNoticeDialog after handling the answer.
        DialogLayer anyLayer = DialogLayer.create(context);
        anyLayer.contentView(R.layout.dialog_splash_permission);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(ContextCompat.getColor(context, R.color.dialog_bg));
        anyLayer.onClick(R.id.btn_know, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                dialogClickInterface.onKnow();
            }
        });
        anyLayer.onClick(R.id.btn_not_now, new BaseLayer.OnClickListener() {
            @Override
            public void onClick(DialogLayer layer, View view) {
                dialogClickInterface.onRefused();
            }
        });
        anyLayer.bindData(layer -> noticeAnyLayer = layer);
        anyLayer.show();
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
     */
    public static boolean checkPermission(Context context, String[] permission) {
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
