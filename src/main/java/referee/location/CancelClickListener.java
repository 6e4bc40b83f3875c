/*
 * Dialog click handler that finishes the activity hosting the given fragment, whichever button
 * triggered it.
 */
package referee.location;

import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    public final RefereeEmployeeListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.getActivity().finish();
    }
}
