/* Stand-in for the colour picker dialog (net.a.a.ColorPickerDialog): a row of colour swatches and a "Default" button; the pick goes to the listener once, then the dialog closes. */
package net.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ColorPickerDialog extends Dialog {

	private static final int[] SWATCHES = { Color.BLACK, Color.DKGRAY, Color.RED, Color.GREEN,
			Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.WHITE };

	private final OnColorChangedListener listener;
	private final String key;
	private final int defaultColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, String key, int initialColor, int defaultColor, String title) {
		super(context);
		this.listener = listener;
		this.key = key;
		this.defaultColor = defaultColor;
		setTitle(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout swatches = new LinearLayout(getContext());
		for (final int color : SWATCHES) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pick(color);
				}
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
		}
		Button defaultButton = new Button(getContext());
		defaultButton.setText("Default");
		defaultButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pick(defaultColor);
			}
		});
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(swatches);
		content.addView(defaultButton);
		setContentView(content);
	}

	private void pick(int color) {
		listener.colorChanged(key, color);
		dismiss();
	}
}
