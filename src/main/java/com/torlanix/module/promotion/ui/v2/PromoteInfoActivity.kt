package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.arguments.SearchArguments
import app.datetime.DateRange
import app.image.lazyFindViewInActivity
import app.location.PromotionLabels
import app.promotion.PromotionLayoutRes
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.wallet.ui.IdResources
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import promote.PromoteInfoBackClickListener
import unnamed.PromotionDescriptions

/**
 * Info screen of the old (v2) promotion page: the promotion's name, period, rules and exclusions,
 * from the PromotionV2Data that PromotionInfoClickListener hands in.
 */
class PromoteInfoActivity : NyBaseDrawerActivity() {

    private val toolbarLazy = lazyFindViewInActivity<Toolbar>(IdResources.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PromotionLayoutRes.promoteinfo_activity_layout)

        setSupportActionBar(toolbarLazy.value)
        setActionBarTitle2(resources.getString(StringRes2.strings_promote_promote_activity_infp))
        // The back icon goes through the back dispatcher, so registered back handlers run first.
        setBackNavigation(PromoteInfoBackClickListener(this))

        // Missing extras read as an empty Bundle, so the promotion is then null and the views keep
        // their inflated state.
        val arguments = SearchArguments().apply { this.arguments = intent.extras ?: Bundle() }.arguments
        val promotion = arguments.getBundle(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument",
        )?.getParcelable<PromotionV2Data>("com.torlanix.promoteinfo.activity.data") ?: return

        findViewById<TextView>(ViewIds.promote_info_title).text = promotion.name

        val timeBetween = findViewById<TextView>(ViewIds.promote_info_time_between)
        val start = promotion.startDateTime
        val end = promotion.endDateTime
        // As on the promotion page, regular promotions show no period.
        if (!promotion.isRegular && start != null && end != null) {
            timeBetween.text = DateRange(start.timeLong, end.timeLong).apply { includeTime = true }.toString()
            timeBetween.visibility = View.VISIBLE
        } else {
            timeBetween.visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.promote_info_rules).text =
            PromotionDescriptions.describePromotion(this, promotion)

        // The member tier line is shown only for the CRM tier total price rate promotion type,
        // naming its first tier.
        val description = findViewById<TextView>(ViewIds.promote_info_description)
        val tier = promotion.promotionTargetMemberTierList.firstOrNull()
        if (PromotionLabels.isCrmTierTotalPriceRate(promotion.typeDef, promotion.discountTypeDef) && tier != null) {
            description.text = getString(StringRes2.strings_promote_crm_member, tier.CrmShopMemberCardName)
            description.visibility = View.VISIBLE
        } else {
            description.visibility = View.GONE
        }

        findViewById<View>(ViewIds.promote_info_exclude).visibility =
            if (promotion.isHasExcludedSalePage) View.VISIBLE else View.GONE
    }
}
