/*
 * Adds a list of attachments to the inherited GetBonDetailResponseEntity fields.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class EmailReceipt extends GetBonDetailResponseEntity {

    public List<GetAttachmentResponseEntity> Attachments;

}
