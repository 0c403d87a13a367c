/*
 * Style resource IDs, type byte 0x07, entries 0 through 4, with MyTheme at index 4.
 */
package de.renberel.licensing;

public final class Style {
    public static int MyTheme=0x7f070004;
    public static int base=0x7f070000;
    public static int body=0x7f070002;
    public static int dialog=0x7f070003;
    public static int title=0x7f070001;
}
