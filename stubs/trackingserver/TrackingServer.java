/*
 * Stand-in for the tracking SDK's server (the real one can't be had here): a plain program on
 * loopback that takes POST /track, prints and records each event it receives, and answers 200
 * when package_name and device_id are there, 400 otherwise. The app keeps its fixed host; the
 * JVM's http.proxyHost/http.proxyPort point at this server.
 * Run: java stubs/trackingserver/TrackingServer.java [port]   (default 18089)
 */
package trackingserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingServer {
    private final HttpServer server;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public TrackingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/track", exchange -> {
            Map<String, String> event = new HashMap<>();
            if (exchange.getRequestMethod().equals("POST")) {
                for (String pair : read(exchange.getRequestBody()).split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2) {
                        event.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                    }
                }
                events.add(event);
                System.out.println("tracking server: event " + event);
            }
            boolean complete = event.containsKey("package_name") && event.containsKey("device_id");
            byte[] answer = (complete ? "ok" : "package_name and device_id are required").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(complete ? 200 : 400, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    /** The events received so far, each as its decoded parameters. */
    public List<Map<String, String>> events() {
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        new TrackingServer(port);
        System.out.println("tracking server stand-in listening on 127.0.0.1:" + port);
    }
}
