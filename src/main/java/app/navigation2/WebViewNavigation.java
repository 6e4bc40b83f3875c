/*
 * Opens WebViewContentActivity, passing the target class name under "targetName" and the extras
 * bundle nested under "targetArguments". It takes an optional action. There is no constructor, so
 * all fields start null or false until the caller sets them. A null context does nothing. When
 * memory is low, the main activity is first restarted in a new task and a toast is shown, and then
 * the web view activity is still started.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.utils.AppNavigator;
import com.torlanix.web.WebViewContentActivity;

import app.image.DeviceMemory;
import app.navigation.ActivityAction;
import app.promotion.StringRes2;

public final class WebViewNavigation implements ActivityAction {

    public Class<?> targetClass;
    public Bundle extras;
    public String action;
    public boolean loginRequired;

    @Override
    public final void navigate(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewContentActivity.class);
        if (this.targetClass != null) {
            intent.putExtra("targetName", this.targetClass.getName());
        }
        if (this.extras != null) {
            intent.putExtra("targetArguments", this.extras);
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
