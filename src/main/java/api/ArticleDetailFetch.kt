/*
 * Fetches one article's detail by id and returns the raw Retrofit Response without checking it.
 */
package api

suspend fun ArticleDetailFetch(articleId: Int): retrofit2.Response<com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail> =
    WebApiClient.getWebApiService().getArticleDetail(articleId)
