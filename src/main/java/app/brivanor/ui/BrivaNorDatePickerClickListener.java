/*
 * Prefills a date picker from the clicked masked field. The field's text is split on hyphens into
 * up to three integers. Those integers and the showYear flag go in a BrivaNorSettingDatePicker to
 * the presenter's date picker listener. Missing parts are sent as 0.
 */
package app.brivanor.ui;

import android.view.View;
import android.widget.EditText;

import com.torlanix.event.BrivaNorSettingDatePicker;
import com.torlanix.brivanor.ui.MaskEditText;

public final class BrivaNorDatePickerClickListener implements View.OnClickListener {
    public final MemberForm presenter;
    public final boolean showYear;

    public BrivaNorDatePickerClickListener(MemberForm presenter, boolean showYear) {
        this.presenter = presenter;
        this.showYear = showYear;
    }

    @Override
    public void onClick(View v) {
        // The cast means this listener must only be set on MaskEditText views; any other view
        // throws ClassCastException on click.
        EditText editText = (MaskEditText) v;
        if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
            //日期選擇放入使用者原本日期
            String dataStr[] = editText.getText().toString().split("-");
            // For example, "1990-05-17" gives 1990, 5 and 17. A part that is not numeric makes
            // Integer.valueOf throw NumberFormatException.
            if (dataStr.length == 3) {
                presenter.getDatePickerListener().onDatePicked(
                        new BrivaNorSettingDatePicker(
                                editText,
                                Integer.valueOf(dataStr[0]),
                                Integer.valueOf(dataStr[1]),
                                Integer.valueOf(dataStr[2])
                                , showYear));
            } else if (dataStr.length == 2) {
                // Two parts, such as "05-17", send 5 and 17 with 0 as the third value.
                presenter.getDatePickerListener().onDatePicked(
                        new BrivaNorSettingDatePicker(
                                editText,
                                Integer.valueOf(dataStr[0]),
                                Integer.valueOf(dataStr[1]),
                                0
                                , showYear));
            } else {
                // Any other part count, such as text with no hyphen, sends all zeros, the same as
                // empty text.
                presenter.getDatePickerListener().onDatePicked(
                        new BrivaNorSettingDatePicker(
                                editText, 0, 0, 0, showYear));
            }
        } else {
            presenter.getDatePickerListener().onDatePicked(
                    new BrivaNorSettingDatePicker(
                            editText, 0, 0, 0, showYear));
        }
    }
}
