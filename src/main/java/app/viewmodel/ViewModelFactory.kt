/*
 * Creates the coupon ViewModels by matching the requested class. Each one gets a repository or
 * dependency object built from a single context, the one LocaleCurrencyHelper.applyLocale returns
 * for the application context.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coupon.keyin.CouponKeyInDeps
import app.coupon.keyin.CouponKeyInViewModel
import app.coupon.list.CouponListRepo
import app.coupon.list.CouponListViewModel
import app.coupon.mycoupon.MyCouponRepo
import app.coupon.mycoupon.MyCouponViewModel
import app.localization.LocaleCurrencyHelper
import coupon.filter.CouponFilterRepositoryHolder
import coupon.filter.CouponFilterViewModel

class ViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * Built once per factory, so every ViewModel it creates shares this context, which starts from
     * the application context rather than the one passed in.
     */
    private val appContext: Context = LocaleCurrencyHelper.applyLocale(context.applicationContext)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(CouponMainViewModel::class.java) ->
            CouponMainViewModel(CouponMainRepo(appContext))
        modelClass.isAssignableFrom(CouponListViewModel::class.java) ->
            CouponListViewModel(CouponListRepo(appContext))
        modelClass.isAssignableFrom(MyCouponViewModel::class.java) ->
            MyCouponViewModel(MyCouponRepo(appContext))
        modelClass.isAssignableFrom(CouponFilterViewModel::class.java) ->
            CouponFilterViewModel(CouponFilterRepositoryHolder(appContext))
        modelClass.isAssignableFrom(CouponKeyInViewModel::class.java) ->
            CouponKeyInViewModel(CouponKeyInDeps(appContext))
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
