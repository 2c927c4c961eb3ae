/*
 * Holds one bon folder as a data-binding observable whose released and visible flags choose the
 * status icon and text shown for it. Every constructor ends with setStatus(false), so the status
 * fields are derived before anything observes the object. Setters of bindable fields and update()
 * call notifyPropertyChanged with numeric property ids so bound views refresh. Equality, hashing
 * and sorting go through tecName, and undo support builds copies through the copy constructor.
 * update() copies another folder into this instance in place; it always notifies the name and
 * status, but notifies favorite, bon count and color only when they differ.
 */
package com.fm.atmin.data.source.bonfolder.model;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fm.atmin.R;
import com.fm.atmin.data.models.AbstractUndoInterface;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Folder extends BaseObservable implements Comparable<Folder>, AbstractUndoInterface<Folder> {


    private String name;

    /**
     * Android resource ids for the drawable and string picked by setStatus from released and
     * visible; they are only written there, so they go stale if those flags change without another
     * setStatus call.
     */
    private int statusIcon;
    private int statusText;

    /*
        If !released => unshared folder
        If released && !visible => shared folder
        If visible => visible folder
     */
    private boolean released;
    private boolean visible;

    //The technical name used to identify the folder (equality and ordering).
    private String tecName;
    private int bonCount;
    private int id;
    private int color;
    private boolean favorite = false;
    private TaxConsultant taxConsultant;
    private Date lastEdit;
    private Date created;
    private int minutesToPermit = 0;
    private boolean isInPaperbin = false;


    /**
     * Copies name, ids, flags, count, color, consultant, dates and minutesToPermit through the
     * getters, then rederives status; the TaxConsultant and both Date objects are the same
     * instances as the source's, so mutating one affects the other.
     */
    public Folder(Folder folder) {
        this.name = folder.getName();
        this.tecName = folder.getTecName();
        this.id = folder.getId();
        this.released = folder.isReleased();
        this.favorite = folder.isFavorite();
        this.bonCount = folder.getBonCount();
        this.color = folder.getColor();
        this.visible = folder.isVisible();
        this.taxConsultant = folder.getTaxConsultant();
        this.lastEdit = folder.getLastEdit();
        this.created = folder.getCreated();
        this.minutesToPermit = folder.getMinutesToPermit();
        setStatus(false);
    }

    public Folder(String name) {
        this.name = name;
        // This id value is shared with the (name, tecName) constructor; released and visible keep
        // their false defaults, so status comes out as unshared.
        this.id = -1;
        this.tecName = name;
        this.bonCount = 0;
        this.color = -13408615;
        setStatus(false);
    }

    public Folder(String name, int id, int color) {
        this.name = name;
        this.id = id;
        this.released = false;
        this.visible = false;
        this.tecName = name;
        this.bonCount = 0;
        this.color = color;
        setStatus(false);
    }

    /**
     * A null color and a 0 color both store -13408615, while any other value, such as 5, is stored
     * as given.
     */
    public Folder(int id, String name, boolean released, boolean visible, int bonCount, Integer color, boolean favorite, int minutesToPermit) {
        this.name = name;
        this.id = id;
        this.released = released;
        this.visible = visible;
        this.favorite = favorite;

        this.tecName = name;
        this.bonCount = bonCount;
        this.minutesToPermit = minutesToPermit;
        // Missing or zero color falls back to the default folder color
        if (color != null) {
            // The null check has to come first because this comparison unboxes the Integer and
            // would throw on null.
            if (color == 0) {
                this.color = -13408615;
            } else {
                this.color = color;
            }
        } else {
            this.color = -13408615;
        }
        setStatus(false);
    }

    /**
     * This is the only constructor where display name and tecName may differ; color is not
     * assigned and keeps the int default 0.
     */
    public Folder(String name, String tecName) {
        this.name = name;
        this.id = -1;
        this.tecName = tecName;
        this.bonCount = 0;
        setStatus(false);
    }

    /**
     * Visible takes precedence: visible=true gives the visible pair whatever released is,
     * released=true with visible=false gives shared, and both false gives unshared. Pass true only
     * when bound views should be told; constructors pass false.
     */
    public void setStatus(boolean update) {
        if (isVisible()) {
            statusIcon = R.drawable.ic_baseline_link_in_folder;
            statusText = R.string.bon_folder_subtab_visible;
        } else if (isReleased() && !isVisible()) {
            statusIcon = R.drawable.ic_baseline_watch_in_folder;
            statusText = R.string.bon_folder_subtab_shared;
        } else {
            statusIcon = R.drawable.ic_baseline_person_in_folder;
            statusText = R.string.bon_folder_subtab_unshared;
        }
        if (update) {
            notifyPropertyChanged(9);
            notifyPropertyChanged(10);
        }
    }

    public TaxConsultant getTaxConsultant() {
        return taxConsultant;
    }

    public void setTaxConsultant(TaxConsultant taxConsultant) {
        this.taxConsultant = taxConsultant;
    }

    public int getMinutesToPermit() {
        return minutesToPermit;
    }

    public void setMinutesToPermit(int minutesToPermit) {
        this.minutesToPermit = minutesToPermit;
    }

    public Date getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    @Bindable
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Notifies a numeric property id so bound views redraw; the plain setters for released,
     * visible, dates, consultant and minutesToPermit notify nothing.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(4);
    }

    @Bindable
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(3);
    }

    @Bindable
    public int getBonCount() {
        return bonCount;
    }


    /**
     * Uses the bonCount argument, not the field: 0 returns the no-bons string alone, 1 returns "1
     * " plus the singular word, and any other value, for example 7 or a negative number, gets the
     * plural word.
     */
    public String getBonCountText(Context context, int bonCount) {
        if (bonCount == 0) {
            return context.getString(R.string.bon_folder_boncount_no_bons);
        } else if (bonCount == 1) {
            return bonCount + " " + context.getString(R.string.bon_folder_boncount_bon);
        } else {
            return bonCount + " " + context.getString(R.string.bon_folder_boncount_bons);
        }
    }

    public void addBon() {
        bonCount++;
        notifyPropertyChanged(1);
    }

    /**
     * Keeps the count from going below zero; at 0 the call changes nothing and sends no
     * notification.
     */
    public void removeBon() {
        if (bonCount > 0) {
            bonCount--;
            notifyPropertyChanged(1);
        }
    }

    public void setBonCount(int bonCount) {
        this.bonCount = bonCount;
        notifyPropertyChanged(1);
    }

    public String getTecName() {
        return tecName;
    }


    public boolean isReleased() {
        return released;
    }

    /**
     * Does not refresh statusIcon or statusText; call setStatus(true) after changing released or
     * visible so bound views show the new state.
     */
    public void setReleased(boolean released) {
        this.released = released;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public int getStatusIcon() {
        return statusIcon;
    }

    @Bindable
    public int getStatusText() {
        return statusText;
    }

    public boolean isInPaperbin() {
        return isInPaperbin;
    }

    public void setInPaperbin(boolean inPaperbin) {
        isInPaperbin = inPaperbin;
    }

    /**
     * Also overwrites tecName, which changes equals, hashCode and ordering; remove the folder from
     * hash-based or sorted collections before renaming and add it back afterwards.
     */
    public void setName(String name) {
        this.name = name;
        this.tecName = name;
        notifyPropertyChanged(8);
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Matches another Folder with an equal tecName, or a BonFolder whose isFolder() is true
        // and whose folder has that tecName. The check is case-sensitive while compareTo ignores
        // case, so "Tax" and "tax" compare as 0 yet are not equal.
        if (o instanceof Folder && ((Folder) o).getTecName().equals(this.getTecName())) {
            return true;
        } else if (o instanceof BonFolder) {
            BonFolder bonFolder = (BonFolder) o;
            if (bonFolder.isFolder()) {
                if (bonFolder.getFolder().getTecName().equals(this.getTecName()))
                    return true;
            }
        }
        return false;
    }


    @Override
    public int compareTo(Folder o) {
        return tecName.toLowerCase().compareTo(o.getTecName().toLowerCase());
    }

    @Override
    public int hashCode() {
        // Falls back to identity hashing when tecName is null; otherwise folders that are equal by
        // tecName share a hash.
        if (tecName == null) {
            return super.hashCode();
        }
        return this.tecName.hashCode();
    }

    @Override
    public Folder getInstance(Folder object) {
        // Undo support gets a separate copy made through the copy constructor instead of the given
        // object itself.
        return new Folder(object);
    }

    /**
     * @param date the date which should be formatted
     * @return the Formatted date as String
     */
    public String getFormattedTime(Date date) {
        // A null date is shown as "-".
        if (date == null) {
            return "-";
        }
        // Dates that Utils reports as older than this year include the year; all others show only
        // the day and the short month name, formatted in the default locale with a new formatter
        // on each call.
        if (Utils.isOlderThanThisYear(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("d.MM.yyyy HH:mm");
            return dateFormat.format(date);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("d. MMM HH:mm");
            return dateFormat.format(date);
        }

    }

    public BonFolder getBonFolderObject() {
        // Builds a new BonFolder from this folder on every call.
        return new BonFolder(this);
    }


    /**
     * Copy the values of the given folder into this one and notify changed properties
     *
     * @param folder the folder to copy from
     */
    public void update(Folder folder) {
        // The name is notified unconditionally, while id, tecName and released are copied
        // silently.
        this.name = folder.getName();
        notifyPropertyChanged(8);
        this.tecName = folder.getTecName();
        this.id = folder.getId();
        this.released = folder.isReleased();

        // Favorite, bon count and color notify only when the incoming value differs, so copying an
        // unchanged folder triggers no redraw for them.
        if (this.favorite != folder.isFavorite()) {
            this.favorite = folder.isFavorite();
            notifyPropertyChanged(4);
        }
        if (this.bonCount != folder.getBonCount()) {
            this.bonCount = folder.getBonCount();
            notifyPropertyChanged(1);
        }
        if (this.color != folder.getColor()) {
            this.color = folder.getColor();
            notifyPropertyChanged(3);
        }
        this.visible = folder.isVisible();
        this.taxConsultant = folder.getTaxConsultant();
        this.lastEdit = folder.getLastEdit();
        this.created = folder.getCreated();
        this.isInPaperbin = folder.isInPaperbin();
        // Runs after released and visible are copied so the status reflects the new flags, and
        // notifies both status ids.
        setStatus(true);
    }
}
