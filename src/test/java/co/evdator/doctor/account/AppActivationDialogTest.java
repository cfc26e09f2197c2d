package co.evdator.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import co.evdator.doctor.R;
import co.evdator.doctor.appActivation.AppActivationDialog;
import co.evdator.doctor.homepage.HomePageCountApi;

/** The activation dialog shows only while a feature is still unused, with an icon for each feature already in use. */
@RunWith(RobolectricTestRunner.class)
public class AppActivationDialogTest {

    private static List<HomePageCountApi.AppActivation> flags(String json) {
        return new Gson().fromJson(json, new TypeToken<List<HomePageCountApi.AppActivation>>() {}.getType());
    }

    @Test
    public void showsUntilEveryFeatureIsActive() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivationDialog partly = new AppActivationDialog(a, flags("[{\"postcount\":\"1\",\"subscription_status\":\"0\","
                + "\"conference_count\":\"0\",\"quiz_count\":\"1\",\"cme_count\":\"0\",\"btc_count\":\"0\",\"message_count\":\"0\"}]"), null);
        partly.show();
        assertTrue(partly.isShowing());
        assertEquals(View.VISIBLE, partly.findViewById(R.id.ivSocial).getVisibility());
        assertEquals(View.VISIBLE, partly.findViewById(R.id.ivQuiz).getVisibility());
        assertEquals(View.GONE, partly.findViewById(R.id.ivSubscribe).getVisibility());

        AppActivationDialog all = new AppActivationDialog(a, flags("[{\"postcount\":\"1\",\"subscription_status\":\"1\","
                + "\"conference_count\":\"1\",\"quiz_count\":\"1\",\"cme_count\":\"1\",\"btc_count\":\"1\",\"message_count\":\"1\"}]"), null);
        all.show();
        assertFalse(all.isShowing());
    }
}
