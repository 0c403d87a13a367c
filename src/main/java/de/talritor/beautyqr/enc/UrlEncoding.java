/*
 * Returns the stored URL string unchanged as its encoded text; getType reports URL.
 */
package de.talritor.beautyqr.enc;

/**
 * A URL, encoded as it is.
 * 
 */
public class UrlEncoding extends QREncodings {

    private String url;

    public UrlEncoding(String url) {
        this.url = url;
    }

    @Override
    public Types getType() {
        return Types.URL;
    }

    public String getEncodedText() {
        return url;
    }
}
