/*
 * Requests device identifiers from the MdidSdkHelper SDK and reports the outcome to one
 * AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener, and the SDK's
 * OnSupport callback passes the OAID on to OnIdsAvalid. Known failure codes returned by the start
 * call are turned into OnFaild messages.
 */
package com.z3z.srthl.asw.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DemoHelper2 implements IIdentifierListener {
    public static final String TAG = "DemoHelper2";
    public AppIdsUpdater _listener;
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
        void OnFaild(@NonNull String reason);
    }
    public DemoHelper2(AppIdsUpdater listener)
    {
        this._listener = listener;
    }
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        // A null supplier means no identifiers can be read, so the listener gets a failure and
        // OnIdsAvalid is never called.
        if(_supplier == null){
            if(_listener!=null)
                _listener.OnFaild("不支持");
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        String szTmp = "";
        szTmp += "support: "+ (isSupport ? "true" : "false") + "\n";
        szTmp += "OAID: "+ oaid + "\n";
        szTmp += "VAID: "+ vaid + "\n";
        szTmp += "AAID: "+ aaid + "\n";
        // The OAID is forwarded whatever isSupport says. Only the null-supplier case counts as a
        // failure.
        if(_listener!=null)
            _listener.OnIdsAvalid(oaid);
    }
    private int CallFromReflect(Context ctx) {
        return MdidSdkHelper.InitSdk(ctx, true, this);
    }

    public void getDeviceIds(Context ctx) {
        Log.i(TAG, "getDeviceIds: ");
        // Starts at 0 so that an exception from InitSdk, which is swallowed, leaves a code that
        // matches none of the branches below and reports nothing.
        int code = 0;
        try {
            code = CallFromReflect(ctx);
        } catch (Exception e) {

        }
        if (code == 1008612) {
            if(_listener!=null)
                _listener.OnFaild("不支持的设备");
        } else if (code == 1008613) {
            if(_listener!=null)
                _listener.OnFaild("加载配置文件出错");
        } else if (code == 1008611) {
            if(_listener!=null)
                _listener.OnFaild("不支持的设备厂商");
        } else if (code == 1008614) {
            if(_listener!=null)
                _listener.OnFaild("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (code == 1008615) {
            if(_listener!=null)
                _listener.OnFaild("反射调用出错");
        }

    }
}
