package de.talritor.beautyqr.enc;

/**
 * This is simple text of any length.
 * 
 */
public class PlainEncoding extends QREncodings {

    private String text;

    public PlainEncoding(String text) {
        this.text = text;
    }

    @Override
    public Types getType() {
        return Types.PLAIN;
    }

    /**
     * Returns the text unchanged, with no prefix.
     */
    public String getEncodedText() {
        return text;
    }
}
