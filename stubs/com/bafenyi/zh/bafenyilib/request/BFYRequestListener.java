// Stand-in for the maker's app library request callbacks.
package com.bafenyi.zh.bafenyilib.request;

public class BFYRequestListener {
    public interface TimeStampResult {
        void onResult(boolean timeStampStatus, String timeStamp);
    }

    public interface GetParamsResult {
        void onResult(boolean getParamStatus);
    }
}
