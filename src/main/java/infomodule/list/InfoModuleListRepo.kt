/*
 * Fetches a shop's article, album or video list and wraps each entry in its matching module item.
 * All three methods follow the same path. The request runs on the IO dispatcher, then the HTTP
 * status is checked, then the body's return code. Only API0001 produces a list, and any other
 * outcome throws ApiErrorException carrying the body's message. Each method returns an ArrayList
 * typed as Serializable, which the presenter casts to List<Any>.
 */
package infomodule.list

import androidx.annotation.VisibleForTesting
import api.AlbumListFetch
import api.ArticleListFetch
import api.getVideoList as VideoListContinuation
import app.image.ArrayFinder
import app.infomodule.AlbumModuleItem
import app.infomodule.ArticleModuleItem
import app.infomodule.VideoModuleItem
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api2.ApiReturnCode
import java.io.Serializable

class InfoModuleListRepo {

    @VisibleForTesting
    suspend fun getArticleList(shopId: Int): Serializable {
        // The shop key comes from global config and is sent alongside the shopId argument, so both
        // values take part in the request.
        val shopKey = ConfigManager.getShopId()
        val response = withContext(Dispatchers.IO) { ArticleListFetch(shopKey, shopId, 100) }

        val articleModule = response.body()

        // An HTTP failure throws before the return code is read. The message comes from the parsed
        // body, which can be null.
        if (!response.isSuccessful) {
            throw ApiErrorException(articleModule?.message)
        }

        // The return code is looked up among ApiReturnCode values without regard to case. Any
        // result other than API0001 takes the else branch and throws.
        val apiReturnCode = ArrayFinder.findIgnoreCase(
                articleModule?.returnCode,
                ApiReturnCode.values())

        if (apiReturnCode == ApiReturnCode.API0001) {
            val itemList = ArrayList<ArticleModuleItem>()
            val data = response.body()!!.data
            // A success whose data is null returns an empty list. On a first load, the presenter
            // shows that as the empty view.
            if (data != null) {
                for (articleData in data.list) {

                    val articleModuleItem = ArticleModuleItem()
                    articleModuleItem.articleData = articleData
                    itemList.add(articleModuleItem)

                }
            }

            // Each wrapped item keeps the order of data.list.
            return itemList
        } else {
            throw ApiErrorException(response.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getAlbumList(shopId: Int): Serializable {

        val shopKey = ConfigManager.getShopId()

        // Unlike the article and video calls, the album request is built as an object and then
        // needs fetch() to get the response.
        val response = withContext(Dispatchers.IO) { AlbumListFetch(shopKey, shopId, 100).fetch() }

        val albumModule = response.body()

        if (!response.isSuccessful) {
            throw ApiErrorException(albumModule?.message)
        }

        val apiReturnCode = ArrayFinder.findIgnoreCase(
                albumModule?.returnCode,
                ApiReturnCode.values())

        if (apiReturnCode == ApiReturnCode.API0001) {

            val itemList = ArrayList<AlbumModuleItem>()
            val data = response.body()!!.data
            if (data != null) {
                for (albumData in data.list) {

                    val albumModuleItem = AlbumModuleItem()
                    albumModuleItem.albumData = albumData
                    itemList.add(albumModuleItem)

                }
            }

            return itemList
        } else {
            throw ApiErrorException(response.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getVideoList(shopId: Int): Serializable {

        val shopKey = ConfigManager.getShopId()
        val response = withContext(Dispatchers.IO) { VideoListContinuation(shopKey, shopId, 100) }

        val videoModule = response.body()

        if (!response.isSuccessful) {
            throw ApiErrorException(videoModule?.message)
        }

        val apiReturnCode = ArrayFinder.findIgnoreCase(
                videoModule?.returnCode,
                ApiReturnCode.values())

        // The same success rule applies here as for articles and albums. A successful HTTP status
        // with any other return code still throws.
        if (apiReturnCode == ApiReturnCode.API0001) {

            val itemList = ArrayList<VideoModuleItem>()
            val data = response.body()!!.data
            if (data != null) {
                for (videoData in data.list) {

                    val videoModuleItem = VideoModuleItem()
                    videoModuleItem.videoData = videoData
                    itemList.add(videoModuleItem)
                }
            }

            return itemList

        } else {
            throw ApiErrorException(response.body()?.message)
        }
    }
}
