/*
 * Turns a phone number and a message into SMSTO: text; getType reports SMS.
 */
package de.talritor.beautyqr.enc;

/**
 * Phone number and SMS message as text are transferred.
 * 
 */
public class SmsEncoding extends QREncodings {

    private final String smsPrefix = "SMSTO:";
    private String phone;
    private String body;

    public SmsEncoding(String phoneNr, String text) {
        phone = phoneNr;
        body = text;
    }

    @Override
    public Types getType() {
        return Types.SMS;
    }

    public String getEncodedText() {
        StringBuilder sb = new StringBuilder();
        // Number and body are joined by one colon without escaping: 123 and hi give SMSTO:123:hi.
        sb.append(smsPrefix).append(phone).append(":").append(body);
        return sb.toString();
    }
}
