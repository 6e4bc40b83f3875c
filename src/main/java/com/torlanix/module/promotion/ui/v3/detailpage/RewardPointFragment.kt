/*
 * Displays a reward-point promotion from a PromotionEngineDetailData passed in the fragment
 * arguments. The payload is read in onCreateView and then written in onViewCreated into the title,
 * date range, description, rules, qualification notes and expiry fields. This relies on the
 * fragment lifecycle calling onCreateView before onViewCreated. If the arguments carry no payload,
 * every view keeps its layout defaults.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.datetime.DateRangeFormatter
import app.image.BulletColorfulText
import app.image.BulletTextBuilder
import app.price.PriceFormatHelper
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

class RewardPointFragment : Fragment() {
    /**
     * Stays null when the arguments are missing or lack the key, in which case onViewCreated fills
     * nothing.
     */
    private var promotionDetail: PromotionEngineDetailData? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the same key the hosting activity writes for both the discount and reward-point
        // fragments.
        promotionDetail =
            arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")
        return inflater.inflate(
            LayoutRes2.promotion_engine_detail_info_reward_layout,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            val tvTitle = findViewById<TextView>(ViewIds.promotion_engine_detail_title)
            val tvTime = findViewById<TextView>(ViewIds.promotion_engine_detail_time_between)
            val tvDesc = findViewById<TextView>(ViewIds.promotion_engine_detail_desc)
            val tvMilesHead = findViewById<TextView>(
                ViewIds.promotion_engine_detail_rule_head,
            )
            val tvMiles =
                findViewById<TextView>(
                    ViewIds.promotion_engine_detail_rules,
                )
            val tvConditionHead = findViewById<TextView>(ViewIds.promotion_engine_detail_qualification)
            val tvMilesExpiration = findViewById<TextView>(ViewIds.promotion_engine_reward_point_expiration)
            promotionDetail?.let { detailData ->
                tvTitle.text = detailData.Name
                // A missing start or end time is passed as 0 and missing extra text as an empty
                // string, so the formatter always gets non-null arguments.
                tvTime.text =
                    DateRangeFormatter.formatDateRange(
                        context,
                        detailData.StartDateTime?.timeLong ?: 0,
                        detailData.EndDateTime?.timeLong ?: 0,
                        detailData.extraDateTimeText.orEmpty(),
                        true,
                    )
                tvDesc.text = detailData.Description
                // Each rule goes through PriceFormatHelper.normalizePriceText before being
                // bulleted. An empty RuleList hides both the rule heading and the rule body, so no
                // empty section appears.
                detailData.RuleList.map {
                    BulletColorfulText(PriceFormatHelper.normalizePriceText(it))
                }.let {
                    if (it.isNotEmpty()) {
                        tvMilesHead.visibility = View.VISIBLE
                        tvMiles.visibility = View.VISIBLE
                        // Bullets are rendered in cms_color_black, sized with the fragment's
                        // display metrics.
                        tvMiles.text =
                            BulletTextBuilder.buildColorfulText(
                                it,
                                this@RewardPointFragment.resources.getColor(ColorRes2.cms_color_black, null),
                                this@RewardPointFragment.resources.displayMetrics,
                            )
                    } else {
                        tvMilesHead.visibility = View.GONE
                        tvMiles.visibility = View.GONE
                    }
                }
                // Unlike the rules, the notes skip price normalization and no visibility is
                // changed here. An empty NoteList just gets whatever the builder produces for an
                // empty list.
                tvConditionHead.text = detailData.NoteList.map {
                    BulletColorfulText(it)
                }.let {
                    BulletTextBuilder.buildColorfulText(
                        it,
                        this@RewardPointFragment.resources.getColor(ColorRes2.cms_color_black, null),
                        this@RewardPointFragment.resources.displayMetrics,
                    )
                }
                // A null expireType sets empty text, replacing whatever text the layout held.
                tvMilesExpiration.text = detailData.expireType.orEmpty()
            }
        }
    }
}
