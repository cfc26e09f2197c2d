// Stand-in for the Google Places SDK (see Places): instead of searching Google's places it lets the
// user type the place's name and returns that as the picked place (its name is also its address,
// its coordinates the phone's geocoder's).
// Needs an <activity> entry in the manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setHint("Search a place");
        query.setSingleLine(true);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> pick(query.getText().toString().trim()));
        layout.addView(query, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Returns the typed name as the place; when the app asked for coordinates (Field.LAT_LNG) they are
     * the phone's geocoder's for that name. An empty name, or one the geocoder does not find, is an
     * error result.
     */
    void pick(String name) {
        if (name.isEmpty() || !getIntent().getBooleanExtra(Autocomplete.EXTRA_WITH_LAT_LNG, false)) {
            answer(name, null);
            return;
        }
        new Geocoder(this).getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                runOnUiThread(() -> answer(found.isEmpty() ? "" : name, found.isEmpty() ? null : found.get(0)));
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> answer("", null));
            }
        });
    }

    private void answer(String name, Address at) {
        Intent data = new Intent();
        if (name.isEmpty()) {
            data.putExtra(Autocomplete.EXTRA_STATUS_CODE, 13);
            data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "No place found");
            setResult(RESULT_ERROR, data);
        } else {
            data.putExtra(Autocomplete.EXTRA_PLACE_ID, "place:" + name.toLowerCase());
            data.putExtra(Autocomplete.EXTRA_PLACE_NAME, name);
            data.putExtra(Autocomplete.EXTRA_PLACE_ADDRESS, name);
            if (at != null) {
                data.putExtra(Autocomplete.EXTRA_PLACE_LAT, at.getLatitude());
                data.putExtra(Autocomplete.EXTRA_PLACE_LNG, at.getLongitude());
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
