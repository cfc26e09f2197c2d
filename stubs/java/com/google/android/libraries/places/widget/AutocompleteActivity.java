// Stand-in for the Google Places SDK (see Places): instead of searching Google's places it lets the
// user type the place's name and returns that as the picked place (its name is also its address).
// Needs an <activity> entry in the manifest.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

    /** Returns the typed name as the place; an empty name is an error result. */
    void pick(String name) {
        Intent data = new Intent();
        if (name.isEmpty()) {
            data.putExtra(Autocomplete.EXTRA_STATUS_CODE, 13);
            data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "No place typed");
            setResult(RESULT_ERROR, data);
        } else {
            data.putExtra(Autocomplete.EXTRA_PLACE_ID, "place:" + name.toLowerCase());
            data.putExtra(Autocomplete.EXTRA_PLACE_NAME, name);
            data.putExtra(Autocomplete.EXTRA_PLACE_ADDRESS, name);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
