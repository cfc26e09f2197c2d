/*
 * Connects the views of a FragmentPostSocial layout to the fragment's fields and wires its post
 * button, then releases those fields on unbind. bind looks up each required view by resource ID
 * inside the given source and casts it to the field's type. The quoted description of each view is
 * passed along so that a missing or mistyped view is reported under the field's name. unbind sets
 * the same eleven fields back to null so the fragment no longer holds the old view tree.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

 public class FragmentPostSocial$$ViewBinder<T extends FragmentPostSocial> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single local view variable. Each pair of calls is independent, so their
   * order matters only in that a missing view stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, co.evdator.doctor.R.id.ivUserImage, "field 'ivUserImage'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.etPostText, "field 'etPostText'");
    target.etPostText = finder.castView(view, co.evdator.doctor.R.id.etPostText, "field 'etPostText'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.item_image, "field 'mItemImage'");
    target.mItemImage = finder.castView(view, co.evdator.doctor.R.id.item_image, "field 'mItemImage'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.btnSharePost, "field 'btnSharePost'");
    target.btnSharePost = finder.castView(view, co.evdator.doctor.R.id.btnSharePost, "field 'btnSharePost'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
    target.llLoadingIndicator = finder.castView(view, co.evdator.doctor.R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.tvCharLeft, "field 'tvCharLeft'");
    target.tvCharLeft = finder.castView(view, co.evdator.doctor.R.id.tvCharLeft, "field 'tvCharLeft'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
    target.tvVideoIndicator = finder.castView(view, co.evdator.doctor.R.id.tvVideoIndicator, "field 'tvVideoIndicator'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, co.evdator.doctor.R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.relativeLayoutImage, "field 'relativeLayoutImage'");
    target.relativeLayoutImage = finder.castView(view, co.evdator.doctor.R.id.relativeLayoutImage, "field 'relativeLayoutImage'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.relativeLayoutAddImage, "field 'relativeLayoutAddImage'");
    target.relativeLayoutAddImage = finder.castView(view, co.evdator.doctor.R.id.relativeLayoutAddImage, "field 'relativeLayoutAddImage'");
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.recyimages, "field 'recyimages'");
    target.recyimages = finder.castView(view, co.evdator.doctor.R.id.recyimages, "field 'recyimages'");
    // btn_post is not stored in any field here; only its click listener is installed. The
    // debouncing listener ignores rapid repeated taps, so one burst of taps produces a single
    // btnAddNewPostClicked call.
    view = finder.findRequiredView(source, co.evdator.doctor.R.id.btn_post, "method 'btnAddNewPostClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btnAddNewPostClicked();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener set in bind stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.ivUserImage = null;
    target.etPostText = null;
    target.mItemImage = null;
    target.btnSharePost = null;
    target.llLoadingIndicator = null;
    target.tvCharLeft = null;
    target.tvVideoIndicator = null;
    target.tvUserName = null;
    target.relativeLayoutImage = null;
    target.relativeLayoutAddImage = null;
    target.recyimages = null;
  }
}
