/*
 * Dialog button listener whose mode, set at construction, picks which of two fragment classes has
 * its flag read. The dialog and button arguments are ignored.
 */
package brivanor.setting;

import android.content.DialogInterface;

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;
import com.torlanix.settings.referee.LocationRefereeListFragment;

public final class ModeClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public ModeClickListener(int i) {
        this.mode = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the fragment's static field is read; the click needs no further handling.
        switch (this.mode) {
            case 0: {
                int initFlag = BrivaNorSettingFragment.initFlag;
                return;
            }
            // Every mode other than 0 reads the referee list fragment's flag.
            default: {
                int initFlag = LocationRefereeListFragment.DEFAULT_FLAG;
                return;
            }
        }
    }
}
