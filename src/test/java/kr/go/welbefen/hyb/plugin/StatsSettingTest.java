/*
 * Checks that StatsSetting's setStats sends a request to the server named by the SERVER_URL string
 * resource, on the STATS_INSERT_URL path, carrying the page id and the device model. A local
 * HttpServer bound to that host and port records each request URI in a queue.
 */
package kr.go.welbefen.hyb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsSettingTest {

    @Test
    public void setStatsRequestsTheStatsServer() throws Exception {
        WebActivity activity = WebScreen.start();
        URI server = URI.create(activity.getString(R.string.SERVER_URL));
        // Capacity is 1, so a second request would make add throw inside the handler.
        BlockingQueue<URI> requests = new ArrayBlockingQueue<>(1);
        HttpServer http = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
        http.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        try {
            PluginCall.exec(activity, "StatsSetting", "setStats", "[\"main\"]");
            // Runs any main-looper work the plug-in posted. The request may still arrive from
            // another thread, which is why the poll below waits.
            shadowOf(activity.getMainLooper()).idle();

            // Waits up to ten seconds; null means no request arrived.
            URI request = requests.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals(activity.getString(R.string.STATS_INSERT_URL), request.getPath());
            // Parsing with android's Uri lets the query parameters be read by name.
            Uri query = Uri.parse(request.toString());
            assertEquals("main", query.getQueryParameter("pageid"));
            // The model name is expected with its spaces removed.
            assertEquals(Build.MODEL.replaceAll(" ", ""), query.getQueryParameter("model_nm"));
        } finally {
            http.stop(0);
        }
    }
}
