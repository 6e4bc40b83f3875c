/*
 * Starts a configured activity so that its result returns to the calling activity under
 * requestCode. Callers set the public fields before calling navigate. Extras are copied into the
 * intent only when present. On low memory the main activity is first started in a new task and a
 * toast is shown, but the target is still started.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.utils.AppNavigator;

import app.image.DeviceMemory;
import app.navigation.ActivityAction;
import app.promotion.StringRes2;

public final class ActivityForResultNavigation implements ActivityAction {

    public Class<? extends Activity> activityClass;
    public Bundle extras;
    public boolean loginRequired;
    public int requestCode;

    @Override
    public final void navigate(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, this.activityClass);
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }

        // Both branches end in the same start call; the low-memory branch only adds the main
        // activity restart and the toast before it.
        if (DeviceMemory.isLowMemory()) {
            AppNavigator.startMainActivityNewTask(context);
            Toast.makeText(context, context.getText(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public final boolean isLoginRequired() {
        return this.loginRequired;
    }
}
