/*
 * A BonItem2 subtype whose only addition is a flag for attachments.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class BonItemEmailReceipt extends BonItem2 {

    public boolean HasAttachments;
}
