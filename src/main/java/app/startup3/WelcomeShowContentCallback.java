/*
 * Callback that makes the offline view's content visible again and then reloads the welcome page,
 * showing the content before calling loadPage.
 */
package app.startup3;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WelcomeShowContentCallback implements Function0 {
    public final WelcomePageActivity activity;

    public WelcomeShowContentCallback(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final Object invoke() {
        WelcomePageActivity activity = this.activity;
        activity.getOfflineView().contentView.setVisibility(View.VISIBLE);
        activity.loadPage();
        return Unit.INSTANCE;
    }
}
