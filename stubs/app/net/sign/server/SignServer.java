// Stand-in for the sign server: issues tokens for signed token requests over HTTPS on 127.0.0.1, with a self-signed certificate made by keytool.
package app.net.sign.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.net.sign.SignClient;

public class SignServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final String appKey;
    private final String appSecret;
    private final byte[] tokenKey = new byte[32];
    private final List<String> issued = Collections.synchronizedList(new ArrayList<String>());
    private final KeyStore keyStore;
    private final HttpsServer server;

    /** Starts a server that knows one app: its key and secret. */
    public SignServer(String appKey, String appSecret) throws Exception {
        this.appKey = appKey;
        this.appSecret = appSecret;
        new SecureRandom().nextBytes(tokenKey);
        keyStore = makeKeyStore();

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
    }

    /** "127.0.0.1:port", for the sign host setting. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** An SSLContext that trusts this server's certificate. */
    public SSLContext clientContext() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** The tokens issued so far, in order. */
    public List<String> issued() {
        return new ArrayList<>(issued);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String key = params.get("app_key");
        String timestamp = params.get("timestamp");
        String nonce = params.get("nonce");
        String sign = params.get("sign");
        if (!"GET".equals(exchange.getRequestMethod()) || key == null || timestamp == null
                || nonce == null || sign == null) {
            answer(exchange, 400, "bad request");
        } else if (!appKey.equals(key) || !SignClient.sign(key, timestamp, nonce, appSecret).equals(sign)) {
            answer(exchange, 403, "bad sign");
        } else {
            String token = token(key + "\n" + timestamp + "\n" + nonce);
            issued.add(token);
            answer(exchange, 200, token);
        }
    }

    // hex HMAC-SHA256 of the request's key, timestamp and nonce under this server's own random key
    private String token(String data) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    // a PKCS12 key store with a self-signed certificate for 127.0.0.1, made by the JDK's keytool
    private static KeyStore makeKeyStore() throws Exception {
        File file = File.createTempFile("sign-server", ".p12");
        file.delete();
        Process keytool = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", new String(PASSWORD), "-alias", "sign", "-keyalg", "EC",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        } finally {
            file.delete();
        }
        return store;
    }
}
