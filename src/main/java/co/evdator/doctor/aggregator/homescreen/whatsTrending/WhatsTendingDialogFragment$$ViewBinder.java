/*
 * Connects the seventeen view fields of the trending bottom sheet to the views in its inflated
 * layout, and later clears them again. ButterKnife.bind calls bind with the fragment's root view
 * as the source. Each field is filled by looking up a layout id and casting the found view to the
 * field's declared type. When unbind is called, it sets the same seventeen fields back to null, so
 * the fragment stops holding those views.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending;

import android.view.View;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/**
 * The type bound T accepts the fragment or any subclass of it, so a subclass gets these same
 * fields wired without a binder of its own.
 */
public class WhatsTendingDialogFragment$$ViewBinder<T extends WhatsTendingDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Within each pair of lines the find must come
    // before the cast, because the cast reads the view that was just found.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source layout. A layout missing any of these ids therefore fails at bind time instead of
    // leaving a null field. castView then fails if the found view is not of the field's type, e.g.
    // a plain View bound to the CoordinatorLayout field.
    view = finder.findRequiredView(source, R.id.cl_fragWhatsTrending, "field 'cl_fragWhatsTrending'");
    target.cl_fragWhatsTrending = finder.castView(view, R.id.cl_fragWhatsTrending, "field 'cl_fragWhatsTrending'");
    // The quoted text names the Java field, not the id. For example, iv_upArrow is filled from
    // iv_fragWhatsTrending_upArrow, and most other fields likewise drop the fragWhatsTrending part
    // of the id.
    view = finder.findRequiredView(source, R.id.iv_fragWhatsTrending_upArrow, "field 'iv_upArrow'");
    target.iv_upArrow = finder.castView(view, R.id.iv_fragWhatsTrending_upArrow, "field 'iv_upArrow'");
    view = finder.findRequiredView(source, R.id.viewPager_fragWhatsTrending_cases, "field 'viewPager_cases'");
    target.viewPager_cases = finder.castView(view, R.id.viewPager_fragWhatsTrending_cases, "field 'viewPager_cases'");
    view = finder.findRequiredView(source, R.id.ll_fragWhatsTrending_noTopCases, "field 'll_noTopCases'");
    target.ll_noTopCases = finder.castView(view, R.id.ll_fragWhatsTrending_noTopCases, "field 'll_noTopCases'");
    view = finder.findRequiredView(source, R.id.cv_fragWhatsTrending_topPosts, "field 'cv_topPosts'");
    target.cv_topPosts = finder.castView(view, R.id.cv_fragWhatsTrending_topPosts, "field 'cv_topPosts'");
    view = finder.findRequiredView(source, R.id.iv_fragWhatsTrending_topPosts, "field 'iv_topPosts'");
    target.iv_topPosts = finder.castView(view, R.id.iv_fragWhatsTrending_topPosts, "field 'iv_topPosts'");
    view = finder.findRequiredView(source, R.id.mTv_fragWhatsTrending_topPosts_postTitle, "field 'mTv_topPosts_postTitle'");
    target.mTv_topPosts_postTitle = finder.castView(view, R.id.mTv_fragWhatsTrending_topPosts_postTitle, "field 'mTv_topPosts_postTitle'");
    view = finder.findRequiredView(source, R.id.mTv_fragWhatsTrending_topPosts_postedByDateTime, "field 'mTv_topPosts_postedByDateTime'");
    target.mTv_topPosts_postedByDateTime = finder.castView(view, R.id.mTv_fragWhatsTrending_topPosts_postedByDateTime, "field 'mTv_topPosts_postedByDateTime'");
    view = finder.findRequiredView(source, R.id.ll_fragWhatsTrending_noTopPosts, "field 'll_noTopPosts'");
    target.ll_noTopPosts = finder.castView(view, R.id.ll_fragWhatsTrending_noTopPosts, "field 'll_noTopPosts'");
    view = finder.findRequiredView(source, R.id.mBtn_fragWhatsTrending_topPosts_seePost, "field 'mBtn_topPosts_seePost'");
    target.mBtn_topPosts_seePost = finder.castView(view, R.id.mBtn_fragWhatsTrending_topPosts_seePost, "field 'mBtn_topPosts_seePost'");
    view = finder.findRequiredView(source, R.id.cv_fragWhatsTrending_upcomingWebinar, "field 'cv_upcomingWebinar'");
    target.cv_upcomingWebinar = finder.castView(view, R.id.cv_fragWhatsTrending_upcomingWebinar, "field 'cv_upcomingWebinar'");
    view = finder.findRequiredView(source, R.id.iv_fragWhatsTrending_upcomingWebinar, "field 'iv_upcomingWebinar'");
    target.iv_upcomingWebinar = finder.castView(view, R.id.iv_fragWhatsTrending_upcomingWebinar, "field 'iv_upcomingWebinar'");
    view = finder.findRequiredView(source, R.id.mTv_fragWhatsTrending_upcomingWebinar_webinarTitle, "field 'mTv_upcomingWebinar_webinarTitle'");
    target.mTv_upcomingWebinar_webinarTitle = finder.castView(view, R.id.mTv_fragWhatsTrending_upcomingWebinar_webinarTitle, "field 'mTv_upcomingWebinar_webinarTitle'");
    view = finder.findRequiredView(source, R.id.ll_fragWhatsTrending_noUpcomingWebinars, "field 'll_noUpcomingWebinars'");
    target.ll_noUpcomingWebinars = finder.castView(view, R.id.ll_fragWhatsTrending_noUpcomingWebinars, "field 'll_noUpcomingWebinars'");
    view = finder.findRequiredView(source, R.id.ll_fragWhatsTrending_noTrendingData, "field 'll_noTrendingData'");
    target.ll_noTrendingData = finder.castView(view, R.id.ll_fragWhatsTrending_noTrendingData, "field 'll_noTrendingData'");
    view = finder.findRequiredView(source, R.id.mTv_fragWhatsTrending_upcomingWebinar_webinarPostedByTime, "field 'mTv_upcomingWebinar_webinarPostedByTime'");
    target.mTv_upcomingWebinar_webinarPostedByTime = finder.castView(view, R.id.mTv_fragWhatsTrending_upcomingWebinar_webinarPostedByTime, "field 'mTv_upcomingWebinar_webinarPostedByTime'");
    view = finder.findRequiredView(source, R.id.mBtn_fragWhatsTrending_upcomingWebinar_register, "field 'mBtn_upcomingWebinar_register'");
    target.mBtn_upcomingWebinar_register = finder.castView(view, R.id.mBtn_fragWhatsTrending_upcomingWebinar_register, "field 'mBtn_upcomingWebinar_register'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind filled, one for one. A field added to bind without a
    // matching line here would keep its view referenced after unbinding.
    target.cl_fragWhatsTrending = null;
    target.iv_upArrow = null;
    target.viewPager_cases = null;
    target.ll_noTopCases = null;
    target.cv_topPosts = null;
    target.iv_topPosts = null;
    target.mTv_topPosts_postTitle = null;
    target.mTv_topPosts_postedByDateTime = null;
    target.ll_noTopPosts = null;
    target.mBtn_topPosts_seePost = null;
    target.cv_upcomingWebinar = null;
    target.iv_upcomingWebinar = null;
    target.mTv_upcomingWebinar_webinarTitle = null;
    target.ll_noUpcomingWebinars = null;
    target.ll_noTrendingData = null;
    target.mTv_upcomingWebinar_webinarPostedByTime = null;
    target.mBtn_upcomingWebinar_register = null;
  }
}
