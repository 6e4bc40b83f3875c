/*
 * Invoking the object fetches the coupon center switch for the stored id from the CDN service.
 */
package api

import apiinit.unwrapBody

class GetNewCouponCenterSwitchCoroutine(private val switchId: Int) {
    suspend operator fun invoke() = WebApiClient.getWebCdnService().getNewCouponCenterSwitch(switchId).unwrapBody()
}
