/*
 * Turns user actions on the coupon product screen into navigation and dialogs, always acting
 * through the CouponProductFragment it was built with. A category click opens a bottom-sheet
 * picker whose selection is written back to the fragment and reloads the presenter. A product
 * click opens the product page, unless the product is restricted and the restriction flag is not
 * yet true. A coupon button click branches on the coupon's schedule rule into a confirm dialog or
 * straight offline use. Every method reaches the fragment's activity or context, so the fragment
 * must be attached; the paths guarded by context?. do nothing when the context is null.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import app.coupon.product.CouponClickListener
import app.coupon.product.loadWithDefaults
import app.coupon.product.CyteRoDialogClickListener
import app.coupon4.CouponStrings
import app.route.login.AppRoutes
import app.router.routes.ContentRedirectRoutes
import app.router.routes.ProductPageRoutes
import app.routing.toRouteMeta
import barcode.CouponVerifyType
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.product.DismissDialogClickListener
import com.torlanix.product.RestrictedProductDialogHelper
import vallelor.CyteRoModel
import coupon.dialog.CouponDialogs
import salepage.SalePage as SalePage2

internal class CouponProductCallbacks(private val fragment: CouponProductFragment) : CouponProductContract.CouponProductListener {

    override fun onCategoryClick(categoryTreeItem: CategoryTreeItem) {
        CategoryTreeBottomSheetDialogFragment().apply {
            // The chosen item is stored on the fragment before reloading, so the fragment's
            // category matches the id just requested.
            onItemSelected = {
                fragment.category = it
                fragment.presenter.loadWithDefaults(
                    it.categoryId,
                )
            }
            arguments = Bundle().apply {
                // Passes the currently selected category id to the sheet under this key.
                putInt("key.category.tree.selected.id", categoryTreeItem.categoryId)
            }
        }.show(fragment.requireActivity().supportFragmentManager, "CouponCategory")
    }

    override fun onProductClick(data: SalePage2) {
        val fragment = fragment
        // A null flag counts as not true, so the restricted dialog is shown; its confirm listener
        // receives both the fragment and the product.
        if (data.isRestricted && RestrictedProductDialogHelper.restrictedLiveData.value != true) {
            fragment.context?.let {
                RestrictedProductDialogHelper.showRestrictedDialog(
                    it,
                    CyteRoDialogClickListener(fragment, data),
                    DismissDialogClickListener()
                )
            }
            // Returns even when the context is null, so a restricted product then gets neither a
            // dialog nor navigation.
            return
        }

        // True only when fromSource equals this exact marker; a null or any other source gives
        // false.
        val isNeedUpdateCache =
            "arg_from_shopping_cart_cytero" == fragment.fromSource
        ProductPageRoutes.productPageRouteById(
            data.salePageId,
            isNeedUpdateCache,
        ).navigate(fragment.requireActivity(), null)
    }

    override fun onFilterClick() {
        // The location list opens for the shop id currently held by ConfigManager.
        val shopId = ConfigManager.getShopId()
        ContentRedirectRoutes.openContentRedirect(
            "com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(shopId).toBundle()
        ).navigate(fragment.requireContext(), null)
    }

    override fun onCouponClick(coupon: CyteRoModel) {
        AppRoutes.couponDetailRoute(
            coupon.totalCount,
            coupon.pointCost,
            fragment.fromSource,
        ).navigate(fragment.requireContext(), null)
    }

    override fun onCouponButtonClick(coupon: CyteRoModel) {
        // App asks for confirmation first, with this object passed to the dialog's listener;
        // POSScan goes straight to offline use; any other rule does nothing.
        when (coupon.scheduleRule) {
            CouponVerifyType.App -> fragment.context?.also { context ->
                CouponDialogs.showCouponDialog(
                    context,
                    fragment.getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    CouponStatusHelper.getLocationText(context, coupon),
                    CouponClickListener(this, coupon)
                )
            }

            CouponVerifyType.POSScan -> {
                startOfflineUse(coupon)
            }

            else -> {}
        }
    }

    /**
     * Builds the launch info as a Discount coupon with the verification type converted from the
     * schedule rule, pairs it with display data derived from the coupon, and routes to offline
     * use; it does nothing without a context.
     */
    fun startOfflineUse(coupon: CyteRoModel) {
        fragment.context?.also { context ->
            val info = CouponOfflineUseActivityInfo(
                coupon.totalCount,
                coupon.pointCost,
                CouponType.Discount,
                null,
                coupon.scheduleRule.toCouponVerificationType(),
                false,
            )
            val data = CouponOfflineUseDisplayData.fromCoupon(coupon, context)
            AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(info, data)).navigate(context, null)
        }
    }
}
