/*
 * Holds two int id constants, which Java inlines into any code that reads them.
 */
package de.talritor.beautyqr;

public final class ParamIds {
    public static final int remote_param_res = 2131099649;
    public static final int wifi_enc_types = 2131099648;
}
