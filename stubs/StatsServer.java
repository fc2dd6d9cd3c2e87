/*
 * Stand-in for the stats server that StatsSetting's setStats reports page views to; the real
 * server can't be had here. Run it from the project root: java stubs/StatsServer.java
 * It reads SERVER_URL and STATS_INSERT_URL from src/main/res/values/strings.xml, listens on this
 * machine at SERVER_URL's port and, on STATS_INSERT_URL's path, takes pageid and model_nm from the
 * query string or from a form body encoded in EUC-KR (as HttpPostSender sends one). It counts the
 * views of each pageid, prints each hit with its running count and answers with that count.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsServer {

    private static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static final Map<String, Integer> views = new HashMap<>();

    public static void main(String[] args) throws IOException {
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"));
        URI server = URI.create(setting(strings, "SERVER_URL"));
        String path = setting(strings, "STATS_INSERT_URL");
        HttpServer http = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
        http.createContext(path, StatsServer::hit);
        http.start();
        System.out.println("Stats server listening on " + server + path);
    }

    private static String setting(String strings, String name) {
        Matcher matcher = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(strings);
        if (!matcher.find()) throw new IllegalStateException(name + " is not in strings.xml");
        return matcher.group(1);
    }

    private static synchronized void hit(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), EUC_KR, params);
        String pageid = params.get("pageid");
        int status = 400;
        String answer = "pageid is missing";
        if (pageid != null) {
            int count = views.merge(pageid, 1, Integer::sum);
            System.out.println("pageid=" + pageid + " model_nm=" + params.get("model_nm") + " count=" + count);
            status = 200;
            answer = String.valueOf(count);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Charset charset, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
    }
}
