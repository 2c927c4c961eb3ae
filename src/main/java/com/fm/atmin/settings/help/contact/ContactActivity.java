/*
 * Shows a support-contact form where the user types a message, optionally attaches images into
 * three slots, and sends it through ContactPresenter. onCreate binds the views, builds the
 * presenter and calls start; the presenter loads a session and calls enableSending, and only then
 * do send clicks reach presenter.send. Tapping a slot records that slot's views and opens an image
 * chooser. The picked URI returns through onActivityResult, possibly by way of a storage
 * permission request, and onImagePicked decodes it into the recorded slot. The presenter pulls the
 * picked URIs back through getSelectedBitmapsAsFile when it sends.
 */
package com.fm.atmin.settings.help.contact;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.settings.help.faq.FaqActivity;
import com.fm.atmin.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactActivity extends AppCompatActivity implements ContactContract.View {

  /**
   * Assigned by the generated view binder when ButterKnife.bind runs in onCreate; they are null
   * before that call.
   */
  TextView faqView;
  View loadingView;
  EditText messageInput;
  TextView sendButton;
  View contentView;

  /**
   * Result code set by mailSent before finishing, so the activity that started this screen
   * receives it as the result.
   */
  public static final int CONTACT_SENT = 200;
  private ContactContract.Presenter presenter;
  /**
   * One decoded bitmap per image slot, keyed by that slot's ImageView, so picking again for the
   * same slot replaces its preview rather than adding a second one.
   */
  private Map<ImageView, Bitmap> imageMap;
  /**
   * Stays false until the presenter calls enableSending after a session loads; until then send
   * clicks are ignored.
   */
  private boolean isEnabled = false;
  /**
   * The add label and the image view of the slot tapped last; onImagePicked writes into these, so
   * a slot handler must set them before the chooser opens.
   */
  private TextView selectedAddView;
  private static final int MAX_TEXT_SIZE = 500;
  /**
   * URI of the latest pick, kept across the permission request so onRequestPermissionsResult can
   * still decode it.
   */
  private Uri imageUri;
  private ImageView selectedImageView;
  /**
   * URIs of the images currently shown in the slots, in pick order; this list, not imageMap, is
   * what the presenter uploads.
   */
  private List<Uri> bitmapFiles;
  private final Map<ImageView, Uri> uriMap = new HashMap<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings_help_contact_activity);

    // Must run after setContentView so the binder can find the views, and before faqView is used
    // below.
    ButterKnife.bind(this);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.settings_help_contacta_title);

    String faq = getString(R.string.settings_help_contact_faq);
    String faqSearch = getString(R.string.settings_help_contact_faq_search);
    int faqStart = faq.indexOf(faqSearch);
    if (faqStart < 0) {
      faq = faq + " " + faqSearch;
      faqStart = faq.length() - faqSearch.length();
    }
    faqView.setText(addClickablePart(new SpannableStringBuilder(faq), faqStart, faqSearch.length()));
    // Lets clickable spans in the FAQ text receive taps.
    faqView.setMovementMethod(LinkMovementMethod.getInstance());

    imageMap = new HashMap<>();
    bitmapFiles = new ArrayList<>();
    presenter = new ContactPresenter(this, Injection.provideContentRepository());
    // Starts the session lookup; sending stays off until that lookup calls enableSending.
    presenter.start();
  }

  public void onTextChanged() {
    // Only warns: the check runs on every text change, so at 500 characters or more each further
    // edit shows the toast again.
    if (messageInput.getText().length() >= MAX_TEXT_SIZE) {
      Toast.makeText(this, R.string.contact_limit_text_message, Toast.LENGTH_SHORT).show();
    }
  }

  public void onSendClicked() {
    // Does nothing before a session has loaded.
    if (isEnabled) {
      presenter.send(messageInput.getText().toString());
    }
  }

  public void onScreen1AddClicked() {

    // Records which slot receives the chosen image; the three slot handlers differ only in these
    // IDs.
    selectedAddView = findViewById(R.id.settings_help_contact_screen1_add);
    selectedImageView = findViewById(R.id.settings_help_contact_screen1_image);
    callImageChooser();
  }

  public void onScreen2AddClicked() {

    selectedAddView = findViewById(R.id.settings_help_contact_screen2_add);
    selectedImageView = findViewById(R.id.settings_help_contact_screen2_image);
    callImageChooser();
  }

  public void onScreen3AddClicked() {

    selectedAddView = findViewById(R.id.settings_help_contact_screen3_add);
    selectedImageView = findViewById(R.id.settings_help_contact_screen3_image);
    callImageChooser();
  }

  @Override public ArrayList<Bitmap> getSelectedBitmaps() {
    // Returns a copy, and its order follows HashMap iteration, not slot order.
    return new ArrayList<>(imageMap.values());
  }

  @Override public ArrayList<Uri> getSelectedBitmapsAsFile() {
    return new ArrayList<>(bitmapFiles);
  }

  @Override public void finishActivity() {
    this.finish();
  }

  private static final int IMAGE_CHOOSER_REQUEST_CODE = 100;
  private static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 101;

  /**
   * Builds one explicit ACTION_GET_CONTENT intent for each installed app that handles images. The
   * last app's intent becomes the chooser's main target, and the rest are passed in
   * EXTRA_INITIAL_INTENTS.
   */
  private void callImageChooser() {
    List<Intent> cameraIntents = new ArrayList<>();

    //We create the intent for the picker
    Intent captureIntent = new Intent(Intent.ACTION_GET_CONTENT);
    captureIntent.setType("image/*");
    PackageManager packageManager = getPackageManager();

    //We search all the apps that fit with the intent
    List<ResolveInfo> listCameraApps = packageManager.queryIntentActivities(captureIntent, 0);

    //We create an intent for each app found
    for (ResolveInfo res : listCameraApps) {
      Intent intent = new Intent(captureIntent);
      intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
      intent.setPackage(res.activityInfo.packageName);
      cameraIntents.add(intent);
    }

    // No app handles images: there is nothing to choose from.
    if (cameraIntents.isEmpty()) {
      return;
    }

    // Example: with three matching apps, the third becomes the main intent and the first two
    // become initial intents.
    Intent mainIntent = cameraIntents.get(cameraIntents.size() - 1);

    //We remove this intent from the list, and make it the main intent
    cameraIntents.remove(mainIntent);
    Intent chooserIntent = Intent.createChooser(mainIntent,
        getString(R.string.settings_profile_image_source));

    //Finally we add the intents to the chooser
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
        cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

    //We start the activity
    if (chooserIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(chooserIntent, IMAGE_CHOOSER_REQUEST_CODE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // handle result of pick image chooser
    if (requestCode == IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
      // The cropper library resolves the picked image's URI from the returned data.
      Uri uri = CropImage.getPickImageResultUri(this, data);
      imageUri = uri;
      // When reading this URI needs storage permission, decoding waits for
      // onRequestPermissionsResult, and imageUri carries the URI across.
      if (CropImage.isReadExternalStoragePermissionsRequired(this, uri)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
              PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
        }
      } else {
        onImagePicked();
      }
    }
  }

  private void onImagePicked() {
    if (imageUri != null) {
      try {
        // Decodes the full image through the content resolver; any failure is printed and leaves
        // the slot unchanged.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        if (imageMap.containsKey(selectedImageView)) {
          imageMap.remove(selectedImageView);
        }
        imageMap.put(selectedImageView, bitmap);
        selectedImageView.setImageBitmap(bitmap);
        Uri previous = uriMap.put(selectedImageView, imageUri);
        bitmapFiles.remove(previous);
        bitmapFiles.add(imageUri);
        // Hides the slot's add label once the slot shows a preview.
        selectedAddView.setVisibility(View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (requestCode == PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
      // Decodes only if a pick is pending and the first requested permission was granted;
      // otherwise it shows a message and drops the pending URI.
      if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        onImagePicked();
      } else {
        Toast.makeText(this,
            this.getText(R.string.settings_help_contact_missing_permissions),
            Toast.LENGTH_LONG).show();
        imageUri = null;
      }
    }
  }

  /**
   * Returns a copy of the text in which the given range opens the FAQ screen when tapped. For
   * example, start 10 and length 4 make characters 10 to 13 clickable.
   */
  private SpannableStringBuilder addClickablePart(Spannable spannable, int startPosition,
      int length) {
    SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
    ssb.setSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {
        startFaq();
      }
    }, startPosition, startPosition + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ssb;
  }

  private void startFaq() {
    Intent faqIntent = new Intent(this, FaqActivity.class);
    startActivity(faqIntent);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The action bar's up arrow closes this screen.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void setPresenter(ContactContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public boolean isNetworkAvailable() {
    return Utils.hasNetworkConnection(this);
  }

  @Override public void showLoading() {
    Utils.hideKeyboard(this);
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    loadingView.setVisibility(View.GONE);
  }

  @Override public void showError(int textId) {
    Toast.makeText(this, getString(textId), Toast.LENGTH_LONG).show();
  }

  @Override public void sessionError() {
    Utils.setSessionError(this);
  }

  @Override public void setLoading(boolean active) {
  }

  @Override public void enableSending() {
    // Called by the presenter once the session is loaded; from then on onSendClicked forwards the
    // message.
    isEnabled = true;
  }

  @Override public void mailSent() {
    // Passes CONTACT_SENT back to the starting activity before closing.
    setResult(CONTACT_SENT);
    finish();
  }

  @Override public Context getContextObject() {
    return this;
  }

  @Override public boolean isActive() {
    return false;
  }
}
