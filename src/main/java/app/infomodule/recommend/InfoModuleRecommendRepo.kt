/*
 * Fetches editor-picked entries for the configured shop through a CDN GraphQL query. It turns
 * transport and GraphQL failures into `ApiErrorException` with BFF error codes and maps each
 * record into an `InfoModuleRecommendWrapper`.
 */
package app.infomodule.recommend

import api.GraphQLApiClient
import app.errorcode.ErrorCodeFormatter
import app.infomodule.InfoModuleRecommend
import app.infomodule.InfoModuleRecommendWrapper
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.infoModule.InfoModuleRecommendQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class InfoModuleRecommendRepo {

    suspend fun getInfoModuleRecommend(): List<InfoModuleRecommend> {
        val query = InfoModuleRecommendQuery(
            shopId = ConfigManager.getShopId()
        )

        // A null response throws with sub-code "99".
        val response = GraphQLApiClient.queryCdn(query)
            ?: throw ApiErrorException(
                errorCode = ErrorCodeFormatter.buildErrorCode(
                    ErrorCodeFormatter.ApiHost.BFF,
                    "052",
                    "99",
                    null
                )
            )

        // Only data combined with errors throws "01". Errors without data fall through and yield
        // an empty list.
        if (response.data != null && response.errors?.isNotEmpty() == true) {
            throw ApiErrorException(
                errorCode = ErrorCodeFormatter.buildErrorCode(
                    ErrorCodeFormatter.ApiHost.BFF,
                    "052",
                    "01",
                    null
                )
            )
        }

        // Any missing list gives an empty result. Missing text fields become empty strings, a
        // missing id becomes 0, and `type` is rendered with `toString()`.
        return response.data?.editorPickList
            ?.toList()
            ?.map { record ->
                InfoModuleRecommendWrapper(
                    title = record.title.orEmpty(),
                    subTitle = record.subTitle.orEmpty(),
                    publishedDate = record.publishedDate.orEmpty(),
                    type = record.type.toString(),
                    videoUrl = record.firmUrl.orEmpty(),
                    imageUrl = record.coverImageUrl.orEmpty(),
                    id = record.pubContentId ?: 0
                )
            }.orEmpty()
    }
}
