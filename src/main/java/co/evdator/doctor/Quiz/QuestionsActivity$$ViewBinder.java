/*
 * Connects the quiz screen's views to a QuestionsActivity. bind looks up each required view by its
 * layout id and casts it into the matching field, and unbind sets the same four fields back to
 * null.
 */
package co.evdator.doctor.Quiz;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class QuestionsActivity$$ViewBinder<T extends QuestionsActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.vpQuestions, "field 'vpQuestions'");
        target.vpQuestions = finder.castView(view, R.id.vpQuestions, "field 'vpQuestions'");
        view = finder.findRequiredView(source, R.id.tvSeconds, "field 'tvSeconds'");
        target.tvSeconds = finder.castView(view, R.id.tvSeconds, "field 'tvSeconds'");

        view = finder.findRequiredView(source, R.id.quiz_rv, "field 'quiz_rv'");
        target.quiz_rv = finder.castView(view, R.id.quiz_rv, "field 'quiz_rv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the activity must not touch them until bind runs
        // again.
        target.progressbar = null;
        target.vpQuestions = null;
        target.tvSeconds = null;
        target.quiz_rv = null;
    }
}
