/*
 * Applies the text of a clicked radio button to the setting event. The event's info and its view,
 * which must be an EditText, get the text, then the dialog closes.
 */
package app.barcode;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlanix.event.BrivanorSettingShowDialogEvent;

/**
 * Click event listener for brivanor setting dialog
 */
public final class RadioButtonClickListener implements View.OnClickListener {

	public final BrivanorSettingShowDialogEvent event;
	public final BrivanorSettingDialog.OnVipSelectedListener listener;
	public final BrivanorSettingDialog dialog;

	public RadioButtonClickListener(BrivanorSettingDialog dialog, BrivanorSettingShowDialogEvent event, BrivanorSettingDialog.OnVipSelectedListener l) {
		this.dialog = dialog;
		this.event = event;
		this.listener = l;
	}

	@Override
	public final void onClick(View v) {
		final TextView button = (RadioButton) v;
		final String value = button.getText() == null ? null : button.getText().toString();
		// A button with no text stores and shows null.
		this.event.getInfo().setValue(value);
		((EditText) event.getView()).setText(value);
		dialog.dialog.dismiss();
		// The listener runs last, so it sees the info already holding the new value.
		listener.onSelected(this.event.getInfo());
	}
}
