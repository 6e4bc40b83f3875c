package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs]
 */
class CouponProductArgsBundle(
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
        // Goes through the generated args class so the keys match what CouponProductActivityArgs
        // reads back; the ids stay Long.
        return CouponProductActivityArgs(
            couponId = couponId,
            slaveId = slaveId,
            from = from
        ).toBundle()
    }
}
