// Stand-in for the More Apps server and the registration server, for this machine: on 127.0.0.1:80 it
// answers More%20Apps/json.php with <data>/<categoryName>.json, More%20Apps/<logo> with <data>/<logo>,
// and records each appname posted to GCM/customegcmusers1.php. The app reaches it through the JVM
// setting jdk.net.hosts.file. Run: java -cp target/classes server.AppsServer stubs/server/data
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each request is first logged to requests, then handle answers it: a registration POST always
 * gets 200 with "success", and any other request gets 200 with the file's bytes, or 404 with no
 * body when nothing maps to an existing file. Call start() before stop(), since server stays null
 * until start().
 */
public final class AppsServer {
    private static final String APPS = "/More Apps/", REGISTER = "/GCM/customegcmusers1.php";

    /** Every request, as "GET <path and query>" or, for a registration, "POST appname=<name>". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final File data;
    private HttpServer server;

    public AppsServer(File data) {
        this.data = data;
    }

    public AppsServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        byte[] body = "success".getBytes(StandardCharsets.UTF_8);
        if (path.equals(REGISTER) && exchange.getRequestMethod().equals("POST")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add("POST " + URLDecoder.decode(form, "UTF-8"));
            System.out.println("registered: " + URLDecoder.decode(form, "UTF-8"));
        } else {
            String query = exchange.getRequestURI().getQuery();
            requests.add("GET " + path + (query == null ? "" : "?" + query));
            if (path.equals(APPS + "json.php") && query != null && query.startsWith("categoryName=")) {
                file = new File(data, query.substring("categoryName=".length()) + ".json");
            } else if (path.startsWith(APPS) && path.indexOf('/', APPS.length()) < 0) {
                file = new File(data, path.substring(APPS.length()));
            }
            body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new AppsServer(new File(args[0])).start();
        System.out.println("More Apps and registration server on 127.0.0.1:80, data from " + args[0]);
    }
}
