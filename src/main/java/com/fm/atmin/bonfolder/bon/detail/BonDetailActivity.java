/*
 * Shows one receipt ("bon") in detail. The bon comes from the ContextDispatcher singleton, or from
 * a notification payload in the intent that replaces it. Once network and storage permission are
 * present, a BonDetailPresenter is started, and it calls back setData with the fetched detail
 * entity. setData picks one file and either opens a copy already in the app's downloads folder or
 * loads it from its URL into a PDF, image or web view, depending on its MIME type. Menu actions go
 * through the presenter and are guarded by the loading flag it sets. The deleted, removed and
 * moved flags and the favorite change are packed into the result intent when the screen is left,
 * and AttachmentDispatcher lets another component switch the shown attachment through
 * onAttachmentChanged.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.assign.AssignContract;
import com.fm.atmin.bonfolder.bon.assign.AssignPresenter;
import com.fm.atmin.bonfolder.folder.FolderAssignCreater;
import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.DefaultReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.EmailReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.data.source.settings.account.remote.model.Converters;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.DownloadTask;
import com.fm.atmin.utils.LocalWebClient;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BonDetailActivity extends AppCompatActivity implements BonDetailContract.View, FolderEditViewInterface<BonDetailContract.Presenter>, VariableChangedListener {

    /**
     * Request code callers can use when starting this screen for a result. BON_DETAIL_RESULT_CODE
     * is the only code setResult ever reports, whatever the outcome.
     */
    public static final int BON_DETAIL_REQUEST_CODE = 900;
    public static final int BON_DETAIL_RESULT_CODE = 200;
    private static final int REQUEST_CODE_CREATE = 100;

    @BindView(R.id.bon_detail_loading_layout)
    View loadingView;

    @BindView(R.id.bon_detail_loading_layout_transparent)
    View loadingViewTransparent;

    @BindView(R.id.bon_detail_no_data)
    View noDataView;

    @BindView(R.id.bon_pdf_view)
    PDFView pdfView;

    @BindView(R.id.bon_image_view)
    TouchImageView imageView;

    @BindView(R.id.bon_detail_no_connection_icon)
    ImageView noConnectionView;

    @BindView(R.id.bon_detail_no_connection_layout)
    RelativeLayout noConnectionLayout;

    @BindView(R.id.bon_detail_no_connection_button)
    TextView noConnectionButton;

    @BindView(R.id.bon_detail_loading_progress)
    ProgressBar loadingProgressBar;

    @BindView(R.id.bon_detail_layout)
    RelativeLayout mainView;

    @BindView(R.id.bon_web_view)
    WebView webView;

    /**
     * Created in onCreate only after a bon exists and the network is available, so it stays null
     * when onCreate returns early.
     */
    private BonDetailContract.Presenter presenter;

    /**
     * Assigned in onCreateOptionsMenu. Methods the presenter may call before that wrap their menu
     * access in try/catch.
     */
    private Menu menu;

    /**
     * Holds the current page-number toast so that the next page change can cancel it before
     * showing a new one. onDestroy also cancels it.
     */
    private Toast toaster;

    /**
     * Set when showFavorite or showTextMenuItems run, whether or not the menu exists yet.
     * onCreateOptionsMenu then skips hideActionBar so those items stay visible on a rebuild.
     */
    private boolean showMenu = false;

    /**
     * Favorite state captured when the screen opened. setResult compares it with the bon's current
     * state to report favorite_change.
     */
    private boolean favorite = false;

    /**
     * Set by onDeleted and reported to the caller through setResult.
     */
    private boolean deleted = false;

    /**
     * True only after a deletion requested with a false flag (from inside the paperbin); false
     * after a move to the paperbin.
     */
    private boolean removed = false;

    /**
     * Set by onBonMoved and reported to the caller through setResult.
     */
    private boolean moved = false;

    /**
     * Read from the "paperbin" intent extra. When true, the favorite item and the item at index 1
     * are kept hidden.
     */
    private boolean fromPaperbin = false;

    /**
     * Set by the presenter through setLoading. Favorite, move and delete requests are dropped
     * while it is true, so a second request cannot start while one is running.
     */
    private boolean loading = false;

    private Bon bon;

    /**
     * Attachment list of an email bon, left null for default bons. It decides whether the
     * attachments menu item is shown (two or more entries) and feeds the attachments dialog.
     */
    List<GetAttachmentResponseEntity> currentBonObject;

    /**
     * fileName, fileType and currentFileUrl describe the file currently displayed. They are set by
     * setData or onAttachmentChanged and read by the download and view methods.
     */
    String fileName;

    String fileType;

    String currentFileUrl;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the storage permission request made in onCreate; the request code is not
        // checked. A grant for the first permission starts the presenter. A denial, or an empty
        // result from a cancelled request, closes the screen.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.start();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bon_detail_activity);

        // The binding must run before any @BindView field below is touched.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.bon_detail_title));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Registers for attachment switches. onDestroy removes the registration again.
        AttachmentDispatcher.getInstance().register(this);

        loadingProgressBar.setVisibility(View.VISIBLE);

        bon = ContextDispatcher.getInstance().getBon();

        String receiptData = getIntent().getStringExtra("receipt_data");
        // Launched from a notification: a non-blank "receipt_data" extra is turned into a Bon that
        // overrides the one taken from the dispatcher, and pending notifications are cleared.
        if (receiptData != null && !receiptData.trim().equals("")) {
            getDataFromNotification(receiptData);
            cancelAllNotifications();
        }

        // Without a bon there is nothing to show. The return keeps the rest of onCreate from
        // dereferencing it.
        if (bon == null) {
            showError(R.string.bon_detail_error_no_bon);
            finish();
            return;
        }

        // Offline: only the no-connection layout and retry button are shown and setup stops here,
        // so the presenter stays null. The retry button restarts the activity.
        if (!Utils.hasNetworkConnection(this)) {
            loadingProgressBar.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            noConnectionButton.setVisibility(View.VISIBLE);
            return;
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            noConnectionButton.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromPaperbin = bundle.getBoolean("paperbin", false);
        }

        favorite = bon.isFavorite();

        presenter = new BonDetailPresenter(this, BonFolderRepository.getInstance(getApplication()), bon);

        // The presenter starts only once write-storage permission is held. Otherwise the start is
        // deferred to onRequestPermissionsResult.
        if (!Utils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Utils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 350);
        } else {
            toaster = new Toast(this);
            presenter.start();
        }
    }

    private void getDataFromNotification(String receiptData) {
        // Parses the notification string with Converters and builds the bon from the Receipt
        // entity it contains.
        bon = generateBonFromEntity(Converters.fromReceiptNotification(receiptData).Receipt);
    }

    private Bon generateBonFromEntity(GetBonDetailResponseEntity entity) {
        // Copies the entity fields into a new Bon, with the date string reformatted by Utils.
        // Receipt type and label are set separately because the constructor does not take them.
        Bon bon = new Bon(entity.BonId, entity.StoreName, Utils.transformStringDateFormat(entity.DateTime), entity.Total, entity.IsFavorite, entity.IsArchive, entity.IsPaperBin, entity.TransactionId);
        bon.setReceiptType(entity.ReceiptType);
        bon.setLabel(entity.Label);
        return bon;
    }

    private void cancelAllNotifications() {
        Utils.cancelAllNotifications(this);
    }

    @Override
    public void setPresenter(BonDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);

    }

    @Override
    public void showError(int errorMessageID) {
        Toast.makeText(getApplicationContext(), getText(errorMessageID), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible and passes this bon's read status and unread
        // count to the repository. It is skipped when no bon is set.
        if (bon != null) {
            BonFolderRepository.getInstance(getApplication()).setBonReadStatus(false, bon.getId());
            BonFolderRepository.getInstance(getApplication()).setUnreadReceiptsCount(bon.getUnreadCount());
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // receives the flags. MainActivity is brought forward as well.
        setResult();
        startMainActivity();
        super.onBackPressed();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it removed and is reused rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void setResult() {
        Intent data = new Intent();
        data.putExtra("deleted", deleted);
        data.putExtra("removed", removed);
        // Example: a bon opened as a favorite (favorite true) and unmarked here (isFavorite false)
        // reports favorite_change true.
        if (bon.isFavorite() != favorite) {
            data.putExtra("favorite_change", true);
        } else {
            data.putExtra("favorite_change", false);
        }
        data.putExtra("moved", moved);
        // Reports the bon's technical folder as it is when the result is built.
        data.putExtra("foldername", bon.getTechnicalFolder());
        setResult(BON_DETAIL_RESULT_CODE, data);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                setResult();
                startMainActivity();
                finish();
                return true;
            }
            case R.id.bon_detail_delete: {
                onDeleteBon();
                return true;
            }
            case R.id.bon_detail_favorite: {
                // Favorite and move are ignored while a request is loading. Delete checks the flag
                // later, in deleteBon, after confirmation.
                if (!getLoading()) {
                    presenter.onFavoriteClicked();
                }
                return true;
            }
            case R.id.bon_detail_move: {
                if (!getLoading()) {
                    onMoveBon("");
                }
                return true;
            }
            case R.id.bon_detail_download: {
                onDownloadBon();
                return true;
            }
            case R.id.bon_detail_attachments: {
                onAttachmentsSelected();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void onAttachmentsSelected() {
        // Only email bons fill currentBonObject, so for default bons this item does nothing.
        if (currentBonObject != null) {
            new BonDetailAttachments(this, R.layout.attachments_layout_list, currentBonObject).createAttachmentsDialog();
        }
    }

    private void onDownloadBon() {
        Utils.downloadFile(this, fileName, currentFileUrl);
    }

    private void onMoveBon(String folder) {
        // The folder picker is not cancelable when the bon sits in "#$archive".
        boolean cancelable = !bon.getTechnicalFolder().equals("#$archive");

        AssignPresenter assignPresenter = new AssignPresenter(this, cancelable, presenter.getSession(),
                new AssignContract.AssignCallback() {
                    @Override
                    public void onSessionError() {
                        sessionError();
                    }

                    @Override
                    public void onCreateNewFolderCall() {
                        onCreateNewFolder();
                    }

                    @Override
                    public void onFolderSelected(Folder folder) {
                        // Folder choices made while a request is still loading are dropped.
                        if (!getLoading()) {
                            presenter.setFolder(folder);
                        }
                    }

                    @Override
                    public void onInboxSelected() {
                        if (!getLoading()) {
                            presenter.setInbox();
                        }
                    }
                });
        // An empty string means no folder is preselected in the picker.
        if (!folder.equals("")) {
            assignPresenter.setSelectedFolder(new Folder(folder));
        }
        // For bons in "#&paperbin" or "#$archive" no current folder is passed. Otherwise the bon's
        // technical folder is given as the current one.
        if (bon.getTechnicalFolder().equals("#&paperbin") || bon.getTechnicalFolder().equals("#$archive")) {
            assignPresenter.start(null);
        } else {
            Folder currentFolder = new Folder(bon.getTechnicalFolder());
            assignPresenter.start(currentFolder);
        }

    }

    private void onCreateNewFolder() {
        // Opens folder creation from within the move flow. A created folder receives the bon
        // directly, and cancelling reopens the folder picker through onMoveBon.
        FolderAssignCreater creater = new FolderAssignCreater(this, BonFolderRepository.getInstance(getApplication()), presenter.getSession(),
                new FolderEditer.FolderEditCallback() {
                    @Override
                    public void onFolderEdited(Folder folder) {
                        presenter.setFolder(folder);
                    }

                    @Override
                    public void onCanceled() {
                        onMoveBon("");
                    }
                });
        creater.create(this, true);
    }

    private void onDeleteBon() {
        // The flag is false for a bon already in "#&paperbin" and true otherwise. The same value
        // picks the dialog text, is passed through deleteBon to presenter.delete, and returns in
        // onDeleted.
        if (bon.getTechnicalFolder().equals("#&paperbin")) {
            showDeleteConfirmDialog(false);
        } else {
            showDeleteConfirmDialog(true);
        }
    }

    private void showDeleteConfirmDialog(final boolean isPaperbin) {
        int textID = isPaperbin ? R.string.bon_detail_delete_paperbin : R.string.bon_detail_delete_permanent;
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.bon_detail_delete_title))
                .setMessage(getString(textID))
                .setPositiveButton(R.string.bon_detail_delete_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button triggers the request, and deleteBon still drops
                        // it while loading.
                        deleteBon(isPaperbin);
                    }
                })
                .setNegativeButton(R.string.bon_detail_delete_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void deleteBon(boolean isPaperbin) {
        if (!getLoading()) {
            presenter.delete(isPaperbin);
        }
    }

    @Override
    public void setNoData() {
        // Tells a lost connection (shows the retry layout) apart from a failed load while online
        // (short toast).
        if (!Utils.hasNetworkConnection(this)) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            noConnectionButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, R.string.bon_detail_attachments_error_message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void hideNoData() {
        noConnectionLayout.setVisibility(View.GONE);
        noConnectionButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.bon_detail_no_connection_button)
    public void onNoConnectionButtonClicked() {
        // Retry restarts the activity with the same intent so that onCreate repeats the whole
        // setup. Nothing happens while still offline.
        if (Utils.hasNetworkConnection(this)) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void setData(GetBonDetailResponseEntity entity, int position) {
        // The favorite icon is synced first. setFavorite swallows the case where the menu is not
        // created yet.
        setFavorite();

        if (bon.isEmailBon()) {

            EmailReceipt data = (EmailReceipt) entity;
            currentBonObject = data.Attachments;

            GetAttachmentResponseEntity currentAttachment;
            try {
                List<GetAttachmentResponseEntity> values = data.Attachments;
                // Starts with the first attachment and takes the first one whose MIME type
                // contains "pdf". Example: [image/png, application/pdf] gives index 1, and a list
                // with no PDF keeps index 0. An empty list throws IndexOutOfBoundsException, which
                // shows a toast and returns before the menu is refreshed.
                currentAttachment = data.Attachments.get(0);
                for (int i = 0; i < values.size(); ++i) {
                    if (values.get(i).MimeType.contains("pdf")) {
                        currentAttachment = values.get(i);
                        break;
                    } else if (i == (values.size() - 1) && !currentAttachment.MimeType.contains("pdf")) {
                        currentAttachment = values.get(0);
                    }
                }

            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
                return;
            }

            fileType = currentAttachment.MimeType;
            fileName = currentAttachment.OriginalFileName;
            currentFileUrl = currentAttachment.SourceUrl;

            checkLocalFile();

        } else if (bon.isDefaultBon()) {
            // Default bons carry a single original file. A missing OriginalFile raises a
            // NullPointerException that is turned into a toast.
            DefaultReceipt data = (DefaultReceipt) entity;
            try {
                fileName = data.OriginalFile.OriginalFileName;
                fileType = data.OriginalFile.MimeType;
                currentFileUrl = data.OriginalFile.SourceUrl;


                checkLocalFile();
            } catch (NullPointerException e){
                Toast.makeText(this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
            }

        }

        // Rebuilds the menu so that the attachments item now reflects the currentBonObject set
        // above.
        invalidateOptionsMenu();

    }

    private void checkLocalFile() {
        // Looks in the app's external downloads folder. An earlier download with the same fileName
        // is shown from disk instead of being fetched again.
        File downloadsDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File localFile = new File(downloadsDir, fileName);
        // fileName comes from the entity, so a name such as "../x.pdf" could resolve outside
        // downloadsDir. isInsideFolder rejects such a path, and the file is then loaded from its
        // URL instead.
        if (localFile.exists() && isInsideFolder(downloadsDir, localFile)) {
            startLocalView(localFile.getAbsolutePath());
        } else {
            startView();
        }

        // The title is cut at the first dot, so "scan.v2.pdf" becomes "scan". This runs after the
        // view has started, so it replaces the full name that startView sets.
        String title = fileName;
        String[] arr;
        if(fileName.contains(".")) {
            arr = fileName.split("\\.");
            title = arr[0];
        }
        getSupportActionBar().setTitle(title);
    }

    /**
     * Canonical paths resolve ".." segments and links before comparing. The trailing separator
     * keeps a sibling folder such as ".../Download2/x" from matching ".../Download". Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = (folder != null ? folder : new File("")).getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    private void startLocalView(String localFilePath) {
        // The view is chosen from substrings of the path, not the MIME type. A path containing
        // none of these leaves both views as they were and the progress bar visible.
        if (localFilePath.contains("pdf")) {
            pdfView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            startLocalPdfView(localFilePath);
        } else if (localFilePath.contains("png") || localFilePath.contains("jpeg") || localFilePath.contains("jpg")) {
            imageView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            startLocalImageView(localFilePath);
        }
    }

    private void startLocalImageView(String localFilePath) {
        try {
            // BitmapFactory yields null for data it cannot decode, which leaves the image view
            // empty rather than throwing.
            Bitmap bitmap = BitmapFactory.decodeFile(localFilePath);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void startLocalPdfView(String localFilePath) {
        // Renders the PDF from disk with double-tap zoom and annotations. The tap listener returns
        // true, so single taps are consumed.
        pdfView.fromFile(new File(localFilePath))
                .enableDoubletap(true)
                .onPageError((page, t) ->
                        Toast.makeText(BonDetailActivity.this,
                                R.string.bon_detail_document_error,
                                Toast.LENGTH_SHORT
                        ).show())
                .onPageChange((page, pageCount) -> {
                    if (toaster != null) {
                        toaster.cancel();
                    }
                    // Example: moving to page index 0 of 3 shows the page_view text, then "1 ",
                    // the from_view text and "3".
                    toaster = Toast.makeText(
                            BonDetailActivity.this,
                            getString(R.string.bon_detail_page_view) +
                                    (page + 1) + " " +
                                    getString(R.string.bon_detail_from_view) +
                                    pageCount,
                            Toast.LENGTH_SHORT
                    );
                    toaster.show();
                })
                .onTap(localEvent -> true)
                .enableAnnotationRendering(true)
                .load();
        // Hidden as soon as the load is requested; rendering continues inside PDFView.
        loadingProgressBar.setVisibility(View.GONE);
    }

    private void startView() {
        if (bon.isDemo()) {
            bon.setDemo(false);
        }
        if (Utils.hasNetworkConnection(this)) {
            noConnectionButton.setVisibility(View.GONE);

            // The type is matched by substring: "application/pdf" gives the PDF view, "image/png"
            // or "image/jpeg" the image view, and "message/rfc822" or "text/html" the web view.
            // Anything else, such as "text/plain", gets an unsupported-file toast.
            if (fileType.contains("pdf")) {
                pdfView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                Objects.requireNonNull(getSupportActionBar()).setTitle(fileName);
                startPdfView(currentFileUrl);
            } else if (fileType.contains("png") || fileType.contains("jpg") || fileType.contains("jpeg")) {
                imageView.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                Objects.requireNonNull(getSupportActionBar()).setTitle(fileName);
                startImageView(currentFileUrl);
            } else if (fileType.contains("eml") || fileType.contains("rfc822") || fileType.contains("html")) {
                pdfView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                displayMailsContent();
            } else {
                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(this, R.string.bon_detail_file_not_supported_error, Toast.LENGTH_LONG).show();
            }
            // Sets the full fileName as title in every online case. checkLocalFile trims it
            // afterwards, but the path through onAttachmentChanged keeps the full name.
            getSupportActionBar().setTitle(fileName);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            noConnectionButton.setVisibility(View.VISIBLE);
        }
    }

    private void displayMailsContent() {
        // The page is downloaded off the main thread and shown in onPostExecute, on the main
        // thread. String.valueOf turns a null result into the text "null".
        new DownloadTask() {
            @Override
            protected void onPostExecute(StringBuilder result) {
                String html = String.valueOf(result);

                if (getStatus() == AsyncTask.Status.RUNNING) {
                    loadingProgressBar.setVisibility(View.GONE);
                    Document doc = Jsoup.parse(html);
                    LocalWebClient webClient = new LocalWebClient(webView);
                    // If the document has any of the listed elements, only the inner HTML of the first
                    // match is loaded. Otherwise the whole document is wrapped by addBasicHtmlCSS.
                    if (doc.select("div,li,p,ul,ol,span,table,tr,td,em,tbody,thead,tfoot,https,img,src").size() > 0) {
                        webClient.loadFromHtml(doc.selectFirst("div,li,p,ul,ol,span,table,tr,td,em,tbody,thead,tfoot,https,img,src").html());
                    } else {
                        webClient.loadFromHtml(addBasicHtmlCSS(doc.html()));
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    // Uses integer division: 2340/1080 is 2, giving scale 180. In landscape, where
                    // height is less than width, the quotient is 0, and WebView treats a scale of 0 as
                    // its default.
                    webView.setInitialScale(90 * (height / width));
                    webView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                }
            }
        }.execute(currentFileUrl);
    }

    private String addBasicHtmlCSS(String htmlBody) {
        // Wraps plain content in a div with 160% font size and 1.6 line height so it is readable
        // without markup of its own.
        return "<div style=\"font-size:160%;line-height:1.6\" >" + htmlBody + "</div>";
    }

    private void startImageView(String fileUrl) {
        // The main thread may not use the network, so the image is fetched on a worker thread and
        // shown on the main thread.
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // The connection is wrapped by Firebase Performance to record the request, and the
                // stream is read and decoded on the worker thread.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(fileUrl).openConnection());
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                }
                // Data that decodes to no image is reported like a failed download.
                if (bitmap == null) {
                    throw new IOException("No image in " + fileUrl);
                }

                Bitmap image = bitmap;
                runOnUiThread(() -> imageView.setImageBitmap(image));
                float viewWidth = mainView.getWidth();
                float bitmapWidth = bitmap.getWidth();
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(this, R.string.settings_help_error, Toast.LENGTH_SHORT).show());
            }
            // The progress bar is hidden after success and after an IOException alike.
            runOnUiThread(() -> loadingProgressBar.setVisibility(View.GONE));
        }).start();
    }

    private void startPdfView(final String fileURL) {
        loadingProgressBar.setVisibility(View.VISIBLE);

        // FileLoader fetches the URL into a file asynchronously. onLoad renders the file and
        // onError shows a toast; both hide the progress bar shown above.
        FileLoader.with(this)
                .load(fileURL, true)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                        File loadedFile = fileResponse.getBody();
                        pdfView.fromFile(loadedFile)
                                .onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {
                                        if (toaster != null) {
                                            toaster.cancel();
                                        }
                                        toaster = Toast.makeText(
                                                BonDetailActivity.this,
                                                getString(R.string.bon_detail_page_view) +
                                                        (page + 1) + " " +
                                                        getString(R.string.bon_detail_from_view) +
                                                        pageCount,
                                                Toast.LENGTH_SHORT
                                        );
                                        toaster.show();

                                    }
                                })
                                .enableDoubletap(true)
                                .onPageError(new OnPageErrorListener() {
                                    @Override
                                    public void onPageError(int page, Throwable t) {
                                        Toast.makeText(BonDetailActivity.this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .onTap(new OnTapListener() {
                                    @Override
                                    public boolean onTap(MotionEvent event) {
                                        return true;
                                    }
                                })
                                .enableAnnotationRendering(true)
                                .load();
                        // Hidden once rendering of the downloaded file has been requested.
                        loadingProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(FileLoadRequest fileLoadRequest, Throwable t) {
                        Toast.makeText(BonDetailActivity.this, R.string.bon_detail_failed_load_error, Toast.LENGTH_SHORT).show();
                        loadingProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void hideActionBar() {
        // Hides items by position, so this relies on the item order in bon_detail_menu: 0 is the
        // favorite toggle, 1 the next item.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
    }

    @Override
    public void showFavorite() {
        // Before onCreateOptionsMenu, menu is null and the access throws. showMenu makes the later
        // menu creation, or a rebuild, keep the items visible.
        showMenu = true;
        try {
            if (!fromPaperbin) {
                menu.getItem(0).setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTextMenuItems() {
        showMenu = true;
        try {
            if (!fromPaperbin) {
                menu.getItem(1).setVisible(true);
            }
            // The item at index 2 is shown even for bons opened from the paperbin.
            menu.getItem(2).setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean getLoading() {
        return loading;
    }

    private String getCurrencyString(Double number) {
        return getCurrencyString(Utils.getCurrencyString(number));
    }

    private String getCurrencyString(String input) {
        return "€ " + input;
    }

    @Override
    public void setFavorite() {
        try {
            // The icon and title of item 0 show the opposite action: an active icon with the
            // "unfavorite" title while the bon is a favorite.
            MenuItem item = menu.getItem(0);
            if (bon.isFavorite()) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_merken_aktiv_white));
                item.setTitle(getString(R.string.bon_detail_menu_unfavorite));
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_merken_inaktiv_white));
                item.setTitle(getString(R.string.bon_detail_menu_favorite));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the dispatcher so that attachment switches no longer reach it
        // once it is destroyed.
        AttachmentDispatcher.getInstance().deleteRegister(this);
        if (toaster != null) {
            toaster.cancel();
        }
    }

    @Override
    public void showSnackBar(int stringID) {
        SnackBarBuilder.show(this, getView(), getText(stringID));
    }

    @Override
    public void onDeleted(boolean isPaperbin) {
        // deleted is always set. removed separates a move to the paperbin (flag true, removed
        // false) from a final deletion (flag false, removed true). Unlike back navigation, no
        // MainActivity is started here.
        deleted = true;
        if (isPaperbin) {
            showError(R.string.bon_detail_delete_paperbin_success);
            removed = false;
        } else {
            removed = true;
            showError(R.string.bon_detail_delete_success);
        }
        setResult();
        finish();
    }

    @Override
    public void onBonMoved(boolean inbox) {
        moved = true;
        // For the inbox, a single success text is shown. Otherwise the bon's folder name is placed
        // between the two parts of the move message.
        Toast.makeText(this, "" + ((inbox) ? "" + getText(R.string.bon_detail_inbox_success)
                : getText(R.string.bon_detail_move_success) + " " + bon.getFolder(this) + " " + getText(R.string.bon_detail_move_success2)), Toast.LENGTH_LONG).show();
    }

    @Override
    public Modal getBonModal() {
        return null;
    }

    @Override
    public Modal getFolderModal() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showLoadingView() {
        loadingViewTransparent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingViewTransparent.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bon_detail_menu, menu);
        this.menu = menu;

        // Outside the paperbin the favorite icon is synced, and items 0 and 1 are hidden unless an
        // earlier show call set showMenu. From the paperbin both are always hidden.
        if (!fromPaperbin) {
            setFavorite();
            if (!showMenu) {
                hideActionBar();
            }
        } else {
            MenuItem favoriteItem = menu.getItem(0);
            favoriteItem.setVisible(false);
            MenuItem currentItem = menu.getItem(1);
            currentItem.setVisible(false);
        }

        MenuItem downloadItem = menu.findItem(R.id.bon_detail_download);
        downloadItem.setVisible(true);

        // With a single attachment there is nothing to switch to, so the attachments item needs
        // two or more.
        if (currentBonObject != null && currentBonObject.size() >= 2) {
            MenuItem attachmentItem = menu.findItem(R.id.bon_detail_attachments);
            attachmentItem.setVisible(true);
        } else {
            MenuItem attachmentItem = menu.findItem(R.id.bon_detail_attachments);
            attachmentItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onAttachmentChanged(GetAttachmentResponseEntity entity) {
        // Called through AttachmentDispatcher when another attachment is picked. It goes straight
        // to startView, so no local copy is checked and the title keeps its extension.
        currentFileUrl = entity.SourceUrl;
        fileName = entity.OriginalFileName;
        fileType = entity.MimeType;
        startView();
    }
}
