package co.evdator.doctor.materialshowcaseview;

/**
 * Receives display and dismissal events, each with the showcase view that raised it.
 */
public interface IShowcaseListener {
    /**
     * Called when the showcase has been dismissed
     */
    void onShowcaseDismissed(MaterialShowcaseView showcaseView);

    /**
     * Called when the showcase view has been displayed
     */
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);
}
