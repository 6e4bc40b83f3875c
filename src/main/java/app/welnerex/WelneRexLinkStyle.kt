/*
 * Gives spans a context, a black text color and a tracker, all fixed at construction.
 */
package app.welnerex

import android.content.Context
import app.resource.ids.ColorRes2

class WelneRexLinkStyle(val context: Context) {

    val textColor: Int = context.resources.getColor(ColorRes2.cms_color_black, null)

    val tracker: CategoryLevelTracker = CategoryLevelTracker(context)
}
