/*
 * Carries one request's host, method, query and body to HttpUtil, and turns the status code and
 * response bytes it gets back into a SignResult.
 */
package app.net.sign;

import java.nio.charset.StandardCharsets;

public class SignRequest {
    private final String host;
    private final String method;
    private final String query;
    private final byte[] body;

    public SignRequest(String host, String method, String query, byte[] body) {
        this.host = host;
        this.method = method;
        this.query = query;
        this.body = body;
    }

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return method;
    }

    public String getQuery() {
        return query;
    }

    public byte[] getBody() {
        return body;
    }

    public SignResult buildResult(int code, byte[] bytes) {
        SignResult result = new SignResult();
        result.setCode(code);
        // The response bytes are read as UTF-8, so the value is their text.
        result.setValue(new String(bytes, StandardCharsets.UTF_8));
        return result;
    }
}
