/*
 * Turns one phone number into TEL: text; getType reports TEL.
 */
package de.talritor.beautyqr.enc;

/**
 * Only the phone number is transferred to the handy.
 * 
 */
public class TelEncoding extends QREncodings {

    private final String telPrefix = "TEL:";
    private String phone;

    public TelEncoding(String phoneNr) {
        phone = phoneNr;
    }

    @Override
    public Types getType() {
        return Types.TEL;
    }

    public String getEncodedText() {
        StringBuilder sb = new StringBuilder();
        // The number is appended as given, so 123 yields TEL:123 and null yields TEL:null.
        sb.append(telPrefix).append(phone);
        return sb.toString();
    }
}
