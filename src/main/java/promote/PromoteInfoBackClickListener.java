package promote;

import android.view.View;

import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity;

/**
 * Sends the back click through the dispatcher, so registered back handlers run before the info
 * screen closes.
 */
public final class PromoteInfoBackClickListener implements View.OnClickListener {
    public final PromotionDetailInfoActivity activity;

    public PromoteInfoBackClickListener(PromotionDetailInfoActivity promoteInfoActivity) {
        this.activity = promoteInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        PromotionDetailInfoActivity promoteInfoActivity = this.activity;
        promoteInfoActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
