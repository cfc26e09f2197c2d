/*
 * Connects every view field of a chat-message holder to a view in its item layout, looked up by
 * resource ID. bind makes one fixed pass. For each field it asks the finder for the view under
 * source, casts it to the field's declared type and stores it on target. It does the left-hand set
 * of fields first, then the right-hand set. Both sets are looked up on every call, so a single
 * item layout has to contain all of these IDs. unbind clears nothing.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import butterknife.ButterKnife
import co.evdator.doctor.R

// ButterKnife resolves this binder by the holder's binary class name plus "$$ViewBinder".
class `ChatMessagesRecyclerAdapter$MyHolder$$ViewBinder`<T : ChatMessagesRecyclerAdapter.MyHolder> : ButterKnife.ViewBinder<T> {
    /**
     * Every step calls findRequiredView and then castView with the same ID and the same field
     * description. A missing view and a view of the wrong type are therefore both reported by
     * field name. Each lookup throws on failure, so binding stops at the first bad ID and the
     * fields after it stay unassigned. None of the IDs is optional.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        // Bound first, so a layout without this ID fails before any other field on the holder has
        // been set.
        target.clItemChatMain = finder.castView(finder.findRequiredView(
            source, R.id.cl_itemChatMain, "field 'clItemChatMain'"), R.id.cl_itemChatMain,
            "field 'clItemChatMain'")
        // The left-hand group starts here and keeps a fixed shape: main container, name, message,
        // date-time, then image, video and document blocks, each ending in its own download button
        // and progress bar.
        target.llItemChatLHSMain = finder.castView(finder.findRequiredView(
            source, R.id.ll_itemChat_LHS_main, "field 'llItemChatLHSMain'"),
            R.id.ll_itemChat_LHS_main, "field 'llItemChatLHSMain'")
        // castView's result type is inferred from the field it is assigned to, so changing a
        // field's declared type here also changes the type the cast checks the found view against.
        target.mTvItemChatLHSDrName = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_LHS_drName, "field 'mTvItemChatLHSDrName'"),
            R.id.mTv_itemChat_LHS_drName, "field 'mTvItemChatLHSDrName'")
        target.mTvItemChatLHSMainMsg = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_LHS_mainMsg, "field 'mTvItemChatLHSMainMsg'"),
            R.id.mTv_itemChat_LHS_mainMsg, "field 'mTvItemChatLHSMainMsg'")
        target.mTvItemChatLHSDateTime = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_LHS_dateTime, "field 'mTvItemChatLHSDateTime'"),
            R.id.mTv_itemChat_LHS_dateTime, "field 'mTvItemChatLHSDateTime'")
        // Image block: container, image, download button and progress bar are four separate
        // required views, so any layout used with this holder must keep all four IDs even if it
        // never shows an image.
        target.clItemChatLHSImageMsg = finder.castView(finder.findRequiredView(
            source, R.id.cl_itemChat_LHS_imageMsg, "field 'clItemChatLHSImageMsg'"),
            R.id.cl_itemChat_LHS_imageMsg, "field 'clItemChatLHSImageMsg'")
        target.ivItemChatLHSImageMsg = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_imageMsg, "field 'ivItemChatLHSImageMsg'"),
            R.id.iv_itemChat_LHS_imageMsg, "field 'ivItemChatLHSImageMsg'")
        // The description is used only in error messages. Keeping it equal to the field name makes
        // a failure point straight at this assignment.
        target.ivItemChatLHSImgDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_imgDownloadButton,
            "field 'ivItemChatLHSImgDownloadButton'"),
            R.id.iv_itemChat_LHS_imgDownloadButton, "field 'ivItemChatLHSImgDownloadButton'")
        target.pbItemChatLHSImgDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_LHS_imgDownload, "field 'pbItemChatLHSImgDownload'"),
            R.id.pb_itemChat_LHS_imgDownload, "field 'pbItemChatLHSImgDownload'")
        // The video block has the image block's shape plus a play button: container, video image
        // view, play button, download button and progress bar.
        target.clItemChatLHSVideoMsg = finder.castView(finder.findRequiredView(
            source, R.id.cl_itemChat_LHS_videoMsg, "field 'clItemChatLHSVideoMsg'"),
            R.id.cl_itemChat_LHS_videoMsg, "field 'clItemChatLHSVideoMsg'")
        target.ivItemChatLHSVideoMsg = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_videoMsg, "field 'ivItemChatLHSVideoMsg'"),
            R.id.iv_itemChat_LHS_videoMsg, "field 'ivItemChatLHSVideoMsg'")
        target.ivItemChatLHSVideoPlayButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_videoPlayButton,
            "field 'ivItemChatLHSVideoPlayButton'"),
            R.id.iv_itemChat_LHS_videoPlayButton, "field 'ivItemChatLHSVideoPlayButton'")
        target.ivItemChatLHSVideoDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_videoDownloadButton,
            "field 'ivItemChatLHSVideoDownloadButton'"),
            R.id.iv_itemChat_LHS_videoDownloadButton,
            "field 'ivItemChatLHSVideoDownloadButton'")
        target.pbItemChatLHSVideoDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_LHS_videoDownload,
            "field 'pbItemChatLHSVideoDownload'"),
            R.id.pb_itemChat_LHS_videoDownload, "field 'pbItemChatLHSVideoDownload'")
        // Document block: container, icon, name text, download button and progress bar. Its
        // progress bar closes the left-hand group.
        target.llItemChatLHSDocumentMsg = finder.castView(finder.findRequiredView(
            source, R.id.ll_itemChat_LHS_documentMsg, "field 'llItemChatLHSDocumentMsg'"),
            R.id.ll_itemChat_LHS_documentMsg, "field 'llItemChatLHSDocumentMsg'")
        target.ivItemChatLHSDocumentIcon = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_documentIcon,
            "field 'ivItemChatLHSDocumentIcon'"),
            R.id.iv_itemChat_LHS_documentIcon, "field 'ivItemChatLHSDocumentIcon'")
        target.mTvItemChatLHSDocumentName = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_LHS_documentName,
            "field 'mTvItemChatLHSDocumentName'"),
            R.id.mTv_itemChat_LHS_documentName, "field 'mTvItemChatLHSDocumentName'")
        target.ivItemChatLHSDocDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_LHS_docDownloadButton,
            "field 'ivItemChatLHSDocDownloadButton'"),
            R.id.iv_itemChat_LHS_docDownloadButton, "field 'ivItemChatLHSDocDownloadButton'")
        target.pbItemChatLHSDocDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_LHS_docDownload, "field 'pbItemChatLHSDocDownload'"),
            R.id.pb_itemChat_LHS_docDownload, "field 'pbItemChatLHSDocDownload'")
        // The right-hand group starts here and mirrors the left-hand one field for field. Each ID
        // is the left-hand ID with the side swapped, except that patientName stands where the left
        // side has drName.
        target.llItemChatRHSMain = finder.castView(finder.findRequiredView(
            source, R.id.ll_itemChat_RHS_main, "field 'llItemChatRHSMain'"),
            R.id.ll_itemChat_RHS_main, "field 'llItemChatRHSMain'")
        target.mTvItemChatRHSPatientName = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_RHS_patientName,
            "field 'mTvItemChatRHSPatientName'"),
            R.id.mTv_itemChat_RHS_patientName, "field 'mTvItemChatRHSPatientName'")
        target.mTvItemChatRHSMainMsg = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_RHS_mainMsg, "field 'mTvItemChatRHSMainMsg'"),
            R.id.mTv_itemChat_RHS_mainMsg, "field 'mTvItemChatRHSMainMsg'")
        target.mTvItemChatRHSDateTime = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_RHS_dateTime, "field 'mTvItemChatRHSDateTime'"),
            R.id.mTv_itemChat_RHS_dateTime, "field 'mTvItemChatRHSDateTime'")
        // Right-hand image block, with the same four required views as the left-hand image block.
        target.clItemChatRHSImageMsg = finder.castView(finder.findRequiredView(
            source, R.id.cl_itemChat_RHS_imageMsg, "field 'clItemChatRHSImageMsg'"),
            R.id.cl_itemChat_RHS_imageMsg, "field 'clItemChatRHSImageMsg'")
        target.ivItemChatRHSImageMsg = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_imageMsg, "field 'ivItemChatRHSImageMsg'"),
            R.id.iv_itemChat_RHS_imageMsg, "field 'ivItemChatRHSImageMsg'")
        target.ivItemChatRHSImgDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_imgDownloadButton,
            "field 'ivItemChatRHSImgDownloadButton'"),
            R.id.iv_itemChat_RHS_imgDownloadButton, "field 'ivItemChatRHSImgDownloadButton'")
        target.pbItemChatRHSImgDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_RHS_imgDownload,
            "field 'pbItemChatRHSImgDownload'"),
            R.id.pb_itemChat_RHS_imgDownload, "field 'pbItemChatRHSImgDownload'")
        // Right-hand video block, again five views including the play button.
        target.clItemChatRHSVideoMsg = finder.castView(finder.findRequiredView(
            source, R.id.cl_itemChat_RHS_videoMsg, "field 'clItemChatRHSVideoMsg'"),
            R.id.cl_itemChat_RHS_videoMsg, "field 'clItemChatRHSVideoMsg'")
        target.ivItemChatRHSVideoMsg = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_videoMsg, "field 'ivItemChatRHSVideoMsg'"),
            R.id.iv_itemChat_RHS_videoMsg, "field 'ivItemChatRHSVideoMsg'")
        target.ivItemChatRHSVideoPlayButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_videoPlayButton,
            "field 'ivItemChatRHSVideoPlayButton'"),
            R.id.iv_itemChat_RHS_videoPlayButton, "field 'ivItemChatRHSVideoPlayButton'")
        target.ivItemChatRHSVideoDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_videoDownloadButton,
            "field 'ivItemChatRHSVideoDownloadButton'"),
            R.id.iv_itemChat_RHS_videoDownloadButton,
            "field 'ivItemChatRHSVideoDownloadButton'")
        target.pbItemChatRHSVideoDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_RHS_videoDownload,
            "field 'pbItemChatRHSVideoDownload'"),
            R.id.pb_itemChat_RHS_videoDownload, "field 'pbItemChatRHSVideoDownload'")
        // Right-hand document block. Its progress bar below is the last lookup, so reaching the
        // end of bind means every field has been set.
        target.llItemChatRHSDocumentMsg = finder.castView(finder.findRequiredView(
            source, R.id.ll_itemChat_RHS_documentMsg, "field 'llItemChatRHSDocumentMsg'"),
            R.id.ll_itemChat_RHS_documentMsg, "field 'llItemChatRHSDocumentMsg'")
        target.ivItemChatRHSDocumentIcon = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_documentIcon,
            "field 'ivItemChatRHSDocumentIcon'"),
            R.id.iv_itemChat_RHS_documentIcon, "field 'ivItemChatRHSDocumentIcon'")
        target.mTvItemChatRHSDocumentName = finder.castView(finder.findRequiredView(
            source, R.id.mTv_itemChat_RHS_documentName,
            "field 'mTvItemChatRHSDocumentName'"),
            R.id.mTv_itemChat_RHS_documentName, "field 'mTvItemChatRHSDocumentName'")
        target.ivItemChatRHSDocDownloadButton = finder.castView(finder.findRequiredView(
            source, R.id.iv_itemChat_RHS_docDownloadButton,
            "field 'ivItemChatRHSDocDownloadButton'"),
            R.id.iv_itemChat_RHS_docDownloadButton, "field 'ivItemChatRHSDocDownloadButton'")
        // Last of the 37 lookups. A field added to the holder needs a matching step here, or it is
        // never assigned by bind.
        target.pbItemChatRHSDocDownload = finder.castView(finder.findRequiredView(
            source, R.id.pb_itemChat_RHS_docDownload, "field 'pbItemChatRHSDocDownload'"),
            R.id.pb_itemChat_RHS_docDownload, "field 'pbItemChatRHSDocDownload'")
    }

    /**
     * Nothing is reset, so a holder that is bound again just has each field overwritten by the
     * next bind.
     */
    override fun unbind(target: T) {
        // The holder's view fields are lateinit (never null): they stay set and go with the holder.
    }
}
