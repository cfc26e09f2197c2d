// Stand-in for the Google Places SDK (see Places): the place a user picked in AutocompleteActivity.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    /** The place's coordinates; null when the app did not ask for them (Field.LAT_LNG). */
    public LatLng getLatLng() {
        return latLng;
    }

    /** Address parts (street, city ...): this stand-in has none. */
    public Object getAddressComponents() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + "}";
    }
}
