/*
 * A Room entity row keyed by receipt id that holds the link's payload text, a registered flag and
 * the time it was inserted. The constructor sets all four fields, and the flag is the only one
 * with a setter, so it is the only value that can change later.
 */
package com.fm.atmin.data.source.bonfolder.local.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A receipt link opened from outside the app, kept until the receipt is claimed.
 */
@Entity
public class DeepLink {

    /**
     * The receipt id is the key itself and is not generated, so two links for the same receipt
     * share one key.
     */
    @PrimaryKey
    private int receiptId;

    @NonNull
    private String deepLinkData;

    private boolean isDeepLinkRegistered;

    @NonNull
    private Date insertedDate;

    public DeepLink(int receiptId, @NonNull String deepLinkData, boolean isDeepLinkRegistered, @NonNull Date insertedDate) {
        this.receiptId = receiptId;
        this.deepLinkData = deepLinkData;
        this.isDeepLinkRegistered = isDeepLinkRegistered;
        this.insertedDate = insertedDate;
    }

    public int getReceiptId() {
        return receiptId;
    }

    @NonNull
    public String getDeepLinkData() {
        return deepLinkData;
    }

    public boolean isDeepLinkRegistered() {
        return isDeepLinkRegistered;
    }

    /**
     * The only mutator; the payload and insert date stay as the constructor set them.
     */
    public void setDeepLinkRegistered(boolean deepLinkRegistered) {
        isDeepLinkRegistered = deepLinkRegistered;
    }

    @NonNull
    public Date getInsertedDate() {
        return insertedDate;
    }
}
