/*
 * Builds the JSON parameters app_key, token and device_id. The token comes from a SignClient
 * request run on a background thread, and the caller blocks until that thread finishes or five
 * seconds pass.
 */
package app.net.sign;

import android.annotation.SuppressLint;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class SignParamsBuilder {
    @SuppressLint("HardwareIds")
    public static com.alibaba.fastjson.JSONObject buildSignParams() {
        JSONObject param = new JSONObject();
        final SignClient signClient = new SignClient("", "");
        Thread th = new Thread() {
            @Override
            public void run() {
                try {
                    signClient.request();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        th.start();
        // wait at most 5 seconds for the token request to finish
        try {
            // join returns after 5000 ms even if the request is still running, and the token is
            // read either way.
            th.join(5 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String token = signClient.getToken();
        signClient.close();
        param.put("app_key", "");
        param.put("token", token);
        param.put("device_id", Build.SERIAL);
        return param;
    }
}
