package fragmentnav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * What AppUtils.replaceFragment needs: the activity whose fragment manager runs the replace, the
 * container view id, and the fragment that goes into it.
 */
public final class FragmentReplaceData {

    public final FragmentActivity activity;
    public int containerId;
    public Fragment fragment;

    public FragmentReplaceData(FragmentActivity activity) {
        this.activity = activity;
    }
}
