/* Stand-in for the analytics tracker (com.google.android.a.a.j): a singleton that sends nothing. */
package com.google.android.a.a;

import android.content.Context;

public class j {

	private static final j INSTANCE = new j();

	private j() {
	}

	/** Returns the single tracker. */
	public static j ca() {
		return INSTANCE;
	}

	/** Starts a session for the account; nothing is sent. */
	public void c(String accountId, Context context) {
	}

	/** Tracks a page view; nothing is sent. */
	public void Q(String page) {
	}

	/** Dispatches tracked views; there is nowhere to send them, so nothing is dispatched. */
	public boolean cf() {
		return false;
	}
}
