/*
 * Recolors a list of folders on the server and offers an undo. A color picked in the dialog is set
 * on each folder, and the request goes through changeFolderColorsCall. On success, a snackbar
 * offers to restore the colors from the undo base class's temporary stores. The undo sends the old
 * colors through the same request method, with other handlers supplied as a ColorChangedInterface.
 * Network loss, the retry cap or a data failure set the old colors back locally, and dismissing
 * the snackbar clears the stores.
 */
package com.fm.atmin.bonfolder.folder.color;

import android.app.Activity;
import android.widget.Toast;

import com.fm.atmin.AbstractUndoPresenter;
import com.fm.atmin.BasePresenter;
import com.fm.atmin.R;
import com.fm.atmin.controls.CustomColorPicker.CustomColorPickerDialogBuilder;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.ArrayList;
import java.util.List;

public class FolderColorChanger extends AbstractUndoPresenter<Folder> implements ColorPickerDialogListener, BasePresenter {


    private FolderColorChangeViewInterface view;
    private ColorChangeCallback callback;
    private BonFolderRepository folderRepository;
    private Session session;
    /**
     * These Folder objects are recolored in place, so the caller's list sees each new color.
     */
    private List<Folder> folders;

    /**
     * Kept so that a failed undo can dismiss the snackbar that offered it.
     */
    private Snackbar snackbar;


    public FolderColorChanger(FolderColorChangeViewInterface view, List<Folder> folders, Session session, BonFolderRepository folderRepository, ColorChangeCallback callback) {
        super(view);
        this.folders = folders;
        this.session = session;
        this.folderRepository = folderRepository;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Only a single folder preselects its color in the picker; with isSingle false the picker
     * opens without one.
     */
    public void showDialog(Activity activity, boolean isSingle, int minColor) {

        CustomColorPickerDialogBuilder customColorPickerDialogBuilder = new CustomColorPickerDialogBuilder();

        if (isSingle) {
            customColorPickerDialogBuilder.setFolderColor(minColor);
        }

        customColorPickerDialogBuilder.show(activity, this);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {

        changeFolderColors(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }


    /**
     * saveOriginObjects runs before any color is set, because undo reads the colors to restore
     * from temporaryOriginObjectStore. The color list runs parallel to the folder list: three
     * folders and one picked color give three equal entries.
     */
    private void changeFolderColors(int color) {

        final List<Integer>  requestFolderColorList = new ArrayList<>();

        saveOriginObjects(folders);

        for (Folder f:folders) {
            f.setColor(color);
            requestFolderColorList.add(color);
        }

        changeFolderColorsCall(folders, requestFolderColorList, new ColorChangedInterface() {
            @Override
            public void afterColorChanged(List<Folder> folders) {
               FolderColorChanger.this.afterColorChanged(folders);
            }

            @Override
            public void afterColorChangeError(List<Folder> folders) {
                FolderColorChanger.this.afterColorChangeError(folders);
            }
        });

    }

    /**
     * Each changed folder is matched to its saved origin with indexOf and gets its old color back;
     * a folder with no match is skipped. With isRemote false only the local objects change, which
     * is how the failure paths roll back. With true, the old colors are also sent to the server.
     */
    private void undoColorChange(boolean isRemote) {

        final List<Integer>  requestFolderColorList = new ArrayList<>();

        for (Folder f:temporaryObjectStore) {

            int index =  temporaryOriginObjectStore.indexOf(f); // get origin folder
            if (index > -1) {
                Folder originFolder = temporaryOriginObjectStore.get(index);
                f.setColor(originFolder.getColor()); // reset color
                if (isRemote) {
                    requestFolderColorList.add(originFolder.getColor());
                }

            }
        }

        if (isRemote) {
            changeFolderColorsCall(temporaryObjectStore, requestFolderColorList, new ColorChangedInterface() {
                @Override
                public void afterColorChanged(List<Folder> folders) {
                    afterColorUndo(folders);
                }

                @Override
                public void afterColorChangeError(List<Folder> folders) {
                    afterColorUndoError(folders);
                }
            });
        }

    }

    protected void afterColorChanged(List<Folder> folders) {

        Modal modal = view.getFolderModal();

        // Undo is possible only while this snackbar is shown, because its dismissal clears the
        // stores that undoColorChange reads.
        SnackBarActionInterface snackBarActionInterface = new SnackBarActionInterface() {
            @Override
            public void onAction() {
                undoColorChange(true);
            }

            @Override
            public String getActionText() {
                return view.getContextObject().getString(R.string.bon_menu_modal_undo);
            }

            @Override
            public void onDismissed() {
                clearTemporaryStore();
            }
        };

        String snackbarText;

        // Exactly one folder gets the singular text; any other count gets the plural.
        if (folders.size() == 1) {
            snackbarText = view.getContextObject().getString(R.string.bon_folder_color_success);
        } else {
            snackbarText = view.getContextObject().getString(R.string.bon_folder_color_successm);
        }

        // An open modal is closed and handed to the builder; otherwise only the view is passed.
        if (modal == null) {
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), snackbarText, snackBarActionInterface);
        } else {
            modal.close();
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), modal, snackbarText, snackBarActionInterface);
        }



