package actionbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Used by fragments to set the title or custom view of their host activity's action bar. An
 * activity that shows titles itself ({@link ActionBarTitleProvider}) is given the title;
 * otherwise the title is shown through {@link ActionBarHelper}.
 */
public final class TitleHelper {

    private final ActionBarHelper actionBarHelper = new ActionBarHelper();

    public void setActionBarTitle(@Nullable AppCompatActivity activity, @Nullable String title) {
        if (activity == null) {
            return;
        }
        String text = title == null ? "" : title;
        if (activity instanceof ActionBarTitleProvider) {
            ((ActionBarTitleProvider) activity).setActionBarTitle2(text);
        } else {
            actionBarHelper.setTitle(activity, text);
        }
    }

    /**
     * Shows the view in the bar with the given gravity (e.g. Gravity.START).
     */
    public void setCustomView(@NonNull View view, @Nullable AppCompatActivity activity, int gravity) {
        actionBarHelper.setCustomView(view, activity, gravity);
    }

    /**
     * Replaces the title with a view filling the whole bar.
     */
    public void setCustomTitleView(@NonNull View view, @Nullable AppCompatActivity activity) {
        actionBarHelper.setCustomViewMatchParent(view, activity);
    }

    /**
     * Shows the view as the bar's content, filling the whole bar.
     */
    public void setActionBarView(@NonNull View view, @Nullable AppCompatActivity activity) {
        actionBarHelper.setCustomViewMatchParent(view, activity);
    }
}
