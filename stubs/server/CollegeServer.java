/*
 * Stand-in for the college's server, which can't be had here: a small JDK-only program that
 * answers the app's protocol (POST login, forgot, changepass; GET feed) from two data files,
 * listening on this machine's loopback only and printing each request it answers. Changed and
 * reset passwords are kept in memory while it runs; the files are not rewritten.
 *
 * Run from the project's root: java stubs/server/CollegeServer.java [port] [users file] [feed file]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeServer {
    /** One user a line of the users file: username, password, name, empid, email, uid, created_at. */
    private static final List<String[]> users = new ArrayList<>();
    private static final int USERNAME = 0, PASSWORD = 1, NAME = 2, EMPID = 3, EMAIL = 4, UID = 5, CREATED = 6;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path usersFile = Path.of(args.length > 1 ? args[1] : "stubs/server/users.txt");
        Path feedFile = Path.of(args.length > 2 ? args[2] : "stubs/server/feed.json");
        for (String line : Files.readAllLines(usersFile)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                users.add(line.trim().split("\\s*,\\s*"));
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/changepass", exchange -> answer(exchange, changePassword(form(exchange))));
        server.createContext("/forgot", exchange -> answer(exchange, forgot(form(exchange))));
        server.createContext("/feed", exchange -> answer(exchange, Files.readString(feedFile)));
        server.start();
        System.out.println("College server at http://localhost:" + port + "/ with " + users.size() + " users");
    }

    private static String login(Map<String, String> form) {
        String[] user = find(USERNAME, form.get("username"));
        if (user == null || !user[PASSWORD].equals(form.get("password"))) {
            return failure("Wrong username or password");
        }
        return "{\"error\":false,\"user\":{\"name\":" + quote(user[NAME]) + ",\"empid\":" + quote(user[EMPID])
                + ",\"email\":" + quote(user[EMAIL]) + ",\"username\":" + quote(user[USERNAME])
                + ",\"uid\":" + quote(user[UID]) + ",\"created_at\":" + quote(user[CREATED]) + "}}";
    }

    private static String changePassword(Map<String, String> form) {
        String[] user = find(UID, form.get("uid"));
        String password = form.get("password");
        if (user == null) {
            return failure("Unknown user");
        }
        if (password == null || password.isEmpty()) {
            return failure("Give a new password");
        }
        user[PASSWORD] = password;
        return message("Your password was changed");
    }

    private static String forgot(Map<String, String> form) {
        String[] user = find(EMAIL, form.getOrDefault("email", "").trim());
        if (user == null) {
            return failure("No account has that email");
        }
        String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36);
        user[PASSWORD] = password;
        System.out.println("  mail to " + user[EMAIL] + ": Dear " + user[NAME] + ", your new password is "
                + password + " (username " + user[USERNAME] + ").");
        return message("A new password was mailed to " + user[EMAIL]);
    }

    private static String[] find(int field, String value) {
        for (String[] user : users) {
            if (user[field].equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static String failure(String text) {
        return "{\"error\":true,\"message\":" + quote(text) + "}";
    }

    private static String message(String text) {
        return "{\"error\":false,\"message\":" + quote(text) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The request's form fields, from its url-encoded body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        String shown = json.length() > 160 ? json.substring(0, 160).replace('\n', ' ') + "..." : json;
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + shown);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
