package app.wallet.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        int flag = com.garravio.sdk.wallet.SettingsFragment2.DEFAULT_FLAG;
    }
}
