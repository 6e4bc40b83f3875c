/*
 * Click listener that hands the picker view and pick item captured at construction to
 * CmsPickerView.onPickItemClicked, so each item view carries its own bound pair.
 */
package app.cms.adapter;

import android.view.View;

import com.torlanix.cms.views.CmsPickerView;
import com.torlanix.data.model.cms.model.data.CmsPickItem;

public final class PickItemClickListener implements View.OnClickListener {

    public final CmsPickItem pickItem;
    public final CmsPickerView pickerView;

    public PickItemClickListener(CmsPickerView pickerView, CmsPickItem pickItem) {
        this.pickerView = pickerView;
        this.pickItem = pickItem;
    }

    @Override
    public final void onClick(View view) {
        CmsPickerView.onPickItemClicked(pickerView, pickItem);
    }
}
