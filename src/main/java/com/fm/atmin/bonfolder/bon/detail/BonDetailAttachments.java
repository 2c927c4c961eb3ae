/*
 * Shows a list dialog of a bon's attachments on the given activity and reports the tapped one to
 * the shared AttachmentDispatcher. The constructor stores the activity, row layout and list.
 * createAttachmentsDialog then either builds the dialog or shows an error toast.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;

import java.util.List;

public class BonDetailAttachments extends Activity {
    private Activity context;
    private List<GetAttachmentResponseEntity> attachments;
    private int layout;

    public BonDetailAttachments() {
    }

    public BonDetailAttachments(Activity context, int layout, List<GetAttachmentResponseEntity> attachments) {
        this.context = context;
        this.layout = layout;
        this.attachments = attachments;

    }

    /**
     * which is the tapped row's position, and it indexes attachments directly because the adapter
     * is built from that same list.
     */
    private void onAttachmentsItemClicked(AlertDialog.Builder dialog, AttachmentsListAdapter listAdapter) {
        dialog.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AttachmentDispatcher.getInstance().onAttachmentChanged(attachments.get(which));
            }
        });
    }
    public void createAttachmentsDialog() {

        // The dialog opens only for two or more attachments; a null, empty or single-entry list
        // shows the error toast instead.
        if (attachments == null || attachments.size() <= 1) {
            Toast.makeText(context,R.string.bon_detail_attachments_error_message, Toast.LENGTH_SHORT).show();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            onAttachmentsItemClicked(builder, new AttachmentsListAdapter(context, layout, attachments));
            builder.show();
        }
    }
}
