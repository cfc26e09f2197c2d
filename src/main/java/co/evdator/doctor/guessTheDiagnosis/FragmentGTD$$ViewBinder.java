/*
 * Binds the views of a FragmentGTD layout to the fragment's fields and wires its event handlers,
 * using the ButterKnife Finder to look up each id inside source. bind resolves each id with
 * findRequiredView, which fails with a message built from the description string when the view is
 * absent, then casts it to the field's type. Ids tied to methods also get a debouncing click
 * listener or, for the search box, a text watcher that forwards to the fragment. unbind clears the
 * same fields, so bind must run before any handler can fire and unbind once the views are gone.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdator.doctor.R;

/**
 * T is bounded to FragmentGTD so the binder can assign the fragment's view fields and call its
 * handler methods directly; those members therefore cannot be private.
 */
public class FragmentGTD$$ViewBinder<T extends co.evdator.doctor.guessTheDiagnosis.FragmentGTD>
        implements ButterKnife.ViewBinder<T> {
	/**
	 * The single local view is reused for every lookup, so each setOnClickListener below attaches
	 * to the view found just before it. The third argument of each call only labels the field or
	 * method in error messages.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txt_load, "field 'txt_load'");
		target.txt_load = finder.castView(view, R.id.txt_load, "field 'txt_load'");
		view = finder.findRequiredView(source, R.id.rel_search, "field 'rel_search'");
		target.rel_search = finder.castView(view, R.id.rel_search, "field 'rel_search'");
		view = finder.findRequiredView(source, R.id.rel_addpost, "field 'rel_addpost'");
		target.rel_addpost = finder.castView(view, R.id.rel_addpost, "field 'rel_addpost'");
		view = finder.findRequiredView(source, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
		target.llLoadingIndicatorComments = finder.castView(view, R.id.llLoadingIndicatorComments, "field 'llLoadingIndicatorComments'");
		view = finder.findRequiredView(source, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
		target.llLoadingIndicator = finder.castView(view, R.id.llLoadingIndicator, "field 'llLoadingIndicator'");
		// This view fills a field and also gets a click listener; the description names both so a
		// missing id reports both uses.
		view = finder.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'commentSendClicked'");
		target.ivCommentSend = finder.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'");
		// The debouncing listener ignores further clicks on any debouncing listener until the main
		// thread posts back, so a quick double tap calls commentSendClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.commentSendClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.commentsListView, "field 'commentsListView'");
		target.commentsListView = finder.castView(view, R.id.commentsListView, "field 'commentsListView'");
		view = finder.findRequiredView(source, R.id.commentsLayout, "field 'commentsLayout'");
		target.commentsLayout = finder.castView(view, R.id.commentsLayout, "field 'commentsLayout'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
		target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
		view = finder.findRequiredView(source, R.id.ivCloseComments, "field 'ivCloseComments' and method 'closeComments'");
		target.ivCloseComments = finder.castView(view, R.id.ivCloseComments, "field 'ivCloseComments'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.closeComments();
			}
		});
		// Two handler methods share this view, so the description lists the field and both
		// methods.
		view = finder.findRequiredView(source, R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis', method 'rad_guess_the_diagnosisClick', and method 'rad_guess_the_diagnosisClcik'");
		target.rad_guess_the_diagnosis = finder.castView(view, R.id.rad_guess_the_diagnosis, "field 'rad_guess_the_diagnosis'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				// Both handlers run on every click, always in this order, so the second sees
				// whatever state the first leaves.
				target.rad_guess_the_diagnosisClick();
				target.rad_guess_the_diagnosisClcik();
			}
		});
		view = finder.findRequiredView(source, R.id.rad_social, "field 'rad_social' and method 'rad_socialClcik'");
		target.rad_social = finder.castView(view, R.id.rad_social, "field 'rad_social'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.rad_socialClcik();
			}
		});
		view = finder.findRequiredView(source, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
		target.textViewCommentsCount = finder.castView(view, R.id.textViewCommentsCount, "field 'textViewCommentsCount'");
		view = finder.findRequiredView(source, R.id.ivComments, "field 'ivComments'");
		target.ivComments = finder.castView(view, R.id.ivComments, "field 'ivComments'");
		view = finder.findRequiredView(source, R.id.tvNoComments, "field 'tvNoComments'");
		target.tvNoComments = finder.castView(view, R.id.tvNoComments, "field 'tvNoComments'");
		view = finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'");
		target.writeComment = finder.castView(view, R.id.writeComment, "field 'writeComment'");
		// The search box gets a text watcher rather than a click listener, so handleTextChange is
		// not debounced.
		view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'handleTextChange'");
		target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
		((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
			@Override public void onTextChanged(
				CharSequence p0, int p1, int p2, int p3
			) {
				// onTextChanged receives the whole current text as p0; castParam checks it against
				// handleTextChange's parameter type before the call, so each keystroke or setText
				// passes the full text, not just the changed part.
				target.handleTextChange(finder.castParam(p0, "onTextChanged", 0, "handleTextChange", 0));
			}
			// beforeTextChanged and afterTextChanged are required by TextWatcher but do nothing
			// here.
			@Override public void beforeTextChanged(
				CharSequence s, int start, int count, int after
			) {
			}
			@Override public void afterTextChanged(
				Editable s
			) {
			}
		});
		view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'clearSearch'");
		target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.clearSearch();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_post, "field 'btn_post' and method 'btn_postClick'");
		target.btn_post = finder.castView(view, R.id.btn_post, "field 'btn_post'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.btn_postClick();
			}
		});
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
		view = finder.findRequiredView(source, R.id.txt_no_search, "field 'txt_no_search'");
		target.txt_no_search = finder.castView(view, R.id.txt_no_search, "field 'txt_no_search'");
		view = finder.findRequiredView(source, R.id.relSearch, "field 'relSearch'");
		target.relSearch = finder.castView(view, R.id.relSearch, "field 'relSearch'");
		view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
		view = finder.findRequiredView(source, R.id.tv_no_searches, "field 'tv_no_searches'");
		target.tv_no_searches = finder.castView(view, R.id.tv_no_searches, "field 'tv_no_searches'");
		// The layout id VideoViewLayout and the field videoViewLayout differ in case, so renaming
		// either one means editing this lookup by hand.
		view = finder.findRequiredView(source, R.id.VideoViewLayout, "field 'videoViewLayout'");
		target.videoViewLayout = finder.castView(view, R.id.VideoViewLayout, "field 'videoViewLayout'");
		view = finder.findRequiredView(source, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
		target.tvPlayingVideo = finder.castView(view, R.id.tvPlayingVideo, "field 'tvPlayingVideo'");
		view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
		target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
		view = finder.findRequiredView(source, R.id.recyRecentSearch, "field 'recyRecentSearch'");
		target.recyRecentSearch = finder.castView(view, R.id.recyRecentSearch, "field 'recyRecentSearch'");
		// img_search has no field, only a click handler, which is why unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.img_search, "method 'edtSearchClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.edtSearchClick();
			}
		});
	}
	/**
	 * Sets each of the 29 fields assigned in bind back to null, so the fragment stops referencing
	 * views after its view is destroyed. Listeners stay on the views themselves, and any field
	 * read after this sees null.
	 */
	@Override public void unbind(T target) {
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
		target.recyRecentSearch = null;
	}
}
