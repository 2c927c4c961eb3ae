/*
 * Builds and shows a bottom-sheet menu for one bon and forwards each user action (favorite toggle,
 * assign, delete, remove, restore, rename, dismiss) to the BonModalInterface set beforehand.
 * setBonModalInterface must be called before show, because show queries isLoading and every
 * listener calls into it. The download action loads the bon's detail through
 * BonAttachmentRepository and, for email bons, downloads the first attachment into the public
 * Downloads directory. If storage permission is missing, it asks for that permission first.
 * setSwitchChecked works only after show has created the switch.
 */
package com.fm.atmin.bonfolder.bon.bonmodal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.remote.model.EmailReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.modal.Modal;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public class BonModal extends Modal {

    /**
     * Set before show; when true, show hides the general section and shows the paper-bin section.
     */
    private boolean paperbinMode = false;
    private BonModalInterface bonModalInterface;
    /**
     * Assigned in show; it stays null until then.
     */
    private Switch favoriteSwitch;

    public void setBonModalInterface(BonModalInterface bonModalInterface) {
        this.bonModalInterface = bonModalInterface;
    }

    public void setPaperbinMode(boolean paperbinMode) {
        this.paperbinMode = paperbinMode;
    }

    /**
     * The bon, context and activity passed here are captured by every listener, so each call
     * rebinds all actions to this bon.
     */
    public void show(Bon bon, Context context, Activity app) {
        super.show();
        // A fresh dialog and view are created on every call, so nothing from a previous show is
        // reused.
        dialog = new BottomSheetDialog(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.bon_menu_modal,null);

        View paperbinModeLayout = mainView.findViewById(R.id.bon_menu_modal_paperbin_layout);
        View generalLayout = mainView.findViewById(R.id.bon_menu_modal_general_layout);

        // Only the paper-bin case changes visibility; otherwise the inflated layout's defaults
        // decide which section is visible.
        if (paperbinMode) {
            paperbinModeLayout.setVisibility(View.VISIBLE);
            generalLayout.setVisibility(View.GONE);
        }

        TextView bonName = (TextView) mainView.findViewById(R.id.bon_menu_modal_name);
        bonName.setText(bon.getLabel());

        View downloadAction = mainView.findViewById(R.id.bon_menu_modal_download);

        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.bon_menu_modal_loading);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);

        lockView = mainView.findViewById(R.id.bon_menu_modal_lock);

        // If the host is already busy when the menu opens, the loading indicator appears at once.
        if (bonModalInterface.isLoading()) {
            showLoading();
        }

        favoriteSwitch = (Switch) mainView.findViewById(R.id.bon_menu_modal_favorite_switch);

        // The initial state is applied before the listener is attached, so opening the menu on a
        // favorite bon does not fire onFavoriteSet.
        if (bon.isFavorite()) {
            favoriteSwitch.setChecked(true);
        }

        // Each toggle is forwarded as set or unset together with the bon passed to this show call.
        favoriteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bonModalInterface.onFavoriteSet(bon);
                }
                else {
                    bonModalInterface.onFavoriteUnset(bon);
                }
            }
        });
        downloadAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new repository adapter is made per click, and the result arrives later through
                // the callback.
                BonAttachmentRepository bonAttachmentRepository = new BonAttachmentRepository();
                bonAttachmentRepository.getBonAttachments((Application) context.getApplicationContext(), bon, new BonAttachmentsDataSource.GetBonAttachmentsCallback() {
                    @Override
                    public void onAttachmentsLoaded(GetBonDetailResponseEntity entity) {
                        // Only email bons lead to a download; for other bons the loaded entity is
                        // not used.
                        if (bon.isEmailBon()) {
                            // The cast relies on an email bon's detail entity being an
                            // EmailReceipt.
                            EmailReceipt emailBon = (EmailReceipt) entity;
                            GetAttachmentResponseEntity currentAttachment;
                            try {
                                // Only the first attachment is downloaded; an empty list is caught
                                // here and reported with the general error toast.
                                currentAttachment = emailBon.Attachments.get(0);
                            }
                            catch (IndexOutOfBoundsException e) {
                                Toast.makeText(context, R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Without write permission nothing is downloaded: the user gets a
                            // toast, and on API 23 and above, where runtime permissions exist, the
                            // permission is requested from the activity.
                            if (Utils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                File file = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), currentAttachment.OriginalFileName);

                                // A same-named file in Downloads only triggers a notice; the
                                // download still starts.
                                if (file.exists()) {
                                    Toast.makeText(context, R.string.bon_modal_file_exists, Toast.LENGTH_SHORT).show();
                                }
                                Utils.downloadFile(context, currentAttachment.OriginalFileName, currentAttachment.SourceUrl);
                            } else {
                                Toast.makeText(context, R.string.bon_modal_permission_required, Toast.LENGTH_SHORT).show();
                                if (Build.VERSION.SDK_INT >= 23)
                                    Utils.requestPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE, 350);
                            }
                        }
                    }

                    @Override
                    public void onDataFailure() {
                        // A load failure shows a toast, and the menu stays open.
                        Toast.makeText(context, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        mainView.findViewById(R.id.bon_menu_modal_assign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonModalInterface.onAssignBon(bon);
            }
        });

        mainView.findViewById(R.id.bon_menu_modal_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonModalInterface.onDeleteBon(bon);
            }
        });

        // Remove in the paper-bin section and delete in the general section both end in
        // onDeleteBon.
        mainView.findViewById(R.id.bon_menu_modal_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonModalInterface.onDeleteBon(bon);
            }
        });

        mainView.findViewById(R.id.bon_menu_modal_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonModalInterface.onRestoreBon(bon);
            }
        });

        mainView.findViewById(R.id.bon_menu_modal_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonModalInterface.onRenameBon(bon);
            }
        });
        dialog.setContentView(mainView);
        // isOpen is cleared before the host is told, so the modal already counts as closed while
        // onDismiss runs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isOpen = false;
                bonModalInterface.onDismiss();
            }
        });
        dialog.show();

    }

    /**
     * Must be called only after show. Because the change listener is attached, a real state change
     * here also sends onFavoriteSet or onFavoriteUnset to the host.
     */
    public void setSwitchChecked(boolean state) {
        favoriteSwitch.setChecked(state);
    }
}
