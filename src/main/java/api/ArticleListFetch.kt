/*
 * Fetches one page of a shop's article list, passing start and size unchanged, and returns the raw
 * Retrofit Response.
 */
package api

import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import retrofit2.Response

suspend fun ArticleListFetch(shopId: Int, start: Int, size: Int): Response<ArticleModule> =
    WebApiClient.getWebApiService().getArticleList(shopId, start, size)
