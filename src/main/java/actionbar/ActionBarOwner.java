package actionbar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * A fragment that sets the action bar title of the activity it is attached to.
 */
public interface ActionBarOwner {

    void setActionBarTitleRes(@StringRes int resId);

    void setActionBarTitle2(@NonNull String title);
}
