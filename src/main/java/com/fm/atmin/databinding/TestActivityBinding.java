/*
 * Holds typed references to the 28 widgets of the test_activity layout, so callers reach each
 * field, spinner and button without casting or searching by id. A caller gets an instance in one
 * of two ways: inflate builds the layout from the resource and hands its root to bind, or the
 * caller passes an already inflated view tree straight to bind. bind looks every widget up once,
 * in a fixed order, and either returns a fully populated instance or throws. After that the object
 * only hands back the references it captured and never searches again. The root view must be a
 * ConstraintLayout.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

/**
 * Final with a private constructor, so every instance comes out of bind with all 29 references
 * set.
 */
public final class TestActivityBinding implements ViewBinding {
  /**
   * Top of the view tree passed to bind, stored already cast to ConstraintLayout and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a successful lookup, so none of
   * them is null on a constructed instance.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText testBack;

  @NonNull
  public final EditText testBonNumber;

  @NonNull
  public final Spinner testCashpoint;

  @NonNull
  public final Button testCreateBtn;

  @NonNull
  public final EditText testDate;

  @NonNull
  public final Button testDateBtn;

  @NonNull
  public final TextView testItems;

  @NonNull
  public final Button testItemsBtn;

  /**
   * This is a layout container rather than a single widget; bind only requires that some view with
   * this id exists and can be cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout testLoading;

  @NonNull
  public final EditText testNetto;

  @NonNull
  public final EditText testPayed;

  @NonNull
  public final Spinner testPayment;

  @NonNull
  public final TableRow testPaymentCard;

  @NonNull
  public final EditText testPaymentCardNumber;

  @NonNull
  public final EditText testReturnDate;

  @NonNull
  public final Button testReturnDateBtn;

  @NonNull
  public final EditText testReturnTime;

  @NonNull
  public final Button testReturnTimeBtn;

  @NonNull
  public final Spinner testShop;

  @NonNull
  public final EditText testTax;

  @NonNull
  public final EditText testText1;

  @NonNull
  public final EditText testText2;

  @NonNull
  public final EditText testText3;

  @NonNull
  public final EditText testTime;

  @NonNull
  public final Button testTimeBtn;

  @NonNull
  public final EditText testTotal;

  @NonNull
  public final EditText testTransactionNumber;

  /**
   * Private, so that only bind can create an instance, and only after every lookup has returned a
   * non-null view; the constructor itself checks nothing.
   */
  private TestActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull EditText testBack, @NonNull EditText testBonNumber, @NonNull Spinner testCashpoint,
      @NonNull Button testCreateBtn, @NonNull EditText testDate, @NonNull Button testDateBtn,
      @NonNull TextView testItems, @NonNull Button testItemsBtn,
      @NonNull RelativeLayout testLoading, @NonNull EditText testNetto, @NonNull EditText testPayed,
      @NonNull Spinner testPayment, @NonNull TableRow testPaymentCard,
      @NonNull EditText testPaymentCardNumber, @NonNull EditText testReturnDate,
      @NonNull Button testReturnDateBtn, @NonNull EditText testReturnTime,
      @NonNull Button testReturnTimeBtn, @NonNull Spinner testShop, @NonNull EditText testTax,
      @NonNull EditText testText1, @NonNull EditText testText2, @NonNull EditText testText3,
      @NonNull EditText testTime, @NonNull Button testTimeBtn, @NonNull EditText testTotal,
      @NonNull EditText testTransactionNumber) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.testBack = testBack;
    this.testBonNumber = testBonNumber;
    this.testCashpoint = testCashpoint;
    this.testCreateBtn = testCreateBtn;
    this.testDate = testDate;
    this.testDateBtn = testDateBtn;
    this.testItems = testItems;
    this.testItemsBtn = testItemsBtn;
    this.testLoading = testLoading;
    this.testNetto = testNetto;
    this.testPayed = testPayed;
    this.testPayment = testPayment;
    this.testPaymentCard = testPaymentCard;
    this.testPaymentCardNumber = testPaymentCardNumber;
    this.testReturnDate = testReturnDate;
    this.testReturnDateBtn = testReturnDateBtn;
    this.testReturnTime = testReturnTime;
    this.testReturnTimeBtn = testReturnTimeBtn;
    this.testShop = testShop;
    this.testTax = testTax;
    this.testText1 = testText1;
    this.testText2 = testText2;
    this.testText3 = testText3;
    this.testTime = testTime;
    this.testTimeBtn = testTimeBtn;
    this.testTotal = testTotal;
    this.testTransactionNumber = testTransactionNumber;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout and returns the same
   * object bind received, so repeated calls cost nothing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root element's layout_ attributes into
   * layout parameters, so the returned root starts detached and without them.
   */
  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater uses parent only to build the
    // root's layout parameters and returns the inflated root itself. Attaching happens explicitly
    // below, which keeps root pointing at the layout rather than at parent.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; when it is false, parent may be null and nothing is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 28 widgets under rootView in a fixed order and stops at the first id with no
   * matching view. It does no other validation, so a view of the wrong type surfaces as a
   * ClassCastException at its assignment, not through the missing-id path.
   */
  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's only normal exit is the return at its end; every break skips to the throw after
    // it, with id still holding the lookup that failed. For example, if the layout lacked
    // test_date, the first five lookups succeed, id is set to R.id.test_date, findViewById returns
    // null, and the message names that resource.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.test_back;
      EditText testBack = rootView.findViewById(id);
      if (testBack == null) {
        break missingId;
      }

      id = R.id.test_bon_number;
      EditText testBonNumber = rootView.findViewById(id);
      if (testBonNumber == null) {
        break missingId;
      }

      id = R.id.test_cashpoint;
      Spinner testCashpoint = rootView.findViewById(id);
      if (testCashpoint == null) {
        break missingId;
      }

      id = R.id.test_create_btn;
      Button testCreateBtn = rootView.findViewById(id);
      if (testCreateBtn == null) {
        break missingId;
      }

      id = R.id.test_date;
      EditText testDate = rootView.findViewById(id);
      if (testDate == null) {
        break missingId;
      }

      id = R.id.test_date_btn;
      Button testDateBtn = rootView.findViewById(id);
      if (testDateBtn == null) {
        break missingId;
      }

      id = R.id.test_items;
      TextView testItems = rootView.findViewById(id);
      if (testItems == null) {
        break missingId;
      }

      id = R.id.test_items_btn;
      Button testItemsBtn = rootView.findViewById(id);
      if (testItemsBtn == null) {
        break missingId;
      }

      id = R.id.test_loading;
      RelativeLayout testLoading = rootView.findViewById(id);
      if (testLoading == null) {
        break missingId;
      }

      id = R.id.test_netto;
      EditText testNetto = rootView.findViewById(id);
      if (testNetto == null) {
        break missingId;
      }

      id = R.id.test_payed;
      EditText testPayed = rootView.findViewById(id);
      if (testPayed == null) {
        break missingId;
      }

      id = R.id.test_payment;
      Spinner testPayment = rootView.findViewById(id);
      if (testPayment == null) {
        break missingId;
      }

      id = R.id.test_payment_card;
      TableRow testPaymentCard = rootView.findViewById(id);
      if (testPaymentCard == null) {
        break missingId;
      }

      id = R.id.test_payment_card_number;
      EditText testPaymentCardNumber = rootView.findViewById(id);
      if (testPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.test_return_date;
      EditText testReturnDate = rootView.findViewById(id);
      if (testReturnDate == null) {
        break missingId;
      }

      id = R.id.test_return_date_btn;
      Button testReturnDateBtn = rootView.findViewById(id);
      if (testReturnDateBtn == null) {
        break missingId;
      }

      id = R.id.test_return_time;
      EditText testReturnTime = rootView.findViewById(id);
      if (testReturnTime == null) {
        break missingId;
      }

      id = R.id.test_return_time_btn;
      Button testReturnTimeBtn = rootView.findViewById(id);
      if (testReturnTimeBtn == null) {
        break missingId;
      }

      id = R.id.test_shop;
      Spinner testShop = rootView.findViewById(id);
      if (testShop == null) {
        break missingId;
      }

      id = R.id.test_tax;
      EditText testTax = rootView.findViewById(id);
      if (testTax == null) {
        break missingId;
      }

      id = R.id.test_text1;
      EditText testText1 = rootView.findViewById(id);
      if (testText1 == null) {
        break missingId;
      }

      id = R.id.test_text2;
      EditText testText2 = rootView.findViewById(id);
      if (testText2 == null) {
        break missingId;
      }

      id = R.id.test_text3;
      EditText testText3 = rootView.findViewById(id);
      if (testText3 == null) {
        break missingId;
      }

      id = R.id.test_time;
      EditText testTime = rootView.findViewById(id);
      if (testTime == null) {
        break missingId;
      }

      id = R.id.test_time_btn;
      Button testTimeBtn = rootView.findViewById(id);
      if (testTimeBtn == null) {
        break missingId;
      }

      id = R.id.test_total;
      EditText testTotal = rootView.findViewById(id);
      if (testTotal == null) {
        break missingId;
      }

      id = R.id.test_transaction_number;
      EditText testTransactionNumber = rootView.findViewById(id);
      if (testTransactionNumber == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the view passed to bind
      // to be a ConstraintLayout itself; otherwise it throws ClassCastException.
      return new TestActivityBinding((ConstraintLayout) rootView, progressBar, testBack,
          testBonNumber, testCashpoint, testCreateBtn, testDate, testDateBtn, testItems,
          testItemsBtn, testLoading, testNetto, testPayed, testPayment, testPaymentCard,
          testPaymentCardNumber, testReturnDate, testReturnDateBtn, testReturnTime,
          testReturnTimeBtn, testShop, testTax, testText1, testText2, testText3, testTime,
          testTimeBtn, testTotal, testTransactionNumber);
    }
    // getResourceName yields the full package:type/entry name of the failing id, so the message
    // identifies which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
