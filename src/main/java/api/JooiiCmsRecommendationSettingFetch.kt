/*
 * Requests a shop's recommendation setting through FtsApiServiceHolder and unwrapBody.
 */
package api

import apiinit.unwrapBody

class JooiiCmsRecommendationSettingFetch(
    private val shopId: Int) {
    suspend fun fetch() = FtsApiServiceHolder.ftsApiService.getJooiiCmsRecommendationSetting(shopId).unwrapBody()
}
