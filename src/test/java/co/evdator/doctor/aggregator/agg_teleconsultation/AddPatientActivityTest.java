/*
 * Runs the add-patient screen against the stub server with a geocoder shadow that resolves two
 * names. The fill helper types name and mobile, takes the address through a real Places
 * AutocompleteActivity whose result is handed back to the screen, and picks a gender. The district
 * and state saved come from reverse geocoding the picked place's point, so Pune gives "Pune" and
 * "Maharashtra" while Bhor Ghat gives empty strings. The tests then press save and check what the
 * telePatients table holds.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import co.evdator.doctor.R;
import co.evdator.doctor.StubServerRule;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.addPatient.AddPatientActivity;

/** Add patient: the form is checked on the device, the address is picked with its place, the server keeps the patient and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = AddPatientActivityTest.PhoneGeocoder.class)
public class AddPatientActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A phone's geocoder (the host has none): it knows Pune. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Pune resolves both ways: by name to 18.52, 73.86, and from that exact point back to its
         * locality and admin area.
         */
        static final Address PUNE = new Address(Locale.ENGLISH);
        /** Known by its name, but reverse geocoding finds nothing at its point. */
        static final Address GHAT = new Address(Locale.ENGLISH);

        static {
            PUNE.setLatitude(18.52);
            PUNE.setLongitude(73.86);
            PUNE.setLocality("Pune");
            PUNE.setAdminArea("Maharashtra");
            GHAT.setLatitude(18.75);
            GHAT.setLongitude(73.40);
        }

        /**
         * The forward lookup matches the exact name: "Pune" gives PUNE, "Bhor Ghat" gives GHAT,
         * and any other name gives an empty list. The listener is called at once, on the caller's
         * thread.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(name.equals(PUNE.getLocality()) ? List.of(PUNE) : name.equals("Bhor Ghat") ? List.of(GHAT) : List.of());
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Coordinates are compared with ==, so only PUNE's exact stored point matches. GHAT's
            // 18.75, 73.40 returns an empty list.
            return latitude == PUNE.getLatitude() && longitude == PUNE.getLongitude() ? List.of(PUNE) : List.of();
        }
    }

    /** Fills name and mobile, picks the place from Places and the gender at the given list position. */
    private static AddPatientActivity fill(String name, String mobile, String place, int genderPosition) {
        // The doctor id "7" is set statically before the screen is built. The patient seeded in
        // the second test carries the same id.
        Constants.User_id = "7";
        ActivityController<AddPatientActivity> c = Robolectric.buildActivity(AddPatientActivity.class);
        // The theme is set before setup, so the layout is inflated with TeleTheme.
        c.get().setTheme(R.style.TeleTheme);
        AddPatientActivity activity = c.setup().get();
        ((EditText) activity.findViewById(R.id.edt_addPatient_patientName)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_addPatient_patientMobile)).setText(mobile);
        // the address is picked from Places; its coordinates give the district and the state
        activity.findViewById(R.id.edt_addPatient_patientAddress).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // The Places form is reached by position: child 0 is the text field and child 1 the button
        // that returns the pick.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(place);
        form.getChildAt(1).performClick();
        // Idles the main looper so the Places screen has set its result before it is forwarded.
        shadowOf(Looper.getMainLooper()).idle();
        // The result is delivered back for the same intent that was started for a result.
        shadowOf(activity).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        AutoCompleteTextView gender = activity.findViewById(R.id.acTv_addPatient_selectGender);
        // The gender is chosen through the item click listener. Position 0 is saved as "M" and
        // position 1 as "F" in the tests below.
        gender.getOnItemClickListener().onItemClick(null, null, genderPosition, 0);
        return activity;
    }

    @Test
    public void validPatientIsSavedOnce() throws Exception {
        AddPatientActivity activity = fill("Ravi Kumar", "98123", "Pune", 0);

        // "98123" has five digits, so the device stops the save, and after idling telePatients is
        // still empty.
        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a short mobile reached the server", stub.server.table("telePatients").isEmpty());

        ((EditText) activity.findViewById(R.id.edt_addPatient_patientMobile)).setText("9812312345");
        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        assertTrue("screen did not close", StubServerRule.idleUntil(activity::isFinishing));
        assertEquals(1, stub.server.table("telePatients").size());
        assertEquals("M", stub.server.table("telePatients").get(0).get("gender").getAsString());
        assertEquals("Pune", stub.server.table("telePatients").get(0).get("district").getAsString());
        assertEquals("Maharashtra", stub.server.table("telePatients").get(0).get("state").getAsString());
        assertFalse(stub.server.table("telePatients").get(0).get("mobile").getAsString().startsWith("91"));
    }

    @Test
    public void placeWithoutAddressAndRefusedSaveKeepWhatWasChosen() throws Exception {
        // A patient with this doctor and mobile exists before the form opens, so the first save is
        // refused.
        JsonObject known = new JsonObject();
        known.addProperty("doctorUserId", "7");
        known.addProperty("mobile", "9812312345");
        stub.server.table("telePatients").add(known);
        AddPatientActivity activity = fill("Asha Rao", "9812312345", "Bhor Ghat", 1);
        // the server refuses the first save: this mobile is already a patient
        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        View loading = activity.findViewById(R.id.ll_addPatientPbLayout);
        // The loading layout hiding marks the end of the refused request, while the screen stays
        // open.
        assertTrue(StubServerRule.idleUntil(() -> loading.getVisibility() == View.GONE));

        ((EditText) activity.findViewById(R.id.edt_addPatient_patientMobile)).setText("9812300000");
        activity.findViewById(R.id.mBtn_addPatient_saveRecord).performClick();
        assertTrue("screen did not close", StubServerRule.idleUntil(activity::isFinishing));
        // Index 1 is the new patient after the seeded one at index 0. Bhor Ghat has no address at
        // its point, so state and district are empty, while the chosen gender is kept.
        JsonObject saved = stub.server.table("telePatients").get(1);
        assertEquals("F", saved.get("gender").getAsString());
        assertEquals("", saved.get("state").getAsString());
        assertEquals("", saved.get("district").getAsString());
    }
}
