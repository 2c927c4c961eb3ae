/*
 * One transaction line: name, quantity and unit, numeric amount, total and tax beside preformatted
 * display strings, plus nested discount and modifier lists.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetBonDetailItemResponseEntity {

    public String Name;
    public double Quantity;
    public String Unit;
    public double Amount;
    public double Total;
    public String AmountDisplay;
    public List<GetTransactionDiscountsResponse> Discounts;
    public List<GetTransactionItemModifierResponse> Modifiers;
    public double Tax;
    public String TaxDisplay;
    public String TotalDisplay;
}
