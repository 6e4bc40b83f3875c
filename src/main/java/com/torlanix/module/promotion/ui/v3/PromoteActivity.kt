/*
 * Hosts the promotion page inside the drawer activity. onCreate reads the shopping-cart flag and
 * promotion id from the intent extras and copies them into a bundle under the fragment's own keys.
 * It attaches the content fragment only when the container is empty, then tags crash reports with
 * the id. The hosted page drives toolbar elevation and colour through the PromoteThemeCallback
 * methods, and the back press goes through backPressed.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.arguments.OrderArguments
import backpress.BackPressCallback
import app.image.ActivityUtils
import app.image.Checkable
import app.image.CrashLogger
import app.image.lazyFindViewInActivity
import app.navigation3.FragmentNavigator
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.rx.CompositeDisposableHelper
import app.salepage3.ElevationLevel
import app.startup3.BottomNavigationHelper
import app.wallet.ui.IdResources
import app.wallet.ActivityHelperObserver
import app.wallet.WalletLauncher
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout
import login.phoneverify.PromoteBackClickListener
import promote.PromoteThemeCallback

open class PromoteActivity : NyBaseDrawerActivity(), PromoteThemeCallback {
    private var isShoppingCart = false

    private var promotionId = DEFAULT_ID

    /**
     * Resolved on first use, so the theme callbacks must not run before setContentView in
     * onCreate.
     */
    private val appBarLayout: NYAppBarLayout by lazyFindViewInActivity(this, ViewIds.promote_toolbar_root)

    private val toolbar3: Toolbar by lazyFindViewInActivity(this, IdResources.toolbar)

    private val pageTracker = CompositeDisposableHelper()

    private val viewModelHolder = ActivityHelperObserver(this)

    override fun getElevationLevel(): ElevationLevel = ElevationLevel.DontChange

    /** The page this host shows; the old promotion page's host (v2.PromoteActivity) shows its own. */
    protected open val contentFragmentName: String
        get() = PromoteDetailFragment::class.java.name

    /**
     * Lazy so the navigator is read from the holder only when bindWalletPageClick first needs it.
     */
    private val contentProvider: WalletLauncher by lazy { viewModelHolder.walletNavigator }
    override fun onPromotionSelected(elevationLevel: ElevationLevel) {
        ElevationLevel.elevate(appBarLayout, elevationLevel)
    }

    override fun setThemeColor(@ColorInt color: Int) {
        toolbar3.setBackgroundColor(color)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes2.promote_activity)

        // Routes back presses through backPressed, which lets the hosted fragment hold the press.
        ActivityUtils.addOnBackPressedCallback(this, ::backPressed)

        BottomNavigationHelper.bindWalletPageClick(this, contentProvider)

        // Missing extras fall back to false and 0, which equals DEFAULT_ID.
        val arguments = OrderArguments(intent.extras)
        isShoppingCart =
            arguments.arguments.getBoolean(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                false
            )
        promotionId =
            arguments.arguments.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
                0
            )

        setSupportActionBar(toolbar3)
        toolbar3.title = ""
        // Only the shopping-cart entry gets the custom back navigation listener.
        if (this.isShoppingCart) {
            val listener = PromoteBackClickListener(this, 1)
            setBackNavigation(listener)
        }

        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
        bundle.putInt("com.torlanix.promotedetail.promotionid", promotionId)
        // After recreation the fragment manager has already restored the fragment, so this check
        // stops a second copy being stacked in content_frame.
        if (supportFragmentManager.findFragmentById(ViewIds.content_frame) == null) {
            val fragment: Fragment =
                Fragment.instantiate(this, contentFragmentName, bundle)
            val navigator = FragmentNavigator()
            navigator.fragment = fragment
            navigator.containerId = ViewIds.content_frame
            navigator.navigate(this)
        }
        AnalyticsTracker.getInstance()
        val acceptValue: String = promotionId.toString()
        // The id is stored as text, so the default id shows up as "0".
        CrashLogger.getInstance().crashlytics().setCustomKey("promotion_id", acceptValue)
        BottomNavigationHelper.updateBottomNavigationVisibility(this, isShoppingCart)
    }

    private fun backPressed(callback: BackPressCallback) {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(ViewIds.content_frame)
        // Default back runs unless the fragment is Checkable and reports isAvailable as true. In
        // that case the press is held here and nothing is dispatched.
        if ((fragment as? Checkable)?.isAvailable != true) {
            callback.dispatchBack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops every tracked subscription each time the activity leaves the screen.
        pageTracker.clear()
    }

    private companion object {
        const val DEFAULT_ID = 0
    }
}
