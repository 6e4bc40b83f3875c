package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs]
 */
class ExternalDestinationArgsBundle(
    private val dataUrl: String,
    private val flags: Int,
    private val requestCode: Int,
    private val action: String,
    private val extras: Bundle?
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        // extras may be null, for example from externalDestinationRoute, and is stored as given in
        // the generated args.
        return ExternalDestinationArgs(
            dataUrl = dataUrl,
            flags = flags,
            requestCode = requestCode,
            action = action,
            extras = extras
        ).toBundle()
    }
}
