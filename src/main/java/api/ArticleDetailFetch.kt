package api

/**
 * Returns the service result directly, with no ResponseUtils.unwrapBody step.
 */
suspend fun ArticleDetailFetch(articleId: Int): Article =
    WebApiClient.getWebApiService().getArticleDetail(articleId)
