/*
 * Posts a BrivanorSettingShowDialogEvent with its item and the clicked view on the default
 * EventBus on every click. Unlike VipMemberItemClickListener, it does not check the display value
 * first.
 */
package app.brivanor.ui;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import de.greenrobot.event.EventBus;

public final class VipMemberItemDialogClickListener implements View.OnClickListener {
    public final VipMemberItemCommon item;

    public VipMemberItemDialogClickListener(VipMemberItemCommon item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(item, v));
    }
}
