// Part of the replacement for the app's backend (which can't be had): receipts (inbox, details,
// favourites, moves, read flags, labels), the paper bin, search, claiming by QR or link, and files.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static stubserver.Store.blank;
import static stubserver.Store.ints;
import static stubserver.Store.obj;
import static stubserver.Store.str;

final class BonApi {

    private final Store store;

    BonApi(Store store) {
        this.store = store;
    }

    void register(ReplacementServer s) {
        s.on("GET", "Bon/GetInbox", true, this::inbox);
        s.on("GET", "Bon/Get/Demo", true, this::demo);
        s.on("GET", "Bon/Get/{}", true, this::detail);
        s.on("GET", "Bon/GetFavoritesList", true, this::favorites);
        s.on("POST", "Bon/SetFavorites", true, ex -> flagFavorite(ex, true));
        s.on("POST", "Bon/UnsetFavorites", true, ex -> flagFavorite(ex, false));
        s.on("POST", "Bon/SetArchive", true, this::setArchive);
        s.on("POST", "Bon/SetFolder", true, this::setFolder);
        s.on("POST", "Bon/Update", true, this::updateRead);
        s.on("POST", "Bon/Update/{}", true, this::updateLabel);
        s.on("POST", "Bon/SetAllRead", true, this::setAllRead);
        s.on("GET", "Bon/GetPaperBinList", true, this::paperBin);
        s.on("POST", "Paperbin/SetPaperBin", true, this::setPaperBin);
        s.on("POST", "Paperbin/UnsetPaperbin", true, this::unsetPaperBin);
        s.on("POST", "Paperbin/DeleteFromPaperbin", true, this::deleteFromPaperBin);
        s.on("POST", "Paperbin/RecoverBonsAndFoldersFromPaperbin", true, this::recoverItems);
        s.on("POST", "Paperbin/DeleteWholePaperbin", true, this::deleteWholePaperBin);
        // undo of DeleteWholePaperbin (the app's recoverPaperbin, after "empty the bin")
        s.on("POST", "Paperbin/RecoverWholePaperbin", true, this::undoDeleteWholePaperBin);
        // restore the whole bin to where its items came from (the app's recoverWholePaperBin)
        s.on("POST", "Paperbin/RecoverFromPaperbin", true, this::restoreWholePaperBin);
        s.on("GET", "Search", true, ex -> search(ex, false));
        s.on("GET", "Search/Folders", true, ex -> search(ex, true));
        s.on("GET", "UserLogin/GetQrToken", true, this::qrToken);
        s.on("POST", "v2/Bon/ClaimQr", true, this::claimQr);
        s.on("POST", "v2/Bon/ClaimReceipt", true, this::claimReceipt);
        s.on("POST", "Bon/UnClaim", true, this::unclaim);
        s.on("GET", "Attachments/{}", true, this::attachment);
        s.on("GET", "files/{}", false, this::file);
    }

    // ---- lists ----

    private int unreadCount(Store.User u, Predicate<Store.Receipt> where) {
        return (int) u.receipts.stream().filter(r -> where.test(r) && r.unread).count();
    }

    /** A page of receipts as GetInbox / GetBonlistByFolderName answer it. */
    JsonObject bonPage(Exchange ex, Predicate<Store.Receipt> where) {
        Store.User u = ex.user;
        int unread = unreadCount(u, where);
        List<JsonObject> items = new ArrayList<>();
        u.receipts.stream().filter(where).forEach(r -> items.add(Receipts.listItem(r, store.folderName(u, r), unread)));
        items.sort(Store.order(ex.qInt("SortType", 2), "StoreName", "DateTime"));
        JsonObject page = Store.page(items, ex.qInt("Pagenumber", 0), ex.qInt("PageEntries", 20));
        page.addProperty("UnreadCount", unread);
        return page;
    }

    private void inbox(Exchange ex) throws IOException {
        ex.content(bonPage(ex, r -> store.inInbox(ex.user, r)));
    }

    private JsonObject bonEntry(Store.User u, Store.Receipt r) {
        return obj("Bon", Receipts.listItem(r, store.folderName(u, r), 0), "Date", r.dateTime(), "Name", r.store());
    }

