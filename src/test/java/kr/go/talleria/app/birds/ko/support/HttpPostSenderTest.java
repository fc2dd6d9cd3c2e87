/*
 * Tests HttpPostSender.sendPost against a local echo server and against a closed port. The first
 * case shows that the form body is URL-encoded in EUC-KR and that the response body comes back as
 * the result. The second shows that a failed connection gives an empty string instead of an
 * exception.
 */
package kr.go.talleria.app.birds.ko.support;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostSenderTest {

    private static ArrayList<NameValuePair> form() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pageid", "main"));
        params.add(new BasicNameValuePair("name", "탐조"));
        return params;
    }

    @Test
    public void postsTheFormInEucKrAndReturnsTheBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The handler echoes the request body, so the returned string is exactly the body
            // sendPost wrote.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        try {
            String url = "http://localhost:" + http.getAddress().getPort() + "/echo";
            // Pairs are joined with & in list order. The ASCII values pass unchanged, while the
            // Korean value appears as percent-escaped EUC-KR bytes.
            assertEquals("pageid=main&name=%C5%BD%C1%B6", HttpPostSender.sendPost(url, form()));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void nothingListeningGivesEmpty() throws Exception {
        int port;
        // Binding to port 0 and then closing the socket gives a port that was just free, so
        // nothing should be listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("", HttpPostSender.sendPost("http://localhost:" + port + "/", form()));
    }
}
