// Stand-in for Google Play services Maps' LatLng (a picked place's coordinates; Google's Maven, not Maven Central).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
