package co.evdator.doctor.homepage.listner;

/**
 * Told when the user confirms leaving a screen (DiscardDialog, NetworkDialog) or a section's
 * fragment asks its host to go back.
 */
public interface OnBackListner {
    void onBackPressListner();
}
