package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * An action which will be passed to route as extra to pass the main tab and sub tab as routeArgs.
 */
class MainTabArgsBundle(
    private val mainTab: String,
    private val subTab: String
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        // Keys "mainTab" and "subTab" must match the names the receiving screen reads; both values
        // are non-null strings.
        return Bundle().apply {
            putArgIn(String::class.java, this, mainTab, "mainTab")
            putArgIn(String::class.java, this, subTab, "subTab")
        }
    }
}
