package api

/**
 * Paging is set by start and size, which pass straight to the service.
 */
suspend fun ArticleListFetch(shopId: Int, start: Int, size: Int): ArticleLike =
    WebApiClient.getWebApiService().getArticleList(shopId, start, size)
