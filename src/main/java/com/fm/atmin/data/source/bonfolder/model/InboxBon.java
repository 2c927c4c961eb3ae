/*
 * Plain mutable holder for a receipt in the inbox, with a public no-argument constructor and a
 * getter and setter for every field. An instance can be created empty and filled one field at a
 * time, and no method checks or links any two fields.
 */
package com.fm.atmin.data.source.bonfolder.model;

import java.util.Date;

/**
 * Flat copy of an inbox Bon that Gson stores as JSON in the Inbox table (Inbox.bonData) and reads
 * back; only these fields survive the round trip.
 */
public class InboxBon {

    private int id;
    private int transactionId;
    private String store;
    /**
     * Stays null unless set, so readers of getDate must handle null.
     */
    private Date date;
    /**
     * The amount as a double; it stays 0.0 when it is never set.
     */
    private double costs;
    /**
     * Each status flag defaults to false until set, and no setter clears or checks another flag.
     */
    private boolean favorite;
    private boolean archive;
    private boolean paperbin;
    private boolean unread;
    private String folder;
    private String label;
    private String receiptType;
    /**
     * Set independently of unread; neither setter touches the other.
     */
    private int unreadCount;

    /**
     * Leaves every field at its Java default (0, 0.0, false or null) until the setters fill it.
     */
    public InboxBon() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getCosts() {
        return costs;
    }

    public void setCosts(double costs) {
        this.costs = costs;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isArchive() {
        return archive;
    }

    public boolean isPaperbin() {
        return paperbin;
    }

    public String getFolder() {
        return folder;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public void setPaperbin(boolean paperbin) {
        this.paperbin = paperbin;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
