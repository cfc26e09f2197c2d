/*
 * Declares one no-argument callback, closeVideoPlayer, which implementers define.
 */
package co.evdator.doctor;

public interface CloseVideoPlayerInterface {

    void closeVideoPlayer();

}
