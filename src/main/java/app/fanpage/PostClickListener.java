/*
 * Click listener that posts a FanpageViewClickEvent with the shareViewId code and its post on the
 * default EventBus; FanpageAdapter attaches it to every row's top container.
 */
package app.fanpage;

import android.view.View;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.fanpage.event.FanpageViewClickEvent;

import de.greenrobot.event.EventBus;

public final class PostClickListener implements View.OnClickListener {
    public final FBData data;

    public PostClickListener(FBData data) {
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new FanpageViewClickEvent(this.data,
                FanpageViewClickEvent.shareViewId));
    }
}
