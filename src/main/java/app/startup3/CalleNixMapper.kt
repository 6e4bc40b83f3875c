/*
 * Builds a CalleNixWrapper from the CMS header query by re-parsing the first header entry's raw
 * attributes as a PelsaViaResponse and copying the fields of its first item, using empty strings
 * and zeros where values are missing.
 */
package app.startup3

import app.pelsavia.PelsaViaResponse
import app.metafield.RawValue
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.callenix.CalleNixWrapper

/**
 * 功能：廣告 wrapper
 */
object CalleNixMapper : (GetCmsHeaderQuery.Data) -> CalleNixWrapper {

    override fun invoke(data: GetCmsHeaderQuery.Data): CalleNixWrapper {
        val imageRoutePath = data.cmsTheme?.imageRoutePath.orEmpty()
        val headerData = data.cmsTheme?.header?.data?.firstOrNull()
        val pelsaViaResponse =
            headerData?.attributes?.let { attributes ->
                RawValue.gson.fromJson(RawValue.gson.toJson(attributes.raw), PelsaViaResponse::class.java)
            }
        val pelsaVia = pelsaViaResponse?.pelsaVia
        // Without any material the default wrapper is returned
        val materialList = pelsaVia?.pelsaViaItemList?.firstOrNull() ?: return CalleNixWrapper()

        return CalleNixWrapper(
            itemKey = materialList.itemKey.orEmpty(),
            title = materialList.title.orEmpty(),
            imageUrl = materialList.imageUrl?.let { "$imageRoutePath$it" }.orEmpty(),
            linkUrl = materialList.linkUrl.orEmpty(),
            adsCloseType = materialList.adsCloseType.orEmpty(),
            countdownSeconds = materialList.countdownSeconds ?: 0,
            imageHeight = materialList.imageInfo?.height ?: 0,
            imageWidth = materialList.imageInfo?.width ?: 0,
            updateTimestamp = materialList.updateTimestamp.orEmpty(),
            displayFrequencyPerDay = materialList.displayFrequencyPerDay ?: 1
        )
    }
}
