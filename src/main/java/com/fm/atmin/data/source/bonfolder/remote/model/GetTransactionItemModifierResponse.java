/*
 * Item modifier whose quantity and price are strings, with its own nested discounts.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetTransactionItemModifierResponse {
    public String Name;
    public String Quantity;
    public String Price;
    public List<GetTransactionDiscountsResponse> Discounts;
}
