// Stand-in for the maker's promo list server (which cannot be had here): serves the "we love" list
// (GET /welove) and the play store list (GET /playstore) from apps.json beside this file, leaving out
// the app named by the link parameter, and plain one-colour PNGs for their pictures (GET /image/RRGGBB.png).
// Run: java promo.PromoServer [port]; the port also comes from -Dpromo.port, else 8321.
package promo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class PromoServer {
    private final HttpServer server;
    private final List<Map<String, String>> apps;

    public PromoServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            apps = new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() { }.getType());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/welove", exchange -> list(exchange, "weLoveArrayList"));
        server.createContext("/playstore", exchange -> list(exchange, "playstorelist"));
        server.createContext("/image/", this::image);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://localhost:" + port() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange, String listName) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String requester = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("link=")) {
                requester = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        List<Map<String, String>> entries = new ArrayList<>();
        for (Map<String, String> app : apps) {
            if (app.get("link").equals(requester)) {
                continue;
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("name", app.get("name"));
            entry.put("desc", app.get("desc"));
            entry.put("image", url(app.get("image")));
            entry.put("banner", url(app.get("banner")));
            entry.put("link", listName.equals("playstorelist")
                    ? "https://play.google.com/store/apps/details?id=" + app.get("link") : app.get("link"));
            entries.add(entry);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(listName, entries);
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/image/".length());
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Integer.parseInt(name.substring(0, 6), 16));
        picture.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("promo.port", 8321);
        PromoServer server = new PromoServer(port, "stubs/promo/apps.json");
        System.out.println("promo list server on " + server.url("/"));
    }
}
