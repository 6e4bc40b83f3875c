/*
 * Click listener that posts a FanpageViewClickEvent with code 5 and its post on the default
 * EventBus; FanpageAdapter attaches it to video image containers.
 */
package app.fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

public final class VideoClickListener implements View.OnClickListener {
    public final FBData data;

    public VideoClickListener(FBData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FanpageViewClickEvent(this.data, 5));
    }
}
