package actionbar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * An activity that shows its title in its own action bar.
 */
public interface ActionBarTitleProvider {

    void setActionBarTitleRes(@StringRes int titleTextResId);

    void setActionBarTitle2(@NonNull String title);
}
