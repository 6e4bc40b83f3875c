/*
 * Shows a bottom snackbar window while the device is offline and removes it once connectivity
 * returns. The activity must be a NyBaseActionBarActivity, because its windowBadgeHelper holds the
 * current snackbar view between broadcasts.
 */
package app.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlanix.activity.NyBaseActionBarActivity;

import app.image.ConnectionChecker;
import app.image.CrashLogger;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.resource.ids.StyleIds;
import app.salepage3.DimenUtils;
import actionbar.WindowBadgeHelper;

/**
 * BroadcastReceiver that shows a network-unavailable snackbar while offline and hides it once connected.
 */
public final class NetworkReceiver extends BroadcastReceiver {

    public final Activity activity;
    public final ReceiverHolder.ReceiverHost host;

    public NetworkReceiver(ReceiverHolder.ReceiverHost host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        NyBaseActionBarActivity targetActivity = (NyBaseActionBarActivity) this.activity;
        boolean connected = ConnectionChecker.isConnected(activity);
        NyBaseActionBarActivity outer = targetActivity;
        if (!connected) {
            WindowBadgeHelper snackbar = outer.windowBadgeHelper;
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            // detach runs before anchorView is replaced, while the helper still refers to the
            // earlier view.
            snackbar.detach(windowManager);
            snackbar.anchorView = LayoutInflater.from(activity).inflate(LayoutIds.network_snackbar, null);
            View confirmView = snackbar.anchorView.findViewById(IdResources.network_snackbar_confirm);
            // The confirm button dismisses the snackbar.
            confirmView.setOnClickListener(v -> snackbar.detach(windowManager));

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The panel is 50 dp high, sits at the bottom over the application window and is not
            // focusable, so the activity keeps key input. FLAG_LAYOUT_IN_SCREEN places it relative
            // to the whole screen.
            layoutParams. height =
                    DimenUtils.dpToPx(50.0f, activity.getResources().getDisplayMetrics());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.windowAnimations = StyleIds.NySnackBarAnimation;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            try {
                // addView throws BadTokenException when the activity's window token is no longer
                // valid, for example while the activity is finishing. The exception is logged and
                // not rethrown, so the receiver does not crash.
                windowManager.addView(snackbar.anchorView, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                CrashLogger.Companion.getInstance().recordException(e);
            }
        } else {
            WindowBadgeHelper snackbar = outer.windowBadgeHelper;
            // When connected, detach runs only if a snackbar view exists. The window manager is
            // taken from that view's own context.
            if (snackbar.anchorView != null) {
                View view = snackbar.anchorView;
                WindowManager windowManager = (WindowManager) view.getContext().getSystemService("window");
                snackbar.detach(windowManager);
            }
        }
    }
}
