/*
 * Opens ContentFragmentHolderActivity and tells it which class to show. The target class name goes
 * under "targetName", and the extras bundle is nested whole under "targetArguments" rather than
 * merged into the intent. The factory method also sets the content redirect action. A null context
 * does nothing. When memory is low, the main activity is first restarted in a new task and a toast
 * is shown before the holder activity starts.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.utils.AppNavigator;

import app.image.DeviceMemory;
import app.navigation.ActivityAction;
import app.promotion.StringRes2;

public final class ContentFragmentNavigation implements ActivityAction {

    public Class<?> targetClass;
    public Bundle extras;
    public String action;
    public boolean loginRequired;

    public ContentFragmentNavigation() {
        this.extras = null;
        this.loginRequired = false;
    }

    /**
     * Only this factory sets the redirect action; the plain constructor leaves action null, so no
     * action is set on the intent.
     */
    public static final ContentFragmentNavigation of(Class<?> targetClass) {
        ContentFragmentNavigation navigation = new ContentFragmentNavigation();
        navigation.targetClass = targetClass;
        navigation.action = "com.torlanix.CONTENT_REDIRECT";
        return navigation;
    }

    @Override
    public final void navigate(@Nullable Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ContentFragmentHolderActivity.class);
        if (this.targetClass != null) {
            intent.putExtra("targetName", this.targetClass.getName());
        }
        if (this.extras != null) {
            // Stored as one nested Bundle, so the holder must read "targetArguments" rather than
            // individual extras.
            intent.putExtra("targetArguments", this.extras);
        }
        if (this.action != null) {
            intent.setAction(this.action);
        }

        if (DeviceMemory.isLowMemory()) {
            AppNavigator.startMainActivityNewTask(context);
            Toast.makeText(context, context.getText(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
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
