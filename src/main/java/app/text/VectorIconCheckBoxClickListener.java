/*
 * Click listener whose handler only reads VectorIconCheckBox.DEFAULT_VALUE into a local and
 * changes no state.
 */
package app.text;

import android.view.View;

import com.torlanix.base.views.custom.VectorIconCheckBox;

public final class VectorIconCheckBoxClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		final int i = VectorIconCheckBox.DEFAULT_VALUE;
	}
}
