/* Stand-in for the themed dialog builder (com.themed.dialog.ThemedDialogBuilder): an AlertDialog.Builder with fluent title, message and icon setters. */
package com.themed.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ThemedDialogBuilder extends AlertDialog.Builder {

	public ThemedDialogBuilder(Context context) {
		super(context);
	}

	public ThemedDialogBuilder titleText(CharSequence title) {
		setTitle(title);
		return this;
	}

	public ThemedDialogBuilder titleRes(int title) {
		setTitle(title);
		return this;
	}

	public ThemedDialogBuilder messageText(CharSequence message) {
		setMessage(message);
		return this;
	}

	public ThemedDialogBuilder messageRes(int message) {
		setMessage(message);
		return this;
	}

	public ThemedDialogBuilder iconRes(int icon) {
		setIcon(icon);
		return this;
	}
}
