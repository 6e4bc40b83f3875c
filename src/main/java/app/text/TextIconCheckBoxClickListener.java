/*
 * Click listener whose handler only reads TextIconCheckBox.DEFAULT_VALUE into a local and changes
 * no state.
 */
package app.text;

import android.view.View;

import com.torlanix.base.views.custom.TextIconCheckBox;

public final class TextIconCheckBoxClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		final int i = TextIconCheckBox.DEFAULT_VALUE;
	}
}
