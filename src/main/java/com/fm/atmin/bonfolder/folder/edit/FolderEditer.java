/*
 * Shows a dialog to create a folder or rename a folder or bon, checks the typed name, and sends
 * the change to the repository. The public create and rename methods pass doAction a
 * FolderEditInterface that supplies the button texts and the action to run. The positive button or
 * the enter key runs that action, which validates the name, closes the dialog and starts a network
 * call. The result comes back to an after-method, which shows a snack bar and notifies the owner.
 * Renames keep the old name so the snack bar's undo can restore it.
 */
package com.fm.atmin.bonfolder.folder.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fm.atmin.AbstractUndoPresenter;
import com.fm.atmin.BasePresenter;
import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.local.model.Inbox;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

/**
 * Presenter for folder and bon editing
 */
public class FolderEditer extends AbstractUndoPresenter<Folder> implements BasePresenter {

    /**
     * The dialog built by the most recent doAction. The create and rename actions dismiss it, and
     * the after-methods dismiss it again if it is still showing.
     */
    protected AlertDialog dialog;

    /**
     * Gets folder results and cancellations. Only the folder constructors set it, so folder
     * dialogs need one of them.
     */
    protected FolderEditCallback callback;
    /**
     * Gets bon results and cancellations. Only the bon constructor sets it.
     */
    protected BonEditCallback bonEditCallback;

    /**
     * The most recent success snack bar. A failed undo dismisses it.
     */
    private Snackbar snackbar;
    /**
     * The name field of the current dialog. validate, rename and create all read it, so they only
     * work after doAction has inflated the dialog.
     */
    private EditText editText;
    private Bon bon;
    /**
     * Null when built with the bon constructor or the create-only constructor. rename() checks
     * this field, not its flag, to choose between renaming a folder and renaming a bon.
     */
    private Folder folder;
    private FolderEditViewInterface view;
    private BonFolderRepository repository;
    private Session session;
    /**
     * Set when the backend reports a duplicate name. The next doAction shows the duplicate error
     * in the reopened dialog and resets the flag, so later dialogs open without it.
     */
    private boolean folderRemoteExisting = false;
    /**
     * The name a successful rename replaced. Undo renames back to it, and each successful rename,
     * undo included, overwrites it with the name it replaced.
     */
    private String originName = "";
    /**
     * Stored by doAction and used later by callbacks to read strings, hide the keyboard and reach
     * the application for the local bon store.
     */
    private Activity activity;
    /**
     * Any name that contains at least one of these characters fails validation.
     */
    private final String blockedCharacters = "\'~#^|$%&*!\"\\´`";
    /**
     * The layout around the name field. Its error state is switched on with each error message and
     * switched off when validation passes.
     */
    private TextInputLayout textInputLayout;

    /**
     * Bon mode: folder and callback stay null, so a later rename() takes the bon path.
     */
    public FolderEditer(FolderEditViewInterface view, Bon bon, BonFolderRepository repository,
                        Session session, BonEditCallback callback) {
        super(view);
        this.bon = bon;
        this.repository = repository;
        this.session = session;
        this.view = view;
        this.bonEditCallback = callback;
    }

