/*
 * Dialog button listener whose behaviour is picked by a kind code given at construction. The
 * button pressed is ignored.
 */
package app.login.password;

import android.content.DialogInterface;

public final class IndexedDismissListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public IndexedDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (kind)
        {
            // Only kind 0 dismisses. Any other kind does nothing and leaves the dialog open.
            case 0:
                dialogInterface.dismiss();
                return;
        }
    }
}
