/*
 * Starts a configured activity with optional extras, flags and action, using any Context. Callers
 * set the public fields and then call navigate. When memory is low, the main activity is first
 * started in a new task and a toast is shown, and then the target is started anyway.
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

public final class ActivityNavigation implements ActivityAction {

    public Class<? extends Activity> activityClass;
    public String action;
    public Bundle extras;
    public int flags;
    public boolean loginRequired;

    /**
     * A flags value of -1 means no flags are set on the intent; extras start null and login is not
     * required.
     */
    public ActivityNavigation() {
        this.extras = null;
        this.flags = -1;
        this.loginRequired = false;
    }

    @Override
    public final void navigate(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, this.activityClass);
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }

        // setFlags replaces the intent's flags with this value rather than adding to them.
        if (this.flags != -1) {
            intent.setFlags(this.flags);
        }

        if (this.action != null) {
            intent.setAction(this.action);
        }

        if (DeviceMemory.isLowMemory()) {
            AppNavigator.startMainActivityNewTask(context);
            Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public final boolean isLoginRequired() {
        return this.loginRequired;
    }
}
