package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * An action which will be passed to route as extra to pass the extras bundle as routeArgs.
 */
class ExtrasArgsBundle(
    private val extras: Bundle
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        return Bundle().apply {
            // The whole extras bundle is nested under the single key "extras", not merged in.
            putArgIn(Bundle::class.java, this, extras,"extras")
        }
    }
}
