/*
 * Fetches a shop's product card template from the FTS service and returns the body that
 * ResponseUtils.unwrapBody gives back.
 */
package api

import apiinit.ResponseUtils
import com.torlanix.data.model.productcard.TemplateResponse

suspend fun ProductCardTemplateFetch(shopId: Int): TemplateResponse =
    ResponseUtils.unwrapBody(
        FtsApiServiceHolder.getFtsApiService().getProductCardTemplate(shopId)
    )
