package actionbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;

/**
 * Shows titles and custom views in an activity's support action bar through its custom-view slot.
 * Every call does nothing when the activity has no support action bar.
 */
public final class ActionBarHelper {

    /**
     * Shows the title as a single-line, end-ellipsized text view placed at the start of the bar.
     */
    public void setTitle(@Nullable AppCompatActivity activity, @Nullable String title) {
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        TextView titleView;
        View current = actionBar.getCustomView();
        if (current instanceof TextView && TITLE_TAG.equals(current.getTag())) {
            titleView = (TextView) current;
        } else {
            titleView = new TextView(actionBar.getThemedContext());
            titleView.setTag(TITLE_TAG);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            TextViewCompat.setTextAppearance(titleView, android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
            setCustomView(titleView, activity, Gravity.START | Gravity.CENTER_VERTICAL);
        }
        titleView.setText(title == null ? "" : title);
    }

    /**
     * Puts the view in the bar's custom-view slot, wrapping its content, with the given gravity.
     */
    public void setCustomView(@NonNull View view, @Nullable AppCompatActivity activity, int gravity) {
        ActionBar actionBar = activity == null ? null : activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
    }

    /**
     * Puts the view in the bar's custom-view slot, filling the whole bar.
     */
    public void setCustomViewMatchParent(@NonNull View view, @Nullable AppCompatActivity activity) {
        ActionBar actionBar = activity == null ? null : activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static final String TITLE_TAG = "actionbar.ActionBarHelper.title";
}
