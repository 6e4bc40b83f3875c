/*
 * Fills a discount-promotion detail screen from a PromotionEngineDetailData passed in the fragment
 * arguments. onCreateView reads that object and inflates the layout. onViewCreated then fills, in
 * order, the title, date range, description, rules, discount text, notes, regions, registration
 * period and terms. Rule and region sections are hidden when empty. The registration and terms
 * sections are only ever shown, so they keep the layout's default visibility when their data is
 * missing. Without a detail, nothing is filled.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum.Companion.isPromotionEnginFreeGift
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import app.datetime.DateRangeFormatter
import app.image.BulletColorfulText
import app.image.BulletTextBuilder
import app.price.PriceFormatHelper
import app.shoppingcart2.LayoutRes2
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2

class DiscountInfoFragment : Fragment() {

    /**
     * Overwritten from the arguments in onCreateView. A value set directly before the view is
     * created is replaced, by null if the argument is absent.
     */
    var engineDetail: PromotionEngineDetailData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null when there are no arguments or no parcelable under this key; onViewCreated then
        // leaves every view as inflated.
        engineDetail = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")

        // Inflated with attachToRoot set to false; the fragment manager attaches the returned view
        // to container.
        return inflater.inflate(LayoutRes2.promotion_engine_detail_info_discount_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title: TextView = view.findViewById(ViewIds.promotion_engine_detail_title)
        val timeBetween: TextView = view.findViewById(ViewIds.promotion_engine_detail_time_between)
        val desc: TextView = view.findViewById(ViewIds.promotion_engine_detail_desc)
        val ruleHead: TextView = view.findViewById(ViewIds.promotion_engine_detail_rule_head)
        val rule: TextView = view.findViewById(ViewIds.promotion_engine_detail_rules)
        val notes: TextView = view.findViewById(ViewIds.promotion_engine_detail_notes)

        engineDetail?.let {
            title.text = it.Name
            val context = view.context
            // A missing start or end time is passed as 0, and missing extra text is passed as an
            // empty string.
            timeBetween.text = DateRangeFormatter.formatDateRange(context, it.StartDateTime?.timeLong ?: 0, it.EndDateTime?.timeLong ?: 0, it.extraDateTimeText ?: "", true)
            desc.text = it.Description
            val typeEnum = PromotionEngineTypeEnum.from(it.PromotionEngineType)
            // The four listed types carry several rules in RuleList. Every other type wraps its
            // single Rule in a one-element list.
            val descList = when (typeEnum) {
                PromotionEngineTypeEnum.RewardReachPriceWithPoint,
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint,
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift,
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> it.RuleList
                else -> listOf(it.Rule)
            }

            // The else branch above always yields one element, so the rules section can be hidden
            // only for the four list types when their RuleList is empty.
            if (descList.isNotEmpty()) {
                ruleHead.visibility = View.VISIBLE
                rule.visibility = View.VISIBLE
                val rulesColor = resources.getColor(ColorRes2.cms_color_black, null)
                val rulesData = descList.map { rule -> BulletColorfulText(null, PriceFormatHelper.normalizePriceText(rule), true) }
                rule.text = BulletTextBuilder.buildColorfulText(rulesData, rulesColor, resources.displayMetrics)
            } else {
                ruleHead.visibility = View.GONE
                rule.visibility = View.GONE
            }

            val discountDescTextView: TextView = view.findViewById(ViewIds.promotion_engine_detail_discount_desc)
            val notesView : TextView = view.findViewById(ViewIds.promotion_engine_detail_notes)
            // Free-gift types show ruleDescription without a label. Other types show
            // DiscountDescription after a localized label, or hide it when it is empty.
            if (PromotionEngineTypeEnum.from(it.PromotionEngineType).isPromotionEnginFreeGift()) {
                discountDescTextView.apply {
                    visibility = View.VISIBLE
                    text = StringBuilder().append(PriceFormatHelper.normalizePriceText(it.ruleDescription))
                }
            } else {
                if (it.DiscountDescription.isEmpty()) {
                    discountDescTextView.visibility = View.GONE
                    // When the discount text is gone, the notes lose their top margin, so no gap
                    // is left where that text sat.
                    val layoutParams = notesView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 0
                    notesView.layoutParams = layoutParams
                } else {
                    discountDescTextView.apply {
                        visibility = View.VISIBLE
                        text = StringBuilder()
                            .append(this@DiscountInfoFragment.resources.getString(StringRes2.promotion_discount_calculation_description))
                            .append(PriceFormatHelper.normalizePriceText(it.DiscountDescription))
                    }
                }
            }

            // Notes are set even when NoteList is empty, and their visibility is not changed here.
            val noteBullets = it.NoteList.map { description ->
                BulletColorfulText(PriceFormatHelper.normalizePriceText(description))
            }
            val notesColor = resources.getColor(ColorRes2.cms_color_black, null)
            notes.text = BulletTextBuilder.buildColorfulText(noteBullets, notesColor, resources.displayMetrics)

            val targetRegionlist = it.targetRegionList
            // A null region list is treated like an empty one, which hides both region views.
            val targetRegionBullets =
                targetRegionlist
                    ?.map { region -> BulletColorfulText(region) }
                    ?: emptyList()
            val regionHead: TextView = view.findViewById(ViewIds.promotion_engine_detail_region_head)
            val regionDesc: TextView = view.findViewById(ViewIds.promotion_engine_detail_region_desc)
            if (targetRegionBullets.isNotEmpty()) {
                regionHead.visibility = View.VISIBLE
                regionDesc.visibility = View.VISIBLE

                val rulesColor = resources.getColor(ColorRes2.cms_color_black, null)
                regionDesc.text = BulletTextBuilder.buildColorfulText(targetRegionBullets, rulesColor, resources.displayMetrics)
            } else {
                regionHead.visibility = View.GONE
                regionDesc.visibility = View.GONE
            }

            val startDate = it.registerTimeStart
            val endDate = it.registerTimeEnd
            // The registration block is shown only when both ends are present; otherwise it keeps
            // its inflated visibility.
            if (startDate != null && endDate != null) {
                val registerLayout: LinearLayout = view.findViewById(ViewIds.promotion_engine_detail_register_activity)
                val registerTimeBetween = view.findViewById<TextView>(ViewIds.promotion_engine_detail_register_time_between)
                registerLayout.visibility = View.VISIBLE

                registerTimeBetween.apply {
                    text = DateRangeFormatter.formatDateRange(context, startDate.timeLong, endDate.timeLong, "", true)
                }
            }

            val terms = it.terms
            // return@let leaves only the let block. Because this is its last step, nothing else is
            // skipped when terms are null or empty.
            if (terms.isNullOrEmpty()) {
                return@let
            }

            val termsHead: TextView = view.findViewById(ViewIds.promotion_engine_detail_terms_header)
            val termsDesc: TextView = view.findViewById(ViewIds.promotion_engine_detail_terms_content)
            termsHead.visibility = View.VISIBLE
            termsDesc.apply {
                text = terms
                visibility = View.VISIBLE
            }
        }
    }
}
