/*
 * Payment method name with its double value, listed by DefaultReceipt.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetPaymentMethodResponseEntity {
    public String Name;
    public double Value;
}