    private JsonObject folderEntry(Store.User u, Store.Folder f) {
        return obj("Folder", store.folderJson(u, f), "Date", f.createdAt, "Name", f.name);
    }

    /** A page of mixed {Bon|Folder, Date} entries, as favourites, paper bin and search answer. */
    private JsonObject entryPage(Exchange ex, Predicate<Store.Receipt> bons, Predicate<Store.Folder> folders,
                                 String pageKey, String sizeKey, int defaultSize) {
        Store.User u = ex.user;
        List<JsonObject> entries = new ArrayList<>();
        u.folders.stream().filter(folders).forEach(f -> entries.add(folderEntry(u, f)));
        u.receipts.stream().filter(bons).forEach(r -> entries.add(bonEntry(u, r)));
        entries.sort(Store.order(ex.qInt("SortType", 2), "Name", "Date"));
        return Store.page(entries, ex.qInt(pageKey, 0), ex.qInt(sizeKey, defaultSize));
    }

    private boolean folderLive(Store.Folder f) {
        return !f.inBin && !f.deleted;
    }

    private void favorites(Exchange ex) throws IOException {
        ex.content(entryPage(ex, r -> r.favorite && store.live(ex.user, r), f -> f.favorite && folderLive(f),
                "Pagenumber", "PageEntries", 10));
    }

    private void paperBin(Exchange ex) throws IOException {
        ex.content(entryPage(ex, r -> r.inBin && !r.deleted, f -> f.inBin && !f.deleted, "Pagenumber", "PageEntries", 20));
    }

    /** Every term of the query must occur in the store, label or item names (folders: the name). */
    private void search(Exchange ex, boolean foldersOnly) throws IOException {
        String query = ex.q("Query");
        String[] terms = blank(query) ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        boolean onlyFavorites = "true".equalsIgnoreCase(ex.q("OnlyFavorites"));
        Store.User u = ex.user;
        ex.content(entryPage(ex,
                r -> !foldersOnly && terms.length > 0 && store.live(u, r) && (!onlyFavorites || r.favorite)
                        && matches(terms, receiptText(r)),
                f -> terms.length > 0 && folderLive(f) && (!onlyFavorites || f.favorite) && matches(terms, f.name),
                "Page", "ItemsPerPage", 20));
    }

    private static String receiptText(Store.Receipt r) {
        StringBuilder text = new StringBuilder(r.store()).append(' ').append(r.label);
        Receipts.items(r).forEach(e -> text.append(' ').append(e.getAsJsonObject().get("Name").getAsString()));
        return text.toString();
    }

