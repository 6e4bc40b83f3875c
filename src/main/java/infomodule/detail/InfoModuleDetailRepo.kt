/*
 * Turns the album, article and video detail responses into a DetailResult of gallery items for a
 * detail page. Each fetch method runs its request on the IO dispatcher and rejects any response
 * that is not successful with return code API0001 and a message. Otherwise it hands the body to
 * buildItems and the body's item list to convertDataItems. buildItems makes the header item and
 * sets uiStateHolder as a side effect. convertDataItems turns product entries into cards and
 * stores each entry that has a sale page id in dataSource.
 */
package infomodule.detail

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import api.AlbumDetailFetch
import api.ArticleDetailFetch
import api.getVideoDetail
import app.account.PageType
import app.errorcode.ErrorCodeFormatter
import app.gallery.AlbumItem
import app.gallery.ArticleItem
import app.gallery.InfoModuleDetailListWrapper as DetailResult
import app.gallery.GalleryItemTypeProvider
import app.gallery.ProductCardItem
import app.gallery.VideoItem
import app.productcard3.ProductCardEntity
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import productcard2.InMemoryProductCardStore
import api2.ApiReturnCode
import uistate.UiStateHolder

class InfoModuleDetailRepo(val dataSource: InMemoryProductCardStore) {

    /**
     * Starts null. buildItems replaces it on every call whose response has non-null data; when
     * data is null, the previous value stays.
     */
    var uiStateHolder: UiStateHolder? = null

    /**
     * Throws ApiErrorException when the request fails or the body fails a check. The body's
     * message is used if present, else a formatted code ending in "02", where article uses "01"
     * and video "03". Album passes no localized introduction.
     */
    @Throws(ApiErrorException::class)
    suspend fun fetchAlbumDetail(id: Int): DetailResult {
        val result = withContext(Dispatchers.IO) {
            AlbumDetailFetch(id).fetch()
        }
        if (result.isSuccessful) {
            val response = result.body()
            // A body with API0001 but a null message still goes to the error path, which then
            // falls back to the formatted code.
            if (response != null &&
                ApiReturnCode.from(response.returnCode) == ApiReturnCode.API0001 &&
                response.message != null
            ) {
                val albumItems = buildItems(response, pageType = PageType.Album, localizationIntroduction = null)
                val dataItems = response.data?.itemList ?: emptyList()
                // The first list comes from buildItems and already ends with cards from
                // data.itemList. The second list converts the same entries again, so dataSource is
                // written twice.
                return DetailResult(albumItems, convertDataItems(dataItems))
            }
        }
        val message = result?.body()?.message
            ?: ErrorCodeFormatter.buildErrorCode(ErrorCodeFormatter.ApiHost.ApiServer, "031", "02", null)
        throw ApiErrorException(message)
    }

    @Throws(ApiErrorException::class)
    suspend fun fetchArticleDetail(id: Int): DetailResult {
        val result = withContext(Dispatchers.IO) {
            ArticleDetailFetch(id)
        }
        val response = result.body()
        if (!result.isSuccessful || response == null || ApiReturnCode.from(response.returnCode) != ApiReturnCode.API0001 || response.message == null) {
            val message = response?.message
                ?: ErrorCodeFormatter.buildErrorCode(ErrorCodeFormatter.ApiHost.ApiServer, "031", "01", null)
            throw ApiErrorException(message)
        }
        // Runs only when data has an introductionMulHtmlUrl. The download runs on the caller's
        // dispatcher, not in the IO block, and a failed download gives null instead of failing the
        // page.
        val localizationIntroduction = response.data?.introductionMulHtmlUrl?.let { fetchLocalizationIntroduction(it) }
        val articleItems = buildItems(response, pageType = PageType.Article, localizationIntroduction = localizationIntroduction)
        val dataItems = response.data?.itemList ?: emptyList()
        return DetailResult(articleItems, convertDataItems(dataItems))
    }

    @VisibleForTesting
    fun convertDataItems(dataItemList: List<InfoModuleCommonDetailDataItemList?>): ArrayList<GalleryItemTypeProvider> {
        val items = ArrayList<GalleryItemTypeProvider>()
        // Skips null entries and keeps input order, so [a, null, b] gives two ProductCardItems.
        dataItemList.forEach {
            if (it != null) {
                items.add(ProductCardItem(item = it))
                // Entities are keyed by salePageId as Int. Two entries with salePageId 42 give two
                // cards but one map entry, holding the later one; entries without salePageId get a
                // card only.
                it.salePageId?.let { pageId ->
                    dataSource.entities[pageId.toInt()] = ProductCardEntity.Factory.fromInfoModuleItem(it)
                }
            }
        }
        return items
    }

