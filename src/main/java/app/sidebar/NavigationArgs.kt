package app.sidebar

import android.os.Bundle

class NavigationArgs {
    /**
     * Defaults to 0; name and args stay null until set.
     */
    var position: Int = 0
    var name: String? = null
    var args: Bundle? = null

    /**
     * Records the tapped sidebar entry as the current navigation target and returns it as a
     * non-null snapshot.
     */
    fun update(name: String, args: Bundle, position: Int): Target {
        this.name = name
        this.args = args
        this.position = position
        return Target(position, name, args)
    }

    data class Target(val position: Int, val name: String, val args: Bundle)
}
