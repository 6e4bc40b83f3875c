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
import app.wallet.ui.IdRes2;
import app.startup3.LayoutIds;
import app.resource.ids.StyleIds;
import app.salepage3.DimenUtils;
import app.snackbar.NetworkSnackbar;
import app.snackbar.NetworkSnackbarClickListener;

/**
 * BroadcastReceiver that shows a network-unavailable snackbar while offline and hides it once connected.
 */
public final class NetworkReceiver extends BroadcastReceiver {

    public final Activity activity;
    public final ReceiverHolder.ReceiverHost host;

    public NetworkReceiver(NyBaseActionBarActivity.NetworkHostImpl host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    /**
     * Offline: any existing snackbar is removed before a fresh one is inflated, so at most one is
     * ever attached. Online: the snackbar is dismissed only if one was created.
     */
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        NyBaseActionBarActivity targetActivity = ((NyBaseActionBarActivity.NetworkHostImpl) this.host).getHostActivity();
        boolean connected = ConnectionChecker.isConnected(activity);
        NyBaseActionBarActivity outer = targetActivity;
        if (!connected) {
            NetworkSnackbar snackbar = outer.windowBadgeHelper;
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            snackbar.dismissNetworkSnackbar(windowManager);
            snackbar.view = LayoutInflater.from(activity).inflate(LayoutIds.network_snackbar, null);
            View confirmView = snackbar.view.findViewById(IdRes2.network_snackbar_confirm);
            NetworkSnackbarClickListener onClickListener = new NetworkSnackbarClickListener(snackbar, windowManager);
            confirmView.setOnClickListener(onClickListener);

            // The panel is 50dp tall at the bottom, non-focusable so the activity underneath keeps
            // input focus.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams. height =
                    DimenUtils.dpToPx(50.0f, activity.getResources().getDisplayMetrics());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.windowAnimations = StyleIds.NySnackBarAnimation;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // addView throws BadTokenException when the activity window is no longer valid; this
            // is logged rather than crashing the receiver.
            try {
                windowManager.addView(snackbar.view, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                CrashLogger.Companion.getInstance().recordException2(e);
            }
        } else {
            int unused = NyBaseActionBarActivity.DEFAULT_VALUE;
            NetworkSnackbar snackbar = outer.windowBadgeHelper;
            if (snackbar.view != null) {
                View view = snackbar.view;
                WindowManager windowManager = (WindowManager) view.getContext().getSystemService("window");
                snackbar.dismissNetworkSnackbar(windowManager);
            }
        }
    }
}
