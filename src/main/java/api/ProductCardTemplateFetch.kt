package api

import apiinit.ResponseUtils

/**
 * Fetched from the FTS service, then unwrapped with ResponseUtils.
 */
suspend fun ProductCardTemplateFetch(shopId: Int): ProductCardTemplate =
    ResponseUtils.unwrapBody(
        FtsApiServiceHolder.getFtsApiService().getProductCardTemplate(shopId)
    )
