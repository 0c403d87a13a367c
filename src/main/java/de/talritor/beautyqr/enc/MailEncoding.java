/*
 * Turns one address string into MAILTO: text; getType reports MAIL.
 */
package de.talritor.beautyqr.enc;

/**
 * An e-mail address only, without subject or message body.
 * 
 */
public class MailEncoding extends QREncodings {

    private final String mailPrefix = "MAILTO:";
    private String address;

    public MailEncoding(String addr) {
        address = addr;
    }

    @Override
    public Types getType() {
        return Types.MAIL;
    }

    public String getEncodedText() {
        StringBuilder sb = new StringBuilder();
        // The address is appended unchanged, so x gives MAILTO:x, and a null address gives
        // MAILTO:null.
        sb.append(mailPrefix).append(address);
        return sb.toString();
    }
}
