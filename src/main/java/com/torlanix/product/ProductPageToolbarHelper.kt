/*
 * Installs an AppCompat toolbar as the activity's action bar with a centered custom image view,
 * and later recolors it from the theme manager. The constructor sets the title flags and adds the
 * image fully transparent. loadImage fills and shows the image unless the adult filter is active.
 * applyTheme recolors menu card backgrounds, the layered navigation icon and the toolbar, then
 * sets the image transparent again. crossFadeViews is a standalone helper that animates two views'
 * alpha in opposite directions.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import app.image.ImageLoader
import app.location.AdultCensorSettings
import app.menu3.MenuViewProvider
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import startup.ProductStrings
import app.theme.TintUtils

class ProductPageToolbarHelper(
    val activity: AppCompatActivity,
    val toolbar: Toolbar?,
    val customView: ImageView,
    listener: View.OnClickListener?,
) {

    /**
     * Stays 0 when no toolbar was given, because the lookup runs only in the toolbar branch.
     */
    var titleViewIndex = 0

    /**
     * Must be set before applyTheme for the menu card backgrounds to be recolored; while it is
     * null, that step is skipped.
     */
    var cardViewsHolder: MenuViewProvider? = null

    init {
        // Starts fully transparent, so the image cannot be seen until something raises its alpha.
        customView.imageAlpha = 0

        if (toolbar != null) {
            activity.setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(listener)

            val params = ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )

            // Shows the title and an up arrow while hiding the home icon; custom display must be
            // enabled for the image set below to appear.
            activity.supportActionBar?.apply {
                setTitle(ProductStrings.salepage_title)
                setDisplayShowHomeEnabled(false)
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowCustomEnabled(true)
            }

            // Converts 6 dp to pixels for the current density and uses it as equal top and bottom
            // margins around the image.
            val mDpMargin = DimenUtils.dpToPx(6F, activity.resources.displayMetrics)
            params.setMargins(0, mDpMargin, 0, mDpMargin)
            activity.supportActionBar?.setCustomView(customView, params)

            // Position of the title TextView among the toolbar's children, -1 if there is none
            titleViewIndex = toolbar.children.indexOfFirst { it is TextView }
        }
    }

    fun loadImage(imageLoader: ImageLoader, thumbnailUrl: String?) {
        // While the filter is on, nothing is loaded and the image is hidden, but INVISIBLE keeps
        // its layout space.
        if (AdultCensorSettings.instance.isFilterActive()) {
            customView.visibility = View.INVISIBLE
        } else {
            imageLoader.loadIntoView(customView, thumbnailUrl)
            customView.visibility = View.VISIBLE
        }
    }

    fun applyTheme() {

        cardViewsHolder?.let { menuViewProvider ->
            val views = menuViewProvider.getViews()
            val cardColor = ThemeColorManager.getInstance().getSubThemeColorRes(
                ThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color,
            )
            // Each menu view's background must be a GradientDrawable or the cast throws; mutate
            // gives it its own state, so recoloring it does not affect other drawables that share
            // the resource.
            views.forEach { menuItem ->
                val shape = menuItem.background.mutate() as GradientDrawable
                shape.setColor(cardColor)
            }
        }

        val subThemeColor = ThemeColorManager.getInstance().getSubThemeColorRes(
            ThemeColors.getNaviIconBgColor(),
            ColorRes2.default_sub_theme_color,
        )

        val mainThemeColor = ThemeColorManager.getInstance().getMainThemeColorRes(
            ThemeColors.getNaviBgColor(),
            ColorRes2.default_main_theme_color,
        )

        // The icon must be a LayerDrawable whose layer 0 is a GradientDrawable filled with the
        // main color, while layer 1 is tinted with the sub color. Any other type makes a cast
        // throw, and a null icon skips both steps.
        val layerDrawable = toolbar?.navigationIcon as LayerDrawable?
        (layerDrawable?.getDrawable(0) as GradientDrawable?)
            ?.setColor(mainThemeColor)

        TintUtils.tintDrawable(
            layerDrawable?.getDrawable(1),
            subThemeColor,
            subThemeColor,
        )

        toolbar?.setBackgroundColor(mainThemeColor)
        toolbar?.setTitleTextColor(subThemeColor)
        customView.imageAlpha = 0
    }

    companion object {
        @JvmStatic
        fun crossFadeViews(fromView: View, toView: View) {
            val fadeOut = ObjectAnimator.ofFloat(fromView, "alpha", 1F, 0F)
            val fadeIn = ObjectAnimator.ofFloat(toView, "alpha", 0F, 1F)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(fadeOut, fadeIn)

            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.duration = 300L
            // At start, both views are made visible with their starting alphas, so a view that was
            // hidden still takes part in the fade.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    fromView.isVisible = true
                    fromView.alpha = 1F
                    toView.isVisible = true
                    toView.alpha = 0F
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // At the end, the final alphas are set explicitly; visibility is left unchanged, so
            // the faded-out view stays visible at alpha 0.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    fromView.alpha = 0F
                    toView.alpha = 1F
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animatorSet.start()
        }
    }
}
