// Part of the replacement for the app's backend (which can't be had): a small working server on
// the loopback interface that serves the API base and the login host, keeping everything in memory.
// Host side (tests, the start): start(), baseUrl(), stop() and the seeding/inspection methods below.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    interface Route {
        void handle(Exchange ex) throws IOException;
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes ending in a path parameter, keyed by method and the path before it. */
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private ReplacementServer() {
    }

    /** Starts a server on the loopback interface on a free port, with receipts.json loaded. */
    public static ReplacementServer start() throws IOException {
        ReplacementServer server = new ReplacementServer();
        JsonObject file = Receipts.loadFile();
        server.store.demoReceipts = file.getAsJsonArray("demo");
        for (JsonElement e : file.getAsJsonArray("pending")) {
            JsonObject data = e.getAsJsonObject();
            server.addPendingReceipt(data, data.get("QrContent").getAsString());
        }
        server.store.content.put("TermsOfUse", "<h2>Nutzungsbedingungen</h2><p>Die App speichert Ihre Kassenbons.</p>");
        server.store.content.put("PrivacyPolicy", "<h2>Datenschutz</h2><p>Ihre Daten werden nur zur Ablage der Bons verwendet.</p>");
        new StartApi(server.store).register(server);
        new BonApi(server.store).register(server);
        new FolderApi(server.store).register(server);
        new SettingsApi(server.store).register(server);
        new TaxApi(server.store).register(server);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", exchange -> server.dispatch(new Exchange(exchange)));
        server.http.start();
        server.store.baseUrl = "http://" + loopback.getHostAddress() + ":" + server.http.getAddress().getPort() + "/";
        return server;
    }

    /** "http://127.0.0.1:PORT/": both the API base and the login host. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a route; a path ending in "{}" takes the rest of the path as Exchange.param. */
    void on(String method, String path, boolean needsToken, Route route) {
        String key = method + " " + path;
        if (path.endsWith("{}")) {
            key = key.substring(0, key.length() - 2);
            prefixRoutes.put(key, route);
        } else {
            routes.put(key, route);
        }
        open.put(key, !needsToken);
    }

    private void dispatch(Exchange ex) {
        try {
            String key = ex.method + " " + ex.path;
            Route route = routes.get(key);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                        ex.param = key.substring(e.getKey().length());
                        key = e.getKey();
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                ex.fail(404, "No endpoint " + ex.method + " /" + ex.path);
                return;
            }
            synchronized (store) {
                if (!open.get(key)) {
                    String auth = ex.header("Authorization");
                    ex.user = auth != null && auth.startsWith("Bearer ") ? store.userForAccessToken(auth.substring(7).trim()) : null;
                    if (ex.user == null) {
                        ex.fail(401, "Authorization has been denied for this request.");
                        return;
                    }
                }
                route.handle(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.fail(500, String.valueOf(e));
            } catch (IOException ignored) {
                ex.http.close();
            }
        }
    }

    // ---- seeding and inspection for the host side (none of these is an endpoint) ----

    public Store.User addUser(String username, String password, String email, boolean confirmed) {
        synchronized (store) {
            Store.User u = new Store.User(username, password);
            u.email = email;
            u.confirmed = confirmed;
            store.users.put(username.toLowerCase(), u);
            return u;
        }
    }

    /** Adds a folder to the user's folders; returns its id. */
    public int addFolder(String username, String name) {
        synchronized (store) {
            return store.newFolder(store.user(username), name, 0).id;
        }
    }

    /** The user's stored state (profile, receipts, folders, devices, ...), or null. */
    public Store.User user(String username) {
        synchronized (store) {
            return store.user(username);
        }
    }

    /** The only way to make a user premium (or not): subscriptions the server reports are not paid. */
    public void setPremium(String username, boolean premium) {
        synchronized (store) {
            Store.User u = store.user(username);
            u.premium = premium;
            u.premiumSince = premium ? store.now() - 60_000 : 0;
        }
    }

    /**
     * Puts a receipt into the user's inbox. The receipt is written as in receipts.json: StoreName,
     * DateTime (yyyy-MM-dd'T'HH:mm:ss), Items [{Name, Quantity, Unit, Amount, Tax}], optional Type
     * "Email" with Attachments [{OriginalFileName, MimeType}], Label, BonNumber, CashpointName, ...
     * Answers the receipt's BonId.
     */
    public int addReceipt(String username, JsonObject receipt) {
        synchronized (store) {
            Store.Receipt r = store.newReceipt(receipt);
            store.user(username).receipts.add(r);
            return r.id;
        }
    }

    /** A plain receipt with one item. */
    public int addReceipt(String username, String storeName, String dateTime, String itemName, double price) {
        JsonArray items = new JsonArray();
        items.add(Store.obj("Name", itemName, "Quantity", 1, "Amount", price, "Tax", 19));
        return addReceipt(username, Store.obj("StoreName", storeName, "DateTime", dateTime, "Items", items));
    }

    /** A receipt nobody owns yet, claimable by the QR content or by a link with the answered id. */
    public int addPendingReceipt(JsonObject receipt, String qrContent) {
        synchronized (store) {
            Store.Receipt r = store.newReceipt(receipt);
            store.pending.put(r.id, new Store.Pending(r, qrContent));
            return r.id;
        }
    }

    /** Unclaimed receipts: id (for v2/Bon/ClaimReceipt) to QR content (for v2/Bon/ClaimQr). */
    public Map<Integer, String> pendingReceipts() {
        synchronized (store) {
            Map<Integer, String> unclaimed = new LinkedHashMap<>();
            store.pending.values().stream().filter(p -> p.claimedBy == null)
                    .forEach(p -> unclaimed.put(p.receipt.id, p.qrContent));
            return unclaimed;
        }
    }

    /** A tax consultant known to the server (found by search and by e-mail); answers its id. */
    public int addTaxConsultant(String vorname, String nachname, String firma, String email, String ort) {
        synchronized (store) {
            return new TaxApi(store).create(Store.obj("Vorname", vorname, "Nachname", nachname, "Firma", firma,
                    "Email", email, "Ort", ort)).id;
        }
    }

    public Store.Consultant taxConsultant(int id) {
        synchronized (store) {
            return store.consultants.get(id);
        }
    }

    /** The user whose QR token (UserLogin/GetQrToken) this is, while it is valid; else null. */
    public String qrTokenOwner(String token) {
        synchronized (store) {
            Store.Token t = store.qrTokens.get(token);
            return t == null || t.expires < store.now() ? null : t.username;
        }
    }

    /** Mails the server would have sent (password reset, username reminder, verification). */
    public List<Store.Mail> mails() {
        synchronized (store) {
            return new ArrayList<>(store.mails);
        }
    }

    /** Messages sent through the contact form. */
    public List<Store.Feedback> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    /** Sets a text served by Html_Webcontent and KeyValue (e.g. "TermsOfUse", "terms_android_url"). */
    public void setContent(String key, String value) {
        synchronized (store) {
            store.content.put(key, value);
        }
    }

    /** Moves the server's clock on (token expiry, folder share countdown). */
    public void advanceTime(long minutes) {
        synchronized (store) {
            store.clockOffset += minutes * 60_000L;
        }
    }
}