    /**
     * Any Exception from the S3 client becomes null, so the introduction is optional.
     */
    suspend fun fetchLocalizationIntroduction(url: String): String? {
        return try {
            AwsS3ApiClient.getLocalizationIntroduction(url)
        } catch (e: Exception) {
            null
        }
    }

    @Throws(ApiErrorException::class)
    suspend fun fetchVideoDetail(id: Int): DetailResult {
        val result = withContext(Dispatchers.IO) {
            getVideoDetail(id)
        }
        val response = result.body()
        if (!result.isSuccessful || response == null || ApiReturnCode.from(response.returnCode) != ApiReturnCode.API0001 || response.message == null) {
            val message = response?.message
                ?: ErrorCodeFormatter.buildErrorCode(ErrorCodeFormatter.ApiHost.ApiServer, "031", "03", null)
            throw ApiErrorException(message)
        }
        val localizationIntroduction = response.data?.introductionMulHtmlUrl?.let { fetchLocalizationIntroduction(it) }
        val videoItems = buildItems(response, pageType = PageType.Video, localizationIntroduction = localizationIntroduction)
        val dataItems = response.data?.itemList ?: emptyList()
        return DetailResult(videoItems, convertDataItems(dataItems))
    }

    /**
     * Returns the header item (VideoItem, ArticleItem or AlbumItem) followed by product cards from
     * data.itemList. For example, a video with three non-null entries gives four items, and null
     * data gives an empty list.
     */
    @VisibleForTesting
    fun buildItems(obj: Parcelable, pageType: PageType?, localizationIntroduction: String?): ArrayList<GalleryItemTypeProvider> {
        val items = ArrayList<GalleryItemTypeProvider>()
        var infoDetail = emptyList<InfoModuleCommonDetailDataItemList>()
        // A null or unlisted pageType throws TypeCastException. An obj whose class does not match
        // pageType fails its cast with ClassCastException.
        when (pageType) {
            PageType.Album -> (obj as InfoModuleAlbumDetail).data
            PageType.Article -> (obj as InfoModuleArticleDetail).data
            PageType.Video -> (obj as InfoModuleVideoDetail).data
            else -> throw TypeCastException()
            }?.let {
            when (pageType) {
                PageType.Video -> (it as InfoModuleVideoDetailData).apply {
                    // Missing fields default to 0 or empty strings. Video is the only type that
                    // sets srcMp4.
                    uiStateHolder = UiStateHolder().apply {
                        item = pageType
                        uid = id ?: 0
                        subTitle = subtitle ?: ""
                        shopName = shop?.shopName ?: ""
                        name = title ?: ""
                        srcMp4 = clipLink ?: ""
                    }
                    items.add(VideoItem(it, localizationIntroduction))
                    // infoDetail stays empty when itemList is null or empty and otherwise takes
                    // the entries, which gives the same result as it.itemList.orEmpty().
                    infoDetail = if (((obj as InfoModuleVideoDetail).data?.itemList.isNullOrEmpty())) {
                        infoDetail
                    } else {
                        it.itemList.orEmpty()
                    }
                }

                PageType.Article -> (it as InfoModuleArticleDetailData).apply {
                    uiStateHolder = UiStateHolder().apply {
                        item = pageType
                        uid = id ?: 0
                        uuidString = uuid ?: ""
                        subTitle = subtitle ?: ""
                        shopName = shop?.shopName ?: ""
                        name = title ?: ""
                        photoUrl = imageUrl ?: ""
                    }
                    items.add(ArticleItem(it, localizationIntroduction))
                    infoDetail = if (((obj as InfoModuleArticleDetail).data?.itemList.isNullOrEmpty())) {
                        infoDetail
                    } else {
                        it.itemList.orEmpty()
                    }
                }
                PageType.Album -> (it as InfoModuleAlbumDetailData).apply {
                    uiStateHolder = UiStateHolder().apply {
                        item = pageType
                        uid = id ?: 0
                        uuidString = uuid ?: ""
                        subTitle = subtitle ?: ""
                        shopName = shop?.shopName ?: ""
                        name = title ?: ""
                        // Unlike the other fields, photoUrl takes the first gallery entry and
                        // stays null when the gallery is null or empty.
                        photoUrl = galleryList?.firstOrNull()
                    }
                    items.add(AlbumItem(it))
                    infoDetail =
                        if (((obj as InfoModuleAlbumDetail).data?.itemList.isNullOrEmpty())) {
                            infoDetail
                        } else {
                            it.itemList.orEmpty()
                        }
                }
                else -> null
            }
        }
        // Converting here already fills dataSource for these entries, before the fetch method
        // converts them again.
        items.addAll(convertDataItems(infoDetail))
        return items
    }
}
