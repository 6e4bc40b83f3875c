/*
 * Base drawer activity that gives the toolbar a menu-style navigation icon with a notification
 * dot, a progress overlay and a way to open the navigation page. onCreate builds notifyNavIcon
 * from the themed menu icon's bitmap. onResume sets its dot from a stored preference flag.
 * setSupportActionBar must run before the navigation-icon methods have any effect, because they
 * all act on the stored toolbar. setContentView appends a hidden progress view to the content
 * root, which showProgressBar and hideProgressBar toggle.
 */
package com.torlanix.activity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.DrawableContainer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import app.startup3.AppContextHolder
import app.startup3.LayoutIds
import drawables.NotifyNavIcon
import app.prefs.NotifyMessagePrefs
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.salepage3.createStateIconDrawable
import app.util.DimensionUtils
import utils.NavigationClickHandler
import app.image.lazyFindViewInActivity

abstract class NyBaseDrawerActivity : NyActionBarActivity() {

    /**
     * Created in onCreate and stays null before it; while null, applyNavigationIcon clears the
     * toolbar icon.
     */
    @JvmField
    var notifyNavIcon: NotifyNavIcon? = null
    /**
     * Assigned only in setSupportActionBar; until then every navigation method here does nothing.
     */
    private var toolbar: Toolbar? = null
    /**
     * Assigned in setContentView, so show and hide do nothing before a layout is set.
     */
    internal var progressBar: View? = null
    /**
     * Looked up lazily, so the content view is found only on first use in setContentView.
     */
    private val contentRoot by lazyFindViewInActivity<View>(android.R.id.content)

    private var notifyPreferences: NotifyMessagePrefs? = null

    fun openNavigationPage() {
        // The keyboard is hidden before leaving; with no focused view, a fresh unattached View
        // supplies the token.
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
        val routeMeta = RouteMetaFactory.navigationPageActivityRoute()
        // WithInfoBlock adds ActivityFlagsBlock as a route action, so the navigation page opens
        // with those intent flags.
        routeMeta.applyExtras(WithInfoBlock)
        routeMeta.navigateWithCallback(this, null)
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Replaces the notify icon with a themed chevron; a null listener leaves the icon without a
     * click action.
     */
    fun setBackNavigation(backClickListener: View.OnClickListener?) {
        toolbar?.apply {
            navigationIcon =
                createStateIconDrawable(
                    context = this@NyBaseDrawerActivity,
                    iconUnchecked = StringRes2.ico_chevron_left,
                    textColor = ThemeColorManager.getInstance()
                        .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color)
                )
            setNavigationOnClickListener(backClickListener)
        }
    }

    /**
     * Same as setBackNavigation but with a close glyph and a required listener.
     */
    fun setCloseNavigation(onClickListener: View.OnClickListener) {
        toolbar?.apply {
            navigationIcon =
                createStateIconDrawable(
                    context = this@NyBaseDrawerActivity,
                    iconUnchecked = StringRes2.ico_close,
                    textColor = ThemeColorManager.getInstance()
                        .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color)
                )
            setNavigationOnClickListener(onClickListener)
        }
    }

    /**
     * Restores the notify icon and a click handler that opens the navigation page;
     * setSupportActionBar and the default onFailure both call it.
     */
    fun applyNavigationIcon() {
        toolbar?.run {
            navigationIcon = notifyNavIcon
            setNavigationContentDescription(StringRes2.content_des_toolbar_navigation_icon)
            setNavigationOnClickListener(NavigationClickHandler(this@NyBaseDrawerActivity, NavigationClickHandler.OPEN_NAVIGATION_PAGE))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyPreferences = NotifyMessagePrefs(this)
        val menuDrawable = createStateIconDrawable(
            context = this,
            iconUnchecked = StringRes2.ico_menu,
            textColor = ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color)
        )

        val notifyDotColor = Color.parseColor("#ff2750")
        notifyNavIcon = NotifyNavIcon().apply {
            hasNotify = false

            // The navigation icon reuses the last bitmap found in the menu icon's state drawable
            var iconBitmap = BitmapDrawable()
            // The loop keeps the last BitmapDrawable child; with none, the bitmap of an empty
            // BitmapDrawable is used.
            menuDrawable.mutate()
            (menuDrawable.constantState as? DrawableContainer.DrawableContainerState)?.let { constantState ->
                constantState.children.forEach { children ->
                    if (children is BitmapDrawable) {
                        iconBitmap = children
                    }
                }
            }
            this.bitmap = iconBitmap.bitmap

            iconPaint = Paint()
            dotPaint = Paint().apply {
                color = notifyDotColor
            }
            rect = Rect()
            // Copies dotPaint, then switches to a 1 dp white stroke to outline the dot.
            strokePaint = Paint(dotPaint).apply {
                strokeWidth =
                    DimensionUtils.dpToPx(AppContextHolder.appContext, 1.0f).toFloat()
                color = Color.parseColor("#ffffff")
                style = Paint.Style.STROKE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a flag set elsewhere shows on return; a missing key or null
        // prefs clears the dot.
        if (notifyPreferences?.prefs?.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false) == true) {
            notifyNavIcon?.hasNotify = true
        } else {
            notifyNavIcon?.hasNotify = false
        }
    }

    /**
     * Subclasses may override; by default it puts the notify icon back.
     */
    open fun onFailure() {
        applyNavigationIcon()
    }

    /**
     * Final so every subclass layout gets the overlay; it is inflated unattached, added as the
     * root's last child and hidden at once.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        progressBar = layoutInflater.inflate(LayoutIds.progress_bar_layout, contentRoot as? ViewGroup, false)
        (contentRoot as? ViewGroup)?.addView(progressBar)
        hideProgressBar()
    }

    @CallSuper
    final override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        applyNavigationIcon()
    }
}
