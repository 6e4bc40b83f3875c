/*
 * Dialog click handler that saves the chosen location from the fragment's insert result into
 * referee preferences, then finishes the host activity and starts the main activity.
 */
package referee.location;

import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;
import com.torlanix.utils.AppNavigator;

public final class ConfirmLocationClickListener implements DialogInterface.OnClickListener {
    public ConfirmLocationClickListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    public final RefereeEmployeeListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When there is no result data, nothing is saved but the navigation below still runs. The
        // store name is saved whenever data exists, while the name is saved only when it is
        // non-null.
        if (fragment.insertResult.getData() != null) {
            fragment.refereePrefs.setNewRefereeStore(fragment.insertResult.getData().getLocationName());
            if (fragment.insertResult.getData().getName() != null) {
                fragment.refereePrefs.setNewRefereeName(fragment.insertResult.getData().getName());
            }
        }
        fragment.getActivity().finish();
        // Uses the activity just finished as the launch context; finish() only requests
        // destruction, so the reference is still usable at this point.
        AppNavigator.startMainActivity(fragment.getActivity());
    }
}
