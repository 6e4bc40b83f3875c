package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs]
 */
class ForceResetPasswordArgsBundle(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val shopId: Int
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        // Goes through the generated args class so the keys match ForceResetPasswordFragmentArgs;
        // every field is non-null.
        return ForceResetPasswordFragmentArgs(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            phoneNumber = phoneNumber,
            shopId = shopId
        ).toBundle()
    }
}
