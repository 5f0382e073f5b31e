// Stand-in for the AnyLayer dialog library: the dialog layer, bound to the activity it is created with.
package widget.layer.dialog;

import android.content.Context;

public class DialogLayer extends BaseLayer {
    private OnVisibleChangeListener visibleChangeListener;

    public DialogLayer(Context context) {
        super(context);
    }

    public static DialogLayer create(Context context) {
        return new DialogLayer(context);
    }

    public void bindData(DataBinder binder) {
        addBinder(() -> binder.bind(this));
    }

    public void onClick(int viewId, OnClickListener listener) {
        addClick(viewId, view -> listener.onClick(this, view));
    }

    public void onClickToDismiss(int viewId, OnClickListener listener) {
        addClick(viewId, view -> {
            dismiss();
            listener.onClick(this, view);
        });
    }

    public void onClickToDismiss(int viewId, int... viewIds) {
        addClick(viewId, view -> dismiss());
        for (int id : viewIds) addClick(id, view -> dismiss());
    }

    public void onVisibleChangeListener(OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
    }

    @Override
    protected void onVisibleChanged(boolean shown) {
        if (visibleChangeListener == null) return;
        if (shown) {
            visibleChangeListener.onShow(this);
        } else {
            visibleChangeListener.onDismiss(this);
        }
    }
}
