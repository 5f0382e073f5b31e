// Stand-in for the AnyLayer dialog library: the base of the dialog layer, with the listener types its callers implement.
package widget.layer.dialog;

import android.content.Context;
import android.view.View;

import layer.popup.base.Layer;

public abstract class BaseLayer extends Layer {

    public interface DataBinder {
        void bind(DialogLayer layer);
    }

    public interface OnClickListener {
        void onClick(DialogLayer layer, View view);
    }

    public interface OnVisibleChangeListener {
        void onShow(DialogLayer layer);

        void onDismiss(DialogLayer layer);
    }

    protected BaseLayer(Context context) {
        super(context);
    }
}
