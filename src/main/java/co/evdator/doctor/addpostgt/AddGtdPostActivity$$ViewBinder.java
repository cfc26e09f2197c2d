/*
 * Binds the activity's views after its layout is inflated and releases them again. bind finds each
 * view by resource id in the given source, casts it to the field's declared type and stores it on
 * the target; unbind sets the same sixteen fields back to null. The post button also gets a click
 * listener that forwards to btnAddNewPostClicked, so that handler runs only after bind has run.
 */
package co.evdator.doctor.addpostgt;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

public class AddGtdPostActivity$$ViewBinder<T extends AddGtdPostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from the
   * source, so every id here must exist in the inflated layout; the description strings appear
   * only in such errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.chck_one, "field 'chck_one'");
    target.chck_one = finder.castView(view, R.id.chck_one, "field 'chck_one'");
    view = finder.findRequiredView(source, R.id.check_two, "field 'check_two'");
    target.check_two = finder.castView(view, R.id.check_two, "field 'check_two'");
    view = finder.findRequiredView(source, R.id.add_desc_et, "field 'add_desc_et'");
    target.add_desc_et = finder.castView(view, R.id.add_desc_et, "field 'add_desc_et'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.desc_len_et, "field 'desc_len_et'");
    target.desc_len_et = finder.castView(view, R.id.desc_len_et, "field 'desc_len_et'");
    view = finder.findRequiredView(source, R.id.answer_len, "field 'answer_len'");
    target.answer_len = finder.castView(view, R.id.answer_len, "field 'answer_len'");
    view = finder.findRequiredView(source, R.id.answer_et, "field 'answer_et'");
    target.answer_et = finder.castView(view, R.id.answer_et, "field 'answer_et'");
    view = finder.findRequiredView(source, R.id.plus_iv, "field 'plus_iv'");
    target.plus_iv = finder.castView(view, R.id.plus_iv, "field 'plus_iv'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The description names both the field and the click method because this one lookup serves
    // both of them.
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btn_post' and method 'btnAddNewPostClicked'");
    target.btn_post = finder.castView(view, R.id.btn_post, "field 'btn_post'");
    // The debouncing listener ignores further clicks until a message it posts to the view has run,
    // so a rapid double tap fires btnAddNewPostClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(

          View p0

      ) {
        target.btnAddNewPostClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.rel_addmore, "field 'rel_addmore'");
    target.rel_addmore = finder.castView(view, R.id.rel_addmore, "field 'rel_addmore'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ivUserImage, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.ivUserImage, "field 'ivUserImage'");
    // The layout id cor fills a field named coordinatorLayout, so a rename on either side must be
    // made on both.
    view = finder.findRequiredView(source, R.id.cor, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.cor, "field 'coordinatorLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to the view tree; the click listener stays
   * set on the post button view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.chck_one = null;
    target.check_two = null;
    target.add_desc_et = null;
    target.tvActivityTitle = null;
    target.desc_len_et = null;
    target.answer_len = null;
    target.answer_et = null;
    target.plus_iv = null;
    target.img_back = null;
    target.btn_post = null;
    target.frame = null;
    target.rel_addmore = null;
    target.tvUserName = null;
    target.ivUserImage = null;
    target.coordinatorLayout = null;
  }
}
