/*
 * Fills the ten view fields of an InCallMessagesActivity through ButterKnife's Finder and clears
 * them again. bind looks up each view by resource ID in the given source, checks that it is
 * present and casts it to the field's type. unbind sets the same ten fields back to null. bind
 * must therefore run before the activity reads any of these views, and unbind only after the
 * activity has finished using them.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

public class InCallMessagesActivity$$ViewBinder<T extends InCallMessagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source) {
    activity.ivInCallMessagesBack = finder.castView(finder.findRequiredView(source,
            R.id.iv_inCallMessages_back, "field 'ivInCallMessagesBack'"), R.id.iv_inCallMessages_back,
            "field 'ivInCallMessagesBack'");
    activity.mTvInCallMessagesTitle = finder.castView(finder.findRequiredView(source,
            R.id.mTv_inCallMessages_title, "field 'mTvInCallMessagesTitle'"), R.id.mTv_inCallMessages_title,
            "field 'mTvInCallMessagesTitle'");
    activity.sfInCallMessages = finder.castView(finder.findRequiredView(source,
            R.id.sf_inCallMessages, "field 'sfInCallMessages'"), R.id.sf_inCallMessages,
            "field 'sfInCallMessages'");
    activity.llInCallMessagesAddSessionComments = finder.castView(finder.findRequiredView(source,
            R.id.ll_inCallMessages_addSessionComments, "field 'llInCallMessagesAddSessionComments'"),
            R.id.ll_inCallMessages_addSessionComments, "field 'llInCallMessagesAddSessionComments'");
    activity.llInCallMessagesSendMessage = finder.castView(finder.findRequiredView(source,
            R.id.ll_inCallMessages_sendMessage, "field 'llInCallMessagesSendMessage'"),
            R.id.ll_inCallMessages_sendMessage, "field 'llInCallMessagesSendMessage'");
    activity.edtInCallMessagesMessage = finder.castView(finder.findRequiredView(source,
            R.id.edt_inCallMessages_message, "field 'edtInCallMessagesMessage'"),
            R.id.edt_inCallMessages_message, "field 'edtInCallMessagesMessage'");
    activity.ivInCallMessagesSendMessage = finder.castView(finder.findRequiredView(source,
            R.id.iv_inCallMessages_sendMessage, "field 'ivInCallMessagesSendMessage'"),
            R.id.iv_inCallMessages_sendMessage, "field 'ivInCallMessagesSendMessage'");
    activity.llInCallMessagesNoData = finder.castView(finder.findRequiredView(source,
            R.id.ll_inCallMessages_noData, "field 'llInCallMessagesNoData'"), R.id.ll_inCallMessages_noData,
            "field 'llInCallMessagesNoData'");
    // The loading-overlay views use IDs with a different prefix from the other views. The inflated
    // layout must still contain both IDs, or binding fails at this point.
    activity.tvPbLoadingMsg = finder.castView(finder.findRequiredView(source,
            R.id.tv_sessionCommentsPbLoadingMsg, "field 'tvPbLoadingMsg'"), R.id.tv_sessionCommentsPbLoadingMsg,
            "field 'tvPbLoadingMsg'");
    activity.llPbLayout = finder.castView(finder.findRequiredView(source,
            R.id.ll_sessionCommentsPbLayout, "field 'llPbLayout'"), R.id.ll_sessionCommentsPbLayout,
            "field 'llPbLayout'");
  }

  @Override
  public void unbind(T activity) {
    activity.ivInCallMessagesBack = null;
    activity.mTvInCallMessagesTitle = null;
    activity.sfInCallMessages = null;
    activity.llInCallMessagesAddSessionComments = null;
    activity.llInCallMessagesSendMessage = null;
    activity.edtInCallMessagesMessage = null;
    activity.ivInCallMessagesSendMessage = null;
    activity.llInCallMessagesNoData = null;
    activity.tvPbLoadingMsg = null;
    activity.llPbLayout = null;
  }
}
