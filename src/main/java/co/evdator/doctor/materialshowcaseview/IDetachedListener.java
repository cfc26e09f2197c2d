package co.evdator.doctor.materialshowcaseview;

/**
 * The wasDismissed flag separates a dismissal from other ways the view gets detached.
 */
public interface IDetachedListener {
    /**
     * Called when the showcase view is detached
     */
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
