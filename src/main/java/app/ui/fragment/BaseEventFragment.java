/*
 * Base fragment that opens the default Realm when its view is set up and leaves the layout and
 * view setup to subclasses. After setMessageListener registers it with EventBus, it forwards
 * MessageEvents to that listener on the main thread. onDestroyView unregisters it if a listener
 * was set, then closes the Realm. It also binds clicks by view id and offers a shared 500 ms
 * fast-click guard.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.z3z.srthl.asw.util.MessageEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventFragment extends BFYBaseFragment {
    public Realm realm;
    /**
     * This field is static, so the fast-click window is shared by every instance.
     */
    public static long lastClickTime;
    public MessageListener messageListener;

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }
    @Override
    public int getBaseLayoutId() {
        return getLayoutRes();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView(Bundle savedInstanceState);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events arrive only after setMessageListener has registered the fragment, so the listener
        // is already set here.
        messageListener.onMessageEvent(messageEvent);
    }

    public void setMessageListener(MessageListener messageListener) {
        // A second call registers a subscriber that is already registered, and EventBus rejects
        // that with an exception.
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    // Pairs with initBaseView: the bus registration and the Realm end with the view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageListener != null) {
            EventBus.getDefault().unregister(this);
        }
        realm.close();
    }

    public void bindClickListeners(@IdRes int[] viewIds, final ClickListener clickListener) {
        for (int viewId : viewIds) {
            // Views are looked up in the host activity, not in this fragment's view, and an id
            // missing there gives null.
            requireActivity().findViewById(viewId).setOnClickListener(v -> clickListener.onClick(v));
        }
    }

    // true when called again within 500 ms of the last accepted click
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // For example, with the last click at 1000, a call at 1400 returns true and leaves the
        // time unchanged, while a call at 1500 is accepted.
        if ((time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public interface MessageListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
