package co.evdator.doctor.homepage.listner;

/** Tells the host that a purchase changed what the user may open, so it reloads its lists. */
public interface ActivityResult {
    void onUpdate();
}
