/*
 * Fills each row of an attachment list with an icon chosen from the attachment's MIME type and
 * with its original file name, for use in the attachment chooser dialog.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;

import java.util.List;

public class AttachmentsListAdapter extends ArrayAdapter<GetAttachmentResponseEntity> {
    private Context context;
    private int listLayout;
    public AttachmentsListAdapter(Context context, int listLayout, List<GetAttachmentResponseEntity> attachments) {
        super(context, listLayout, attachments);
        this.context = context;
        this.listLayout = listLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing row is inflated from the layout given
        // to the constructor.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(listLayout, null);
        }

        GetAttachmentResponseEntity currentAttachment = getItem(position);

        // For a null item the row is returned unchanged, so a recycled row keeps its earlier
        // content.
        if (currentAttachment != null) {
            ImageView attachmentIcon = (ImageView) convertView.findViewById(R.id.bon_detail_attachments_item_icon);
            TextView attachmentTitle = (TextView) convertView.findViewById(R.id.bon_detail_attachments_item_title);

            // Each child view is looked up and null-checked, so a row layout lacking the icon or
            // title still renders.
            if (attachmentIcon != null) {
                int attachmentIconId = setIconToAttachment(currentAttachment.MimeType);
                 Log.i("currentAttachment", (currentAttachment.MimeType));
                attachmentIcon.setImageResource(attachmentIconId);
            }

            if (attachmentTitle != null) {
                attachmentTitle.setText((currentAttachment.OriginalFileName));
            }
        }

        return convertView;
    }

    /**
     * Matches by substring in a fixed order, and the first hit wins. For example, application/pdf
     * gives the PDF icon, image/jpeg or image/png the photo icon, and message/rfc822 or any type
     * containing eml the email icon. Anything else, such as text/plain, gets the generic
     * attachment icon.
     */
    private int setIconToAttachment(String attachmentMimeType) {
        int iconId;

        if (attachmentMimeType.contains("pdf")) {
            iconId = R.drawable.ic_picture_as_pdf;
        }
        else if (attachmentMimeType.contains("jpeg") ||
                attachmentMimeType.contains("jpg") ||
                attachmentMimeType.contains("png")) {
            iconId = R.drawable.ic_photo_library;
        }
        else if (attachmentMimeType.contains("eml") ||
                attachmentMimeType.contains("rfc822")) {
            iconId = R.drawable.ic_baseline_email;
        }
        else {
            iconId = R.drawable.ic_attach_file_baseline;
        }
        return iconId;
    }
}
