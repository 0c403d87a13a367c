/*
 * Serializes eleven contact strings as one MECARD: record with the fields N, TEL, EMAIL, NOTE, ADR
 * and URL, each ended by a semicolon.
 */
package de.talritor.beautyqr.enc;

/**
 * A MECARD address card with the following contents:
 *  - N
 *  - TEL
 *  - EMAIL
 *  - NOTE
 *  - ADR
 *  - URL
 * 
 */
public class MeCardEncoding extends QREncodings {

    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String url;
    private String note;
    private String street;
    private String city;
    private String region;
    private String postalCode;
    private String country;

    public MeCardEncoding(String firstname, String lastname, String phone,
            String email, String url, String note, String street,
            String city, String region, String postCode, String country) {

        firstName = firstname;
        lastName = lastname;
        this.phone = phone;
        this.email = email;
        this.url = url;
        this.note = note;
        this.street = street;
        this.city = city;
        this.region = region;
        postalCode = postCode;
        this.country = country;
    }

    @Override
    public Types getType() {
        return Types.MECARD;
    }

    /**
     * Values are appended without escaping, and StringBuilder writes a null field as the text
     * null.
     */
    public String getEncodedText() {
        StringBuilder sb = new StringBuilder();
        sb.append("MECARD:");
        // The name goes surname first: first name Ann and last name Lee give N:Lee,Ann;
        sb.append("N:").append(lastName).append(",").append(firstName)
                .append(";");
        sb.append("TEL:").append(phone).append(";");
        sb.append("EMAIL:").append(email).append(";");
        sb.append("NOTE:").append(note).append(";");
        // The five address parts are comma-joined in street, city, region, postal code, country
        // order, and empty parts keep their commas, e.g. ADR:Main St,,,,;
        sb.append("ADR:").append(street).append(",").append(city).append(",")
                .append(region).append(",").append(postalCode).append(",")
                .append(country).append(";");
        // The doubled semicolon closes the whole record after the last field.
        sb.append("URL:").append(url).append(";;");
        return sb.toString();
    }
}
