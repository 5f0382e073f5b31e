/*
 * Fragment that shows the fragment_news layout and does no further view setup.
 */
package app.ui.fragment;

import android.os.Bundle;

import com.z3z.srthl.asw.R;

public class NewsFragment extends BaseEventFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
