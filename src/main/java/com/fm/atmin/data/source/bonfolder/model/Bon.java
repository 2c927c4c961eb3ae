/*
 * Models one receipt for display and sorting: it holds store, date, cost, line items and folder
 * state, and formats them for data-bound list rows. Folder state is three-way: a receipt is in the
 * paper bin, in the archive, or in a named folder. setArchive, setPaperbin() and setFolder switch
 * between these and clear the other flag. compareTo reads the current sort type from
 * ContextDispatcher on every call. A BonFolder wrapper links back through bonFolderObject, and
 * equals matches either a Bon or such a wrapper by id.
 */
package com.fm.atmin.data.source.bonfolder.model;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fm.atmin.R;
import com.fm.atmin.data.models.AbstractUndoInterface;
import com.fm.atmin.data.source.bonfolder.remote.model.DefaultReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.EmailReceipt;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Bon extends BaseObservable implements Comparable<Bon>, AbstractUndoInterface<Bon> {

	private boolean isUnread;

	private List<BonItem> items;

	/**
	 * id alone decides equals and breaks ties in compareTo.
	 */
	private int id, transactionId;
	private String store;
	private Date date;
	private double costs;

	private boolean favorite, archive, paperbin, isDemo, animateDemo;
	/**
	 * Name of the user folder; getFolder() and getTechnicalFolder() read null as "".
	 */
	private String folder;
	private String label;
	private String receiptType;

	private Folder assignedFolder;
	/**
	 * Back-reference set by the BonFolder(Bon) constructor, so that a receipt can reach its list
	 * wrapper.
	 */
	private BonFolder bonFolderObject;

	private int unreadCount;

	/**
	 * items stays null here; only the constructors that take store and date create an empty list.
	 */
	public Bon() {

	}

	/**
	 * Copy used by getInstance for undo. It takes id, store, date, costs, the three flags and the
	 * folder fields. items, assignedFolder and bonFolderObject are the same objects as in the
	 * source, not duplicates.
	 */
	public Bon(Bon bon) {
		this.id = bon.getId();
		this.store = bon.getStore();
		this.date = bon.getDate();
		this.costs = bon.getCosts();
		this.favorite = bon.isFavorite();
		this.archive = bon.isArchive();
		this.paperbin = bon.isPaperbin();
		this.folder = bon.getFolder();
		this.assignedFolder = bon.getAssignedFolder();
		this.items = bon.getItems();
		this.bonFolderObject = bon.getBonFolderObject();
	}

	public Bon(int id) {
		super();
		this.id = id;
	}

	public Bon(int id, String store, Date date, double costs){

		this.id = id;
		this.store = store;
		this.date = date;
		this.costs = costs;
		this.favorite = false;
		this.archive = false;
		this.paperbin = false;
		items = new ArrayList<>();

	}

	public Bon(int id, String store, Date date, double costs, String folder){

		this.id = id;
		this.store = store;
		this.date = date;
		this.costs = costs;
		this.folder = folder;
		this.favorite = false;
		this.archive = false;
		this.paperbin = false;
		items = new ArrayList<>();

	}

	/**
	 * The folder string is kept as given even when archive or paperbin is true; those flags take
	 * precedence wherever the folder is read.
	 */
	public Bon(int id, String store, Date date, double costs, boolean favorite, String folder, boolean archive, boolean paperbin, String label, int transactionID){

		this.id = id;
		this.store = store;
		this.date = date;
		this.costs = costs;
		this.favorite = favorite;
		this.folder = folder;
		this.archive = archive;
		this.paperbin = paperbin;
		items = new ArrayList<>();
		this.label = label;
		this.transactionId = transactionID;

	}

	public Bon(int id, String store, Date date, double costs, boolean favorite, boolean archive, boolean paperbin, int transactionID){

		this.id = id;
		this.store = store;
		this.date = date;
		this.costs = costs;
		this.favorite = favorite;
		this.archive = archive;
		this.paperbin = paperbin;
		this.transactionId = transactionID;
		items = new ArrayList<>();

	}

	public BonFolder getBonFolderObject() {
		return this.bonFolderObject;
	}

	public void setBonFolderObject(BonFolder bonFolder) {
		this.bonFolderObject = bonFolder;
	}

	public int getUnreadCount() {
		return this.unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	/**
	 * Returns "" for a null folder, so callers can compare or display it without a null check.
	 */
	public String getFolder() {
		return this.folder == null ? "" : this.folder;
	}

	public String getLabel() {
		return this.label;
	}

	public void setAssignedFolder(Folder folder) {
		this.assignedFolder = folder;
	}

	public Folder getAssignedFolder() {
		return this.assignedFolder;
	}

	public List<BonItem> getItems() {
		return this.items;
	}

	public int getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public boolean isArchive() {
		return this.archive;
	}

	/**
	 * Moving to the archive drops the folder name, unlike setPaperbin(), which leaves folder
	 * untouched.
	 */
	public void setArchive(){
		this.folder = "";
		this.archive = true;
		this.paperbin = false;
	}

	/**
	 * Bound to the favorite icon's visibility: VISIBLE when favorite, otherwise GONE so the icon
	 * takes no space.
	 */
	@Bindable
	public int getFavoriteIconVisibleState(){

		if(isFavorite())
			return View.VISIBLE;
		else 
			return View.GONE;

	}

	/**
	 * Sets only the paperbin flag and leaves archive as it is, unlike the no-argument overload.
	 */
	public void setPaperbin(boolean paperbin) {
		this.paperbin = paperbin;
	}

	public boolean isPaperbin() {
		return this.paperbin;
	}

	public void setPaperbin(){
		this.paperbin = true;
		this.archive = false;
	}

	public int getId() {
		return this.id;
	}

	public String getStore() {
		return this.store;
	}

	public Date getDate() {
		return this.date;
	}

	public double getCosts() {
		return this.costs;
	}

	public void setReceiptType(String type){
		this.receiptType = type;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getReceiptType(){ 
		return this.receiptType;
	}

	public boolean isUnread() {
		return isUnread;
	}

	public void setUnread(boolean unread) {
		isUnread = unread;
	}

	/**
	 * String.matches must match the whole value, so "EmailReceipt" maps to EmailReceipt while
	 * "MyEmail" does not. "Default" followed by anything maps to DefaultReceipt, and any other
	 * value gives null.
	 */
	public Class getReceiptTypeClass(){
		if(getReceiptType().matches("Email(.*)"))
			return EmailReceipt.class;
		else if(getReceiptType().matches("Default(.*)"))
			return DefaultReceipt.class;
		return null;
	}

	public boolean isEmailBon() {
		return getReceiptTypeClass().equals(EmailReceipt.class);
	}

	public boolean isDefaultBon() {
		return getReceiptTypeClass().equals(DefaultReceipt.class);
	}

	/**
	 * Localized label for lists. The paper bin takes precedence over the archive, and only
	 * otherwise is the raw folder name returned, which here may be null.
	 */
	public String getFolder(Context context) {
		if(this.isPaperbin())
			return context.getString(R.string.bon_paperbin);
		else if(this.isArchive())
			return context.getString(R.string.bon_archive);
		else 
			return this.folder;
	}

	/**
	 * Fixed markers represent the two system locations, so they can be stored or compared like
	 * folder names; a null folder becomes "".
	 */
	public String getTechnicalFolder() {

		if(this.isPaperbin())
			return "#&paperbin";
		else if(this.isArchive())
			return "#$archive";
		else {
			return this.folder == null ? "" : this.folder;
		}

	}

	/**
	 * The paper bin, the archive and a receipt with no assigned Folder all share one fixed color;
	 * only a receipt with an assigned Folder uses that folder's color.
	 */
	public int getFolderColor() {

		if(this.isPaperbin())
			return 0xff336699;
		else if(this.isArchive())
			return 0xff336699;
		else {

			if(this.assignedFolder == null)
				return 0xff336699;
			else 
				return this.assignedFolder.getColor();

		}

	}

	public void setFolder(String folder) {
		this.folder = folder;
		this.archive = false;
		this.paperbin = false;
	}

	public boolean isFavorite(){
		return this.favorite;
	}

	/**
	 * Notifies data-binding observers under property id 5, so bound views can refresh.
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
		notifyPropertyChanged(5);
	}

	public String getDisplayTime() {
		// HH gives 24-hour time, such as 14:05, whatever the locale.
		return new SimpleDateFormat("HH:mm", Locale.GERMANY).format(this.date);
	}

	public boolean isFromToday() {
		// DateUtils.isToday compares against the device's current day in the default time zone.
		return DateUtils.isToday(this.date.getTime());
	}

	public boolean isFromYesterday() {

		// Subtracting one day from now and comparing year plus day-of-year also handles the turn
		// of the year: on the first day of a year, yesterday is the last day of the previous year.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);

		Calendar bonDate = Calendar.getInstance();

		bonDate.setTime(this.date);

		return yesterday.get(Calendar.YEAR) == bonDate.get(Calendar.YEAR) &&
				yesterday.get(Calendar.DAY_OF_YEAR) == bonDate.get(Calendar.DAY_OF_YEAR);

	}

	/**
	 * Returns the code "0" for today and "1" for yesterday for the caller to turn into words.
	 * Other dates become text: day 5 of March gives "5. Mar" in the current year (month name per
	 * default locale), and "5.03." followed by the year when the date is older.
	 */
	public String getDisplayDate() {

		if(this.isFromToday()) 
			return "0"; 
		else if(this.isFromYesterday())
			return "1";
		else {
			if(Utils.isOlderThanThisYear(this.date))
				return new SimpleDateFormat("d.MM.yyyy").format(this.date);
			else 
				return new SimpleDateFormat("d. MMM").format(this.date);
		}	

	}

	/**
	 * Joins item names with ", ": items Milk and Bread give "Milk, Bread", and an empty list gives
	 * "".
	 */
	public String getDisplayItems(){

		String items = "";

		for (int i = 0; i < this.items.size(); i++) {

			if(i == 0)
				items = this.items.get(i).getName();
			else
				items += ", " + this.items.get(i).getName();

		}

		return items;

	}
	
	@Override
	public int compareTo(Bon another) {		
		
		int result = 0;
		// Read from the shared ContextDispatcher on each call. Mode 2 negates Date order so later
		// dates come first, which needs both dates to be non-null. Any mode other than 2 or 3
		// leaves result at 0.
		int sortType = ContextDispatcher.getInstance().getSortType();
		
		// 2: by date (newest first), 3: by store name
		if(sortType == 2)
			result = this.date.compareTo(another.getDate()) * -1;
		else if(sortType == 3) {
			
			String thisStore = this.store;
			String otherStore = another.getStore();

			// A null store sorts after any named store; two null stores leave result at 0 for the
			// id tie-break.
			if(thisStore != null || otherStore != null) {

				if(thisStore == null)
					result = 1;
				else if(otherStore == null)
					result = -1;
				else {
					// Case-sensitive String order, so uppercase names sort before lowercase ones.
					result = this.store.compareTo(another.getStore());
				}

			}
			
		}
				
		// Ties, and modes with no sort, fall back to id descending: ids 4 and 7 give
		// Integer(4).compareTo(7) = -1, which is negated to 1, so 7 comes first.
		if(result == 0) {
			return (new Integer(this.id).compareTo(another.getId())) * -1;
		}
		else
			return result;
		
	}
	
	@Override
	public boolean equals(Object other) {
		
		// Equality is by id only. It also holds against a BonFolder that wraps a receipt with the
		// same id; a folder wrapper never matches.
		if (other instanceof Bon) {
			return ((Bon) other).getId() == getId();
		}
		else if (other instanceof BonFolder) {
			BonFolder bonFolder = (BonFolder) other;
			if (!bonFolder.isFolder()) {
				return bonFolder.getBon().getId() == getId();
			}
		}
		return false;
	}

	@Override
	public Bon getInstance(Bon bon) {
		return new Bon(bon);
	}

	public boolean isDemo() {
		return isDemo;
	}

	public void setDemo(boolean demo) {
		isDemo = demo;
	}

	public boolean isAnimateDemo() {
		return animateDemo;
	}

	public void setAnimateDemo(boolean animateDemo) {
		this.animateDemo = animateDemo;
	}

}
