/*
 * Touch listener that returns true for every event, so touches on the view are consumed and go no
 * further.
 */
package brivanor.setting;

import android.view.MotionEvent;
import android.view.View;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int initFlag = BrivaNorSettingFragment.initFlag;
        return true;
    }
}
