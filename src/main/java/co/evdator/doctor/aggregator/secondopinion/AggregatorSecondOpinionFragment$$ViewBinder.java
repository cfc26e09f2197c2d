/*
 * Connects an AggregatorSecondOpinionFragment to the views of its inflated layout. bind looks up
 * each view by resource ID, casts it to the declared widget type and stores it in the matching
 * field of the target. It also attaches click or text listeners that call back into target
 * methods. unbind sets every field that bind assigned back to null and leaves the listeners on the
 * views. bind must run after a layout holding all these IDs exists, and the target's fields are
 * usable only between bind and unbind.
 */
package co.evdator.doctor.aggregator.secondopinion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Generic over T so the same binder serves the fragment and any subclass. The binder writes fields
 * and calls methods on the target from outside the class, so all of them must be at least
 * package-visible.
 */
public class AggregatorSecondOpinionFragment$$ViewBinder<T extends AggregatorSecondOpinionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder, and source is whatever finder searches, such as the inflated
   * root view. The first missing or wrongly typed view throws, which leaves the fields assigned
   * before it set and the rest untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener below is attached to the view
    // held at that moment, before the next lookup replaces it, so the order of statements matters.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the ID is
    // absent from source. A layout that drops any of these IDs therefore fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    // castView turns a wrong widget class into an IllegalStateException with the same description.
    // For example, layout_comment must be a LinearLayout in the layout.
    target.layoutComment = finder.<LinearLayout>castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.txt_load, "field 'txt_load'");
    target.txt_load = finder.<TextView>castView(view, R.id.txt_load, "field 'txt_load'");
    view = finder.findRequiredView(source, R.id.rel_search, "field 'rel_search'");
    target.rel_search = finder.<RelativeLayout>castView(view, R.id.rel_search, "field 'rel_search'");
    view = finder.findRequiredView(source, R.id.rel_addpost, "field 'rel_addpost'");
    target.rel_addpost = finder.<RelativeLayout>castView(view, R.id.rel_addpost, "field 'rel_addpost'");
    view = finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    target.llLoadingIndicatorComments = finder.<LinearLayout>castView(view, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
    view = finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
    target.llLoadingIndicator = finder.<RelativeLayout>castView(view, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
    // The description names both the field and the click method because this one view backs both,
    // so a missing-ID error points at both.
    view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
    target.ivCommentSend = finder.<ImageView>castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // to the main thread's next pass. A fast double tap therefore runs commentSendClicked once.
    // The flag is shared by all such listeners, so one tap also blocks a simultaneous tap on any
    // other bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commentSendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'");
    target.commentsListView = finder.<RecyclerView>castView(view, R.id.commentsListView, "field 'commentsListView'");
    view = finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'");
    target.commentsLayout = finder.<RelativeLayout>castView(view, R.id.commentsLayout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.<SwipeRefreshLayout>castView(view, R.id.swipeContainer, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
    target.ivCloseComments = finder.<ImageView>castView(view, R.id.ivCloseComments, "field 'ivCloseComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeComments();
      }
    });
    view = finder.findRequiredView(source, R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis', method 'rad_guess_the_diagnosisClick', and method 'rad_guess_the_diagnosisClcik'");
    target.rad_guess_the_diagnosis = finder.<RadioButton>castView(view, R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis'");
    // One listener calls both target methods because a view holds only one OnClickListener, and
    // setting a second would replace the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both methods run on every click in this order, so any state the second reads from the
        // first depends on this sequence.
        target.rad_guess_the_diagnosisClick();
        target.rad_guess_the_diagnosisClcik();
      }
    });
    view = finder.findRequiredView(source, R.id.rad_social, "field 'rad_social' and method 'rad_socialClcik'");
    target.rad_social = finder.<RadioButton>castView(view, R.id.rad_social, "field 'rad_social'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rad_socialClcik();
      }
    });
    view = finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    target.textViewCommentsCount = finder.<TextView>castView(view, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
    view = finder.findRequiredView(source, R.id.ivComments, "field 'ivComments'");
    target.ivComments = finder.<ImageView>castView(view, R.id.ivComments, "field 'ivComments'");
    view = finder.findRequiredView(source, R.id.tvNoComments, "field 'tvNoComments'");
    target.tvNoComments = finder.<TextView>castView(view, R.id.tvNoComments, "field 'tvNoComments'");
    view = finder.findRequiredView(source, R.id.write_comment, "field 'writeComment'");
    target.writeComment = finder.<EditText>castView(view, R.id.write_comment, "field 'writeComment'");
    // edtSearch gets a TextWatcher instead of a click listener, so handleTextChange runs on every
    // text change, including typing, paste or a setText call.
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'handleTextChange'");
    target.edtSearch = finder.<EditText>castView(view, R.id.edtSearch, "field 'edtSearch'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // The start, before and count arguments are dropped, so the target sees only the whole
      // current text and not which range changed.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable and throws IllegalStateException naming
        // both methods if it is not one.
        target.handleTextChange(
          finder.<Editable>castParam(p0, "onTextChanged", 0, "handleTextChange", 0));
      }

      // Required by TextWatcher but unused; only onTextChanged forwards anything.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'clearSearch'");
    target.img_clear = finder.<ImageView>castView(view, R.id.img_clear, "field 'img_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btn_post' and method 'btn_postClick'");
    target.btn_post = finder.<Button>castView(view, R.id.btn_post, "field 'btn_post'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_postClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
    target.txt_no_search = finder.<TextView>castView(view, R.id.txt_no_search, "field 'txt_no_search'");
    view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
    target.relSearch = finder.<RelativeLayout>castView(view, R.id.relSearch, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.<TextView>castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
    target.tv_no_searches = finder.<TextView>castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
    view = finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'");
    target.videoViewLayout = finder.<RelativeLayout>castView(view, R.id.VideoViewLayout, "field 'videoViewLayout'");
    view = finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    target.tvPlayingVideo = finder.<TextView>castView(view, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.<VideoView>castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.<TextView>castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.btn_fav, "field 'btn_fav'");
    target.btn_fav = finder.<ImageView>castView(view, R.id.btn_fav, "field 'btn_fav'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.<ImageView>castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.btn_social_sort, "field 'btn_social_sort'");
    target.btn_social_sort = finder.<ImageView>castView(view, R.id.btn_social_sort, "field 'btn_social_sort'");
    // The field and ID names differ here: the view with ID btn_social_filter is stored in
    // btn_social_search.
    view = finder.findRequiredView(source, R.id.btn_social_filter, "field 'btn_social_search'");
    target.btn_social_search = finder.<ImageView>castView(view, R.id.btn_social_filter, "field 'btn_social_search'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.<ImageView>castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.btn_social_notification, "field 'btn_social_notification'");
    target.btn_social_notification = finder.<ImageView>castView(view, R.id.btn_social_notification, "field 'btn_social_notification'");
    // The view with ID relSearchNews is stored in containerView.
    view = finder.findRequiredView(source, R.id.relSearchNews, "field 'containerView'");
    target.containerView = finder.<RelativeLayout>castView(view, R.id.relSearchNews, "field 'containerView'");
    view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    target.recyRecentSearch = finder.<RecyclerView>castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tabLayout, "field 'tabLayout'");
    // img_search is looked up only to attach edtSearchClick. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_search, "method 'edtSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edtSearchClick();
      }
    });
  }

  /**
   * Only the target's references are cleared. The listeners still capture target, so the views
   * keep the target reachable for as long as the views live.
   */
  @Override public void unbind(T target) {
    target.layoutComment = null;
    target.txt_load = null;
    target.rel_search = null;
    target.rel_addpost = null;
    target.llLoadingIndicatorComments = null;
    target.llLoadingIndicator = null;
    target.ivCommentSend = null;
    target.commentsListView = null;
    target.commentsLayout = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.ivCloseComments = null;
    target.rad_guess_the_diagnosis = null;
    target.rad_social = null;
    target.textViewCommentsCount = null;
    target.ivComments = null;
    target.tvNoComments = null;
    target.writeComment = null;
    target.edtSearch = null;
    target.img_clear = null;
    target.btn_post = null;
    target.img = null;
    target.txt_no_search = null;
    target.relSearch = null;
    target.tvEmpty = null;
    target.tv_no_searches = null;
    target.videoViewLayout = null;
    target.tvPlayingVideo = null;
    target.videoView = null;
    target.tvActivityTitle = null;
    target.btn_fav = null;
    target.img_back = null;
    target.btn_social_sort = null;
    target.btn_social_search = null;
    target.arrow = null;
    target.btn_social_notification = null;
    target.containerView = null;
    target.recyRecentSearch = null;
    target.tabLayout = null;
  }
}
