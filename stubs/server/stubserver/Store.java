// Part of the replacement for the app's backend (which can't be had): the in-memory state (users,
// sessions, receipts, folders, paper bin, consultants, pending receipts) and the rules on it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    public static final class User {
        public final String username;
        public String password;
        public String email;
        public boolean confirmed;
        /** Only test code sets this, through ReplacementServer.setPremium. */
        public boolean premium;
        public long premiumSince;
        /** Profile fields under the keys GetUserData answers with (Firstname, Strasse, PLZ, ...). */
        public final JsonObject profile = new JsonObject();
        public byte[] image;
        public String imageType;
        public String imageKey;
        public final Set<String> deviceTokens = new LinkedHashSet<>();
        public final List<Receipt> receipts = new ArrayList<>();
        public final List<Folder> folders = new ArrayList<>();
        /** Ids of the tax consultants linked to this user. */
        public final Set<Integer> consultants = new LinkedHashSet<>();
        /** Receipts and folders of the last delete from the paper bin, recoverable until the next. */
        final List<Object> lastDeleted = new ArrayList<>();
        boolean demoAdded;

        User(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static final class Receipt {
        public final int id;
        public final int transactionId;
        /** The receipt as written in receipts.json (StoreName, DateTime, Items, ...). */
        public final JsonObject data;
        public final List<Attachment> files = new ArrayList<>();
        public String label;
        public boolean unread = true;
        public boolean favorite;
        public boolean inBin;
        public boolean deleted;
        /** 0 = the inbox ("archive"). */
        public int folderId;

        Receipt(int id, int transactionId, JsonObject data) {
            this.id = id;
            this.transactionId = transactionId;
            this.data = data;
            this.label = data.has("Label") ? data.get("Label").getAsString() : store();
        }

        public boolean isEmail() {
            return data.has("Type") && data.get("Type").getAsString().equalsIgnoreCase("Email");
        }

        public String store() {
            return data.get("StoreName").getAsString();
        }

        public String dateTime() {
            return data.get("DateTime").getAsString();
        }
    }

    public static final class Attachment {
        public final String id;
        public final String name;
        public final String mimeType;
        final Receipt receipt;

        Attachment(String id, String name, String mimeType, Receipt receipt) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
            this.receipt = receipt;
        }
    }

    public static final class Folder {
        public final int id;
        public String name;
        public int color;
        public boolean favorite;
        public boolean inBin;
        public boolean deleted;
        public final String createdAt;
        public String editedAt;
        /** 0 = not shared with a tax consultant. */
        public int consultantId;
        public int shareHours;
        public long sharedAt;

        Folder(int id, String name, int color, String createdAt) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.createdAt = createdAt;
            this.editedAt = createdAt;
        }
    }

    public static final class Consultant {
        public final int id;
        /** Vorname, Nachname, Firma, Strasse, PLZ, Ort, Telefon, Email, Bezeichnung, Status. */
        public final JsonObject fields;

        Consultant(int id, JsonObject fields) {
            this.id = id;
            this.fields = fields;
            fields.addProperty("Id", id);
        }

        public String email() {
            return fields.has("Email") ? fields.get("Email").getAsString() : "";
        }
    }

    /** A receipt no user owns yet, claimable by its QR content or (deep link) by its id. */
    public static final class Pending {
        public final Receipt receipt;
        public final String qrContent;
        public String claimedBy;

        Pending(Receipt receipt, String qrContent) {
            this.receipt = receipt;
            this.qrContent = qrContent;
        }
    }

    /** A mail the server would have sent (password reset, username reminder, verification). */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String text;

        Mail(String to, String subject, String text) {
            this.to = to;
            this.subject = subject;
            this.text = text;
        }
    }

    /** A message sent through the contact form, with its attached files. */
    public static final class Feedback {
        public final String username;
        public final String message;
        public final List<String> fileNames = new ArrayList<>();
        public final List<byte[]> files = new ArrayList<>();

        Feedback(String username, String message) {
            this.username = username;
            this.message = message;
        }
    }

    static final class Token {
        final String username;
        final long expires;

        Token(String username, long expires) {
            this.username = username;
            this.expires = expires;
        }
    }

    static final int ACCESS_TOKEN_SECONDS = 3600;
    static final long REFRESH_TOKEN_MILLIS = 30 * 24 * 3600_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Consultant> consultants = new LinkedHashMap<>();
    final Map<Integer, Pending> pending = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new LinkedHashMap<>();
    final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    final Map<String, Token> qrTokens = new LinkedHashMap<>();
    final Map<String, String> content = new LinkedHashMap<>();
    final List<Mail> mails = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    JsonArray demoReceipts = new JsonArray();
    String baseUrl;
    long clockOffset;
    private int nextBonId = 1001;
    private int nextTransactionId = 50001;
    private int nextFolderId = 201;
    private int nextAttachmentId = 1;

    // ---- time, keys, JSON ----

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String nowText() {
        return format(now());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    static String newKey() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    /** A string member looked up case-insensitively under any of the names; null when absent. */
    static String str(JsonObject o, String... names) {
        for (String name : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return null;
    }

    static List<Integer> ints(JsonObject o, String name) {
        List<Integer> list = new ArrayList<>();
        if (o.has(name) && o.get(name).isJsonArray()) {
            o.getAsJsonArray(name).forEach(e -> list.add(e.getAsInt()));
        }
        return list;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One 0-based page of the items with the paging fields the app reads. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        if (size <= 0) {
            size = 20;
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < all.size() && i < (Math.max(page, 0) + 1) * size; i++) {
            items.add(all.get(i));
        }
        return obj("Items", items, "TotalCount", all.size(), "TotalPages", (all.size() + size - 1) / size,
                "CurrentPage", page, "ItemsPerPage", size);
    }

    // ---- users and sessions ----

    User user(String username) {
        return username == null ? null : users.get(username.toLowerCase());
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User userForAccessToken(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        return t == null || t.expires < now() ? null : user(t.username);
    }

    /** The refresh token's user while the token (valid 30 days from the login) lasts, else null. */
    User userForRefreshToken(String token) {
        Token t = token == null ? null : refreshTokens.get(token);
        return t == null || t.expires < now() ? null : user(t.username);
    }

    /** Issues an access token (valid one hour) for the user and answers the token JSON. */
    JsonObject issueTokens(User u, String refreshToken) {
        String access = newKey() + newKey();
        accessTokens.put(access, new Token(u.username, now() + ACCESS_TOKEN_SECONDS * 1000L));
        if (refreshToken == null) {
            refreshToken = newKey();
            refreshTokens.put(refreshToken, new Token(u.username, now() + REFRESH_TOKEN_MILLIS));
        }
        return obj("access_token", access, "refresh_token", refreshToken, "expires_in", ACCESS_TOKEN_SECONDS,
                "token_type", "Bearer", "scope", "mobile_api:app_access offline_access");
    }

    void removeUser(User u) {
        users.remove(u.username.toLowerCase());
        accessTokens.values().removeIf(t -> t.username.equals(u.username));
        refreshTokens.values().removeIf(t -> t.username.equals(u.username));
        qrTokens.values().removeIf(t -> t.username.equals(u.username));
    }

    // ---- receipts ----

    /** A new receipt with fresh ids from its description in receipts.json. */
    Receipt newReceipt(JsonObject data) {
        Receipt r = new Receipt(nextBonId++, nextTransactionId++, data.deepCopy());
        if (r.isEmail()) {
            JsonArray attachments = data.has("Attachments") ? data.getAsJsonArray("Attachments") : new JsonArray();
            for (JsonElement e : attachments) {
                JsonObject a = e.getAsJsonObject();
                r.files.add(new Attachment("A" + nextAttachmentId++, a.get("OriginalFileName").getAsString(),
                        a.get("MimeType").getAsString(), r));
            }
        } else {
            String number = data.has("BonNumber") ? data.get("BonNumber").getAsString() : String.valueOf(r.id);
            r.files.add(new Attachment("A" + nextAttachmentId++, "Beleg_" + number + ".pdf", "application/pdf", r));
        }
        return r;
    }

    Receipt receipt(User u, int id) {
        for (Receipt r : u.receipts) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** In the user's lists outside the paper bin (its folder, if any, not in the bin either). */
    boolean live(User u, Receipt r) {
        if (r.inBin || r.deleted) {
            return false;
        }
        Folder f = folder(u, r.folderId);
        return r.folderId == 0 || (f != null && !f.inBin && !f.deleted);
    }

    boolean inInbox(User u, Receipt r) {
        return live(u, r) && (r.folderId == 0 || folder(u, r.folderId) == null);
    }

    String folderName(User u, Receipt r) {
        Folder f = folder(u, r.folderId);
        return f == null ? null : f.name;
    }

    // ---- folders ----

    Folder folder(User u, int id) {
        for (Folder f : u.folders) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    Folder folderByName(User u, String name) {
        for (Folder f : u.folders) {
            if (!f.deleted && f.name.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    Folder newFolder(User u, String name, int color) {
        Folder f = new Folder(nextFolderId++, name, color, nowText());
        u.folders.add(f);
        return f;
    }

    int bonAmount(User u, Folder f) {
        int count = 0;
        for (Receipt r : u.receipts) {
            if (r.folderId == f.id && !r.inBin && !r.deleted) {
                count++;
            }
        }
        return count;
    }

    int minutesToPermit(Folder f) {
        if (f.consultantId == 0) {
            return 0;
        }
        long left = f.sharedAt + f.shareHours * 3600_000L - now();
        return left <= 0 ? 0 : (int) ((left + 59_999) / 60_000);
    }

    void unshare(Folder f) {
        f.consultantId = 0;
        f.shareHours = 0;
        f.sharedAt = 0;
    }

    JsonObject folderJson(User u, Folder f) {
        JsonObject o = obj("Id", f.id, "Foldername", f.name, "Foldercolor", f.color, "BonAmount", bonAmount(u, f),
                "IsFavorite", f.favorite, "IsPermitted", f.consultantId != 0,
                "IsVisible", f.consultantId != 0 && minutesToPermit(f) == 0, "MinutesToPermit", minutesToPermit(f),
                "CreatedAt", f.createdAt, "EditedAt", f.editedAt);
        Consultant c = consultants.get(f.consultantId);
        if (c != null) {
            o.add("Taxconsultant", c.fields.deepCopy());
        }
        return o;
    }

    // ---- paper bin ----

    /** Takes a receipt out of the bin: back to its folder if that still exists, else the inbox. */
    void restore(User u, Receipt r) {
        r.inBin = false;
        Folder f = folder(u, r.folderId);
        if (f == null || f.deleted) {
            r.folderId = 0;
        }
    }

    /** Marks the items deleted; the previous delete can no longer be undone and is dropped. */
    void delete(User u, List<Receipt> receipts, List<Folder> folders) {
        purge(u);
        for (Receipt r : receipts) {
            r.deleted = true;
            u.lastDeleted.add(r);
        }
        for (Folder f : folders) {
            f.deleted = true;
            u.lastDeleted.add(f);
        }
    }

    void undoDelete(User u, List<Integer> receiptIds, List<Integer> folderIds, boolean all) {
        for (Object o : new ArrayList<>(u.lastDeleted)) {
            if (o instanceof Receipt && (all || receiptIds.contains(((Receipt) o).id))) {
                ((Receipt) o).deleted = false;
                u.lastDeleted.remove(o);
            } else if (o instanceof Folder && (all || folderIds.contains(((Folder) o).id))) {
                ((Folder) o).deleted = false;
                u.lastDeleted.remove(o);
            }
        }
    }

    private void purge(User u) {
        for (Object o : u.lastDeleted) {
            if (o instanceof Folder && ((Folder) o).deleted) {
                Folder f = (Folder) o;
                u.folders.remove(f);
                // the folder's receipts go with it; those sitting in the bin themselves stay there
                u.receipts.removeIf(r -> r.folderId == f.id && !r.inBin);
                u.receipts.forEach(r -> r.folderId = r.folderId == f.id ? 0 : r.folderId);
            }
        }
        u.receipts.removeIf(r -> r.deleted);
        u.lastDeleted.clear();
    }

    /** Sorts list entries ({Bon|Folder, Date}) by date (newest first) or, for SortType 3, by name. */
    static Comparator<JsonObject> order(int sortType, String nameKey, String dateKey) {
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject o) -> o.get(dateKey).getAsString()).reversed();
        if (sortType == 3) {
            return Comparator.comparing((JsonObject o) -> o.get(nameKey).getAsString().toLowerCase()).thenComparing(byDate);
        }
        return byDate;
    }
}