    /**
     * Folder mode: bon and bonEditCallback stay null. A null folder means the dialog creates a new
     * folder, and a non-null folder means it renames that folder.
     */
    public FolderEditer(FolderEditViewInterface view, Folder folder, BonFolderRepository repository,
                        Session session, FolderEditCallback callback) {
        super(view);
        this.folder = folder;
        this.repository = repository;
        this.session = session;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Create-only mode: delegates with a null folder.
     */
    public FolderEditer(FolderEditViewInterface view, BonFolderRepository repository,
                        Session session, FolderEditCallback callback) {
        this(view, null, repository, session, callback);
    }

    @Override
    public void start() {
    }

    /**
     * Create a new folder
     *
     * @param activity context
     */
    public void create(Activity activity, boolean isFolder) {
        // Folders get a default folder name as the suggestion, and bons get the unnamed-bon text.
        // doAction may add a number to the folder suggestion to make it unique.
        create(activity,
                isFolder ? view.getContextObject().getString(R.string.bon_folder_create_default_name) :
                        activity.getString(R.string.bon_rename_unnamed_bon), isFolder);
    }

    /**
     * Create a new folder with a name
     *
     * @param activity context
     * @param name     name to display as a suggestion
     */
    private void create(Activity activity, String name, boolean isFolder) {

        doAction(activity, new FolderEditInterface() {
            @Override
            public void doAction() {
                // Calls the one-argument create, which validates the field and, for folders, sends
                // the request.
                create(isFolder);
            }

            @Override
            public int getNegativeButtonTextId() {
                return R.string.bon_folder_create_cancel_button;
            }

            @Override
            public int getPositiveButtonTextId() {
                return R.string.bon_folder_create_add_button;
            }

            @Override
            public int getTitleTextId() {
                return R.string.bon_folder_create_title;
            }
        }, name, true, isFolder);
    }

    /**
     * Rename an existing folder or bon
     *
     * @param activity context
     */
    public void rename(Activity activity, boolean isFolder) {
        // Suggests the current folder name or bon label, so this needs a non-null folder or bon to
        // match isFolder.
        rename(activity, isFolder ? folder.getName() : bon.getLabel(), isFolder);
    }

    /**
     * Rename an existing folder or bon
     *
     * @param activity context
     * @param name     name to display as a suggestion
     */
    private void rename(Activity activity, String name, boolean isFolder) {
        // The positive action runs rename(), which chooses folder or bon from the folder field,
        // whatever isFolder says. isFolder only sets the title and the validation path that the
        // text watcher uses.
        doAction(activity, new FolderEditInterface() {
            @Override
            public void doAction() {
                rename();
            }

            @Override
            public int getTitleTextId() {
                return isFolder?R.string.bon_folder_rename_title:R.string.rename_bon_title;
            }

            @Override
            public int getNegativeButtonTextId() {
                return R.string.bon_folder_rename_cancel_button;
            }

            @Override
            public int getPositiveButtonTextId() {
                return R.string.bon_folder_rename_rename_button;
            }
        }, name, false, isFolder);
    }

    /**
     * Builds and shows the edit dialog. editInterface supplies the texts and the positive action.
     * isCreate together with isFolder turns on the unique-name suggestion. isFolder chooses the
     * callback and the validation messages.
     */
    private void doAction(Activity activity, final FolderEditInterface editInterface, String name, boolean isCreate, final boolean isFolder) {
        //Set the activity
        this.activity = activity;

        //The edit dialog
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.folder_edit_dialog, null);
        textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.folder_rename_name_layout);
        editText = (EditText) dialogView.findViewById(R.id.folder_rename_name_input);

