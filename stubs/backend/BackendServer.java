/*
 * Stand-in for the app's backend (https://www.app-backend.example/*.php) and for Firebase Cloud
 * Messaging's send endpoint (https://fcm.googleapis.com/fcm/send), which can't be had here: one
 * small HTTPS server on port 443 of this machine. The host names reach it through
 * -Djdk.net.hosts.file=stubs/hosts; its self-signed certificate is target/stubs.p12, which the
 * build makes with keytool. Members, interests, blocks and messages live in memory, loaded at
 * start from stubs/seed.json; pushes sent to FCM are kept in pushes and printed.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    static final Map<String, JSONObject> members = new LinkedHashMap<>();
    static final Set<List<String>> interests = new LinkedHashSet<>();
    public static final Set<List<String>> blocks = new LinkedHashSet<>();
    static final List<List<String>> messages = new ArrayList<>();
    public static final List<JSONObject> pushes = new ArrayList<>();
    static HttpsServer server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443/");
    }

    /** Loads the seed data afresh and starts listening. */
    public static synchronized void start() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        members.clear();
        interests.clear();
        blocks.clear();
        messages.clear();
        pushes.clear();
        JSONArray rows = seed.getJSONArray("members");
        for (int i = 0; i < rows.length(); i++) {
            members.put(rows.getJSONObject(i).getString("profile"), rows.getJSONObject(i));
        }
        load(seed.getJSONArray("interests"), interests);
        load(seed.getJSONArray("blocks"), blocks);
        load(seed.getJSONArray("messages"), messages);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stubs.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
    }

    static void load(JSONArray rows, java.util.Collection<List<String>> into) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            List<String> row = new ArrayList<>();
            for (int j = 0; j < rows.getJSONArray(i).length(); j++) {
                row.add(rows.getJSONArray(i).getString(j));
            }
            into.add(row);
        }
    }

    static String rows(Predicate<String> which) {
        JSONArray reply = new JSONArray();
        members.forEach((profile, member) -> {
            if (which.test(profile)) {
                reply.put(member);
            }
        });
        return reply.toString();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String user = form.get("user");
        String express = form.get("express");
        int code = 200;
        String reply;
        synchronized (BackendServer.class) {
            try {
                switch (exchange.getRequestURI().getPath()) {
                    case "/divorceaccepted_android.php":
                        reply = rows(m -> interests.contains(List.of(user, m)) && interests.contains(List.of(m, user)));
                        break;
                    case "/divorceproposal_android.php":
                        reply = rows(m -> interests.contains(List.of(m, user)));
                        break;
                    case "/divorceproposed_androidnow.php":
                        reply = rows(m -> interests.contains(List.of(user, m)));
                        break;
                    case "/divorcetestfullprofileand.php":
                        reply = rows(m -> m.equals(user));
                        break;
                    case "/divorcemessage.php":
                        JSONArray received = new JSONArray();
                        for (List<String> message : messages) {
                            if (message.get(1).equals(user) && members.containsKey(message.get(0))) {
                                received.put(new JSONObject(members.get(message.get(0)).toString()).put("message", message.get(2)));
                            }
                        }
                        reply = received.toString();
                        break;
                    case "/divorcetestexpressand.php":
                        reply = interests.add(List.of(user, express)) ? "Interest Sent Successfully" : "Interest Already Sent";
                        break;
                    case "/divorcetestblockand.php":
                        reply = blocks.add(List.of(user, express)) ? "Profile Blocked Successfully" : "Profile Already Blocked";
                        break;
                    case "/divorcetestmessageand.php":
                        messages.add(List.of(form.get("sender"), form.get("receiver"), form.get("message")));
                        reply = "Message Sent Successfully";
                        break;
                    case "/divorcetermsandroidnew.php":
                        reply = "<html><body><h2>Terms &amp; Conditions</h2><p>Members must be of legal age to marry"
                                + " and must give true details about themselves.</p></body></html>";
                        break;
                    // Any body with a "to" field is accepted here, and no Authorization header is
                    // checked. Firebase Cloud Messaging's send endpoint instead answers 401 when
                    // the server key is missing or invalid, and it reports per-token results with
                    // a multicast_id and a results array.
                    case "/fcm/send":
                        JSONObject push = new JSONObject(body);
                        if (push.has("to")) {
                            pushes.add(push);
                            System.out.println("push " + push);
                            reply = "{\"success\":1,\"failure\":0}";
                        } else {
                            code = 400;
                            reply = "{\"error\":\"MissingRegistration\"}";
                        }
                        break;
                    default:
                        code = 404;
                        reply = "Not Found";
                }
            } catch (NullPointerException | JSONException e) {
                code = 400;
                reply = "Bad Request: " + e.getMessage();
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
