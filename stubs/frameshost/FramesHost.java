/*
 * Answers HTTP requests with fixed JSON listings of three frames and two apps and with PNG files
 * from stubs/frameshost. Any other path gets a 404, and every path is logged into requested for
 * tests to poll.
 */
package frameshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the frames host, the app's own server, which is not part of this project. It serves
 * over HTTP on this machine the frame listing ("frames": url, title, direction), the app listing
 * ("apps": app_name, package_name, icon_name, the icon being an image URL) and the placeholder
 * images beside this file that they name, and notes every path that is asked for.
 */
public class FramesHost {
    private static final String[][] FRAMES = {{"frame_red.png", "Red frame", "Write at the top"},
            {"frame_green.png", "Green frame", "Write at the bottom"},
            {"frame_blue.png", "Blue frame", "Write in the middle"}};
    private static final String[][] APPS = {{"Sun Frames", "com.example.sunframes", "icon_sun.png"},
            {"Sea Frames", "com.example.seaframes", "icon_sea.png"}};

    public final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private final String base;

    private FramesHost(String base) throws IOException {
        this.base = base;
        URI uri = URI.create(base);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Serves at base, an address such as http://localhost:8765/, until stop(). */
    public static FramesHost start(String base) throws IOException {
        return new FramesHost(base);
    }

    public void stop() {
        server.stop(0);
    }

    private String listing(String[][] rows, String... keys) {
        List<String> entries = new ArrayList<>();
        for (String[] row : rows) {
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) {
                String value = row[i].endsWith(".png") ? base + row[i] : row[i];
                fields.add("\"" + keys[i] + "\":\"" + value + "\"");
            }
            entries.add("{" + String.join(",", fields) + "}");
        }
        return "[" + String.join(",", entries) + "]";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requested.add(path);
        File image = new File("stubs/frameshost", path);
        byte[] body;
        if (path.equals("frames")) {
            body = listing(FRAMES, "url", "title", "direction").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.equals("apps")) {
            body = listing(APPS, "app_name", "package_name", "icon_name").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.endsWith(".png") && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
