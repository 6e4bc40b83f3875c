/*
 * Loads a promotion's detail into the presenter and turns it into screen state. Member collection
 * ids are refilled first, then the engine detail is fetched. Only an API0001 reply inside the
 * promotion's time window goes on to rebuild groups, tabs and categories. API0004 shows the server
 * message in a dialog, and any other code shows it as a plain message. promotionGroups is shared
 * presenter state that is cleared and rebuilt here, and salePageStore tags and currentTagId are
 * derived from it before loadTelreMex is called last.
 */
package app.promotion.detail

import android.view.View
import app.promotion.R
import app.rx.ErrorHandler
import app.location.AccountGate
import app.datetime.DateFormats
import app.dialogs.AlertDialogHelper
import promotion5.PromoteDetailState
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum.Companion.isPromotionEnginFreeGift
import kotlinx.coroutines.CoroutineScope
import membercollection.MemberCollectionRepo
import promote.PromoteTarget
import api2.ApiReturnCode
/**
 * reportErrors decides whether a thrown failure reaches ErrorHandler; with false the failure is
 * swallowed and only the finally block runs.
 */
internal class PromoteDetailInitCoroutine(private val reportErrors: Boolean, private val presenter: PromoteDetailPresenter) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            // Cleared before refilling so a repeated init does not append the same ids twice.
            presenter.discountRules.clear()

            presenter.discountRules.addAll(MemberCollectionRepo().fetchMemberCollectionIds())

        val result = presenter.repository.fetchPromotionEngineDetail(presenter.sellerId)

            // The service call unwraps its body, so a null detail does not arrive here.
            handleDetail(result ?: return)
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // Runs after success, after an early return and after an exception alike, so every
            // init ends with logging enabled and loading hidden.
            presenter.isLogEnabled = true
            presenter.view.hideLoading()
        }
    }

    /**
     * The early returns for a promotion that has not started or has ended, or for a non-success
     * code, leave groups and the sale page store untouched, because the clears come only after
     * these checks.
     */
    private suspend fun handleDetail(detail: PromotionEngineDetail) {
        val promotionId: Int
        val prompts: List<Prompt>

        val view = presenter.view

        when (ApiReturnCode.from(detail.ReturnCode)) {
            ApiReturnCode.API0001 -> {
                val now = DateFormats.now()
                // A missing start time becomes 0, so it never counts as not yet begun.
                val startTime = detail.Data?.StartDateTime?.timeLong ?: 0L
                if (startTime > now) {
                    view.showMessage(view.getString(R.string.promotion_has_not_yet_begun))
                    return
                }

                // A missing end time becomes 0, which is before now, so a detail without one is
                // reported as ended.
                val endTime = detail.Data?.EndDateTime?.timeLong ?: 0L
                if (endTime < now) {
                    view.showMessage(view.getString(R.string.strings_promotion_discount_is_end))
                    return
                }

                // A missing id becomes 0 and missing prompts an empty list, so showPrompts runs on
                // every success path that passes the time checks.
                promotionId = detail.Data?.PromotionId ?: 0
                prompts = detail.Data?.prompts.orEmpty()
                presenter.showPrompts(promotionId, prompts)

            }
            ApiReturnCode.API0004 -> {
                AlertDialogHelper.showCancelableDialog(
                    view.requireActivity(),
                    detail.Message,
                    false,
                    view.requireActivity().getString(app.resource.ids.StringRes.ok),
                    PromoteDetailDialogClickListener(view)
                )
                return
            }
            else -> {
                view.showMessage(detail.Message)
                return
            }
        }

        // Cleared only after the checks above, so the rebuild below starts from empty state.
        presenter.salePageStore.clearAll()
        presenter.promotionGroups.clear()
        presenter.mPromotionTargetType = PromoteTarget.PromotionSalePage

        val promotionEngineType = PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType)
        view.setPromotionType(promotionEngineType)

        // True when the promotion targets a member collection whose id is neither empty nor "-1",
        // or when any member tier is listed; a non-empty tier list alone is enough.
        val shouldShowLoading =
            (detail.Data?.targetMemberType == TargetMemberType.MemberCollection &&
                    detail.Data?.memberCollectionId.isNullOrEmpty().not() &&
                    detail.Data?.memberCollectionId != "-1") ||

                    detail.Data?.PromotionEngineMemberTierList.isNullOrEmpty().not()


        // Posted true only when that condition holds and there is no login session.
        presenter.loadingLiveData.postValue(shouldShowLoading && AccountGate.hasLoginSession().not())


        val state = PromoteDetailState.fromPromotionEngineType(detail.Data?.PromotionEngineType)
        // A null state leaves stateLiveData unchanged.
        state?.let(presenter.stateLiveData::postValue)

        // Only DiscountReachPriceWithFreeGift pages with result tokens; the load-more coroutine
        // reads this flag to choose its request.
        presenter.isPaging = PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType) == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift

        // Gift rule items are built only for free-gift engine types; every other type binds the
        // detail with an empty rule list.
        val rules: List<Any> = if (PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType).isPromotionEnginFreeGift()) {
            presenter.repository.toGiftRuleItems(detail.Data?.giftRules, PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType))
        } else {
            emptyList()
        }
        detail.Data?.let { view.bindPromotionDetail(it, rules) }

        // A null GroupList counts as size 1. Only a DiscountReachGroupsPiece detail with two or
        // more groups uses the server groups, so three such groups add three entries. One group,
        // or any other type, falls through to synthesized groups.
        if (detail.Data?.GroupList?.size ?: 1 > 1 && PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType) == PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
            detail.Data?.GroupList?.let {
                presenter.promotionGroups.addAll(it)
            }
        } else {
            val promotionEngineType = PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType)
            if (promotionEngineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                // A non-empty mustCollectionId adds its own group before the empty default group,
                // giving two groups and therefore tabs; without it there is one group and no tabs.
                detail.Data?.mustCollectionId?.let { mustCollectionId ->
                    if (mustCollectionId.isNotEmpty()) {
                        val mustCollectionGroup = PromotionEngineGroup(mustCollectionId, "", "")
                        presenter.promotionGroups.add(mustCollectionGroup)
                    }
                }
                val mockDefaultGroup = PromotionEngineGroup("", "", "")
                presenter.promotionGroups.add(mockDefaultGroup)
            } else {
                val defaultGroup = PromotionEngineGroup("", "defaultGroup", "")
                presenter.promotionGroups.add(defaultGroup)
            }
        }

        // The first group's tagId becomes the current tag, or an empty string when no group
        // exists.
        presenter.currentTagId = presenter.promotionGroups.firstOrNull()?.tagId ?: ""
        // Exactly the negation of the group condition above, so this binds every detail except a
        // multi-group DiscountReachGroupsPiece one.
        if (detail.Data?.GroupList?.size ?: 1 <= 1 || PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType) != PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
            presenter.bindPromotionDetail(detail)
        }

        // Needs the finished group list, so it must follow the group building above.
        presenter.salePageStore.initTags(presenter.promotionGroups)

        view.showGroupTabs(presenter.promotionGroups)

        // With fewer than two groups, both the tab bar and its hint are hidden.
        if (presenter.promotionGroups.size >= 2) {
            val promotionType = PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType)
            view.setTabPromotionType(promotionType)

            // The free-gift type keeps its own flag for whether the tab hint has been shown.
            val isPromotionEngineFreeGift = promotionType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift
            val sharePreferenceKey = if (isPromotionEngineFreeGift) {
                "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            } else {
                "com.torlanix.promotion.tabhint.haveshown"
            }

            val preferences = presenter.repository.preferences

            // A null preferences object counts as not shown, so the hint is displayed.
            if (preferences?.getBoolean(sharePreferenceKey, false) == true) {
                view.getTabHintLayout().visibility = View.GONE
            } else {
                view.showTabHint(promotionType)
            }
        } else {
            view.getTabLayout().visibility = View.GONE
            view.getTabHintLayout().visibility = View.GONE
        }


        presenter.updateRootCategory(detail.Data)

        val categoryList = detail.Data?.CategoryList.orEmpty()

        // Called last, once the root category and tags are set, with the resolved type, the
        // category list (empty if missing) and mustCollectionId.
        presenter.loadTelreMex(
            PromotionEngineTypeEnum.from(detail.Data?.PromotionEngineType),
            categoryList,
            detail.Data?.mustCollectionId
        )
    }
}
