/*
 * Fetches a shop's spec chart from the Fts service, always sending the fixed client tag
 * "AndroidApp" with the requested language.
 */
package api

import apiinit.ResponseUtils

suspend fun specChart(
    shopId: Int,
    specChartId: Int,
    language: String,
) = ResponseUtils.unwrapBody(
    FtsApiServiceHolder.getFtsApiService()
        .getSpecChart(shopId, specChartId, "AndroidApp", language)
)
