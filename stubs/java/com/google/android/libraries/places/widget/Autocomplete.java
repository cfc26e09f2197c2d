// Stand-in for the Google Places SDK (see Places): the intent that opens AutocompleteActivity and
// the reading of its result (the place's coordinates when the app asked for them).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    static final String EXTRA_PLACE_ID = "places/place_id";
    static final String EXTRA_PLACE_NAME = "places/place_name";
    static final String EXTRA_PLACE_ADDRESS = "places/place_address";
    static final String EXTRA_PLACE_LAT = "places/place_lat";
    static final String EXTRA_PLACE_LNG = "places/place_lng";
    static final String EXTRA_WITH_LAT_LNG = "places/with_lat_lng";
    static final String EXTRA_STATUS_CODE = "places/status_code";
    static final String EXTRA_STATUS_MESSAGE = "places/status_message";

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID), intent.getStringExtra(EXTRA_PLACE_NAME),
                intent.getStringExtra(EXTRA_PLACE_ADDRESS), intent.hasExtra(EXTRA_PLACE_LAT)
                ? new LatLng(intent.getDoubleExtra(EXTRA_PLACE_LAT, 0), intent.getDoubleExtra(EXTRA_PLACE_LNG, 0)) : null);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, 8), intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra("places/mode", mode.name());
            // Of the requested fields only LAT_LNG is passed on, so a returned place always
            // carries id, name and address, while the published SDK fills only the fields that
            // were asked for.
            intent.putExtra(EXTRA_WITH_LAT_LNG, fields.contains(Place.Field.LAT_LNG));
            return intent;
        }
    }
}
