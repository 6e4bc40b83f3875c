/*
 * Dialog button handler that deliberately does nothing on click.
 */
package zenmetix;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
