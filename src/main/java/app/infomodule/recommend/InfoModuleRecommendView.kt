/*
 * Callbacks the recommendation presenter uses to update its screen.
 */
package app.infomodule.recommend

import app.infomodule.InfoModuleRecommend

interface InfoModuleRecommendView {
    fun showRecommendList(data: List<InfoModuleRecommend>)
    fun showEmptyState()
    fun hideLoading()
}
