/*
 * Wraps a SwitchDebugItem; passed to both buttons' listeners in the switch dialog.
 */
package app.debugmenu

import android.content.Context

internal class SwitchDebugHolder(val switchDebugItem: SwitchDebugItem, context: Context)
