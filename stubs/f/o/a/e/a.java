// Stand-in for the banner library's page transformer (shortened name f.o.a.e.a): pages shrink and fade as they move off centre.
package f.o.a.e;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class a implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * away);
    }
}
