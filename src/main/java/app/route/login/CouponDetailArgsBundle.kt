package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs]
 */
class CouponDetailArgsBundle(
    private val couponId: Long,
    private val slaveId: Long,
    private val from: String
) : () -> Bundle {

    /**
     * Builds the route args bundle.
     *
     * @return the bundle
     */
    override fun invoke(): Bundle {
        // Goes through the generated args class so the bundle keys match what
        // CouponDetailActivityArgs reads back.
        return CouponDetailActivityArgs(
            couponId = couponId,
            slaveId = slaveId,
            from = from
        ).toBundle()
    }
}
