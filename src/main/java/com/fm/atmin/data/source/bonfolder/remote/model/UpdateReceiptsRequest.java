/*
 * Transaction ids start as an empty ArrayList that callers can add to directly; Update stays null
 * until set.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.ArrayList;
import java.util.List;

public class UpdateReceiptsRequest {
    public List<Integer> TransactionIds = new ArrayList<Integer>();
    public UpdateReceipts Update;
}
