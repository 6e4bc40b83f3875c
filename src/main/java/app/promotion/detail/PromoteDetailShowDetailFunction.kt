/*
 * Function object that opens the new promotion detail page for the stored detail data. It passes
 * the data's promotion id, or 0 when the data is null, together with the presenter's logging flag.
 */
package app.promotion.detail

import app.navigation3.PageRoutes
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailShowDetailFunction(
    val fragment: PromoteDetailFragment,
    val detailData: PromotionEngineDetailData?
) : Function0<Unit> {
    override fun invoke() {
        PageRoutes.navigateNewPromotionDetail(
            fragment.requireContext(),
            detailData?.PromotionId ?: 0,
            detailData,
            fragment.mPresenter.isLogEnabled
        )
    }
}
