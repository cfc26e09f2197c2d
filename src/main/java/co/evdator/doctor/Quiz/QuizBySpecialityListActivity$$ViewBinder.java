/*
 * Connects the quiz speciality list screen's views to a QuizBySpecialityListActivity. bind looks
 * up each of the five required views by id and casts it into its field, and unbind clears all
 * five.
 */
package co.evdator.doctor.Quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class QuizBySpecialityListActivity$$ViewBinder<T extends QuizBySpecialityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The layout id swiperefresh maps to the field swipeRefreshLayout; the description string
    // names the field for the error findRequiredView throws when the view is missing.
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the fields are null until bind runs again.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.img_back = null;
    target.txt_no_search = null;
    target.tvActivityTitle = null;
  }
}
