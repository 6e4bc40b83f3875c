/*
 * Click listener that hides the frame layout given at construction; View.GONE also removes it from
 * layout, so it takes up no space.
 */
package brivanor.setting;

import android.view.View;
import android.widget.FrameLayout;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;

public final class HideViewClickListener implements View.OnClickListener {
    public final FrameLayout frameLayout;

    public HideViewClickListener(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public final void onClick(View view) {
        int initFlag = BrivaNorSettingFragment.initFlag;
        this.frameLayout.setVisibility(View.GONE);
    }
}
