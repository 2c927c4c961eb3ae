/*
 * Shows one tax consultant's contact details in a dialog-styled screen that opens with a
 * shared-element transition and closes with a scale-out of the initials. onCreate reads the
 * consultant id, display name and two colors from the launching intent, then builds and starts the
 * presenter. It also fills in the name, initials and avatar color at once. The presenter pushes
 * data back through setTaxConsultant and showTaxConsultant, and the details are shown again after
 * the enter transition or on a restored state. Back presses, outside taps and a bad intent all
 * close through onBackPressed, which plays the close animation before finishing.
 */
package com.fm.atmin.taxconsultant.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dialog-styled activity showing the details of a tax consultant.
 */
public class TaxConsultantDialogActivity extends AppCompatActivity implements TaxConsultantDialogContract.View {

 private TaxConsultantDialogContract.Presenter presenter;

 private TaxConsultant taxConsultant;

 View loadingView;

 CircleImageView avatar;

 TextView name;

 View spacer;

 View companyContainer;

 TextView companyText;

 TextView avatarText;

 View emailContainer;

 TextView emailText;

 View addressContainer;

 TextView addressText;

 TextView cityText;

 View phoneContainer;

 TextView phoneText;

 private int folderColor = -1;
 private int avatarColor = -1;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.taxconsultant_dialog_activity);
  ButterKnife.bind(this);

  // Defaults keep onCreate going if reading the extras throws, and a missing id still leaves -1 so
  // the dialog closes.
  String displayName = "";
  int taxConsultantId = -1;
  try {
   displayName = getIntent().getStringExtra("taxConsultantDisplayName");
   taxConsultantId = getIntent().getIntExtra("taxConsultant", -1);
  } catch (Exception e) {
   onBackPressed();
   return;
  }
  // Without an id the presenter is never built, so the dialog only plays its close animation and
  // finishes.
  if (taxConsultantId == -1) {
   onBackPressed();
  } else {
   presenter = new TaxConsultantDialogPresenter(
           this,
           taxConsultantId,
           Injection.provideTaxConsultantRepository(getApplication())
   );
   // start runs the local lookup at once and the session lookup after it, so the presenter may
   // call back into this view before the fields below are filled.
   presenter.start();
   name.setText(displayName);
   avatarText.setText(Utils.getInitials(displayName));
   folderColor = getIntent().getIntExtra("folderColor", -1);
   avatarText.setTextColor(folderColor);
   avatarColor = getIntent().getIntExtra("avatarColor", -1);
   ColorDrawable avatarColorDrawable = new ColorDrawable(avatarColor);
   avatar.setImageDrawable(avatarColorDrawable);
   // On recreation there is no enter transition to wait for, so the initials are shown and the
   // details filled at once.
   if (savedInstanceState != null) {
    avatarText.setVisibility(View.VISIBLE);
    setDetails();
   }
   // The details and the initials' scale-in wait until the shared element has arrived, and the
   // overlap flags keep this window's transitions from starting before the other activity's have
   // ended.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    getWindow().setAllowEnterTransitionOverlap(false);
    getWindow().setAllowReturnTransitionOverlap(false);
    getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
     @Override
     public void onTransitionStart(Transition transition) {
     }

     @Override
     public void onTransitionEnd(Transition transition) {
      startBeginAnimations();
     }

     @Override
     public void onTransitionCancel(Transition transition) {
     }

     @Override
     public void onTransitionPause(Transition transition) {
     }

     @Override
     public void onTransitionResume(Transition transition) {
     }
    });

   }
   // Below Lollipop no transition listener is registered, so the initials are made visible
   // directly and the details appear only when the presenter shows them.
   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
    avatarText.setVisibility(View.VISIBLE);
   }
  }
 }

 /**
  * Runs when the enter transition ends: scales the initials in and fills the details if a
  * consultant is already loaded.
  */
 private void startBeginAnimations() {
  Animation open = AnimationUtils.loadAnimation(this, R.anim.button_scale_in);
  avatarText.setVisibility(View.VISIBLE);
  avatarText.startAnimation(open);
  setDetails();
 }

 /**
  * Finishing waits for the scale-out to end, so the initials shrink before the shared-element
  * return transition starts.
  */
 private void startEndAnimations() {
  Animation close = AnimationUtils.loadAnimation(this, R.anim.button_scale_out);
  avatarText.setVisibility(View.VISIBLE);
  close.setAnimationListener(new Animation.AnimationListener() {
   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
    avatarText.setVisibility(View.GONE);
    supportFinishAfterTransition();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
  });
  avatarText.startAnimation(close);
 }

 public void onAvatarClicked() {
  goToTaxConsultant();
 }

 public void onNameClicked() {
  goToTaxConsultant();
 }

 /**
  * A tap on the surrounding layout that the content view does not catch closes the dialog like the
  * back key.
  */
 public void onLayoutClicked() {
  onBackPressed();
 }

 public void onContentClicked() {
  // Accept and prevent propagation
 }

 /**
  * Guards the calls from onCreate and startBeginAnimations, which can run before the presenter has
  * delivered any consultant.
  */
 private void setDetails() {
  if (taxConsultant != null) {
   showTaxConsultant();
  }
 }

 /**
  * Overridden so the back key, the layout tap and failed setup all close through the scale-out
  * animation instead of finishing directly.
  */
 @Override
 public void onBackPressed() {
  startEndAnimations();
 }

 @Override
 public void setPresenter(TaxConsultantDialogContract.Presenter presenter) {
  this.presenter = presenter;
 }

 @Override
 public boolean isActive() {
  return false;
 }

 @Override
 public boolean isNetworkAvailable() {
  return Utils.hasNetworkConnection(this);
 }

 @Override
 public void setLoading(boolean active) {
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
 public void showError(int id) {

  Toast.makeText(TaxConsultantDialogActivity.this, getText(id),
    Toast.LENGTH_LONG).show();
 }

 @Override
 public void sessionError() {
  Utils.setSessionError(this);
 }

 @Override
 public void setTaxConsultant(TaxConsultant taxConsultant) {
  this.taxConsultant = taxConsultant;
 }

 @Override
 public void showTaxConsultant() {
  // Stays true only while no detail row is shown, and decides whether the spacer is kept.
  boolean isEmtpy = true;
  try {
   // An empty name puts the email in the name line and hides the email row, and a null name throws
   // and takes the same path in the catch.
   if(taxConsultant.getName().equals("")) {
    emailContainer.setVisibility(View.GONE);
    name.setText(taxConsultant.getEmail());
   } else {
    isEmtpy = false;
    emailContainer.setVisibility(View.VISIBLE);
    emailText.setText(taxConsultant.getEmail());
    name.setText(taxConsultant.getName());
   }
  } catch (Exception e) {
   emailContainer.setVisibility(View.GONE);
   name.setText(taxConsultant.getEmail());
  }
  // Each block has its own catch, so a null in one field hides only that row and leaves the others
  // intact.
  try {
   String company = taxConsultant.getCompany();
   if(company.equals("")) {
    companyContainer.setVisibility(View.GONE);
   } else {
    isEmtpy = false;
    companyContainer.setVisibility(View.VISIBLE);
    companyText.setText(taxConsultant.getCompany());
   }
  } catch (Exception e) {
   companyContainer.setVisibility(View.GONE);
  }
  try {
   String street = taxConsultant.getStreet();
   String zip = taxConsultant.getZip();
   String city = taxConsultant.getCity();
   // The address row is hidden only when street, zip and city are all empty.
   if(street.equals("") && city.equals("") && zip.equals("")) {
    addressContainer.setVisibility(View.GONE);
   } else {
    isEmtpy = false;
    if(street.equals("")) {
     addressText.setVisibility(View.GONE);
    } else {
     addressText.setText(street);
    }
    if(zip.equals("") && city.equals("")) {
     cityText.setVisibility(View.GONE);
    } else {
     // Zip and city share one line: zip 12345 with city Bonn gives 12345 Bonn, and an empty zip
     // gives just Bonn.
     zip = zip.equals("") ? city : zip + " " + city;
     cityText.setText(zip);
    }
    addressContainer.setVisibility(View.VISIBLE);
   }
  } catch (Exception e) {
   addressContainer.setVisibility(View.GONE);
  }
  try {
   String phone = taxConsultant.getPhone();
   if(phone.equals("")) {
    phoneContainer.setVisibility(View.GONE);
   } else {
    isEmtpy = false;
    phoneContainer.setVisibility(View.VISIBLE);
    phoneText.setText(taxConsultant.getPhone());
   }
  } catch (Exception e) {
   phoneContainer.setVisibility(View.GONE);
  }
  if(isEmtpy) {
   spacer.setVisibility(View.GONE);
  } else {
   spacer.setVisibility(View.VISIBLE);
  }
 }

 private void goToTaxConsultant(){
  Intent intent = new Intent(this, TaxConsultantDetailActivity.class);
  // The id is read again from the launching intent rather than kept in a field.
  intent.putExtra(TaxConsultantDetailActivity.PARAMETER_ID, getIntent().getIntExtra("taxConsultant", -1));
  startActivity(intent);
 }

 @Override
 public Context getContextObject() {
  return this;
 }
}
