// Part of the replacement for the app's backend (which can't be had): folders (list, create,
// contents, rename, colour, favourites).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import static stubserver.Store.blank;
import static stubserver.Store.ints;
import static stubserver.Store.obj;
import static stubserver.Store.str;

final class FolderApi {

    private final Store store;

    FolderApi(Store store) {
        this.store = store;
    }

    void register(ReplacementServer s) {
        s.on("GET", "v2/Folder/GetFolderList", true, this::list);
        s.on("POST", "Folder/AddFolder", true, this::add);
        s.on("GET", "Bon/GetBonlistByFolderName", true, this::contents);
        s.on("POST", "Folder/UpdateFolderBezeichnung", true, this::rename);
        s.on("POST", "Folder/SetFolderColor", true, this::color);
        s.on("POST", "Folder/SetFavorites", true, ex -> favorite(ex, true));
        s.on("POST", "Folder/UnsetFavorites", true, ex -> favorite(ex, false));
    }

    /** All folders outside the paper bin, with their live receipt counts and sharing state. */
    private void list(Exchange ex) throws IOException {
        JsonArray items = new JsonArray();
        ex.user.folders.stream().filter(f -> !f.inBin && !f.deleted).forEach(f -> items.add(store.folderJson(ex.user, f)));
        ex.content(obj("Items", items, "TotalCount", items.size(), "CurrentPage", 0, "TotalPages", 1,
                "ItemsPerPage", items.size()));
    }

    /** 200 with the new folder's Id; 409 when the name exists, 400 when it is empty. */
    private void add(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        String name = str(body, "Folder_Bezeichnung");
        if (blank(name)) {
            ex.fail(400, "Folder name is required");
            return;
        }
        if (store.folderByName(ex.user, name.trim()) != null) {
            ex.fail(409, "Folder name exists");
            return;
        }
        int color = body.has("Folder_Color") ? body.get("Folder_Color").getAsInt() : 0;
        Store.Folder f = store.newFolder(ex.user, name.trim(), color);
        ex.content(obj("Id", f.id, "Bezeichnung", f.name, "UserLoginBezeichnung", ex.user.username, "Loeschen", false));
    }

    /** The receipts in the folder named by Folder_Bezeichnung, outside the paper bin. */
    private void contents(Exchange ex) throws IOException {
        String name = ex.q("Folder_Bezeichnung");
        Store.Folder f = name == null ? null : store.folderByName(ex.user, name);
        int id = f == null ? -1 : f.id;
        ex.content(new BonApi(store).bonPage(ex, r -> r.folderId == id && !r.inBin && !r.deleted));
    }

    /** Renames a folder by its old name; 409 when the new name belongs to another folder. */
    private void rename(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        String oldName = str(body, "Folder_Bezeichnung");
        String newName = str(body, "Folder_Bezeichnung_New");
        Store.Folder f = oldName == null ? null : store.folderByName(ex.user, oldName);
        if (f == null) {
            ex.fail(404, "Folder not found");
            return;
        }
        if (blank(newName)) {
            ex.fail(400, "Folder name is required");
            return;
        }
        Store.Folder other = store.folderByName(ex.user, newName.trim());
        if (other != null && other != f) {
            ex.fail(409, "Folder name exists");
            return;
        }
        f.name = newName.trim();
        f.editedAt = store.nowText();
        ex.ok();
    }

    /** Folders and Colors are parallel lists. */
    private void color(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        List<Integer> ids = ints(body, "Folders");
        List<Integer> colors = ints(body, "Colors");
        if (ids.size() != colors.size()) {
            ex.fail(400, "Folders and Colors differ in length");
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            Store.Folder f = store.folder(ex.user, ids.get(i));
            if (f != null) {
                f.color = colors.get(i);
                f.editedAt = store.nowText();
            }
        }
        ex.ok();
    }

    private void favorite(Exchange ex, boolean favorite) throws IOException {
        List<Integer> ids = ints(ex.json(), "Folder_Id_List");
        ex.user.folders.stream().filter(f -> ids.contains(f.id)).forEach(f -> f.favorite = favorite);
        ex.ok();
    }
}
