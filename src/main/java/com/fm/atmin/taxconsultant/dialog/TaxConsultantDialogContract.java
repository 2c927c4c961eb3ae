/*
 * Declares what the tax consultant dialog's presenter and view expose to each other: the presenter
 * adds nothing to its base, while the view receives a consultant, shows it and reports errors and
 * session problems.
 */
package com.fm.atmin.taxconsultant.dialog;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

public interface TaxConsultantDialogContract {

 interface Presenter extends BasePresenter {
 }

 interface View extends BaseView<Presenter> {

  void setTaxConsultant(TaxConsultant taxConsultant);

  void showTaxConsultant();

  void sessionError();

  @Override
  void setLoading(boolean loading);

  Context getContextObject();
 }
}