        //Text field
        if(isCreate && isFolder){
            // Finds the first free numbered name. Example with name "New" when "New" and "New1"
            // already exist: the loop tries "New1" and then "New2", stops with i = 3, and the
            // field gets "New" + 2 = "New2".
            String currentName = name;
            int i = 1;
            while(isFolderExisting(currentName)){
                currentName = name + i++;
            }
            // i stays at 1 when the plain name is free, so no number is added.
            if(i>1){
                name+=i-1;
            }
            editText.setText(name);
        }
        else{
            editText.setText(name);
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.requestFocus();
        // Moves the cursor to the end first. selectAll then highlights the whole suggestion, so
        // typing replaces it.
        editText.setSelection(name.length());
        editText.selectAll();

        //Build the dialog
        dialog = new AlertDialog.Builder(activity)
                .setTitle(editInterface.getTitleTextId())
                .setPositiveButton(editInterface.getPositiveButtonTextId()
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Empty override in case we want to avoid dismissing the dialog
                    }
                })
                .setNegativeButton(editInterface.getNegativeButtonTextId()
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFolder) {
                            callback.onCanceled();
                        }
                        else{
                            bonEditCallback.onCanceled();
                        }
                    }
                })
                .setView(dialogView)
                .create();

        // AlertDialog returns its buttons only after it is shown, so the real positive handler is
        // attached here. Because it replaces the builder's dismissing listener, the dialog stays
        // open when validation fails, and the action itself decides when to dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.hideKeyboard(activity);
                        editInterface.doAction();
                    }
                });
            }
        });

        // Opens the soft keyboard together with the dialog, so the user can type at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(true);
        // Tapping outside or pressing back cancels the dialog. Like the negative button, this
        // tells the callback that matches isFolder.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isFolder) {
                    callback.onCanceled();
                }
                else{
                    bonEditCallback.onCanceled();
                }
            }
        });

        // Enter on key-down runs the same action as the positive button. Returning true consumes
        // the key, so no newline reaches the field. Other keys and key-up events pass through.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Utils.hideKeyboard(activity);
                    editInterface.doAction();
                    return true;
                }
                return false;
            }
        });

        // Validates after every edit, so errors appear and clear while the user types.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validate(isFolder);
            }
        });

        // Runs before show, so a dialog reopened after a backend duplicate opens with the
        // duplicate error on the name it got back.
        if (folderRemoteExisting) {
            folderRemoteExisting = false;
            setDuplicateName(isFolder);
        }
        dialog.show();
    }

    /**
     * Only folders get a duplicate message. For bons this does nothing.
     */
    private void setDuplicateName(boolean isFolder) {
        if (isFolder) {
            textInputLayout.setErrorEnabled(true);
            editText.setError(view.getContextObject().
                    getText(R.string.bon_folder_rename_name_duplicate));
            editText.requestFocus();
        }
    }

    /**
     * Checks if folder already exists
     *
     * @param name name to check
     * @return if folder exists
     */
    private boolean isFolderExisting(String name) {
        // Checks only the locally stored folders. List.indexOf compares with Folder.equals against
        // a Folder built from the name alone.
        return repository.getLocalFolders().indexOf(new Folder(name)) > -1;
    }

    /**
     * Make sure that the name field is valid
     */
    private boolean validate(boolean isFolder) {
        // Whitespace-only text counts as empty, for example "   ". The later checks use the
        // untrimmed text.
        if (editText.getText().toString().trim().equals("")) {
            textInputLayout.setErrorEnabled(true);
            editText.setError(isFolder?view.getContextObject()
                    .getText(R.string.bon_folder_rename_name_missing):activity.getString(R.string.rename_bon_error_empty_name));
            editText.requestFocus();
            return false;
        }
        String name = editText.getText().toString();

        boolean hasBlockedCharacter = false;
        for (char blocked : blockedCharacters.toCharArray()) {
            // Example: "Tax & Fees" fails on '&'.
            if (name.indexOf(blocked) > -1) {
                hasBlockedCharacter = true;
                break;
            }
        }
        if(hasBlockedCharacter) {
            textInputLayout.setErrorEnabled(true);
            editText.setError(view.getContextObject().getText(R.string.bon_folder_rename_name_invalid));
            editText.requestFocus();
            return false;
        }

        if (isFolder && isFolderExisting(name)) {
            // When renaming, keeping the folder's own current name is not a duplicate. When
            // creating, folder is null, so any match is a duplicate.
            if (folder != null) {
                if (name.equals(folder.getName())) {
                    // Homonym, but the same object carries on
                } else {
                    setDuplicateName(isFolder);
                    return false;
                }
            } else {
                setDuplicateName(isFolder);
                return false;
            }
        }

        textInputLayout.setErrorEnabled(false);
        return true;
    }


    /**
     * Rename a folder
     */
    private void rename() {
        // Reads the text before validating. validate does not change the text.
        String text = editText.getText().toString();
        boolean isFolder = false;
        if (folder != null) {
            isFolder = true;
        }
        if (!validate(isFolder)) {
            return;
        }

        // The dialog closes before the unchanged-name check, so an unchanged name just closes it
        // and sends nothing.
        dialog.dismiss();
        if (isFolder) {
            if (text.equals(folder.getName())) {
                return;
            }
            renameFolderCall(folder, folder.getName(), text, new FolderEditCallInterface() {
                @Override
                public void afterFolderEdited(Folder newFolder) {
                    afterFolderRenamed(newFolder);
                }

                @Override
                public void afterFolderEditError() {
                    onLoadingFinished(R.string.bon_folder_rename_error);
                }

                @Override
                public void afterFolderEditExisting(String folderName) {
                    // The backend rejected the name as taken. The rename dialog reopens with the
                    // name that was tried, and the flag makes doAction show the duplicate error.
                    folderRemoteExisting = true;
                    rename(activity, folderName, true);
                }
            });
        } else {
            // Check if name remained unchanged
            if (text.equals(bon.getLabel())) {
                return;
            }

            renameBonCall(bon, bon.getLabel(), text, new BonEditCallInterface() {
                @Override
                public void afterBonEdited(Bon newBon) {
                    afterBonRenamed(newBon);
                }

                @Override
                public void afterBonEditError() {
                    onLoadingFinished(R.string.bon_folder_rename_error);
                }

                @Override
                public void afterBonEditExisting(String folderName) {
                    folderRemoteExisting = true;
                    // Reopens the bon dialog with the typed text. setDuplicateName ignores bons,
                    // so the flag is only reset.
                    rename(activity, text, false);
                }
            });
        }

    }

    /**
     * Create a folder
     */
    private void create(boolean isFolder) {
        // Validation failure leaves the dialog open, because the positive button no longer
        // dismisses it. Only the folder branch below sends a request.
        if (!validate(isFolder)) {
            return;
        }
        String text = editText.getText().toString();
        dialog.dismiss();
        if (isFolder) {
            createFolderCall(text, new FolderEditCallInterface() {
                @Override
                public void afterFolderEdited(Folder newFolder) {
                    afterFolderCreated(newFolder);
                }

                @Override
                public void afterFolderEditError() {
                    onLoadingFinished(R.string.bon_folder_create_error);
                }

                @Override
                public void afterFolderEditExisting(String folderName) {
                    folderRemoteExisting = true;
                    // Reopens the create dialog with the name that was tried. isCreate is true
                    // here, so doAction runs the unique-name search again on that name.
                    create(activity, folderName, true);
                }
            });
        }

    }

    /**
     * Actions after folder has been added
     *
     * @param addedFolder added folder
     */
    protected void afterFolderCreated(Folder addedFolder) {
        // The dialog is normally already dismissed by create(). This guards any path where it is
        // still open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Modal folderModal = view.getFolderModal();
        clearTemporaryStore();
        String text = view.getContextObject().getString(R.string.bon_folder_create_success);
        // With no folder modal open, the snack bar goes straight on the view. Otherwise the modal
        // is closed first and also passed to the builder.
        if (folderModal == null) {
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), text);
        } else {
            folderModal.close();
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), folderModal, text);
        }

        callback.onFolderEdited(addedFolder);
    }

    /**
     * Network call to add folder
     *
     * @param text                    new folder name
     * @param folderCreateMenCallback callback
     */
    private void createFolderCall(String text, final FolderEditCallInterface folderCreateMenCallback) {

        // Stops before counting the request when offline, and reports through the inherited
        // onLoadingFinished.
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_folder_create_no_network);
            return;
        }

        // requestCounter is inherited. Every attempt adds one, re-login retries included, so once
        // it is above 10 further attempts stop with the create error instead of looping.
        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_folder_create_error);
            return;
        }
        requestCounter++;
        view.setLoading(true);
        //Show loading
        view.showLoading();

        //Close modal
        Modal modal = view.getFolderModal();
        if (modal != null && modal.isOpen()) {
            modal.close();
        }
        final String name = text;

        // New folders get the default folder color from the app's resources.
        int color = ContextCompat.getColor(view.getContextObject(), R.color.defaultFolderColor);
        repository.createFolder(new FolderCreateRequestBody(name, color),
                new BonFolderDataSource.CreateFolderCallback() {
                    @Override
                    public void onFolderCreated(Folder folder) {
                        // Passes -1 instead of a message resource id on success, then gives the
                        // created folder to the caller.
                        onLoadingFinished(-1);
                        folderCreateMenCallback.afterFolderEdited(folder);
                    }

                    @Override
                    public void onFolderAlreadyExisting() {
                        onLoadingFinished(R.string.bon_folder_create_duplicate_backend);
                    }

                    // Loads the session again, stores it, then repeats the same request with the
                    // same name and callback. If the session can't be loaded, the view shows a
                    // session error.
                    @Override
                    public void onAuthenticationFailure() {
                        // Try loading session again
                        SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                                new SessionDataSource.GetSessionCallback() {
                                    @Override
                                    public void onSessionLoaded(Session session) {
                                        FolderEditer.this.session = session;
                                        createFolderCall(name,
                                                folderCreateMenCallback);
                                    }

                                    @Override
                                    public void onSessionError() {
                                        view.sessionError();
                                    }
                                });
                    }

                    @Override
                    public void onDataFailure() {
                        folderCreateMenCallback.afterFolderEditError();
                    }
                });
    }

    /**
     * initiated from the undo button in the snack bar
     */
    protected void undoFolderRename() {
        // Sends a rename from the folder's current name back to originName. Success and failure
        // each have their own handlers, and a backend duplicate counts as failure.
        renameFolderCall(folder, folder.getName(), originName, new FolderEditCallInterface() {
            @Override
            public void afterFolderEdited(Folder newFolder) {
                afterFolderRenameUndo();
            }

            @Override
            public void afterFolderEditError() {
                afterFolderRenameUndoError();
            }

            @Override
            public void afterFolderEditExisting(String folderName) {
                afterFolderRenameUndoError();
            }
        });
    }


    /**
     * initiated from the undo button in the snack bar
     */
    private void undoBonRename() {
        // bon.getLabel() holds the new label here, because renameBonCall set it after the rename.
        // On success, renameBonCall sets the label back to originName and writes the restored name
        // to the local store.
        renameBonCall(bon, bon.getLabel(), originName, new BonEditCallInterface() {
            @Override
            public void afterBonEdited(Bon newBon) {
                afterBonRenameUndo();
            }

            @Override
            public void afterBonEditError() {
                afterFolderRenameUndoError();
            }

            @Override
            public void afterBonEditExisting(String folderName) {
            }
        });
    }

    /**
     * Actions after a successful undo folder rename
     */
    protected void afterFolderRenameUndo() {
        // Shows a plain snack bar with no undo action and passes null to the owner instead of a
        // folder.
        clearTemporaryStore();
        SnackBarBuilder.show(view.getContextObject(), view.getView(),
                view.getContextObject().getText(R.string.bon_folder_rename_undo_success));

        callback.onFolderEdited(null);
    }

    /**
     * Actions after a successful undo bon rename
     */
    private void afterBonRenameUndo() {
        clearTemporaryStore();
        SnackBarBuilder.show(view.getContextObject(), view.getView(),
                activity.getString(R.string.bon_rename_name_restored));

        // Passes null to the bon owner, as the folder undo does.
        bonEditCallback.onBonEdited(null);
    }

    /**
     * Actions after an unsuccessful folder rename undo
     */
    protected void afterFolderRenameUndoError() {
        // Removes the snack bar whose undo failed, then shows a long toast. Bon undo failures use
        // this too.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        Toast.makeText(view.getContextObject(),
                view.getContextObject().getText(R.string.bon_folder_rename_undo_fail),
                Toast.LENGTH_LONG).show();
    }


    /**
     * Actions after a bon has been renamed
     *
     * @param newBon renamed bon
     */
    private void afterBonRenamed(Bon newBon) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Modal bonModal = view.getBonModal();
        // This local variable hides the callback field. The bon owner is reached through
        // bonEditCallback below.
        SnackBarActionInterface callback = new SnackBarActionInterface() {
            @Override
            public void onAction() {
                undoBonRename();
            }

            @Override
            public String getActionText() {
                return view.getContextObject().getString(R.string.bon_menu_modal_undo);
            }

            // When the snack bar is dismissed without undo, the stored undo state is dropped.
            @Override
            public void onDismissed() {
                clearTemporaryStore();
            }
        };
        String text = view.getContextObject().getString(R.string.bon_rename_successfull_edit);
        if (bonModal == null) {
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), text,
                    callback);
        } else {
            bonModal.close();
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), bonModal, text,
                    callback);
        }
        // Notifies the owner after the snack bar is shown, with the bon whose label is already
        // updated.
        bonEditCallback.onBonEdited(newBon);

    }

    /**
     * Actions after a folder has been renamed
     *
     * @param newFolder renamed folder
     */
    protected void afterFolderRenamed(Folder newFolder) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Modal folderModal = view.getFolderModal();
        SnackBarActionInterface callback = new SnackBarActionInterface() {
            @Override
            public void onAction() {
                // Undo is possible only while the snack bar is shown. It uses the folder field and
                // originName.
                undoFolderRename();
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
        String text = view.getContextObject().getString(R.string.bon_folder_rename_success);
        if (folderModal == null) {
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), text,
                    callback);
        } else {
            folderModal.close();
            snackbar = SnackBarBuilder.show(view.getContextObject(), view.getView(), folderModal, text,
                    callback);
        }
        // this.callback is needed because the local SnackBarActionInterface named callback hides
        // the field.
        this.callback.onFolderEdited(newFolder);
    }

    /**
     * The network call for renaming the folder
     *
     * @param folder             folder to rename
     * @param oldName            current name of the folder
     * @param text               new name of the folder
     * @param folderRenameInterface Callback
     */
    private void renameFolderCall(Folder folder, String oldName, String text, final FolderEditCallInterface folderRenameInterface) {
        // Has the same offline check and attempt limit as createFolderCall, with its own message
        // ids. Both count against the same inherited requestCounter.
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_bonlist_no_network);
            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_bonlist_color_error);
            return;
        }
        requestCounter++;
        view.setLoading(true);
        //Show loading
        view.showLoading();

        //Close modal
        Modal modal = view.getFolderModal();
        if (modal != null && modal.isOpen()) {
            modal.close();
        }
        final String folderName = text;

        repository.renameFolder(folder, new FolderRenameRequestBody(oldName, folderName),
                new BonFolderDataSource.RenameFolderCallback() {
                    @Override
                    public void onFolderRenamed(Folder folder, String oldName, String newName) {
                        onLoadingFinished(-1);
                        // Stores the old name the repository reports, which is what undo will
                        // rename back to.
                        originName = oldName;
                        folderRenameInterface.afterFolderEdited(folder);
                    }

                    @Override
                    public void onAuthenticationFailure() {
                        // Try loading session again
                        SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                                new SessionDataSource.GetSessionCallback() {
                                    @Override
                                    public void onSessionLoaded(Session session) {
                                        FolderEditer.this.session = session;
                                        renameFolderCall(folder, oldName, folderName,
                                                folderRenameInterface);
                                    }

                                    @Override
                                    public void onSessionError() {
                                        view.sessionError();
                                    }
                                });
                    }

                    @Override
                    public void onFolderAlreadyExisting() {
                        // Clears the loading state without a message. The caller decides how to
                        // handle the duplicate. rename() reopens the dialog, and undo treats it as
                        // an error.
                        onLoadingFinished(-1);
                        folderRenameInterface.afterFolderEditExisting(folderName);
                    }

                    @Override
                    public void onDataFailure() {
                        folderRenameInterface.afterFolderEditError();
                    }
                });
    }

    /**
     * The network call for renaming the bon
     *
     * @param bon               bon to rename
     * @param oldName           current name of the bon
     * @param text              new name of the bon
     * @param bonEditCallInterface Callback
     */
    private void renameBonCall(final Bon bon, final String oldName, String text, final BonEditCallInterface bonEditCallInterface) {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_bonlist_no_network);
            return;
        }

        // Above 10 attempts this returns without any message or loading change.
        if (requestCounter > 10) {
            return;
        }
        requestCounter++;
        view.setLoading(true);
        //Show loading
        view.showLoading();

        //Close modal
        Modal modal = view.getBonModal();
        if (modal != null && modal.isOpen()) {
            modal.close();
        }
        final String bonName = text;

        // Updates the bon on the backend, keyed by its transaction id. On success, the same new
        // label is written into the local Inbox copy.
        repository.updateBon( bon.getTransactionId(), bonName,
            new BonFolderDataSource.UpdateBonsCallback() {
                @Override
                public void onUpdated() {
                    onLoadingFinished(-1);
                    originName = oldName;
                    //Update local store
                    Gson gson = new Gson();
                    Inbox inbox = new Inbox();
                    // Changes the label of the given Bon object in place, so the caller's
                    // reference sees the new label too.
                    bon.setLabel(bonName);
                    // The caller gets the bon once its label carries the new name.
                    bonEditCallInterface.afterBonEdited(bon);
                    // Builds the local Inbox row from the updated bon. The row's title is the new
                    // name, and the other fields are copied from the bon.
                    inbox.bonData = gson.toJson(repository.generateInboxBon(bon));
                    inbox.bonTitle = bonName;
                    inbox.datetime = bon.getDisplayTime();
                    inbox.id = bon.getId();
                    inbox.isUnread = bon.isUnread();
                    inbox.unreadCount = bon.getUnreadCount();
                    inbox.transId = bon.getTransactionId();
                    // Writes the row through the repository's overload that takes the application.
                    // This needs the activity that doAction set.
                    repository.updateBon(activity.getApplication(), inbox);
                }

                @Override
                public void onAuthenticationFailure() {
                    // Try loading session again
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                            new SessionDataSource.GetSessionCallback() {
                                @Override
                                public void onSessionLoaded(Session session) {
                                    FolderEditer.this.session = session;
                                    // After re-login, repeats the update with the same old and new
                                    // labels, so originName still ends up as the label before the
                                    // edit.
                                    renameBonCall(bon, oldName, bonName,
                                            bonEditCallInterface);
                                }

                                @Override
                                public void onSessionError() {
                                    view.sessionError();
                                }
                            });
                }

                @Override
                public void onFailure() {
                    // Backend failure reaches the caller's error handler. For a rename this shows
                    // the rename error, and for an undo it shows the undo-failure toast.
                    bonEditCallInterface.afterBonEditError();
                }
            });
    }

    /**
     * Interface for edit / rename folder network call
     */
    private interface FolderEditCallInterface {
        void afterFolderEdited(Folder folder);

        void afterFolderEditError();

        void afterFolderEditExisting(String name);
    }

    /**
     * Interface for edit / rename bon network call
     */
    private interface BonEditCallInterface {
        void afterBonEdited(Bon bon);

        void afterBonEditError();

        void afterBonEditExisting(String name);
    }

    /**
     * Interface to the editer (presenter)
     * <p>
     * In order to call and receive callbacks
     */
    public interface FolderEditCallback {
        void onFolderEdited(Folder folder);

        void onCanceled();
    }

    /**
     * Tells a bon's owner the outcome. After an undo, onBonEdited receives null.
     */
    public interface BonEditCallback {
        void onBonEdited(Bon bon);

        void onCanceled();
    }

    /**
     * Interface to what to do
     * <p>
     * The specific layouts and actions (create and edit / rename are passed with this object)
     */
    private interface FolderEditInterface {
        void doAction();

        int getTitleTextId();

        int getNegativeButtonTextId();

        int getPositiveButtonTextId();
    }

}
