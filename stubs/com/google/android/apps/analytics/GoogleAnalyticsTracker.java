/* Stand-in for the analytics tracker (com.google.android.apps.analytics.GoogleAnalyticsTracker): a singleton that sends nothing. */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private GoogleAnalyticsTracker() {
	}

	/** Returns the single tracker. */
	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/** Starts a session for the account; nothing is sent. */
	public void startNewSession(String accountId, Context context) {
	}

	/** Tracks a page view; nothing is sent. */
	public void trackPageView(String page) {
	}

	/** Dispatches tracked views; there is nowhere to send them, so nothing is dispatched. */
	public boolean dispatch() {
		return false;
	}
}
