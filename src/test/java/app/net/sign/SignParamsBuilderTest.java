package app.net.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.net.sign.server.SignServer;

/** buildSignParams asks the sign host for a token; here the host is the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SignParamsBuilderTest {
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        System.clearProperty(SignClient.HOST_PROPERTY);
    }

    @Test
    public void tokenIsTheOneTheServerIssued() throws Exception {
        SignServer server = new SignServer("", "");
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
            System.setProperty(SignClient.HOST_PROPERTY, server.host());

            JSONObject params = SignParamsBuilder.buildSignParams();

            String token = params.getString("token");
            assertFalse(token.isEmpty());
            // The token must be the one and only token the server recorded as issued during the
            // call.
            assertEquals(Collections.singletonList(token), server.issued());
            assertEquals("", params.getString("app_key"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tokenIsEmptyWhenNoServerAnswers() throws Exception {
        int port;
        // Binds port 0 to get a free port, then closes the socket on leaving the block, so nothing
        // of this test listens there and the request gets no answer.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        System.setProperty(SignClient.HOST_PROPERTY, "127.0.0.1:" + port);

        assertEquals("", SignParamsBuilder.buildSignParams().getString("token"));
    }
}
