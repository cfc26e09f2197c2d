/*
 * Butter Knife view binder for ScoreActivity. It finds each required view by id, casts it and
 * assigns it to the activity's package-private fields, and it attaches a debounced click handler
 * to the "play more" view. unbind clears the assigned fields so the activity no longer holds the
 * views.
 */
package co.evdator.doctor.Quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the inflated layout; the quoted text names
   * the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tvCorrectAnswers, "field 'tvCorrectAnswers'");
    target.tvCorrectAnswers = finder.castView(view, R.id.tvCorrectAnswers, "field 'tvCorrectAnswers'");
    view = finder.findRequiredView(source, R.id.tvWrongAnswers, "field 'tvWrongAnswers'");
    target.tvWrongAnswers = finder.castView(view, R.id.tvWrongAnswers, "field 'tvWrongAnswers'");
    view = finder.findRequiredView(source, R.id.tvYouAre, "field 'tvYouAre'");
    target.tvYouAre = finder.castView(view, R.id.tvYouAre, "field 'tvYouAre'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.toast_layout_root, "field 'toast_layout_root'");
    target.toast_layout_root = finder.castView(view, R.id.toast_layout_root, "field 'toast_layout_root'");
    // This view is not stored on the activity; only its click listener is set.
    view = finder.findRequiredView(source, R.id.tvPlayMore, "method 'tvPlayMoreClicked'");
    // DebouncingOnClickListener ignores taps that arrive right after an earlier one, so a quick
    // double tap calls tvPlayMoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.tvPlayMoreClicked(clickedView);
      }
    });
  }

  /**
   * Nulls only the seven fields assigned in bind; the tvPlayMore listener stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.tvPoints = null;
    target.tvCorrectAnswers = null;
    target.tvWrongAnswers = null;
    target.tvYouAre = null;
    target.tvActivityTitle = null;
    target.img_back = null;
    target.toast_layout_root = null;
  }
}
