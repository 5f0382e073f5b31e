/*
 * Sends a SignRequest over HTTPS and gives the status code and raw response bytes back to the
 * request, which builds the SignResult. request builds the URL from host and query and writes the
 * body if there is one. It then reads the normal or the error stream through readStream and closes
 * both streams in finally.
 */
package app.net.sign;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtil {

    public static SignResult request(SignRequest request) throws IOException {
        OutputStream os = null;
        InputStream is = null;
        try {
            String uri = "https://" + request.getHost() + "/?" + request.getQuery();
            Log.i("SIGN", "request url is :" + uri);
            URL neturl = new URL(uri);
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            HttpsURLConnection conn = (HttpsURLConnection) neturl.openConnection();

            conn.setRequestMethod(request.getMethod());
            // Only POST turns output on, so a body belongs only with POST; with any other method,
            // getOutputStream throws a ProtocolException.
            if ("POST".equals(request.getMethod())) {
                conn.setDoOutput(true);
                conn.setDoInput(true);
            }
            conn.setUseCaches(false);

            byte[] body = request.getBody();
            if (body != null) {
                os = conn.getOutputStream();
                os.write(body);
                os.flush();
            }

            int code = conn.getResponseCode();
            conn.getHeaderFields();
            Log.d("HttpUtil", conn.getResponseMessage());
            // Any status other than 200, including other 2xx codes, is read from the error stream,
            // which may be null.
            if (code == 200) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            // When there is no stream, buildResult receives the code and an empty byte array.
            return request.buildResult(code, readStream(is));
        } finally {
            // A failure on close is only printed, so it never replaces the returned result or an
            // exception already thrown.
            try {
                if (os != null) {
                    os.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        // An error answer without a body has no error stream.
        if (is == null) {
            return outstream.toByteArray();
        }
        byte[] buffer = new byte[1024];
        int len = -1;
        // The loop ends at end of stream (-1); read returns 0 only for an empty buffer, and this
        // one holds 1024 bytes.
        while ((len = is.read(buffer)) > 0) {
            outstream.write(buffer, 0, len);
        }
        return outstream.toByteArray();
    }
}
