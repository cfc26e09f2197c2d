package co.evdator.doctor.homepage.listner;

/**
 * The subscribe dialog's purchase click, passed to the screen that starts the purchase.
 */
public interface InAppListner {
    void inAppCLicked();
}
