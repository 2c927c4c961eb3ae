/*
 * Extends GetBonDetailResponseEntity with receipt detail: the original file attachment, payment
 * methods, tax lines, transaction items and several display strings, all public fields with no
 * logic.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class DefaultReceipt extends GetBonDetailResponseEntity {


    public GetAttachmentResponseEntity OriginalFile;

    public List<GetPaymentMethodResponseEntity> PaymentMethods;

    public List<GetBonDetailTaxResponseEntity> TaxItems;
    public List<GetBonDetailItemResponseEntity> TransactionItems;
    public String TransactionType;
    public String ReturnUntil;
    public String CashpointName;
    public String BonNumber;
}
