/*
 * Click listener that sends a view click to the activity's back-press dispatcher, so the click
 * runs the same back handling as the system back key, including callbacks registered on that
 * dispatcher.
 */
package promote;

import android.view.View;

import com.torlanix.module.promotion.ui.v3.PromoteActivity;

public final class PromoteBackClickListener implements View.OnClickListener {
    public final PromoteActivity activity;

    public PromoteBackClickListener(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PromoteActivity promoteActivity = this.activity;
        promoteActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
