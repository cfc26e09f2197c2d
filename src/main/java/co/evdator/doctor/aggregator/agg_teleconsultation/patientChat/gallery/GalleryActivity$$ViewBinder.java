/*
 * Copies twelve views from the gallery layout into GalleryActivity's fields and clears them again.
 * bind resolves each id against source through the Finder and stores the result in the matching
 * field. unbind nulls the same twelve fields so the activity stops holding the views.
 * GalleryActivity.init and the player code read these fields, so binding has to be done before
 * they run.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.gallery;

import butterknife.ButterKnife;

import co.evdator.doctor.R;

// ButterKnife looks this class up by its name.
public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each view, findRequiredView fails with the quoted field description when the id is
     * absent from source, and castView fails with it when the view is not the field's type. The
     * description only appears in those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        // The field's declared type, for example CoordinatorLayout here, is the type castView
        // converts the found view to.
        activity.clActGallery = finder.castView(finder.findRequiredView(source, R.id.cl_actGallery, "field 'clActGallery'"), R.id.cl_actGallery, "field 'clActGallery'");
        activity.mTbActGallery = finder.castView(finder.findRequiredView(source, R.id.mTb_actGallery, "field 'mTbActGallery'"), R.id.mTb_actGallery, "field 'mTbActGallery'");
        activity.ivActGalleryMainImage = finder.castView(finder.findRequiredView(source, R.id.iv_actGallery_mainImage, "field 'ivActGalleryMainImage'"), R.id.iv_actGallery_mainImage, "field 'ivActGalleryMainImage'");
        activity.flActGalleryVideo = finder.castView(finder.findRequiredView(source, R.id.fl_actGallery_video, "field 'flActGalleryVideo'"), R.id.fl_actGallery_video, "field 'flActGalleryVideo'");
        activity.playerView = finder.castView(finder.findRequiredView(source, R.id.playerView_actGallery, "field 'playerView'"), R.id.playerView_actGallery, "field 'playerView'");
        activity.llActGalleryPlayControls = finder.castView(finder.findRequiredView(source, R.id.ll_actGallery_playControls, "field 'llActGalleryPlayControls'"), R.id.ll_actGallery_playControls, "field 'llActGalleryPlayControls'");
        activity.mTvActGalleryVideoControlInitDuration = finder.castView(finder.findRequiredView(source, R.id.mTv_actGallery_videoControl_initDuration, "field 'mTvActGalleryVideoControlInitDuration'"), R.id.mTv_actGallery_videoControl_initDuration, "field 'mTvActGalleryVideoControlInitDuration'");
        activity.mTvActGalleryVideoControlMaxDuration = finder.castView(finder.findRequiredView(source, R.id.mTv_actGallery_videoControl_maxDuration, "field 'mTvActGalleryVideoControlMaxDuration'"), R.id.mTv_actGallery_videoControl_maxDuration, "field 'mTvActGalleryVideoControlMaxDuration'");
        activity.seekBarActGalleryVideoProgress = finder.castView(finder.findRequiredView(source, R.id.seekBar_actGallery_videoProgress, "field 'seekBarActGalleryVideoProgress'"), R.id.seekBar_actGallery_videoProgress, "field 'seekBarActGalleryVideoProgress'");
        activity.ivActGalleryFullscreenPlay = finder.castView(finder.findRequiredView(source, R.id.iv_actGallery_fullscreenPlay, "field 'ivActGalleryFullscreenPlay'"), R.id.iv_actGallery_fullscreenPlay, "field 'ivActGalleryFullscreenPlay'");
        activity.ivActGalleryVideoControlPlayPause = finder.castView(finder.findRequiredView(source, R.id.iv_actGallery_videoControl_playPause, "field 'ivActGalleryVideoControlPlayPause'"), R.id.iv_actGallery_videoControl_playPause, "field 'ivActGalleryVideoControlPlayPause'");
        activity.pbActGalleryVideoControlBuffering = finder.castView(finder.findRequiredView(source, R.id.pb_actGallery_videoControl_buffering, "field 'pbActGalleryVideoControlBuffering'"), R.id.pb_actGallery_videoControl_buffering, "field 'pbActGalleryVideoControlBuffering'");
    }

    /**
     * Clears the same fields bind set, in the same order. Keep the two lists in step when a view
     * is added or removed.
     */
    @Override
    public void unbind(T activity) {
        // These are Kotlin lateinit properties, so after a field is nulled here, any Kotlin read
        // of it throws instead of returning null.
        activity.clActGallery = null;
        activity.mTbActGallery = null;
        activity.ivActGalleryMainImage = null;
        activity.flActGalleryVideo = null;
        activity.playerView = null;
        activity.llActGalleryPlayControls = null;
        activity.mTvActGalleryVideoControlInitDuration = null;
        activity.mTvActGalleryVideoControlMaxDuration = null;
        activity.seekBarActGalleryVideoProgress = null;
        activity.ivActGalleryFullscreenPlay = null;
        activity.ivActGalleryVideoControlPlayPause = null;
        activity.pbActGalleryVideoControlBuffering = null;
    }
}
