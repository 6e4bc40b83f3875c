/*
 * Supplies the offline coupon page's verification errors as zero-argument factories, one per host
 * and code pair, so callers invoke a property to get a CouponVerifyException; every one passes
 * "99" and PageType.CouponOfflineUse, differing only in host and code.
 */
package app.coupon.offline

import com.torlanix.module.coupon.service.CouponVerifyException
import app.errorcode.ErrorCodeFormatter.ApiHost
import app.errorcode.ErrorCodeFormatter.PageType

class CouponVerifyErrors {

    /**
     * CyteRo host errors use codes "001" to "003"; a new code needs its own object here and a
     * matching property.
     */
    val cyteRo001Error: () -> CouponVerifyException = CyteRoCode001Error
    val cyteRo002Error: () -> CouponVerifyException = CyteRoCode002Error
    val cyteRo003Error: () -> CouponVerifyException = CyteRoCode003Error
    /**
     * The property order differs from the object order here, but each name still maps to the
     * object with the matching host and code.
     */
    val o2oApi002Error: () -> CouponVerifyException = O2OApiCode002Error
    val o2oApi001Error: () -> CouponVerifyException = O2OApiCode001Error

    /**
     * Being an object, this is one shared factory, yet each invoke constructs a new exception, so
     * no exception instance is reused between callers.
     */
    private object CyteRoCode001Error : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException {
            return CouponVerifyException(ApiHost.CyteRo, "001", "99", PageType.CouponOfflineUse)
        }
    }

    private object CyteRoCode003Error : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException {
            return CouponVerifyException(ApiHost.CyteRo, "003", "99", PageType.CouponOfflineUse)
        }
    }

    private object CyteRoCode002Error : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException {
            return CouponVerifyException(ApiHost.CyteRo, "002", "99", PageType.CouponOfflineUse)
        }
    }

    /**
     * O2OApi2 host errors reuse codes "001" and "002", so the host, not the code alone, tells
     * these apart from CyteRo ones.
     */
    private object O2OApiCode002Error : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException {
            return CouponVerifyException(ApiHost.O2OApi2, "002", "99", PageType.CouponOfflineUse)
        }
    }

    private object O2OApiCode001Error : () -> CouponVerifyException {
        override fun invoke(): CouponVerifyException {
            return CouponVerifyException(ApiHost.O2OApi2, "001", "99", PageType.CouponOfflineUse)
        }
    }
}
