// Stand-in for the promoted-apps feed host, which can't be reached here: an HTTP server on a free
// loopback port. /apps.php serves the apps listed in apps.txt (name|url|image file|downloads, one
// a line) of the data folder it is given, as the feed document that AppListParser reads;
// /images/NAME serves that folder's image files.
package feedhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

public final class FeedHost {
    private final Path dataDir;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    public FeedHost(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps.php", this::feed);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String feedUrl() {
        return base() + "/apps.php";
    }

    /** How many requests the host has answered. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void feed(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<apps>\n");
        for (String line : Files.readAllLines(dataDir.resolve("apps.txt"), StandardCharsets.UTF_8)) {
            String[] app = line.split("\\|");
            xml.append("<app><name>").append(escape(app[0])).append("</name><url>").append(escape(app[1]))
                    .append("</url><image>").append(base()).append("/images/").append(escape(app[2]))
                    .append("</image><downloads>").append(escape(app[3])).append("</downloads></app>\n");
        }
        send(exchange, 200, xml.append("</apps>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        requests.incrementAndGet();
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
