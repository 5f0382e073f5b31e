// Stand-in for the AnyLayer dialog library: the popup layer, bound to the activity it is made with.
package layer.popup.base;

import android.content.Context;

public class PopupLayer extends Layer {

    public PopupLayer(Context context) {
        super(context);
    }

    public static PopupLayer with(Context context) {
        return new PopupLayer(context);
    }

    public void bindData(DataBinder binder) {
        addBinder(() -> binder.bind(this));
    }

    public void onClick(int viewId, OnClickListener listener) {
        addClick(viewId, view -> listener.onClick(this, view));
    }
}
