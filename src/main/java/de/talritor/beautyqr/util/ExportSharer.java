/*
 * Keeps small app flags and counters as strings in the activity's default shared preferences:
 * one-time help and notice flags, a generated user ID, a naming counter and a server export count.
 * The preferences object is fetched lazily on first use and then reused. Every write goes through
 * putString, which commits synchronously. A missing key reads as an empty string, which the
 * is...Shown checks treat as not shown and the counters treat as zero.
 */
package de.talritor.beautyqr.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.UUID;

public class ExportSharer {

	private static final String NAMING_USER_ID_KEY = "NamingUserID";
	private static final String NAMING_UID_KEY = "NamingUID";
	private static final String WHAT_IS_NEW_KEY = "WhatIsNewIDv3.9";
	private static final String ADS_ID_KEY = "AQRAdsID";
	private static final String SERVER_EXPORTS_KEY = "ServerExportsID";
	private static final String LOGO_HELP_KEY = "LogoHelpID";
	private static final String FG_BG_HELP_KEY = "FgBgHelpID";
	
	private SharedPreferences prefs;

	private final Activity activity;
	
	public ExportSharer(Activity activity) {
		this.prefs = null;
		this.activity = activity;
	}
	
	/**
	 * Deferred to first access, so constructing this object does no preference lookup.
	 */
	private SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		
		return prefs;
	}
	
	public String getString(String key) {
		return getPrefs().getString(key, "");
	}

	public void setNamingUid(int uid) {
		putString(NAMING_UID_KEY, "" + uid);
	}

	public void setLogoHelpShown() {
		putString(LOGO_HELP_KEY, "true");
	}
	
	public boolean isFgBgHelpShown() {
		String t = getString(FG_BG_HELP_KEY);
		if (t == null || t.equals("")) {
			return false;
		}
		return true;
	}
	
	public void setFgBgHelpShown() {
		putString(FG_BG_HELP_KEY, "true");
	}
	
	public String getNamingUserId() {
		String userId = getString(NAMING_USER_ID_KEY);
		// An empty value means no ID yet, so a random UUID is created and saved, and later calls
		// return that same ID.
		if (userId == null || userId.equals("")) {
			
			// we generate a new ID!
			do {
				userId = UUID.randomUUID().toString();
			} while (userId.contains(","));
			
			putString(NAMING_USER_ID_KEY, userId);
		}
		
		return userId;
	}

	public String incrementNamingUid() {
		String sid = getString(NAMING_UID_KEY);
		Log.e("BeautyQR", "SID = " + sid);
		int id;

		if (sid == null || sid.equals("")) {
			sid = "0";
		}
		// A stored value that is not an integer makes parseInt throw NumberFormatException; a
		// stored "4" returns and saves "5".
		id = Integer.parseInt(sid);
		id += 1;

		String s = "" + id;
		putString(NAMING_UID_KEY, s);
		return s;
	}
	
	public boolean isWhatIsNewShown() {
		String t = getString(WHAT_IS_NEW_KEY);
		if (t == null || t.equals("")) {
			return false;
		}
		return true;
	}
	
	public void setWhatIsNewShown() {
		putString(WHAT_IS_NEW_KEY, "true");
	}
	
	public boolean isAqrAdsShown() {
		String t = getString(ADS_ID_KEY);
		if (t == null || t.equals("")) {
			return false;
		}
		return true;
	}
	
	public void setAqrAdsShown() {
		putString(ADS_ID_KEY, "true");
	}

	public int getServerExports() {
		String storedExports = getString(SERVER_EXPORTS_KEY);
		if (storedExports != null && !storedExports.equals("")) {
			// Same parsing rule as the counters: a non-numeric stored value throws.
			return Integer.parseInt(storedExports);
		} else {
			return 0;
		}
	}
	
	public void incrementServerExports() {
		String storedExports = getString(SERVER_EXPORTS_KEY);
		int exports = 0;
		if (storedExports != null && !storedExports.equals("")) {
			exports = Integer.parseInt(storedExports);
		}
		
		exports++;
		
		putString(SERVER_EXPORTS_KEY, "" + exports);
	}

	public boolean isLogoHelpShown() {
		String t = getString(LOGO_HELP_KEY);
		if (t == null || t.equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Generic method to store a string in shared preferences
	 */
	public void putString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
	    editor.putString(key, value);
	    // commit blocks until written and returns whether it succeeded, which is ignored here.
	    editor.commit();
	}
}
