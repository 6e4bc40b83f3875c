/*
 * Builds and shows a dialog that lists the drop-down choices of a setting event as radio buttons,
 * titled with the event's custom name. Each button gets a RadioButtonClickListener holding this
 * object, the event and the selection listener. That listener dismisses the stored dialog and
 * reports the choice, so showDialog must run before any button can be clicked. The cancel button
 * passes clicks to the caller's listener.
 */
package app.barcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

public final class BrivanorSettingDialog {

	/**
	 * Set by showDialog; RadioButtonClickListener dismisses it after a choice.
	 */
	public AlertDialog dialog;
	
	public interface OnVipSelectedListener {
		public void onSelected(VipMemberItemCommon v);
	}

	 public final void showDialog(FragmentActivity activity, BrivanorSettingShowDialogEvent event, 
			 OnVipSelectedListener vipListener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(String.format(activity.getString(StringRes2.membercard_opencard_please_select),
				event.getInfo().getCustomName()));
		// inflate
		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View view = inflater.inflate(LayoutIds.dialog_linearlayout, null);
		final RadioGroup root = (RadioGroup) view.findViewById(IdResources.dialoglinear_root);

		// Each entry adds one radio button in list order, labelled with its description.
		for (VipKeyInDropDownEntity i : event.getInfo().getDisplay().getDropDownEntities()) {

			// Radio Button
			RadioButton button = new RadioButton(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);// 获得要添加radioButton控件的LinearLayout的LayoutParams
			button.setText(i.getDesc());
			button.setOnClickListener(new RadioButtonClickListener(this, event, vipListener));

			// Margins are raw pixel values: 80 above and 40 below each button.
			layoutParams.topMargin = 80;// 给该LayoutParams添加topMargin和bottomMargin
			layoutParams.bottomMargin = 40;
			root.addView(button, layoutParams);

			// Line
			if (event.getInfo().getDisplay().getDropDownEntities().indexOf(i) != event.getInfo().getDisplay().getDropDownEntities().size() - 1) {
				ImageView line = new ImageView(activity);
				LinearLayout.LayoutParams line_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						40);
				line.setLayoutParams(line_Layout);
				line.setBackgroundResource(DrawableResources.line_common);
				root.addView(line);
			}
		}

		builder.setView(view);
		builder.setNegativeButton(StringRes2.cancel, cancelListener);

		// Stored before showing so a later click can close this exact dialog.
		dialog = builder.create();
		dialog.show();
	}
}
