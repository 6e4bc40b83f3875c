/*
 * Renders the header part of a promotion detail screen: top block, image, member level, title,
 * countdown, detail link and bulleted rules. The layout is inflated once in init, and each child
 * is found through a lazyFindView delegate inside that inflated tree. Callers control each section
 * through setters and hide calls. The setters change both visibility and content, and the hide
 * calls make a section GONE. The countdown keeps one holder across showCountdown calls and only
 * updates its data.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.ui.PromotionAdImageView
import app.image.BulletColorfulText
import app.image.BulletTextBuilder
import app.image.ImageLoader
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import promotion.detail.PromotionCountDownHolder
import promotion.detail.PromotionEventAction
import app.resource.ids.ColorRes2
import app.promotion.detail.PromoteDetailTimeoutFunction

class PromotionDetailInfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Each child below is found in the layout inflated in init, under the ids named in ViewIds.
     */
    private val topBlockLayout by lazyFindView<ConstraintLayout>(ViewIds.promotion_engine_detail_top_block, this)
    private val topBlockTitleText by lazyFindView<TextView>(ViewIds.promotion_detail_header_title, this)
    private val imageView by lazyFindView<PromotionAdImageView>(ViewIds.promotion_engine_image, this)
    private val memberLevelLayout by lazyFindView<LinearLayout>(ViewIds.promotion_engine_member_info_layout, this)
    private val memberLevelText by lazyFindView<TextView>(ViewIds.promotion_engine_member_level, this)
    private val titleText by lazyFindView<TextView>(ViewIds.promotion_engine_title, this)
    private val countdownLayout by lazyFindView<LinearLayout>(ViewIds.promotion_engine_countdown_layout, this)
    private val detailText by lazyFindView<TextView>(ViewIds.promotion_engine_detail, this)
    private val ruleTitle by lazyFindView<TextView>(ViewIds.promotion_engine_rules_head, this)
    private val ruleText by lazyFindView<TextView>(ViewIds.promotion_engine_rules, this)

    /**
     * Created on the first showCountdown call and reused after that; null until then.
     */
    private var countdownController: PromotionCountDownHolder? = null

    init {
        inflate(context, LayoutRes2.promotion_engine_detail_view, this)
    }

    fun hideCountdown() {
        countdownLayout.visibility = View.GONE
    }

    fun hideImage() {
        imageView.visibility = View.GONE
    }

    fun hideMemberLevel() {
        memberLevelLayout.visibility = View.GONE
    }

    fun setImage(url: String) {
        imageView.visibility = View.VISIBLE
        val imageLoader = ImageLoader.getInstance(context)
        val imageSource = "https:$url"
        imageLoader.loadImage(imageView, imageSource)
    }

    fun setMemberLevelText(text: String) {
        memberLevelLayout.visibility = View.VISIBLE
        memberLevelText.text = text
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * An empty title hides the whole top block, and any other text shows it and sets the title: ""
     * gives GONE, while "Sale" gives VISIBLE.
     */
    fun setTopBlock(topBlockTitle: String) {
        if (topBlockTitle.isEmpty()) {
            topBlockLayout.visibility = View.GONE
        } else {
            topBlockLayout.visibility = View.VISIBLE
            topBlockTitleText.text = topBlockTitle
        }
    }

    fun hideRules() {
        ruleTitle.visibility = View.GONE
        ruleText.visibility = View.GONE
    }

    /**
     * Showing the detail text always goes with setting its click handler; each call replaces the
     * previous listener.
     */
    fun setOnClickDetailListener(listener: () -> Unit) {
        detailText.visibility = View.VISIBLE
        detailText.setOnClickListener { listener() }
    }

    fun showCountdown(engineDetail: PromotionEngineDetailData?, listener: PromoteDetailTimeoutFunction) {
        countdownLayout.visibility = View.VISIBLE
        // Only the first call wraps its listener into the expired action. Later calls reuse that
        // holder, so listeners passed after that are not used.
        if (countdownController == null) {
            val expiredAction = PromotionEventAction(listener)
            countdownController = PromotionCountDownHolder(countdownLayout, expiredAction)
        }
        // The detail may be null and is passed to the holder as it is, before refresh is called on
        // it.
        countdownController?.detail = engineDetail
        countdownController?.refresh()
    }

    fun setRules(rules: List<String>) {
        ruleTitle.visibility = View.VISIBLE
        ruleText.visibility = View.VISIBLE
        // Rules are drawn in a black colour taken from resources; an empty list still shows the
        // rules title, with empty text.
        val ruleColor = resources.getColor(ColorRes2.cms_color_black, null)
        val rulesSource : List<BulletColorfulText> = rules.map { BulletColorfulText(null, PriceFormatHelper.normalizePriceText(it), true) }
        ruleText.text = BulletTextBuilder.buildColorfulText(rulesSource, ruleColor, resources.displayMetrics)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
