package de.talritor.beautyqr.enc;

public abstract class QREncodings {

    /**
     * List of short names representing the supported encodings.
     */
    public static enum Types {
        GEO, MAIL, SMS, TEL, WIFI, MECARD, PLAIN, URL, SHORTEND_URL
    };
    
    /**
     * Returns the type of an encoding
     * 
     * @return encoding type
     */
    public abstract Types getType();
    
    /**
     * Returns the encoded content, prefixed as the encoding type requires.
     * 
     * @return encoded content
     */
    public abstract String getEncodedText();

    /**
     * WiFi network login: encryption type, SSID and password.
     */        
    public static class WiFiLoginAndroid extends QREncodings {
        
        /**
         * Constant names are written verbatim into the T: field, except No, which is written as
         * nopass; renaming one changes the encoded output.
         */
        public static enum ENCRYPTION {
            WPA, WEP, No
        };
        private String  ssid;
        private String  password;
        private ENCRYPTION encryption;

        public WiFiLoginAndroid(String ssid,String pwd,ENCRYPTION enc)
        {
            this.ssid = ssid;
            this.password = pwd;
            this.encryption = enc;
        }

        @Override
        public Types getType() {
            return Types.WIFI;
        }

        /**
         * Fields are appended without escaping, so a semicolon or colon in the SSID or password
         * shifts the field boundaries. A null password yields the text "null".
         */
        public String getEncodedText() {
            StringBuilder sb = new StringBuilder();
            // The T value is the enum constant name, for example "WIFI:T:WPA;S:home;P:secret;;".
            // An open network (No) gives the standard "T:nopass".
            sb.append("WIFI:").append("T:").append(encryption == ENCRYPTION.No ? "nopass" : encryption.name()).append(";");
            sb.append("S:").append(ssid).append(";");
            sb.append("P:").append(password).append(";;");
            return sb.toString();
        }
    }
}
