// Part of the replacement for the app's backend (which can't be had): tax consultants (search,
// link to the user, unlink) and sharing folders with them (FreigabeStunden delay, one per folder).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.Store.blank;
import static stubserver.Store.ints;
import static stubserver.Store.obj;
import static stubserver.Store.str;

final class TaxApi {

    private static final String[] SEARCHED = {"Vorname", "Nachname", "Firma", "Email", "Ort", "Bezeichnung"};

    private final Store store;

    TaxApi(Store store) {
        this.store = store;
    }

    void register(ReplacementServer s) {
        s.on("GET", "Taxconsultant_Customer/GetList", true, this::linked);
        s.on("GET", "Taxconsultant/GetTaxConsultant/{}", true, this::get);
        s.on("GET", "Taxconsultant/GetBySearchTerm", true, this::search);
        s.on("POST", "Taxconsultant_Customer/Add", true, this::add);
        s.on("POST", "Taxconsultant_Customer/Delete", true, this::delete);
        s.on("POST", "TaxconsultantFolder/AddFolderPermission", true, this::share);
        s.on("POST", "TaxconsultantFolder/DeleteFolderPermission", true, this::revoke);
        s.on("GET", "TaxconsultantFolder/GetPermittedFolders", true, this::permittedFolders);
    }

    Store.Consultant create(JsonObject fields) {
        int id = 301 + store.consultants.size();
        for (String key : new String[]{"Vorname", "Nachname", "Firma", "Strasse", "PLZ", "Ort", "Telefon", "Email"}) {
            if (!fields.has(key)) {
                fields.addProperty(key, "");
            }
        }
        String name = (fields.get("Vorname").getAsString() + " " + fields.get("Nachname").getAsString()).trim();
        fields.addProperty("Bezeichnung", name.isEmpty() ? fields.get("Email").getAsString() : name);
        fields.addProperty("Status", 1);
        Store.Consultant c = new Store.Consultant(id, fields);
        store.consultants.put(id, c);
        return c;
    }

    private JsonArray linkedConsultants(Store.User u) {
        JsonArray list = new JsonArray();
        u.consultants.forEach(id -> list.add(store.consultants.get(id).fields.deepCopy()));
        return list;
    }

    private void linked(Exchange ex) throws IOException {
        ex.content(linkedConsultants(ex.user));
    }

    /** Not found is a 200 with Id 0 and no Email. */
    private void get(Exchange ex) throws IOException {
        Store.Consultant c = null;
        try {
            c = store.consultants.get(Integer.parseInt(ex.param));
        } catch (NumberFormatException ignored) {
            // answered as not found
        }
        ex.content(c == null ? obj("Id", 0) : c.fields.deepCopy());
    }

    /** Every term must occur in the name, company, e-mail or town; pages from 0. */
    private void search(Exchange ex) throws IOException {
        String term = ex.q("SearchTerm");
        List<JsonObject> hits = new ArrayList<>();
        if (!blank(term)) {
            String[] terms = term.trim().toLowerCase(Locale.ROOT).split("\\s+");
            for (Store.Consultant c : store.consultants.values()) {
                StringBuilder text = new StringBuilder();
                for (String key : SEARCHED) {
                    text.append(c.fields.get(key).getAsString().toLowerCase(Locale.ROOT)).append(' ');
                }
                boolean all = true;
                for (String t : terms) {
                    all &= text.indexOf(t) >= 0;
                }
                if (all) {
                    hits.add(c.fields.deepCopy());
                }
            }
        }
        ex.content(Store.page(hits, ex.qInt("Pagenumber", 0), ex.qInt("PageEntries", 10)));
    }

    /** Links the consultant with that e-mail (a new one if the server knows none); 405 if linked. */
    private void add(Exchange ex) throws IOException {
        String email = str(ex.json(), "Email");
        if (blank(email) || !email.contains("@")) {
            ex.fail(400, "Invalid e-mail address");
            return;
        }
        Store.Consultant found = null;
        for (Store.Consultant c : store.consultants.values()) {
            if (c.email().equalsIgnoreCase(email.trim())) {
                found = c;
            }
        }
        if (found == null) {
            found = create(obj("Email", email.trim()));
        } else if (ex.user.consultants.contains(found.id)) {
            ex.fail(405, "Tax consultant already linked");
            return;
        }
        ex.user.consultants.add(found.id);
        ex.send(200, obj("Nonce", Store.newKey(), "Content", "", "TaxconsultantId", found.id));
    }

    /** Unlinks the consultant and ends its folder shares; 404 when it is not linked. */
    private void delete(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        int id = body.has("Id") ? body.get("Id").getAsInt() : 0;
        if (!ex.user.consultants.remove(id)) {
            ex.fail(404, "Tax consultant not linked");
            return;
        }
        ex.user.folders.stream().filter(f -> f.consultantId == id).forEach(store::unshare);
        ex.content(null);
    }

    /**
     * Shares the folders with a consultant, visible after FreigabeStunden hours. A consultant the
     * user picked from the search (not linked yet) becomes linked by the share.
     */
    private void share(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        int consultantId = body.has("Taxconsultant_Id") ? body.get("Taxconsultant_Id").getAsInt() : 0;
        int hours = body.has("FreigabeStunden") ? body.get("FreigabeStunden").getAsInt() : 0;
        if (!store.consultants.containsKey(consultantId)) {
            ex.fail(404, "Tax consultant not found");
            return;
        }
        if (hours < 0) {
            ex.fail(400, "FreigabeStunden must not be negative");
            return;
        }
        ex.user.consultants.add(consultantId);
        List<Integer> ids = ints(body, "Folder_Id_List");
        for (Store.Folder f : ex.user.folders) {
            if (ids.contains(f.id) && !f.inBin && !f.deleted) {
                f.consultantId = consultantId;
                f.shareHours = hours;
                f.sharedAt = store.now();
                f.editedAt = store.nowText();
            }
        }
        ex.ok();
    }

    private void revoke(Exchange ex) throws IOException {
        List<Integer> ids = ints(ex.json(), "Folder_Id_List");
        ex.user.folders.stream().filter(f -> ids.contains(f.id)).forEach(store::unshare);
        ex.ok();
    }

    private void permittedFolders(Exchange ex) throws IOException {
        int consultantId = ex.qInt("TaxconsultantId", -1);
        JsonArray list = new JsonArray();
        ex.user.folders.stream().filter(f -> f.consultantId == consultantId && !f.inBin && !f.deleted)
                .forEach(f -> list.add(store.folderJson(ex.user, f)));
        ex.content(list);
    }
}
