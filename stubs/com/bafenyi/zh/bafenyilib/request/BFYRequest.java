// Stand-in for the maker's app library requests: the maker's server can't be reached, so each request calls back as failed, on the main thread.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false, ""));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false));
    }
}
