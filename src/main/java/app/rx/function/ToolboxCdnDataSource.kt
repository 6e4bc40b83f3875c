/*
 * Fetches one theme's CMS header through the secondary API client and turns the first header's
 * attributes into toolbox items with full mobile image URLs. A missing theme, header, attributes
 * or toolbox list yields an empty list.
 */
package app.rx.function

import app.metafield.RawValue
import app.torvilin.handleResponse
import app.torvilin.toResponseFlowable
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import toolbox.ToolboxItem as ToolboxItem2
import toolbox.ToolboxItemType

class ToolboxCdnDataSource(private val themeId: Int) : ToolboxDataSource {
    override val isSupported: Boolean
        get() = true

    override fun fetchToolboxList(): Flowable<List<ToolboxItem2>> {
        return TorlaNixApiClient
            .requestSecondary(GetCmsHeaderQuery(themeId))
            .toResponseFlowable()
            .handleResponse()
            .map { data ->
                val theme = data.cmsTheme
                // The image root is put in front of each mobile image path; with no theme it is
                // empty, so the path stays as given.
                val imageRoot = theme?.imageRoutePath.orEmpty()
                val header = theme?.header?.data?.firstOrNull()
                // The header attributes arrive as a raw JSON string
                val attributes = header?.attributes?.let {
                    // The raw value is turned back into JSON and parsed again to get a typed
                    // Attributes object.
                    RawValue.gson.fromJson(RawValue.gson.toJson(it.raw), Attributes::class.java)
                }
                // Each item's id is matched against the ToolboxItemType values, falling back to
                // UNKNOWN when none matches.
                attributes?.toolbox?.toolboxList?.map {
                    ToolboxItem2(
                        id = ToolboxItemType.entries.firstOrNull { type -> type.value == it.id } ?: ToolboxItemType.UNKNOWN,
                        customName = it.customName,
                        isPinned = it.isPinned,
                        linkUrl = it.linkUrl.orEmpty(),
                        imageUrlMobile = it.imageUrlMobile?.let { "$imageRoot$it" }
                    )
                } ?: listOf()
            }
    }

    /**
     * Updating does nothing here, since this source only reads.
     */
    override fun updateToolboxList(toolboxList: List<ToolboxItem2>) {}
}
