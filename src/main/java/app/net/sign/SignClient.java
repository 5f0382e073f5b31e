/*
 * Fetches a token from a signing service: request builds a signed GET query, sends it through
 * HttpUtil to the configured host and keeps the SignResult, which getToken reads back. The app
 * secret enters only the digest, never the query. result is volatile, so getToken called on
 * another thread sees the latest stored result.
 */
package app.net.sign;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SignClient {
    // the sign host ("name[:port]"); a run points it elsewhere with -Dsign.host=...
    public static final String HOST_PROPERTY = "sign.host";
    private static final String DEFAULT_HOST = "sign.example.com";

    private final String appKey;
    private final String appSecret;
    private volatile SignResult result;

    public SignClient(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void request() throws IOException {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A random UUID without its hyphens gives 32 hex characters, so the nonce, like the
        // all-digit timestamp, needs no URL encoding.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String query = "app_key=" + URLEncoder.encode(appKey, "UTF-8")
                + "&timestamp=" + timestamp
                + "&nonce=" + nonce
                + "&sign=" + sign(appKey, timestamp, nonce, appSecret);
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        result = HttpUtil.request(new SignRequest(host, "GET", query, null));
    }

    public String getToken() {
        SignResult r = result;
        // Before request, after close, on a non-200 code or with a missing body the token is the
        // empty string.
        if (r == null || r.getCode() != 200 || r.getValue() == null) {
            return "";
        }
        return r.getValue();
    }

    public void close() {
        result = null;
    }

    // md5 hex of app_key + timestamp + nonce + app secret
    public static String sign(String appKey, String timestamp, String nonce, String appSecret) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((appKey + timestamp + nonce + appSecret).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so byte -1 prints as "ff";
                // the 16 digest bytes give 32 lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
