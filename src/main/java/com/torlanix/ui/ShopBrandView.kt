/*
 * A brand banner that inflates its layout, tints its background with the navigation theme colour,
 * and sends its two link buttons to click listeners that are given this view. Its height always
 * follows a fixed ratio to its width. openLink navigates using the activity set through
 * setNavigatorActivity.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.ui.AppUtils
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.tracking.action.PrimaryBrandClickListener
import app.tracking.action.SecondaryBrandClickListener
import app.resource.ids.ColorRes2
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors

import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser

/**
 * 品牌屬性的元件
 */
open class ShopBrandView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Set only through setNavigatorActivity and used by openLink; it may stay null.
     */
    var activity: FragmentActivity? = null
        private set

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.shop_brand_layout, this)

        view.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColorRes(
                ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color))

        view.findViewById<Button>(IdResources.brand_link_btn1).setOnClickListener(PrimaryBrandClickListener(this))

        view.findViewById<Button>(IdResources.brand_link_btn2).setOnClickListener(SecondaryBrandClickListener(this))
    }

    fun setNavigatorActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * The height is the width divided by 4.740741, rounded and forced EXACTLY. For example, a
     * width of 1080 gives 227.8, which becomes 228.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 固定高度比例
        val height = View.MeasureSpec.makeMeasureSpec(Math.round(View.MeasureSpec.getSize(widthMeasureSpec) / 4.740741f),
                MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    companion object {
        @JvmStatic
        fun openLink(brandView: ShopBrandView, url: String?) {
            // With no registry, openLink does nothing.
            val classifier = ModuleHolder.registry
            if (classifier != null) {
                // A route found for the URL takes priority over opening it as a web page.
                val action = (classifier as NyNaviInfoClassifier).resolveUrlRoute(url)
                if (action != null) {
                    action.navigate(brandView.activity)
                } else {
                    // URLs that are not ref URLs and match neither the wasap nor the m.me pattern
                    // open as web pages, using the activity or, if that is null, the view's
                    // context. All others go to AppUtils.openUrl.
                    if (!NotifyMessageParser.isRefUrl(url) &&
                            !Regex("(http|https)://wasap").containsMatchIn(url!!) &&
                            !Regex("(http|https)://m.me").containsMatchIn(url)) {
                        AppNavigator.openWebUrl(brandView.activity ?: brandView.context, url, false)
                        return
                    }
                    AppUtils.openUrl(brandView.activity, url)
                }
            }
        }
    }
}
