// Stand-in for the banner library's page holder creator: makes the view of one page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface HolderCreator<T> {
    /** The view that shows data, the page at position. */
    View createView(Context context, int position, T data);
}
