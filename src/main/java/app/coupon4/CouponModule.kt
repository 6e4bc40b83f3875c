/*
 * Coupon feature entry point. The getters report the class names of the coupon fragments and
 * activity, settings builds a route module keyed by the host package name, and initialize sets up
 * coupon state at startup.
 */
package app.coupon4

import android.app.Application
import app.coupon.di.AppComponent
import app.coupon.di.CouponConfigHolder
import app.coupon.di.CouponModuleFactory
import app.coupon.di.ProductListHolder
import app.modules.ConfigHolder
import app.modules.ModuleProvider
import app.modules.ModuleRegistry
import app.router3.RouteProvider
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponRouteModule
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import promotion2.PromotionHandler

/**
 * AutoService lists this class under ModuleProvider so that a ServiceLoader lookup can create it
 * through its no-argument constructor.
 */
@AutoService(ModuleProvider::class)
class CouponModule : PromotionHandler, ConfigHolder {

    @JvmField
    var packageName: String? = null

    override fun clear() {
        return
    }

    override fun getToken(): String {
        return CouponMainFragment::class.java.name
    }

    override fun getUrl(): String {
        return CouponListFragment::class.java.name
    }

    override fun getName(): String {
        return CouponMainActivityV2::class.java.name
    }

    /**
     * A new CouponRouteModule is built on every read, so each one uses packageName as it is at
     * that moment.
     */
    override val settings: RouteProvider
        get() = CouponRouteModule(this.packageName ?: "")

    override fun initialize(application: Application) {
        val couponConfigHolder = CouponConfigHolder()
        couponConfigHolder.dataSource = ModuleRegistry.couponService.getEnabledState()
        // Replaces any earlier ProductListHolder instance with a component built from a fresh
        // CouponModuleFactory.
        ProductListHolder.instance = AppComponent(CouponModuleFactory())
        // The package name is stored last, so settings returns an empty-string route module
        // until initialize() has run.
        packageName = application.packageName
    }
}
