/*
 * Returns the first loaded module that is a CouponService; throws when no module matches.
 */
package app.modules

import coupon3.CouponService

object CouponServiceLookup : () -> CouponService {

    override fun invoke(): CouponService =
        ModuleRegistry.modules
            .filterIsInstance<CouponService>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${CouponService::class.simpleName}")
}
