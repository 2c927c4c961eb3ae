/*
 * Discount with a name and a value kept as a string, not a number.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetTransactionDiscountsResponse {
    public String Name;
    public String Value;
}
