/*
 * Keeps an in-memory cache of bons and folders, shared through one lazily created instance that
 * destroyInstance discards. Several lists hold BonFolder wrappers (the archive list, a separate
 * API list, favorites, search results and the paper bin), alongside a map from Folder to its bons
 * and a plain folder list. Moves such as setPaperBin, setArchive and recoverFromPaperbin take an
 * item out of some lists, change the Bon's own flags and add it to others. Getters return the live
 * lists, so a caller's edits change the cache directly.
 */
package com.fm.atmin.data.source.bonfolder.local;

import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonFolderLocalDataSource {

    /**
     * After this, the next getInstance call starts again with empty lists.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private static BonFolderLocalDataSource INSTANCE;
    private static final String LOG_TAG =BonFolderLocalDataSource.class.getSimpleName();
    private BonFolderList bonList;
    private BonFolderList apiBonList;
    private BonFolderList favoritesList;
    /**
     * Keys are Folder objects, so lookups depend on Folder's equals and hashCode; updateFolderName
     * relies on a Folder built from a name alone finding the stored entry.
     */
    private Map<Folder, BonFolderList> bonsInFolderList;
    private BonFolderList searchList;
    private BonFolderList paperbinList;
    public List<GetBonDetailResponseEntity> bonDetailList;
    private List<Folder> folderList;

    /**
     * Not synchronized: the instance is created on the first call and reused until
     * destroyInstance.
     */
    public static BonFolderLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BonFolderLocalDataSource();
        }
        return INSTANCE;
    }

    private BonFolderLocalDataSource() {
        this.bonList = new BonFolderList();
        this.apiBonList = new BonFolderList();
        this.favoritesList = new BonFolderList();
        this.bonsInFolderList = new HashMap<>();
        this.searchList = new BonFolderList();
        this.paperbinList = new BonFolderList();
        this.bonDetailList = new ArrayList<>();
        this.folderList = new ArrayList<>();
    }

    public BonFolderList getApiBonList() {
        return apiBonList;
    }

    /**
     * Each add re-sorts the whole list by BonFolder's natural order, so apiBonList stays ordered
     * after every insertion.
     */
    public void addApiBonList(List<BonFolder> apiBonList) {
        this.apiBonList.addAll(apiBonList);
        Collections.sort(this.apiBonList);
    }

    public void addApiBonList(BonFolder apiBonList) {
        this.apiBonList.add(apiBonList);
        Collections.sort(this.apiBonList);
    }

    public void removeFromApiBonList(BonFolder apiBonList) {
        this.apiBonList.remove(apiBonList);
    }

    /**
     * Looks the folder up by indexOf with a throwaway Folder, so a match depends on Folder.equals;
     * returns null when no folder matches, and any exception is swallowed and also yields null.
     */
    public Folder getFolder(String folderName) {
        Folder folder = null;
        try {
            Folder filter = new Folder(folderName);
            int index = folderList.indexOf(filter);
            if (index > -1) {
                 folder = folderList.get(index);
            }
        } catch (Exception ignored) { }

        return folder;
    }
    public void removeBonFromFolder(Bon bon) {
        // Bons with an empty technical folder belong to no folder and are skipped; otherwise the
        // folder's count is lowered through removeBon and the bon is taken out of that folder's
        // cached list when one exists.
        if (!bon.getTechnicalFolder().equals("")) {
            Folder folder = getFolder(bon.getTechnicalFolder());
            if (folder != null)
                folder.removeBon();
            BonFolderList bonFolderList = bonsInFolderList.get(folder);
            if (bonFolderList != null) {
                bonFolderList.remove(bon);
            }
        }

    }
    /**
     * Removes the item from the archive and search lists; a bon also leaves its folder unless
     * archived and is flagged as binned, while a folder leaves folderList instead. Both leave
     * favorites and always end in paperbinList.
     */
    public void setPaperBin(BonFolder bon) {
        bonList.remove(bon);
        searchList.remove(bon);
        if (!bon.isFolder()) {
            Bon mBon = bon.getBon();
            if (!mBon.isArchive())
                removeBonFromFolder(mBon);
            mBon.setPaperbin();

        } else {
            folderList.remove(bon);
        }
        favoritesList.remove(bon);

        addPaperbin(bon);
    }

    public void addBonDetail(GetBonDetailResponseEntity bon) {
        bonDetailList.add(bon);
    }

    public GetBonDetailResponseEntity getBonDetail(Bon bon) {
        // A cached detail is matched by its BonId.
        for (GetBonDetailResponseEntity detail : bonDetailList) {
            if (detail.BonId == bon.getId()) {
                return detail;
            }
        }
        // Null means no detail for this bon was cached; the scan returns the first match, so a
        // duplicate added later by addBonDetail is never returned.
        return null;
    }
    /**
     * Takes the bon out of its folder and the paper bin, marks it archived and adds its wrapper to
     * the sorted archive list.
     */
    public void setArchive(Bon bon) {
        removeBonFromFolder(bon);
        paperbinList.remove(bon);
        bon.setArchive();
        addArchive(bon.getBonFolderObject());

    }
    /**
     * The paper-bin flag is cleared first; a bon with an empty folder name goes back to the
     * archive, otherwise it rejoins its folder through addBonToFolder. Favorites regain the item,
     * and a restored folder is appended to folderList without re-sorting.
     */
    public void recoverFromPaperbin(BonFolder bon) {
        paperbinList.remove(bon);
        if (!bon.isFolder()) {
            Bon rBon = bon.getBon();
            rBon.setPaperbin(false);
            if (rBon.getFolder().equals("")) {
                rBon.setArchive();
                addArchive(rBon.getBonFolderObject());
            } else {
                addBonToFolder(rBon.getFolder(),rBon);
            }
            if (rBon.isFavorite()) {
                favoritesList.add(bon);
            }
        } else {
            Folder folder = bon.getFolder();
            folderList.add(folder);
            if (folder.isFavorite()) {
                favoritesList.add(bon);
            }
        }

    }

    public BonFolderList getBons() {
        return bonList;
    }

    public BonFolderList getFavoritesList() {
        return favoritesList;
    }
    public void addFavorites(List<BonFolder> favorites) {
        this.favoritesList.addAll(favorites);
    }

    public BonFolderList getSearchList() {
        return searchList;
    }

    /**
     * Clears only the archive and API lists; favorites, search, paper bin and folder caches keep
     * their contents.
     */
    public void resetBons() {
        bonList.clear();
        apiBonList.clear();
    }
    public void resetFavorites() {
        favoritesList.clear();
    }
    public void resetSearchList() {
        searchList.clear();
    }
    public void resetPaperbin() {
        paperbinList.clear();
    }

    public void resetFolders() {
        folderList.clear();
    }

    public void addPaperbin(BonFolder bon) {
        this.paperbinList.add(bon);
    }
    /**
     * Raises the folder's count when the name is known, then appends the bon only if setFolder
     * already created that folder's list; the list is not re-sorted here.
     */
    public void addBonToFolder(String folderName, Bon bon) {
        Folder folder = getFolder(folderName);
        if (folder != null)
            folder.addBon();

        BonFolderList bonList = bonsInFolderList.get(folder);
        if (bonList != null) {
            bonList.add(bon.getBonFolderObject());
        }
    }

    /**
     * Every cached copy gets the favorite flag first, then the wrapper is added and favorites
     * re-sorted.
     */
    public void addToFavorites(Bon bon) {
        changeBonFavoriteStatus(bon, true);
        this.favoritesList.add(bon.getBonFolderObject());
        Collections.sort(this.favoritesList);
    }

    public void removeFromFavorites(Bon bon) {
        changeBonFavoriteStatus(bon, false);
        this.favoritesList.remove(bon);
    }

    public void removeFromFavorites(Folder folder) {
        this.favoritesList.remove(folder);
    }

    public void addFolderToFavorites(Folder folder) {
        BonFolder bon = new BonFolder(folder);
        this.favoritesList.add(bon);
        Collections.sort(this.favoritesList);
    }

    /**
     * The same bon can sit in several lists as separate BonFolder objects, so the flag is set on
     * the match indexOf finds in the archive, paper bin, search and each per-folder list; only the
     * first match in each list changes.
     */
    private void changeBonFavoriteStatus(Bon bon, boolean status) {
        int index = bonList.indexOf(bon);
        if (index > -1) {
            bonList.get(index).getBon().setFavorite(status);
        }
        index = paperbinList.indexOf(bon);
        if (index > -1) {
            paperbinList.get(index).getBon().setFavorite(status);
        }
        index = searchList.indexOf(bon);
        if (index > -1) {
            searchList.get(index).getBon().setFavorite(status);
        }

        for (Map.Entry<Folder, BonFolderList> entry : bonsInFolderList.entrySet()) {
            BonFolderList list = entry.getValue();
            index = list.indexOf(bon);
            if (index > -1) {
               list.get(index).getBon().setFavorite(status);
            }
        }

    }
    public void addArchive(BonFolderList bonList) {
        this.bonList.addAll(bonList);
        Collections.sort(this.bonList);
    }

    public void addArchive(BonFolder bon) {
        bonList.add(bon);
        Collections.sort(bonList);
    }

    public void addPaperbin(BonFolderList bonList) {
        this.paperbinList.addAll(bonList);
        Collections.sort(this.paperbinList);
    }
    public BonFolderList getPaperbinList() {
        return paperbinList;
    }

    public void removeFromPaperbin( List<BonFolder> bonFolderList) {
        this.paperbinList.removeAll(bonFolderList);
    }
    public void removeFromPaperbin(Bon bon) {
        this.paperbinList.remove(bon);
    }

    /**
     * Clears most caches including the detail list; paperbinList and folderList keep their
     * entries.
     */
    public void resetAll() {
        this.bonList.clear();
        this.apiBonList.clear();
        this.favoritesList.clear();
        this.bonsInFolderList.clear();
        this.searchList.clear();
        this.bonDetailList.clear();
    }

    public BonFolderList getBonList(Folder folder) {
        return bonsInFolderList.get(folder);
    }
    /**
     * Creates the folder's list on first use, appends the given bons and sorts; calling it again
     * appends to the existing entries, and resetBonList empties them.
     */
    public void setFolder(List<Bon> bonList, Folder folder) {
        BonFolderList list = this.bonsInFolderList.get(folder);
        if (list == null) {
            list = new BonFolderList();
            this.bonsInFolderList.put(folder,list);
        }
        list.addAllBons(bonList);
        Collections.sort(list);
    }


    public void resetBonList(Folder folder) {
        BonFolderList list = this.bonsInFolderList.get(folder);
        if (list != null)
            list.clear();
    }

    public void clearSearchList() {
        searchList.clear();
    }

    /**
     * Returns -1 for a folder never loaded, so callers can tell it apart from a loaded but empty
     * folder, which gives 0.
     */
    public int getBonListSize(Folder folder) {
        BonFolderList bonFolderList =  getBonList(folder);
        if (bonFolderList == null )
            return  -1;

        return bonFolderList.size();
    }

    /**
     * Re-keys the cached list under a Folder built from the new name, then renames bons whose
     * technical folder was the old one; for example, moving key A to B changes only bons in folder
     * A. Nothing happens when no list was cached under the old name.
     */
    public void updateFolderName(String oldName, String newName) {
        Folder oldFolder = new Folder(oldName);
        BonFolderList list = bonsInFolderList.remove(oldFolder);
        if (list != null) {
            this.bonsInFolderList.put(new Folder(newName),list);
            updateFolderName(oldName,newName,list.getBons());
        }
    }

    private void updateFolderName(String oldName, String newName, List<Bon> bons) {
        for(Bon bon : bons) {
            if (bon.getTechnicalFolder().equals(oldName)) {
                bon.setFolder(newName);
            }
        }
    }

    public void addSearchList(BonFolderList bonFolderList) {
        this.searchList.addAll(bonFolderList);
    }

    public void addSearchList(List<BonFolder> bonFolderList) {
        this.searchList.addAll(bonFolderList);
    }


    /**
     * Skips a folder that Folder.equals finds already present, then keeps folderList sorted.
     */
    public void createFolder(Folder folder) {
        if (folderList.indexOf(folder) == -1) {
            folderList.add(folder);
            Collections.sort(folderList);
        }
    }
    /**
     * Renames the Folder object in place and re-sorts; keys in bonsInFolderList are not touched
     * here, which updateFolderName handles.
     */
    public void renameFolder(Folder folder, FolderRenameRequestBody body) {
        folder.setName(body.Folder_Bezeichnung_New);
        Collections.sort(folderList);
    }

    /**
     * Stores the caller's list itself, so later edits by either side affect the same list.
     */
    public void setFolderList(List<Folder> folders) {
        folderList = folders;
    }
    public List<Folder> getFolderList() {
        return folderList;
    }

    /**
     * Replaces rather than clears, so a list earlier passed to setFolderList or returned by
     * getFolderList keeps its entries.
     */
    public void clearFolderList() {
        folderList = new ArrayList<>();
    }

    /**
     * Unlike addPaperbin(BonFolderList), this adds without sorting.
     */
    public void addToPaperbin(List<BonFolder> bonList) {
        this.paperbinList.addAll(bonList);
    }
}
