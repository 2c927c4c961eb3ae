/*
 * One tax line: label, amount and percentage, kept as given.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonDetailTaxResponseEntity {
    public String Label;
    public double Amount;
    public double Percentage;
}
