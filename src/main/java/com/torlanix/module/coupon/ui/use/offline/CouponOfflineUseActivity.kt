/*
 * Shows a coupon for in-store use. The activity builds its view model from the route args and
 * wires five LiveData streams to observer objects that update the screen. It reloads data on every
 * start. Back navigation either opens the collected-coupon tab for the coupon's type or simply
 * finishes. Screen brightness is raised while the activity is resumed and reset when it pauses.
 * onCreate must assign viewModelFactory before viewModel is first read, because the lazy view
 * model reads that lateinit factory.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.coupon.CouponPage
import app.coupon.di.couponComponent
import app.coupon.di.OfflineUseModule
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import app.coupon.offline.BarcodeObserver
import app.coupon.offline.CouponOfflineUseViewModel
import app.coupon.offline.CouponOfflineUseViewModelFactory
import app.coupon.offline.DisplayDataObserver
import app.coupon.offline.LoadingStateObserver
import app.coupon.offline.VerifiedInfoObserver
import app.coupon.offline.VerifyErrorObserver
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.image.addEnhancedBackPressedCallback
import app.image.lazyFindViewInActivity
import app.resources.ResourceProviderHolder
import app.routeargs.RouteArgsLazy
import app.routing.RouteMetaFactory
import app.salepage3.ThemeColorManager
import app.promotion.StringRes2
import app.location.BrightnessController

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta

import router.applyStartWithMain

import salepage.filter.ClickHandler
import com.torlanix.module.coupon.ui.use.offline.view.CouponOfflineUseLayout

class CouponOfflineUseActivity : NyBaseDrawerActivity() {

    internal val binding = this.lazyFindViewInActivity<CouponOfflineUseLayout>(CouponIds.coupon_offline_use_view)

    /**
     * Args are read lazily from the intent extras. The first access throws IllegalStateException
     * if the intent or its extras are null.
     */
    internal val args: CouponOfflineUseActivityArgs by RouteArgsLazy(CouponOfflineUseActivityArgs::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    private val brightnessController by lazy { BrightnessController(this) }

    /**
     * If this is read before onCreate assigns viewModelFactory, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    internal val viewModel: CouponOfflineUseViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[CouponOfflineUseViewModel::class.java]
    }

    private lateinit var viewModelFactory: CouponOfflineUseViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CouponLayoutResources.coupon_offline_use_layout)

        this.addEnhancedBackPressedCallback {
            // Only coupons flagged for return to the collected list get a back route; all others
            // just finish.
            if (args.couponInfo.isBackToCollectedCouponList()) {
                // Discount, Gift and Store use CouponRouteBuilder with their own type. Any other
                // type yields null and falls through to finish.
                val backRouteMeta: RouteMeta? = when (args.couponInfo.couponType) {
                    CouponType.Discount -> {
                        CouponRouteBuilder(this@CouponOfflineUseActivity).routeForTab(
                            tab = CouponPage.CollectedCouponList,
                            couponType = CouponType.Discount,
                        )
                    }

                    CouponType.Gift -> {
                        CouponRouteBuilder(this@CouponOfflineUseActivity).routeForTab(
                            tab = CouponPage.CollectedCouponList,
                            couponType = CouponType.Gift,
                        )
                    }

                    CouponType.Store -> {
                        CouponRouteBuilder(this@CouponOfflineUseActivity).routeForTab(
                            tab = CouponPage.CollectedCouponList,
                            couponType = CouponType.Store,
                        )
                    }

                    // The custom e-coupon type uses the main coupon screen route and passes the
                    // custom type id along; other tabs use the builder route.
                    CouponType.CyteRoCustom -> {
                        // The custom type keeps its customTypeId from the args so the main screen
                        // can reopen the same custom tab.
                        RouteMetaFactory.couponMainActivityV2Route(
                            arg = CouponMainActivityV2Arg(
                                tab = CouponPage.CollectedCouponList,
                                couponType = CouponType.CyteRoCustom,
                                customTypeId = args.couponInfo.couponCustomTypeId
                            )
                        )
                    }

                    else -> null
                }
                if (backRouteMeta != null) {
                    // The route passes through applyStartWithMain before navigating. This branch
                    // does not call finish itself.
                    backRouteMeta.applyStartWithMain()
                    backRouteMeta.navigateWithCallback(this@CouponOfflineUseActivity, null)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }

        // The module receives coupon info and display data from the args. The factory's map holds
        // only CouponOfflineUseViewModel, with a provider that casts the module's useCase to
        // ViewModel.
        val offlineUseModule = OfflineUseModule(couponComponent, args.couponInfo, args.couponDisplayData)
        viewModelFactory = CouponOfflineUseViewModelFactory(
            ImmutableMap.of(CouponOfflineUseViewModel::class.java, Provider<ViewModel> { offlineUseModule.useCase.get() as ViewModel })
        )

        findViewById<Button>(CouponIds.coupon_offline_use_back_button).apply {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(ClickHandler(this@CouponOfflineUseActivity, 1))
        }

        // Each observer is given this activity and is tied to its lifecycle, so updates are
        // delivered only while it is started and stop after it is destroyed.
        viewModel.displayData.observe(this, Observer(DisplayDataObserver(this)))
        viewModel.verifiedInfo.observe(this, Observer(VerifiedInfoObserver(this)))
        viewModel.barcode.observe(this, Observer(BarcodeObserver(this)))
        viewModel.verifyError.observe(this, Observer(VerifyErrorObserver(this)))
        viewModel.loadingState.observe(this, Observer(LoadingStateObserver(this)))

        this.setSupportActionBar(findViewById<Toolbar>(CouponIds.toolbar))
        findViewById<Toolbar>(CouponIds.toolbar)?.navigationIcon = null
        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)

        if (this.supportActionBar != null) {
            this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            val imageView = ImageView(this)
            // The config flag chooses between the placeholder drawable and the provider's default
            // drawable for the toolbar logo.
            val drawable = if (ConfigManager.isShopBrandVisible()) {
                ResourceProviderHolder.getInstance().provider.getPlaceholderDrawable()
            } else {
                ResourceProviderHolder.getInstance().provider.getDrawable()
            }
            imageView.setImageDrawable(
                drawable
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The logo is centered as the toolbar's custom view in place of a title.
            actionBarHelper.setCustomView(imageView, this, Gravity.CENTER)
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes the brightness set in onResume, so the forced brightness lasts only while this
        // screen is in front.
        brightnessController.setScreenBrightness(-1f)
    }

    override fun onResume() {
        super.onResume()
        // Full brightness is set on every resume, including on return from another screen.
        brightnessController.setScreenBrightness(1f)
    }

    override fun onStart() {
        super.onStart()
        // The data reload runs on every start, not just the first one, always with true as its
        // argument.
        viewModel.loadOfflineUseData(true)
    }

    companion object {
        /**
         * Only the OK button finishes the activity. Dismissing the dialog any other way, such as
         * with back, leaves the activity open.
         */
        fun showMessage(activity: CouponOfflineUseActivity, message: String) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setMessage(message)
                .setPositiveButton(
                    StringRes2.ok
                ) { _, _ ->
                    activity.finish()
                }.show()
        }
    }
}
