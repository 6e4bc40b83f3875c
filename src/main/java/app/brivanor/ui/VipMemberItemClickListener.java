/*
 * Handles a click on a VIP member form item. If the item has no display value yet, it shows a
 * short toast asking to pick a city first. Otherwise it posts a BrivanorSettingShowDialogEvent
 * with the item and the clicked view on the default EventBus.
 */
package app.brivanor.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

import app.promotion.StringRes2;
import de.greenrobot.event.EventBus;

public final class VipMemberItemClickListener implements View.OnClickListener {
    public final MemberForm presenter;
    public final VipMemberItemCommon item;

    public VipMemberItemClickListener(MemberForm presenter, VipMemberItemCommon item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getDisplay() == null){
            Context context = presenter.getContext();
            Toast.makeText(context, context.getString(StringRes2.membercard_card_pick_city_first), Toast.LENGTH_SHORT).show();
            // Returning here keeps the dialog event from being posted for an item that has no
            // display value.
            return;
        }
        EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(item, v));
    }
}
