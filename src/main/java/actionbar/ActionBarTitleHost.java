package actionbar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * A fragment that sets the title of its host activity's action bar.
 */
public interface ActionBarTitleHost {

    void setTitle(@StringRes int titleResId);

    void setActionBarTitle(@NonNull String title);
}
