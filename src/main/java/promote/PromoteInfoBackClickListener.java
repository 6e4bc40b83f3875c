/*
 * Click listener that routes a view click on the promotion info screen into that activity's
 * back-press dispatcher, so it gets the same handling as the system back key.
 */
package promote;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;

public final class PromoteInfoBackClickListener implements View.OnClickListener {
    public final PromoteInfoActivity activity;

    public PromoteInfoBackClickListener(PromoteInfoActivity promoteInfoActivity) {
        this.activity = promoteInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        PromoteInfoActivity promoteInfoActivity = this.activity;
        promoteInfoActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
