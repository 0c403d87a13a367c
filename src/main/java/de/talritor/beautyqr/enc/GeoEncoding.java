/*
 * Turns latitude and longitude strings into map-link text; getType reports GEO.
 */
package de.talritor.beautyqr.enc;

/**
 * Latitude and longitude values encoded as a Google Maps link.
 * 
 */
public class GeoEncoding extends QREncodings {

    private final String geoPrefix = "http://maps.google.com/maps?q=";
    private String latitude;
    private String longitude;

    public GeoEncoding(String lat, String lon) {
        latitude = lat;
        longitude = lon;
    }

    @Override
    public Types getType() {
        return Types.GEO;
    }

    public String getEncodedText() {
        StringBuilder sb = new StringBuilder();
        // %2C is a URL-encoded comma, so lat 52.5 and lon 13.4 give q=52.5%2C13.4; the values are
        // not checked.
        String locmod = latitude + "%2C" + longitude;
        sb.append(geoPrefix).append(locmod);
        return sb.toString();
    }
}
