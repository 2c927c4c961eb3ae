/*
 * Connects ProfileImageChooseActitvity's views to its fields and click methods. bind looks up each
 * view by id, stores it in the target's field where one exists, and attaches a click listener that
 * calls the matching method. Each view is also kept in the returned unbinder, so unbind can later
 * detach the listeners and clear the fields.
 */
package com.fm.atmin.settings.profile.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class ProfileImageChooseActitvity$$ViewBinder<T extends ProfileImageChooseActitvity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the string names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.settings_profile_imagechoose_content_layout, "field 'contentLayout' and method 'onContentLayoutClicked'");
    target.contentLayout = finder.castView(view, R.id.settings_profile_imagechoose_content_layout, "field 'contentLayout'");
    unbinder.contentView = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContentLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_profile_imagechoose_content_camera, "field 'cameraLayout' and method 'onCameraClicked'");
    target.cameraLayout = view;
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_profile_imagechoose_content_delete, "field 'deleteLayout' and method 'onDeleteClicked'");
    target.deleteLayout = view;
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The spacer and gallery views have no field; they are kept only in the unbinder so their
    // listeners can be removed.
    view = finder.findRequiredView(source, R.id.settings_profile_imagechoose_spacer, "method 'onSpacerClicked'");
    unbinder.spacerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSpacerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_profile_imagechoose_content_gallery, "method 'onGalleryClicked'");
    unbinder.galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGalleryClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProfileImageChooseActitvity> implements Unbinder {
    private T target;

    View contentView;

    View cameraView;

    View deleteView;

    View spacerView;

    View galleryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every listener set in bind and nulls the three fields it assigned; spacer and
     * gallery only have listeners to clear.
     */
    protected void unbind(T target) {
      contentView.setOnClickListener(null);
      target.contentLayout = null;
      cameraView.setOnClickListener(null);
      target.cameraLayout = null;
      deleteView.setOnClickListener(null);
      target.deleteLayout = null;
      spacerView.setOnClickListener(null);
      galleryView.setOnClickListener(null);
    }
  }
}
