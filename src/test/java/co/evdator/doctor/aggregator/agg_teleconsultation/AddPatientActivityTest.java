package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import co.evdator.doctor.R;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.addPatient.AddPatientActivity;

/** Add patient: the form is checked on the device, the server keeps the patient and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddPatientActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void validPatientIsSavedOnce() throws Exception {
        Constants.User_id = "7";
        ActivityController<AddPatientActivity> c = Robolectric.buildActivity(AddPatientActivity.class);
        c.get().setTheme(R.style.TeleTheme);
        AddPatientActivity activity = c.setup().get();
        ((EditText) activity.findViewById(R.id.edt_addPatient_patientName)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.edt_addPatient_patientMobile)).setText("98123");
        ((EditText) activity.findViewById(R.id.edt_addPatient_patientAddress)).setText("Pune");
        AutoCompleteTextView gender = activity.findViewById(R.id.acTv_addPatient_selectGender);
        gender.getOnItemClickListener().onItemClick(null, null, 0, 0);

        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a short mobile reached the server", stub.server.table("telePatients").isEmpty());

        ((EditText) activity.findViewById(R.id.edt_addPatient_patientMobile)).setText("9812312345");
        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        assertTrue("screen did not close", StubServerRule.idleUntil(activity::isFinishing));
        assertEquals(1, stub.server.table("telePatients").size());
        assertEquals("M", stub.server.table("telePatients").get(0).get("gender").getAsString());
        assertFalse(stub.server.table("telePatients").get(0).get("mobile").getAsString().startsWith("91"));
    }
}
