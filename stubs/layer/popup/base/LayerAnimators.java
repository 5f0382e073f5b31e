// Stand-in for the AnyLayer dialog library: the animators that slide a layer's content in from and out to the bottom.
package layer.popup.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class LayerAnimators {

    public static Animator createBottomInAnim(View target) {
        return slide(target, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return slide(target, 0f, 1f);
    }

    /** Moves the target down by a fraction of its height; the height is read each frame, since the in-animator starts before the first layout. */
    private static Animator slide(View target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(animation -> {
            int height = target.getHeight() > 0 ? target.getHeight() : target.getResources().getDisplayMetrics().heightPixels;
            target.setTranslationY((float) animation.getAnimatedValue() * height);
        });
        return animator;
    }
}
