/*
 * Binds each view field of VideoCallActivity: for every field it finds the view by resource id and
 * casts it to the field's type. The quoted field names are only description text handed to the
 * finder for its messages. VideoCallActivity reads these lateinit fields from onCreate on, so
 * binding has to happen before that code runs.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.videoCall

import butterknife.ButterKnife

import co.evdator.doctor.R

/**
 * The bound T : VideoCallActivity, together with the open modifier, lets the same binder serve
 * subclasses of the activity.
 */
open class `VideoCallActivity$$ViewBinder`<T : VideoCallActivity> : ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches. findRequiredView fails when an id is absent instead of
     * returning null, so a missing view stops binding with an error rather than leaving a lateinit
     * field unset.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        // castView casts to the type inferred from the target field, here FrameLayout; a view of
        // another type fails at this point, with the same description.
        target.frameLayoutSubscriberContainer =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.frame_layout_subscriber_container,
                    "field 'frameLayoutSubscriberContainer'"
                ),
                R.id.frame_layout_subscriber_container,
                "field 'frameLayoutSubscriberContainer'"
            )
        // The container bound here has its layout params replaced at runtime, first by onConnected
        // and then by onStreamReceived.
        target.frameLayoutPublisherContainer =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.frame_layout_publisher_container,
                    "field 'frameLayoutPublisherContainer'"
                ),
                R.id.frame_layout_publisher_container,
                "field 'frameLayoutPublisherContainer'"
            )
        target.ivVideoCallDefPatient =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.iv_videoCall_defPatient,
                    "field 'ivVideoCallDefPatient'"
                ),
                R.id.iv_videoCall_defPatient,
                "field 'ivVideoCallDefPatient'"
            )
        target.ivVideoCallChat = finder.castView(
            finder.findRequiredView(
                source,
                R.id.iv_videoCall_chat,
                "field 'ivVideoCallChat'"
            ),
            R.id.iv_videoCall_chat,
            "field 'ivVideoCallChat'"
        )
        // Must be bound before VideoCallActivity.onCreate hides it.
        target.mTvTimerVideoCall =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.mTv_timerVideoCall,
                    "field 'mTvTimerVideoCall'"
                ),
                R.id.mTv_timerVideoCall,
                "field 'mTvTimerVideoCall'"
            )
        target.mTvTimeRemaining =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.mTv_timeRemaining,
                    "field 'mTvTimeRemaining'"
                ),
                R.id.mTv_timeRemaining,
                "field 'mTvTimeRemaining'"
            )
        // onConnected later raises this layout's translation Z.
        target.rlVideoCall = finder.castView(
            finder.findRequiredView(
                source,
                R.id.rl_videoCall,
                "field 'rlVideoCall'"
            ),
            R.id.rl_videoCall,
            "field 'rlVideoCall'"
        )
        target.buttonMuteAudio =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.button_mute_audio,
                    "field 'buttonMuteAudio'"
                ),
                R.id.button_mute_audio,
                "field 'buttonMuteAudio'"
            )
        target.buttonCallEnd =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.button_call_end,
                    "field 'buttonCallEnd'"
                ),
                R.id.button_call_end,
                "field 'buttonCallEnd'"
            )
        target.buttonVideoOff =
            finder.castView(
                finder.findRequiredView(
                    source,
                    R.id.button_video_off,
                    "field 'buttonVideoOff'"
                ),
                R.id.button_video_off,
                "field 'buttonVideoOff'"
            )
        target.tvPbLoadingMsg = finder.castView(
            finder.findRequiredView(
                source,
                R.id.tv_videoCallPbLoadingMsg,
                "field 'tvPbLoadingMsg'"
            ),
            R.id.tv_videoCallPbLoadingMsg,
            "field 'tvPbLoadingMsg'"
        )
        // Cast to MaterialCardView, the type of llPbLayout, whose visibility showProgressBar and
        // hideProgressBar toggle.
        target.llPbLayout = finder.castView(
            finder.findRequiredView(
                source,
                R.id.ll_videoCallPbLayout,
                "field 'llPbLayout'"
            ),
            R.id.ll_videoCallPbLayout,
            "field 'llPbLayout'"
        )
    }

    // bound view fields are lateinit and cannot be reset to null
    override fun unbind(target: T) {}
}
