// Stand-in for the AnyLayer dialog library: a layer shown in an activity's window over a backdrop of its colour.
package layer.popup.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    public interface AnimatorCreator {
        Animator createInAnimator(View view);

        Animator createOutAnimator(View view);
    }

    public interface DataBinder {
        void bind(PopupLayer layer);
    }

    public interface OnClickListener {
        void onClick(PopupLayer layer, View view);
    }

    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator animatorCreator;
    private final List<Runnable> binders = new ArrayList<>();
    private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
    private FrameLayout backdrop;
    private View content;
    private boolean dismissing;

    protected Layer(Context context) {
        this.activity = (Activity) context;
    }

    public void contentView(int layoutId) {
        this.layoutId = layoutId;
    }

    public void backgroundColorInt(int color) {
        this.backgroundColor = color;
    }

    public void gravity(int gravity) {
        this.gravity = gravity;
    }

    public void cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
    }

    public void cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
    }

    public void contentAnim(AnimatorCreator creator) {
        this.animatorCreator = creator;
    }

    protected void addBinder(Runnable binder) {
        binders.add(binder);
    }

    /** One action per view id: a later one replaces an earlier one, as with View.setOnClickListener. */
    protected void addClick(int viewId, View.OnClickListener action) {
        clicks.put(viewId, action);
    }

    /** Called after the layer is shown (true) and after it is removed (false). */
    protected void onVisibleChanged(boolean shown) {
    }

    public boolean isShow() {
        return backdrop != null;
    }

    public <V extends View> V getView(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public void show() {
        if (isShow()) return;
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        backdrop = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
                return true;
            }
        };
        backdrop.setBackgroundColor(backgroundColor);
        // The backdrop takes every touch that the content leaves, so nothing below it reacts.
        backdrop.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && cancelableOnTouchOutside
                    && (event.getX() < content.getLeft() || event.getX() > content.getRight()
                    || event.getY() < content.getTop() || event.getY() > content.getBottom())) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, backdrop, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        backdrop.addView(content);
        parent.addView(backdrop, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backdrop.setFocusableInTouchMode(true);
        backdrop.requestFocus();
        for (Runnable binder : binders) binder.run();
        for (int i = 0; i < clicks.size(); i++) {
            View view = content.findViewById(clicks.keyAt(i));
            if (view != null) view.setOnClickListener(clicks.valueAt(i));
        }
        if (animatorCreator != null) {
            Animator in = animatorCreator.createInAnimator(content);
            if (in != null) in.start();
        }
        onVisibleChanged(true);
    }

    public void dismiss() {
        if (!isShow() || dismissing) return;
        dismissing = true;
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        ((ViewGroup) backdrop.getParent()).removeView(backdrop);
        backdrop = null;
        content = null;
        dismissing = false;
        onVisibleChanged(false);
    }
}
