/*
 * Pairs menu items with a context; optionTitles keeps the items' order for index lookup.
 */
package app.debugmenu

import android.content.Context

internal class OptionsDialogData(title: String?, val options: List<DebugMenuItem>, val context: Context) {
    val optionTitles = options.map { it.title }.toTypedArray()
}