    private static boolean matches(String[] terms, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String term : terms) {
            if (!lower.contains(term)) {
                return false;
            }
        }
        return true;
    }

    // ---- single receipts ----

    private void detail(Exchange ex) throws IOException {
        Store.Receipt r = receiptFromParam(ex);
        if (r == null) {
            ex.fail(404, "Receipt not found");
            return;
        }
        // Opening a receipt reads it: the app only clears its local unread flag on open.
        r.unread = false;
        ex.content(Receipts.detail(r, store.folderName(ex.user, r), store.baseUrl));
    }

    private Store.Receipt receiptFromParam(Exchange ex) {
        try {
            Store.Receipt r = store.receipt(ex.user, Integer.parseInt(ex.param));
            return r == null || r.deleted ? null : r;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 204 = done: the demo receipts are in the inbox (added once per user). */
    private void demo(Exchange ex) throws IOException {
        if (!ex.user.demoAdded) {
            store.demoReceipts.forEach(e -> ex.user.receipts.add(store.newReceipt(e.getAsJsonObject())));
            ex.user.demoAdded = true;
        }
        ex.noContent();
    }

    /** The user's receipts among the ids in the body's Bon_Id_List. */
    private List<Store.Receipt> listed(Exchange ex, JsonObject body) {
        List<Integer> ids = ints(body, "Bon_Id_List");
        List<Store.Receipt> found = new ArrayList<>();
        ex.user.receipts.stream().filter(r -> ids.contains(r.id) && !r.deleted).forEach(found::add);
        return found;
    }

    private List<Store.Folder> listedFolders(Exchange ex, JsonObject body) {
        List<Integer> ids = ints(body, "Folder_Id_List");
        List<Store.Folder> found = new ArrayList<>();
        ex.user.folders.stream().filter(f -> ids.contains(f.id) && !f.deleted).forEach(found::add);
        return found;
    }

    private void flagFavorite(Exchange ex, boolean favorite) throws IOException {
        listed(ex, ex.json()).forEach(r -> r.favorite = favorite);
        ex.ok();
    }

    private void setArchive(Exchange ex) throws IOException {
        for (Store.Receipt r : listed(ex, ex.json())) {
            r.folderId = 0;
            r.inBin = false;
        }
        ex.ok();
    }

    private void setFolder(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        String name = str(body, "Folder_Bezeichnung");
        Store.Folder f = name == null ? null : store.folderByName(ex.user, name);
        if (f == null && !"#$archive".equals(name)) {
            ex.fail(404, "Folder not found");
            return;
        }
        for (Store.Receipt r : listed(ex, body)) {
            r.folderId = f == null ? 0 : f.id;
            r.inBin = false;
        }
        if (f != null) {
            f.editedAt = store.nowText();
        }
        ex.ok();
    }

    /** Sets the read flag of the receipts with the given transaction ids. */
    private void updateRead(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        List<Integer> ids = ints(body, "TransactionIds");
        if (!body.has("Update") || !body.getAsJsonObject("Update").has("Unread")) {
            ex.fail(400, "Update.Unread is required");
            return;
        }
        boolean unread = body.getAsJsonObject("Update").get("Unread").getAsBoolean();
        ex.user.receipts.stream().filter(r -> ids.contains(r.transactionId)).forEach(r -> r.unread = unread);
        ex.ok();
    }

    /** Renames (labels) the receipt with the transaction id in the path. */
    private void updateLabel(Exchange ex) throws IOException {
        String label = str(ex.json(), "Label");
        Store.Receipt found = null;
        for (Store.Receipt r : ex.user.receipts) {
            if (String.valueOf(r.transactionId).equals(ex.param) && !r.deleted) {
                found = r;
            }
        }
        if (found == null) {
            ex.fail(404, "Receipt not found");
        } else if (label == null) {
            ex.fail(400, "Label is required");
        } else {
            found.label = blank(label) ? found.store() : label.trim();
            ex.ok();
        }
    }

    private void setAllRead(Exchange ex) throws IOException {
        ex.user.receipts.forEach(r -> r.unread = false);
        ex.ok();
    }

    // ---- paper bin ----

    private void setPaperBin(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        listed(ex, body).forEach(r -> r.inBin = true);
        for (Store.Folder f : listedFolders(ex, body)) {
            f.inBin = true;
            store.unshare(f);
        }
        ex.ok();
    }

    private void unsetPaperBin(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        listedFolders(ex, body).forEach(f -> f.inBin = false);
        listed(ex, body).forEach(r -> store.restore(ex.user, r));
        ex.ok();
    }

    private void deleteFromPaperBin(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        List<Store.Receipt> receipts = listed(ex, body);
        List<Store.Folder> folders = listedFolders(ex, body);
        receipts.removeIf(r -> !r.inBin);
        folders.removeIf(f -> !f.inBin);
        store.delete(ex.user, receipts, folders);
        ex.ok();
    }

    private void recoverItems(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        store.undoDelete(ex.user, ints(body, "Bon_Id_List"), ints(body, "Folder_Id_List"), false);
        ex.ok();
    }

    /** Empties the bin (undoable until the next delete); 405 when it is empty already. */
    private void deleteWholePaperBin(Exchange ex) throws IOException {
        List<Store.Receipt> receipts = new ArrayList<>();
        List<Store.Folder> folders = new ArrayList<>();
        ex.user.receipts.stream().filter(r -> r.inBin && !r.deleted).forEach(receipts::add);
        ex.user.folders.stream().filter(f -> f.inBin && !f.deleted).forEach(folders::add);
        if (receipts.isEmpty() && folders.isEmpty()) {
            ex.fail(405, "The paper bin is empty");
            return;
        }
        store.delete(ex.user, receipts, folders);
        ex.ok();
    }

    private void undoDeleteWholePaperBin(Exchange ex) throws IOException {
        store.undoDelete(ex.user, null, null, true);
        ex.ok();
    }

    private void restoreWholePaperBin(Exchange ex) throws IOException {
        ex.user.folders.stream().filter(f -> f.inBin && !f.deleted).forEach(f -> f.inBin = false);
        ex.user.receipts.stream().filter(r -> r.inBin && !r.deleted).forEach(r -> store.restore(ex.user, r));
        ex.ok();
    }

    // ---- QR code and claiming ----

    /** A token for the user's QR code, valid for a day. */
    private void qrToken(Exchange ex) throws IOException {
        String token = Store.newKey();
        long expires = store.now() + 24 * 3600_000L;
        store.qrTokens.put(token, new Store.Token(ex.user.username, expires));
        ex.content(obj("Token", token, "Expires", Store.format(expires)));
    }

    private Store.Receipt claim(Exchange ex, Store.Pending p) {
        p.claimedBy = ex.user.username;
        ex.user.receipts.add(p.receipt);
        return p.receipt;
    }

    /** 200 with the receipt; 409 already claimed; 404 unknown QR content. */
    private void claimQr(Exchange ex) throws IOException {
        String content = str(ex.json(), "QrContent");
        Store.Pending found = null;
        for (Store.Pending p : store.pending.values()) {
            if (content != null && p.qrContent.equals(content.trim())) {
                found = p;
            }
        }
        if (found == null) {
            ex.fail(404, "Unknown receipt code");
        } else if (found.claimedBy != null) {
            ex.fail(409, "Receipt already claimed");
        } else {
            ex.content(Receipts.claimed(claim(ex, found)));
        }
    }

    private void claimReceipt(Exchange ex) throws IOException {
        Store.Pending p = store.pending.get(ex.qInt("receiptId", -1));
        if (p == null) {
            ex.fail(404, "Unknown receipt");
        } else if (p.claimedBy != null) {
            ex.fail(409, "Receipt already assigned");
        } else {
            claim(ex, p);
            ex.ok();
        }
    }

    /** Detaches a receipt from the user; one that came from a code can be claimed again. */
    private void unclaim(Exchange ex) throws IOException {
        Store.Receipt r = store.receipt(ex.user, ex.json().has("BonId") ? ex.json().get("BonId").getAsInt() : -1);
        if (r == null) {
            ex.fail(404, "Receipt not found");
            return;
        }
        ex.user.receipts.remove(r);
        Store.Pending p = store.pending.get(r.id);
        if (p != null) {
            p.claimedBy = null;
            r.unread = true;
            r.favorite = false;
            r.inBin = false;
            r.deleted = false;
            r.folderId = 0;
            r.label = r.data.has("Label") ? r.data.get("Label").getAsString() : r.store();
        }
        ex.ok();
    }

    // ---- files ----

    private Store.Attachment findFile(Store.User u, String id) {
        for (Store.Receipt r : u.receipts) {
            for (Store.Attachment a : r.files) {
                if (a.id.equals(id) && !r.deleted) {
                    return a;
                }
            }
        }
        return null;
    }

    private void attachment(Exchange ex) throws IOException {
        Store.Attachment a = findFile(ex.user, ex.param);
        if (a == null) {
            ex.fail(404, "Attachment not found");
        } else {
            ex.sendBytes(200, a.mimeType, Receipts.fileBytes(a));
        }
    }

    /** The SourceUrl of a receipt's file: files/{attachmentId}/{file name}, no token needed. */
    private void file(Exchange ex) throws IOException {
        String id = ex.param.split("/")[0];
        for (Store.User u : store.users.values()) {
            Store.Attachment a = findFile(u, id);
            if (a != null) {
                ex.sendBytes(200, a.mimeType, Receipts.fileBytes(a));
                return;
            }
        }
        ex.fail(404, "File not found");
    }
}
