/*
 * Binds the views of the quiz fragment's layout to that fragment's fields, wires the retry click,
 * and clears the fields again on unbind. bind looks up each view by resource id through the
 * ButterKnife Finder, which throws when a required view is missing, and casts it to the field's
 * declared type. unbind nulls the same ten fields, so the fragment keeps no view references after
 * teardown. The quoted description strings only label those errors.
 */
package co.evdator.doctor.Quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Generic over T so that subclasses of QuizFragment can reuse it. It writes straight into the
 * fields, so those fields must stay non-private and keep their declared types.
 */
public class QuizFragment$$ViewBinder<T extends QuizFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed by ButterKnife.bind(this, view). Each lookup-and-cast
   * pair fills one field before the next one is looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llNoInternet, "field 'llNoInternet'");
    target.llNoInternet = finder.castView(view, R.id.llNoInternet, "field 'llNoInternet'");
    view = finder.findRequiredView(source, R.id.dotGameIndicator, "field 'dotGameIndicator'");
    target.dotGameIndicator = finder.castView(view, R.id.dotGameIndicator, "field 'dotGameIndicator'");
    view = finder.findRequiredView(source, R.id.vpGames, "field 'vpGames'");
    target.vpGames = finder.castView(view, R.id.vpGames, "field 'vpGames'");
    view = finder.findRequiredView(source, R.id.rvUpcomingGames, "field 'rvUpcomingGames'");
    target.rvUpcomingGames = finder.castView(view, R.id.rvUpcomingGames, "field 'rvUpcomingGames'");
    view = finder.findRequiredView(source, R.id.tvNoQuiz, "field 'tvNoQuiz'");
    target.tvNoQuiz = finder.castView(view, R.id.tvNoQuiz, "field 'tvNoQuiz'");
    view = finder.findRequiredView(source, R.id.quiz_lv, "field 'quiz_lv'");
    target.quiz_lv = finder.castView(view, R.id.quiz_lv, "field 'quiz_lv'");
    view = finder.findRequiredView(source, R.id.tvNoUpcomingQuiz, "field 'tvNoUpcomingQuiz'");
    target.tvNoUpcomingQuiz = finder.castView(view, R.id.tvNoUpcomingQuiz, "field 'tvNoUpcomingQuiz'");
    // The view with id btn_leaderboard is stored in the field btn_social_filter. Renaming either
    // side means changing both the id and the field name here.
    view = finder.findRequiredView(source, R.id.btn_leaderboard, "field 'btn_social_filter'");
    target.btn_social_filter = finder.castView(view, R.id.btn_leaderboard, "field 'btn_social_filter'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    // tvRetry is looked up only to attach a listener and is never stored, which is why unbind does
    // not clear it. The debouncing listener drops repeated taps that arrive in quick succession,
    // and each tap that gets through is forwarded to tvRetryClicked.
    view = finder.findRequiredView(source, R.id.tvRetry, "method 'tvRetryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRetryClicked(v);
      }
    });
  }

  /**
   * Clears only the stored fields. The retry listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.llNoInternet = null;
    target.dotGameIndicator = null;
    target.vpGames = null;
    target.rvUpcomingGames = null;
    target.tvNoQuiz = null;
    target.quiz_lv = null;
    target.tvNoUpcomingQuiz = null;
    target.btn_social_filter = null;
    target.img_back = null;
    target.tvActivityTitle = null;
  }
}
