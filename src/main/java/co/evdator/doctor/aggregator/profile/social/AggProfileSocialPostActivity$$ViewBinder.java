/*
 * Binds AggProfileSocialPostActivity to its layout through ButterKnife. bind looks up each view by
 * id in source, casts it to the type of the matching field on the target and stores it there. It
 * also hooks two image buttons to the activity's send-comment and close-comments methods. unbind
 * sets every field that bind assigned back to null. bind must run after the content view exists,
 * because every lookup here is a required one and fails when the id is absent.
 */
package co.evdator.doctor.aggregator.profile.social;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * The type parameter lets this binder fill the same fields on the activity or any subclass of it,
 * because each assignment goes through fields that T inherits.
 */
public class AggProfileSocialPostActivity$$ViewBinder<T extends AggProfileSocialPostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in source, and castView throws when the view
        // is not the field's type. The quoted description names the field in the error message in
        // either case.
        target.txt_load = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_load, "field 'txt_load'"), R.id.txt_load, "field 'txt_load'");
        target.layoutComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'"), R.id.layoutComment, "field 'layoutComment'");
        target.llLoadingIndicatorComments = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'"), R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
        target.llLoadingIndicator = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'"), R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
        // The view is kept in a local so that one instance gets both the field assignment and the
        // click listener. Its description names both uses so an error points at either.
        View view = (View) finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
        target.ivCommentSend = (ImageView) finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
        // DebouncingOnClickListener merges rapid repeated taps into one call, so a double tap on
        // send does not post the comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.commentSendClicked();
            }
        });
        // Only the views are bound here; the activity sets the layout managers and adapters of
        // both recycler views afterwards.
        target.commentsListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'"), R.id.commentsListView, "field 'commentsListView'");
        target.commentsLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'"), R.id.commentsLayout, "field 'commentsLayout'");
        target.error_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'error_tv'"), R.id.error_tv, "field 'error_tv'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.swipeContainer = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'");
        View view2 = (View) finder.findRequiredView(source, R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
        target.ivCloseComments = (ImageView) finder.castView(view2, R.id.ivCloseComments, "field 'ivCloseComments'");
        // The close button is debounced the same way. closeComments also disables this button for
        // 500 ms, which blocks taps that would otherwise arrive during the slide-down animation.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.closeComments();
            }
        });
        target.textViewCommentsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'"), R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
        target.ivComments = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivComments, "field 'ivComments'"), R.id.ivComments, "field 'ivComments'");
        target.tvNoComments = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoComments, "field 'tvNoComments'"), R.id.tvNoComments, "field 'tvNoComments'");
        target.tvActivityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'"), R.id.tvActivityTitle, "field 'tvActivityTitle'");
        target.writeComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'"), R.id.writeComment, "field 'writeComment'");
        // The layout id is spelled VideoViewLayout with a capital V, while the field is
        // videoViewLayout. The lookup matches by id, so the difference in spelling does not
        // matter.
        target.videoViewLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'"), R.id.VideoViewLayout, "field 'videoViewLayout'");
        target.tvPlayingVideo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'"), R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
        target.videoView = (VideoView) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        target.img_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.social_rv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.social_rv, "field 'social_rv'"), R.id.social_rv, "field 'social_rv'");
    }

    /**
     * Setting each field to null drops the target's references to the views after unbind, so the
     * views can be released along with the layout.
     */
    public void unbind(T target) {
        target.txt_load = null;
        target.layoutComment = null;
        target.llLoadingIndicatorComments = null;
        target.llLoadingIndicator = null;
        target.ivCommentSend = null;
        target.commentsListView = null;
        target.commentsLayout = null;
        target.error_tv = null;
        target.recyclerView = null;
        target.swipeContainer = null;
        target.ivCloseComments = null;
        target.textViewCommentsCount = null;
        target.ivComments = null;
        target.tvNoComments = null;
        target.tvActivityTitle = null;
        target.writeComment = null;
        target.videoViewLayout = null;
        target.tvPlayingVideo = null;
        target.videoView = null;
        target.img_back = null;
        target.social_rv = null;
    }
}