        callback.onColorsChanged();
    }

    protected void afterColorUndo(List<Folder> folders) {

        int successText;

        if (folders.size() == 1) {
            successText = R.string.bon_folder_color_undo_success;
        } else {
            successText = R.string.bon_folder_color_undo_successm;
        }

        clearTemporaryStore();

        SnackBarBuilder.show(view.getContextObject(), view.getView(), view.getContextObject().getText(successText));
        callback.onColorChangeUndo();
    }

    /**
     * Unlike the other handlers, this one leaves the stores uncleared.
     */
    protected void afterColorUndoError(List<Folder> folders) {

        if (snackbar != null) {
            snackbar.dismiss();
        }

        Toast.makeText(view.getContextObject(), view.getContextObject().getText(R.string.bon_folder_color_undo_fail), Toast.LENGTH_LONG).show();
    }

    protected void afterColorChangeError(List<Folder> folders) {

        clearTemporaryStore();

        String errorText;

        if (folders.size() == 1) {
            errorText = view.getContextObject().getString(R.string.bon_folder_color_error);
        } else {
            errorText = view.getContextObject().getString(R.string.bon_folder_color_errorm);
        }

        Toast.makeText(view.getContextObject(), errorText, Toast.LENGTH_LONG).show();
    }


    // call for folder change
    private void changeFolderColorsCall(final List<Folder> folders, final List<Integer> colors, final ColorChangedInterface colorChangedInterface) {

        // Without network, the local colors are rolled back and the stores cleared before any
        // request is made, so no undo snackbar appears.
        if (!view.isNetworkAvailable()) {
            undoColorChange(false);
            clearTemporaryStore();
            onLoadingFinished(R.string.bon_bonlist_no_network);
            return;
        }

        // Counting from zero, eleven requests go out, and the twelfth call rolls back locally and
        // stops with the color error.
        if (requestCounter > 10) {
            undoColorChange(false);
            onLoadingFinished(R.string.bon_bonlist_color_error);
            return;
        }

        view.setLoading(true);
        view.showLoading();

        requestCounter++;

        folderRepository.changeColor(folders, colors, new BonFolderDataSource.ChangeFolderColorCallback() {
            @Override
            public void onColorChanged(List<Folder> changedFolders) {

                // The counter is reset on success and on data failure, so only consecutive
                // authentication retries count toward the cap.
                requestCounter = 0;
                onLoadingFinished(-1);
                // Reports the folders that were passed in, not the list the repository returned.
                colorChangedInterface.afterColorChanged(folders);
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session s) {
                        session = s; // update session
                        // Retries with the same folders, colors and handlers once the session is
                        // renewed.
                        changeFolderColorsCall(folders, colors, colorChangedInterface);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });

            }

            @Override
            public void onDataFailure(List<Folder> folders) {

                // Here folders is the repository's list, which shadows the method parameter. The
                // local rollback runs before the error handler, because in the change path that
                // handler clears the stores the rollback reads.
                requestCounter = 0;
                undoColorChange(false);
                onLoadingFinished(-1);
                colorChangedInterface.afterColorChangeError(folders);
            }
        });

    }



    @Override
    public void start() {

    }

    /**
     * Lets one request method serve both the change and the undo, each with its own success and
     * error handling.
     */
    private interface ColorChangedInterface {
        void afterColorChanged(List<Folder> folders);
        void afterColorChangeError(List<Folder> folders);
    }

    /**
     * Called only after a change or an undo succeeds; failures do not call it.
     */
    public interface ColorChangeCallback {
        void onColorsChanged();

        void onColorChangeUndo();
    }


}
