package co.evdator.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

import co.evdator.doctor.Server.ApiManager;
import co.evdator.stubserver.StubServer;

/**
 * Starts the backend stand-in with stubs/server/example-data.json on a free port of this machine
 * and points ApiManager at it; stops it after the test. Use as {@code @Rule public StubServerRule
 * server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0, new File("stubs/server/example-data.json"));
        ApiManager.setBaseUrl(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The last OTP the stand-in "sent" by SMS to this mobile. */
    public String lastOtp(String mobile) {
        String otp = null;
        for (String line : server.logLines()) {
            if (line.startsWith("SMS to " + mobile + ": ")) {
                otp = line.substring(("SMS to " + mobile + ": ").length(), ("SMS to " + mobile + ": ").length() + 4);
            }
        }
        return otp;
    }

    /**
     * Runs the main looper (where Retrofit delivers its callbacks) until done holds, for at most
     * five seconds; false if it never did.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
