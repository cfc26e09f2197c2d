/*
 * Drives the OTP sign-in calls of ApiManager's service end to end. call() enqueues a request,
 * waits until the body arrives and checks on which looper the callback ran. The test has an OTP
 * issued, sees a wrong code refused and then signs in with the issued one.
 */
package co.evdator.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import co.evdator.doctor.Login.UserResponse;
import co.evdator.doctor.Server.ApiManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** ApiManager's service against the backend stand-in: form calls, Gson models, main-thread callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiManagerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Uses enqueue rather than execute, so the callback's looper can be checked. The atomic
     * references let the anonymous callback hand back its values, since captured locals cannot be
     * reassigned.
     */
    private UserResponse call(Call<UserResponse> call) throws InterruptedException {
        AtomicReference<UserResponse> body = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> c, Response<UserResponse> r) {
                looper.set(Looper.myLooper());
                body.set(r.body());
            }

            @Override
            public void onFailure(Call<UserResponse> c, Throwable t) {
                // Turns any failure into an AssertionError instead of leaving the body unset.
                throw new AssertionError(t);
            }
        });
        // A null body also counts as no answer, because the wait ends only once body holds a
        // non-null value.
        assertTrue("no answer", StubServerRule.idleUntil(() -> body.get() != null));
        assertSame("callback off the main thread", Looper.getMainLooper(), looper.get());
        return body.get();
    }

    @Test
    public void otpIsIssuedAndOnlyTheIssuedOneSignsIn() throws Exception {
        String mobile = "+919812345678";
        assertEquals(1, (int) call(ApiManager.getServicegtd().generateOtp(mobile, "a@b.in")).getSuccess());
        String otp = stub.lastOtp(mobile);
        assertNotNull(otp);

        // Picks a code sure to differ from the issued one: if the OTP is 1234 the wrong code is
        // 4321, otherwise it is 1234.
        String wrong = otp.equals("1234") ? "4321" : "1234";
        assertEquals(0, (int) call(ApiManager.getServicegtd().verifyOtp(wrong, mobile, "t", "A")).getSuccess());

        UserResponse ok = call(ApiManager.getServicegtd().verifyOtp(otp, mobile, "t", "A"));
        assertEquals(1, (int) ok.getSuccess());
        // Success alone is not enough: the reply must also carry user data, or getUserdata() would
        // be null here, with registerstatus 0.
        assertEquals(0, ok.getUserdata().getRegisterstatus());
    }
}
