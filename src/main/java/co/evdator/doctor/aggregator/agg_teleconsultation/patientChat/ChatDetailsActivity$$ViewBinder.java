/*
 * Wires a ChatDetailsActivity's view fields to the views in its layout through ButterKnife, and
 * later releases them. bind looks up each resource id in the given source with the finder, casts
 * the view found to the field's declared type, and stores it on the target. unbind sets the same
 * twenty-five fields back to null. bind must run before the activity reads any of these fields,
 * and after unbind each of them is null again, so reading one then gives a null pointer failure.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat;

import butterknife.ButterKnife;
import co.evdator.doctor.R;

/**
 * The type parameter lets one binder fill any subclass of ChatDetailsActivity, because it assigns
 * only fields declared on that class.
 */
public class ChatDetailsActivity$$ViewBinder<T extends ChatDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each assignment follows one pattern. findRequiredView throws an exception built from the
        // quoted description if the source has no view with that id. castView throws in the same
        // way if the view is not of the field's type. So a layout that lacks any one of these ids
        // stops the whole bind instead of leaving that field null.
        target.llChatDetailsMainView = finder.castView(finder.findRequiredView(source, R.id.ll_chatDetails_mainView, "field 'llChatDetailsMainView'"), R.id.ll_chatDetails_mainView, "field 'llChatDetailsMainView'");
        target.ivChatDetailsBack = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetails_back, "field 'ivChatDetailsBack'"), R.id.iv_chatDetails_back, "field 'ivChatDetailsBack'");
        target.mTvChatDetailsTitle = finder.castView(finder.findRequiredView(source, R.id.mTv_chatDetails_title, "field 'mTvChatDetailsTitle'"), R.id.mTv_chatDetails_title, "field 'mTvChatDetailsTitle'");
        target.ivChatDetailsRefreshChat = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetails_refreshChat, "field 'ivChatDetailsRefreshChat'"), R.id.iv_chatDetails_refreshChat, "field 'ivChatDetailsRefreshChat'");
        target.ivChatDetailsScrollToBottom = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetails_scrollToBottom, "field 'ivChatDetailsScrollToBottom'"), R.id.iv_chatDetails_scrollToBottom, "field 'ivChatDetailsScrollToBottom'");
        target.pbChatDetailsPagination = finder.castView(finder.findRequiredView(source, R.id.pb_chatDetails_pagination, "field 'pbChatDetailsPagination'"), R.id.pb_chatDetails_pagination, "field 'pbChatDetailsPagination'");
        // ChatDetailsActivityObserver scrolls this list with smoothSnapToPosition, so it must be
        // bound before that observer receives its first position.
        target.rvChatDetails = finder.castView(finder.findRequiredView(source, R.id.rv_chatDetails, "field 'rvChatDetails'"), R.id.rv_chatDetails, "field 'rvChatDetails'");
        target.llChatDetailsSendMessage = finder.castView(finder.findRequiredView(source, R.id.ll_chatDetails_sendMessage, "field 'llChatDetailsSendMessage'"), R.id.ll_chatDetails_sendMessage, "field 'llChatDetailsSendMessage'");
        target.tilChatDetailsSendMessage = finder.castView(finder.findRequiredView(source, R.id.til_chatDetails_sendMessage, "field 'tilChatDetailsSendMessage'"), R.id.til_chatDetails_sendMessage, "field 'tilChatDetailsSendMessage'");
        target.edtChatDetailsSendMessage = finder.castView(finder.findRequiredView(source, R.id.edt_chatDetails_sendMessage, "field 'edtChatDetailsSendMessage'"), R.id.edt_chatDetails_sendMessage, "field 'edtChatDetailsSendMessage'");
        target.ivChatDetailsOptionCamera = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetails_optionCamera, "field 'ivChatDetailsOptionCamera'"), R.id.iv_chatDetails_optionCamera, "field 'ivChatDetailsOptionCamera'");
        target.ivChatDetailsOptionAttachment = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetails_optionAttachment, "field 'ivChatDetailsOptionAttachment'"), R.id.iv_chatDetails_optionAttachment, "field 'ivChatDetailsOptionAttachment'");
        target.fabChatDetailsSendChatMessage = finder.castView(finder.findRequiredView(source, R.id.fab_chatDetails_sendChatMessage, "field 'fabChatDetailsSendChatMessage'"), R.id.fab_chatDetails_sendChatMessage, "field 'fabChatDetailsSendChatMessage'");
        target.llChatDetailsNoData = finder.castView(finder.findRequiredView(source, R.id.ll_chatDetails_noData, "field 'llChatDetailsNoData'"), R.id.ll_chatDetails_noData, "field 'llChatDetailsNoData'");
        // This field name drops the chatDetails part of its id, tv_chatDetails_pbLoadingMsg, so a
        // search for one name will not find the other. The same holds for llPbLayout on the next
        // line.
        target.tvPbLoadingMsg = finder.castView(finder.findRequiredView(source, R.id.tv_chatDetails_pbLoadingMsg, "field 'tvPbLoadingMsg'"), R.id.tv_chatDetails_pbLoadingMsg, "field 'tvPbLoadingMsg'");
        target.llPbLayout = finder.castView(finder.findRequiredView(source, R.id.ll_chatDetails_pbLayout, "field 'llPbLayout'"), R.id.ll_chatDetails_pbLayout, "field 'llPbLayout'");
        // The ids from here on carry the chatDetailsMedia prefix, except this one,
        // ll_chatDetails_mediaView, which uses the plain chatDetails prefix like the main view's
        // ids.
        target.llChatDetailsMediaView = finder.castView(finder.findRequiredView(source, R.id.ll_chatDetails_mediaView, "field 'llChatDetailsMediaView'"), R.id.ll_chatDetails_mediaView, "field 'llChatDetailsMediaView'");
        target.ivChatDetailsMediaBack = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetailsMedia_back, "field 'ivChatDetailsMediaBack'"), R.id.iv_chatDetailsMedia_back, "field 'ivChatDetailsMediaBack'");
        target.mTvChatDetailsMediaTitle = finder.castView(finder.findRequiredView(source, R.id.mTv_chatDetailsMedia_title, "field 'mTvChatDetailsMediaTitle'"), R.id.mTv_chatDetailsMedia_title, "field 'mTvChatDetailsMediaTitle'");
        target.mTvChatDetailsMediaMaxSize = finder.castView(finder.findRequiredView(source, R.id.mTv_chatDetailsMedia_maxSize, "field 'mTvChatDetailsMediaMaxSize'"), R.id.mTv_chatDetailsMedia_maxSize, "field 'mTvChatDetailsMediaMaxSize'");
        target.ivChatDetailsMediaOptionCamera = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetailsMedia_optionCamera, "field 'ivChatDetailsMediaOptionCamera'"), R.id.iv_chatDetailsMedia_optionCamera, "field 'ivChatDetailsMediaOptionCamera'");
        target.ivChatDetailsMediaOptionAttachment = finder.castView(finder.findRequiredView(source, R.id.iv_chatDetailsMedia_optionAttachment, "field 'ivChatDetailsMediaOptionAttachment'"), R.id.iv_chatDetailsMedia_optionAttachment, "field 'ivChatDetailsMediaOptionAttachment'");
        target.mTvChatDetailsMediaNoFilesChosen = finder.castView(finder.findRequiredView(source, R.id.mTv_chatDetailsMedia_noFilesChosen, "field 'mTvChatDetailsMediaNoFilesChosen'"), R.id.mTv_chatDetailsMedia_noFilesChosen, "field 'mTvChatDetailsMediaNoFilesChosen'");
        target.flChatDetailsMediaRecords = finder.castView(finder.findRequiredView(source, R.id.fl_chatDetailsMedia_records, "field 'flChatDetailsMediaRecords'"), R.id.fl_chatDetailsMedia_records, "field 'flChatDetailsMediaRecords'");
        // A new field needs a line here and a matching null in unbind, or the activity would keep
        // a reference to that view after unbind.
        target.fabChatDetailsMediaSendChatMessage = finder.castView(finder.findRequiredView(source, R.id.fab_chatDetailsMedia_sendChatMessage, "field 'fabChatDetailsMediaSendChatMessage'"), R.id.fab_chatDetailsMedia_sendChatMessage, "field 'fabChatDetailsMediaSendChatMessage'");
    }

    /**
     * Drops the references that bind stored, so the activity no longer points at its views. The
     * views themselves are left as they are.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they are bound, one line for each bound field, so
        // the two lists can be checked side by side.
        target.llChatDetailsMainView = null;
        target.ivChatDetailsBack = null;
        target.mTvChatDetailsTitle = null;
        target.ivChatDetailsRefreshChat = null;
        target.ivChatDetailsScrollToBottom = null;
        target.pbChatDetailsPagination = null;
        target.rvChatDetails = null;
        target.llChatDetailsSendMessage = null;
        target.tilChatDetailsSendMessage = null;
        target.edtChatDetailsSendMessage = null;
        target.ivChatDetailsOptionCamera = null;
        target.ivChatDetailsOptionAttachment = null;
        target.fabChatDetailsSendChatMessage = null;
        target.llChatDetailsNoData = null;
        target.tvPbLoadingMsg = null;
        target.llPbLayout = null;
        target.llChatDetailsMediaView = null;
        target.ivChatDetailsMediaBack = null;
        target.mTvChatDetailsMediaTitle = null;
        target.mTvChatDetailsMediaMaxSize = null;
        target.ivChatDetailsMediaOptionCamera = null;
        target.ivChatDetailsMediaOptionAttachment = null;
        target.mTvChatDetailsMediaNoFilesChosen = null;
        target.flChatDetailsMediaRecords = null;
        target.fabChatDetailsMediaSendChatMessage = null;
    }
}
