/*
 * Merges six source flows into one stream of Unit whose real output is side effects. Each time any
 * source emits, the latest values are read by position and a member personal-info summary is
 * rebuilt in the view model's present-status store. Promotion, collection-id and balance-point
 * results are written both to that store and, as JSON, to BrivaNorDataSaver. Nothing runs until
 * this flow is collected. The array needs at least six flows in slot order, because a value of the
 * wrong type in a slot quietly becomes null.
 */
package zenmetix

import com.torlanix.brivanor.v2.BrivaNorDataSaver

import api2.GsonHolder
import api2.ApiReturnCode
import app.member.data.MemberPersonalInfoWrapper
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the member zone flows, stores their latest results and emits [Unit] for each combination.
 */
class BrivaNorFlowArray(
    private val flows: Array<Flow<Any?>>,
    private val memberInfo: MemberPersonalInfoWrapper,
    private val viewModel: BrivaNorViewModel,
) : Flow<kotlin.Unit> {
    override suspend fun collect(collector: FlowCollector<kotlin.Unit>) {
        // combine waits until every flow has emitted at least once, then reruns this block with
        // the latest values whenever any flow emits again.
        combine<Any?, kotlin.Unit>(*flows) { values ->
            val stampPointInfo = values[0] as? StampPointInfo
            val cardMeta = values[1] as? MembershipCardMeta
            val cardsDetail = values[2] as? MemberCardsDetailData
            val promotionDiscount = values[3] as? PromotionDiscount
            val totalBalancePoint = values[4] as? TotalBalancePointReturnCode
            // Elements that are not strings are dropped, and a missing or non-list value gives an
            // empty list, so ["a", 3] becomes ["a"].
            val collectionIds = (values[5] as? List<*>)?.filterIsInstance<String>() ?: emptyList()

            val defaultCard = memberInfo.memberDefaultCard
            // The full card summary is built only when the flag is on and a default card exists;
            // otherwise only the stamp count is kept.
            if (ConfigManager.isMemberFlagTwo() && defaultCard != null) {
                val cardId = defaultCard.id
                // Meta ids are converted to strings before comparing, since the default card's id
                // is matched as text.
                val cardMetaItem = cardMeta?.data?.firstOrNull { it.id.toString() == cardId }
                val cardCode = defaultCard.code
                val cardDetail = cardsDetail?.data?.firstOrNull { it.code == cardCode }
                // The avatar URL is carried over from the previous pendingRequest, so the rebuild
                // keeps it.
                val personalInfo = MemberPersonalInfoWrapper(
                    viewModel.repo.presentStatusStore.pendingRequest.avatarUrl,
                    MemberPersonalInfoWrapper.MemberCard(cardId, cardCode, cardMetaItem?.imageUrl ?: ""),
                    cardDetail?.point,
                    cardDetail?.pointsToDollars,
                    stampPointInfo?.data?.count,
                )
                val editor = viewModel.memberHelper.preferences.edit()
                // An empty code is stored when no card detail matches the default card's code.
                editor.putString("com.login.member.default.card.code", cardDetail?.code ?: "")
                editor.apply()
                viewModel.repo.presentStatusStore.pendingRequest = personalInfo
            } else {
                viewModel.repo.presentStatusStore.pendingRequest =
                    MemberPersonalInfoWrapper(stamps = stampPointInfo?.data?.count)
            }

            // The promotion is stored only when data is present and the return code is API0001;
            // otherwise the previously stored promotion stays.
            if (promotionDiscount?.data != null && ApiReturnCode.API0001.toString() == promotionDiscount.returnCode) {
                viewModel.repo.presentStatusStore.promotionDiscount = promotionDiscount
                BrivaNorDataSaver.putString(
                    "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                    GsonHolder.gson.toJson(promotionDiscount)
                )
            }

            // Unlike the promotion, the collection ids and the balance point below are overwritten
            // on every pass, even with an empty list or null.
            viewModel.repo.presentStatusStore.memberCollectionIds = collectionIds
            BrivaNorDataSaver.putString(
                "com.torlanix.brivanor.v2.memberzonedatasaver.membercollectionids",
                GsonHolder.gson.toJson(collectionIds)
            )

            val balancePointData = totalBalancePoint?.data
            viewModel.repo.presentStatusStore.totalBalancePointData = balancePointData
            BrivaNorDataSaver.putString(
                "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
                GsonHolder.gson.toJson(balancePointData)
            )
        }.collect(collector)
    }

}
