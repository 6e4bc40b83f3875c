/*
 * Base for route targets run through onEnter; arguments starts as an empty Bundle.
 */
package app.router3

import android.content.Context
import android.os.Bundle

abstract class RouteDestination {
    abstract fun onEnter(context: Context)
    var arguments: Bundle? = Bundle()
}
