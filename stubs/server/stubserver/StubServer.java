// Stand-in for the app's settings server and video server (not reachable here): the JDK's HTTP
// server on 127.0.0.1, answering their three calls from the JSON files in its data folder, where
// {server} stands for its own address, and serving the files of data/media. It points the app at
// itself through the statusapp.server system property.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import bratenex.collectionvidlatest.AdsNewFiles.model.SwagStatusClient;

public class StubServer {
    private static StubServer running;

    /**
     * The folder of ads.json, categories.json and videos.json; a missing file answers 404.
     */
    public File data = new File("stubs/server/data");
    private final HttpServer server;
    private final String address;
    private final AtomicInteger open = new AtomicInteger(), answered = new AtomicInteger();
    private volatile long lastAnswer;

    /**
     * Starts the server once; later calls return the running one.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/getad.php",
                exchange -> answer(exchange, "ads.json", "array", "PackageName", "packageName"));
        server.createContext("/api/vid_category.php",
                exchange -> answer(exchange, "categories.json", null, null, null));
        server.createContext("/api/swag_vidcategory.php",
                exchange -> answer(exchange, "videos.json", "data", "category_id", "category_id"));
        server.createContext("/media/", exchange -> {
            File media = new File(data, exchange.getRequestURI().getPath().substring(1));
            send(exchange, media.isFile() ? 200 : 404, media.isFile() ? Files.readAllBytes(media.toPath()) : new byte[0]);
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(SwagStatusClient.SERVER_SETTING, address);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /**
     * Sends the file, or with a list key only the entries of that list whose field equals the
     * query parameter.
     */
    private void answer(HttpExchange exchange, String file, String list, String field, String parameter)
            throws IOException {
        File source = new File(data, file);
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        int status = 404;
        if (source.isFile()) {
            String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", address);
            status = 200;
            if (list != null) {
                try {
                    String wanted = query(exchange, parameter);
                    JSONArray all = new JSONObject(text).getJSONArray(list);
                    JSONArray chosen = new JSONArray();
                    for (int i = 0; i < all.length(); i++) {
                        if (all.getJSONObject(i).optString(field).equals(wanted)) {
                            chosen.put(all.getJSONObject(i));
                        }
                    }
                    text = new JSONObject().put(list, chosen).toString();
                } catch (JSONException e) {
                    status = 500;
                }
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, body);
    }

    private void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        open.incrementAndGet();
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        lastAnswer = System.currentTimeMillis();
        answered.incrementAndGet();
        open.decrementAndGet();
    }

    public int answered() {
        return answered.get();
    }

    /**
     * True while a request is being answered, and for a moment after, while its answer travels.
     */
    public boolean busy() {
        return open.get() > 0 || System.currentTimeMillis() - lastAnswer < 300;
    }

    private static String query(HttpExchange exchange, String parameter) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(parameter) && parts.length == 2) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return "";
    }
}
