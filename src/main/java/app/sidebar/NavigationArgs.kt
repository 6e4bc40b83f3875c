package app.sidebar

import android.os.Bundle

class NavigationArgs {
    /**
     * Defaults to 0; name and args stay null until set.
     */
    var position: Int = 0
    var name: String? = null
    var args: Bundle? = null
}
