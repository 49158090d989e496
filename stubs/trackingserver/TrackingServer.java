/*
 * Stand-in for the tracking SDK's server (the real one can't be had here): a plain program on
 * loopback that takes POST /track over HTTPS, prints and records each event it receives, and
 * answers 200 when package_name and device_id are there, 400 otherwise. The app keeps its fixed
 * host; the JVM's https.proxyHost/https.proxyPort point at this server's port, where it opens the
 * tunnel that the client asks for with CONNECT to its HTTPS side. Its certificate, for
 * tracking.example, is the key store that the build makes (target/tracking.p12), given to both
 * sides with the javax.net.ssl key and trust store properties.
 * Run: java -Djavax.net.ssl.keyStore=target/tracking.p12 -Djavax.net.ssl.keyStorePassword=tracking
 *          stubs/trackingserver/TrackingServer.java [port]   (default 18089)
 */
package trackingserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class TrackingServer {
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public TrackingServer(int port) throws Exception {
        this(port, null);
    }

    /** Answers /track with handler instead, when one is given. */
    public TrackingServer(int port, HttpHandler handler) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/track", handler != null ? handler : exchange -> {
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
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                }
            } catch (IOException closed) {
                // stop() closed the port
            }
        }).start();
    }

    /** Reads the CONNECT request up to its empty line, says yes and joins client and HTTPS side. */
    private void tunnel(Socket client) {
        try (Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            String end = "\r\n\r\n";
            for (int matched = 0; matched < end.length(); ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> copy(in, https)).start();
            copy(https.getInputStream(), client);
        } catch (IOException e) {
            // the client or the HTTPS side went away
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies until the end of in, then closes the output of to. */
    private static void copy(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** The events received so far, each as its decoded parameters. */
    public List<Map<String, String>> events() {
        return events;
    }

    public void stop() throws IOException {
        proxy.close();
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

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        new TrackingServer(port);
        System.out.println("tracking server stand-in listening on 127.0.0.1:" + port);
    }
}
