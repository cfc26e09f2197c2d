/*
 * Connects ChallengeScoreActivity to its layout. bind looks up each required view by id, casts it
 * into the matching activity field, and attaches debouncing click listeners that call the
 * back-arrow, answers and next handlers. unbind clears the view fields again.
 */
package co.evdator.doctor.onlinecme;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * T is limited to ChallengeScoreActivity so the binder can assign its fields directly; those
 * fields therefore cannot be private.
 */
public class ChallengeScoreActivity$$ViewBinder<T extends co.evdator.doctor.onlinecme.ChallengeScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up inside source. If an id is missing, findRequiredView fails and uses the
   * quoted description to name the field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCMECourseName, "field 'tvCMECourseName'");
    target.tvCMECourseName = finder.castView(view, R.id.tvCMECourseName, "field 'tvCMECourseName'");
    view = finder.findRequiredView(source, R.id.tvCMECourseRank, "field 'tvCMECourseRank'");
    target.tvCMECourseRank = finder.castView(view, R.id.tvCMECourseRank, "field 'tvCMECourseRank'");
    view = finder.findRequiredView(source, R.id.tvCorrectScored, "field 'tvCorrectScored'");
    target.tvCorrectScored = finder.castView(view, R.id.tvCorrectScored, "field 'tvCorrectScored'");
    view = finder.findRequiredView(source, R.id.tvInCorrectScored, "field 'tvInCorrectScored'");
    target.tvInCorrectScored = finder.castView(view, R.id.tvInCorrectScored, "field 'tvInCorrectScored'");
    view = finder.findRequiredView(source, R.id.tvMarksScored, "field 'tvMarksScored'");
    target.tvMarksScored = finder.castView(view, R.id.tvMarksScored, "field 'tvMarksScored'");
    view = finder.findRequiredView(source, R.id.tvTimeTaken, "field 'tvTimeTaken'");
    target.tvTimeTaken = finder.castView(view, R.id.tvTimeTaken, "field 'tvTimeTaken'");
    view = finder.findRequiredView(source, R.id.tvSMSText, "field 'tvSMSText'");
    target.tvSMSText = finder.castView(view, R.id.tvSMSText, "field 'tvSMSText'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.img_info, "field 'img_info'");
    target.img_info = finder.castView(view, R.id.img_info, "field 'img_info'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // This view is both stored in a field and wired to imgBackClicked. DebouncingOnClickListener
    // ignores rapid repeat clicks, so a double tap does not call the handler twice.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'img_back_arrow' and method 'imgBackClicked'");
    target.img_back_arrow = finder.castView(view, R.id.img_back_arrow, "field 'img_back_arrow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAnswer, "field 'btnAnswer' and method 'btnAnswerClicked'");
    target.btnAnswer = finder.castView(view, R.id.btnAnswer, "field 'btnAnswer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnswerClicked();
      }
    });
    // btnNext gets a click handler but no field, which is why unbind has nothing of its own to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'btnNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvCMECourseName = null;
    target.tvCMECourseRank = null;
    target.tvCorrectScored = null;
    target.tvInCorrectScored = null;
    target.tvMarksScored = null;
    target.tvTimeTaken = null;
    target.tvSMSText = null;
    target.tvActivityTitle = null;
    target.img_info = null;
    target.img_back = null;
    target.img_back_arrow = null;
    target.btnAnswer = null;
  }
}
