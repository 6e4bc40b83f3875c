/*
 * Click listener that posts a FanpageViewClickEvent with code 4 and its post on the default
 * EventBus; FanpageAdapter attaches it to the middle container of link posts.
 */
package app.fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

public final class LinkClickListener implements View.OnClickListener {
    public final FBData data;

    public LinkClickListener(FBData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FanpageViewClickEvent(this.data, 4));
    }
}
