/*
 * Builds a CouponProductPresenter on each get() call by pulling one value from each of six
 * injected providers and passing them in constructor order. Two constructor parameters arrive as
 * narrower provider types and are stored as InjectionProvider fields, so get() reads every
 * dependency through the same interface.
 */
package jalteno

import app.coupon.product.CouponProductPresenter

import app.coupon.callback.CouponServiceFactory

import app.rx.CompositeDisposableHelper

import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper

import mx.Factory
import mx.Provider as ProviderFactory

import inject.InjectionProvider

class CouponManagerViewModelProvider(
    managerProvider: ProviderFactory<CouponStatusHelper>,
    val compositeDisposableHelperProvider: InjectionProvider<CompositeDisposableHelper>,
    val fromProvider: InjectionProvider<String>,
    val firstLongProvider: InjectionProvider<Long>,
    val secondLongProvider: InjectionProvider<Long>,
    repoProvider: CouponServiceFactory
) : Factory<CouponProductPresenter> {
    val managerProvider: InjectionProvider<CouponStatusHelper> = managerProvider
    val repoProvider: InjectionProvider<CouponService> = repoProvider

    /**
     * Nothing is cached here, so every call asks each provider again. The two Long arguments are
     * positional, so swapping firstLongProvider and secondLongProvider would silently swap the
     * values the presenter receives.
     */
    override fun get(): CouponProductPresenter {
        return CouponProductPresenter(
            managerProvider.get(),
            compositeDisposableHelperProvider.get(),
            fromProvider.get(),
            firstLongProvider.get(),
            secondLongProvider.get(),
            repoProvider.get()
        )
    }
}
