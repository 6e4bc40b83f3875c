/*
 * Creates a CouponProductContract on each get() from a source string, a ViewModelStoreOwner and a
 * LifecycleOwner, each read fresh from its provider in that order. The lifecycle owner arrives as
 * an InstanceFactory and is held as an InjectionProvider field.
 */
package jalteno

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.module.coupon.ui.product.CouponProductContract

import mx.Factory
import mx.InstanceFactory

import inject.InjectionProvider

class ProductCouponViewModelProvider(
    val fromProvider: InjectionProvider<String>,
    val viewModelOwnerProvider: InjectionProvider<ViewModelStoreOwner>,
    lifeCycleOwnerProvider: InstanceFactory<LifecycleOwner>,
) : Factory<CouponProductContract> {
    val lifeCycleOwnerProvider: InjectionProvider<LifecycleOwner> = lifeCycleOwnerProvider

    override fun get(): CouponProductContract {
        return CouponProductContract(
            fromProvider.get(),
            viewModelOwnerProvider.get(),
            lifeCycleOwnerProvider.get()
        )
    }
}
