package co.evdator.doctor;

/**
 * The app's handler for uncaught exceptions. Evdator installs an anonymous one as the default
 * handler; it reports the crash and hands it on to Android's own handler.
 */
public interface ExceptionHandler extends Thread.UncaughtExceptionHandler {
}
