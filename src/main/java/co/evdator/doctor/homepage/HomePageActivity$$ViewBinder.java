/*
 * Connects the views of HomePageActivity's layout to the activity's fields and clears them again.
 * bind looks up each view by id in the source, casts it to the type of the field it fills and
 * assigns it; unbind sets the same fields back to null so the activity no longer holds those
 * views. bind needs the layout's views to be present in the source, and after unbind every one of
 * these fields reads null.
 */
package co.evdator.doctor.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

/**
 * A ButterKnife view binder for the HomePageActivity class.
 */
public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a required view and then casts it; ButterKnife's findRequiredView
     * throws when the id is absent and castView throws when the view has another type, each naming
     * the field from the quoted description, so a layout change fails at binding rather than
     * later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Reused for every lookup; it only carries the found view from findRequiredView to the
      // matching castView call.
      View view;
      view = finder.findRequiredView(source, 2131362903, "field 'relativeLayout'");
      // castView infers the target type from the field being assigned, so the assignment needs no
      // explicit cast.
      target.relativeLayout = finder.castView(view, 2131362903, "field 'relativeLayout'");
      view = finder.findRequiredView(source, R.id.vis_lv, "field 'vis_lv'");
      target.vis_lv = finder.castView(view, R.id.vis_lv, "field 'vis_lv'");
      view = finder.findRequiredView(source, R.id.containerView, "field 'containerView'");
      target.containerView = finder.castView(view, R.id.containerView, "field 'containerView'");
      // The field name differs from the view id here, so renaming either side means updating this
      // pair and the matching line in unbind.
      view = finder.findRequiredView(source, R.id.user_name_iv, "field 'navUserPicIv'");
      target.navUserPicIv = finder.castView(view, R.id.user_name_iv, "field 'navUserPicIv'");
      view = finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'");
      target.user_name_tv = finder.castView(view, R.id.user_name_tv, "field 'user_name_tv'");
      view = finder.findRequiredView(source, R.id.vc_count, "field 'vc_count'");
      target.vc_count = finder.castView(view, R.id.vc_count, "field 'vc_count'");
      // Bound from btc_count_tv, while a later pair binds btc_count to a field of its own; the two
      // ids are separate views.
      view = finder.findRequiredView(source, R.id.btc_count_tv, "field 'btc_totoal_count_tv'");
      target.btc_totoal_count_tv = finder.castView(view, R.id.btc_count_tv, "field 'btc_totoal_count_tv'");
      view = finder.findRequiredView(source, R.id.cme_count_tv, "field 'cme_count_tv'");
      target.cme_count_tv = finder.castView(view, R.id.cme_count_tv, "field 'cme_count_tv'");
      view = finder.findRequiredView(source, R.id.btc_count, "field 'btc_count'");
      target.btc_count = finder.castView(view, R.id.btc_count, "field 'btc_count'");
      view = finder.findRequiredView(source, R.id.pc_count_tv, "field 'pc_count_tv'");
      target.pc_count_tv = finder.castView(view, R.id.pc_count_tv, "field 'pc_count_tv'");
      view = finder.findRequiredView(source, R.id.num_txt, "field 'num_txt'");
      target.num_txt = finder.castView(view, R.id.num_txt, "field 'num_txt'");
      view = finder.findRequiredView(source, R.id.subs_btn, "field 'subs_btn'");
      target.subs_btn = finder.castView(view, R.id.subs_btn, "field 'subs_btn'");
      view = finder.findRequiredView(source, R.id.ls_count, "field 'ls_count'");
      target.ls_count = finder.castView(view, R.id.ls_count, "field 'ls_count'");
      // The *_lv fields from here on are bound the same way; their declared types in the activity
      // decide what castView returns.
      view = finder.findRequiredView(source, R.id.cme_lv, "field 'cme_lv'");
      target.cme_lv = finder.castView(view, R.id.cme_lv, "field 'cme_lv'");
      view = finder.findRequiredView(source, R.id.conference_lv, "field 'conference_lv'");
      target.conference_lv = finder.castView(view, R.id.conference_lv, "field 'conference_lv'");
      view = finder.findRequiredView(source, R.id.btc_lv, "field 'btc_lv'");
      target.btc_lv = finder.castView(view, R.id.btc_lv, "field 'btc_lv'");
      view = finder.findRequiredView(source, R.id.past_lv, "field 'past_lv'");
      target.past_lv = finder.castView(view, R.id.past_lv, "field 'past_lv'");
      // rate_iv and refer_iv are only looked up and assigned here; the binder attaches no click
      // handling to them.
      view = finder.findRequiredView(source, R.id.rate_iv, "field 'rate_iv'");
      target.rate_iv = finder.castView(view, R.id.rate_iv, "field 'rate_iv'");
      view = finder.findRequiredView(source, R.id.refer_iv, "field 'refer_iv'");
      target.refer_iv = finder.castView(view, R.id.refer_iv, "field 'refer_iv'");
      view = finder.findRequiredView(source, R.id.learns_lv, "field 'learns_lv'");
      target.learns_lv = finder.castView(view, R.id.learns_lv, "field 'learns_lv'");
      view = finder.findRequiredView(source, R.id.cme_n_lv, "field 'cme_n_lv'");
      target.cme_n_lv = finder.castView(view, R.id.cme_n_lv, "field 'cme_n_lv'");
      view = finder.findRequiredView(source, R.id.cp_lv, "field 'cp_lv'");
      target.cp_lv = finder.castView(view, R.id.cp_lv, "field 'cp_lv'");
      view = finder.findRequiredView(source, R.id.soc_lv, "field 'soc_lv'");
      target.soc_lv = finder.castView(view, R.id.soc_lv, "field 'soc_lv'");
      view = finder.findRequiredView(source, R.id.quiz_lv, "field 'quiz_lv'");
      target.quiz_lv = finder.castView(view, R.id.quiz_lv, "field 'quiz_lv'");
      view = finder.findRequiredView(source, R.id.social_count_tv, "field 'social_count_tv'");
      target.social_count_tv = finder.castView(view, R.id.social_count_tv, "field 'social_count_tv'");
      view = finder.findRequiredView(source, R.id.hi_tv, "field 'hi_tv'");
      target.hi_tv = finder.castView(view, R.id.hi_tv, "field 'hi_tv'");
      view = finder.findRequiredView(source, R.id.cme_iv, "field 'cme_iv'");
      target.cme_iv = finder.castView(view, R.id.cme_iv, "field 'cme_iv'");
      view = finder.findRequiredView(source, R.id.quiz_iv, "field 'quiz_iv'");
      target.quiz_iv = finder.castView(view, R.id.quiz_iv, "field 'quiz_iv'");
      view = finder.findRequiredView(source, R.id.confrence_iv, "field 'confrence_iv'");
      target.confrence_iv = finder.castView(view, R.id.confrence_iv, "field 'confrence_iv'");
      // subscription_day_left_tv and get_feature_tv are plain lookups like the rest; the binder
      // sets no text, visibility or listeners on any view.
      view = finder.findRequiredView(source, R.id.subscription_day_left_tv, "field 'subscription_day_left_tv'");
      target.subscription_day_left_tv = finder.castView(view, R.id.subscription_day_left_tv, "field 'subscription_day_left_tv'");
      view = finder.findRequiredView(source, R.id.get_feature_tv, "field 'get_feature_tv'");
      target.get_feature_tv = finder.castView(view, R.id.get_feature_tv, "field 'get_feature_tv'");
      view = finder.findRequiredView(source, R.id.daily_summary, "field 'daily_summary'");
      target.daily_summary = finder.castView(view, R.id.daily_summary, "field 'daily_summary'");
      // Last binding; a new field needs a pair here and a matching null assignment in unbind.
      view = finder.findRequiredView(source, R.id.llInternetCheck, "field 'llInternetCheck'");
      target.llInternetCheck = finder.castView(view, R.id.llInternetCheck, "field 'llInternetCheck'");
    }

    /**
     * Nulls each field assigned in bind, in the same order, so the activity drops its references
     * to those views; a field added to bind but not here would keep its view after unbinding.
     */
    @Override
    public void unbind(T target) {
      // Setting the fields to null does not detach the views from their window; it only releases
      // these references.
      target.relativeLayout = null;
      target.vis_lv = null;
      target.containerView = null;
      target.navUserPicIv = null;
      target.user_name_tv = null;
      target.vc_count = null;
      target.btc_totoal_count_tv = null;
      target.cme_count_tv = null;
      target.btc_count = null;
      target.pc_count_tv = null;
      target.num_txt = null;
      target.subs_btn = null;
      target.ls_count = null;
      target.cme_lv = null;
      target.conference_lv = null;
      target.btc_lv = null;
      target.past_lv = null;
      target.rate_iv = null;
      target.refer_iv = null;
      target.learns_lv = null;
      target.cme_n_lv = null;
      target.cp_lv = null;
      target.soc_lv = null;
      target.quiz_lv = null;
      target.social_count_tv = null;
      target.hi_tv = null;
      target.cme_iv = null;
      target.quiz_iv = null;
      target.confrence_iv = null;
      target.subscription_day_left_tv = null;
      target.get_feature_tv = null;
      target.daily_summary = null;
      target.llInternetCheck = null;
    }
}
