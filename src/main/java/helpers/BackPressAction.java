package helpers;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import app.image.Checkable;
import app.wallet.ui.IdResources;
import backpress.BackPressCallback;

import kotlin.jvm.functions.Function1;

/**
 * Back press handler of NyBaseContentFragmentActivity: a Checkable content fragment that reports
 * itself available takes the press; otherwise the default back handling runs.
 */
public final class BackPressAction implements Function1 {

    public final NyBaseContentFragmentActivity activity;

    public BackPressAction(NyBaseContentFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        BackPressCallback callback = (BackPressCallback) o;

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(IdResources.content_frame);
        if (!(fragment instanceof Checkable) || !((Checkable) fragment).isAvailable()) {
            callback.dispatchAndReenable();
        }
        return null;
    }
}
