/*
 * Shows a store-selection web page for exchanging a coupon and registers itself as the page's
 * JavaScript bridge under the name "android". When the page sends a store, the fragment looks that
 * store up through the coupon API and then shows a points confirmation, a missing-store message or
 * the server's message. runOnUiThreadShowDialog is called when the activity is created and when a
 * store is sent. The matching runOnUiThreadDismiss runs when a page finishes or fails to load and
 * when the lookup returns. Pending lookups are cleared in onStop. Leaving from the first page goes
 * through a confirmation dialog.
 */
package com.torlanix.module.coupon.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred

import app.coupon.callback.CyteRoStatusRepository
import app.coupon.ui.ValleLorClickListener
import app.coupon.ui.DialogClickListener
import app.coupon.ui.SwitchClickListener
import app.coupon.ui.WebViewReloadClickListener
import app.coupon4.CouponStrings
import app.dialogs.AlertDialogHelper
import app.routeargs.RouteArgsLazy
import app.rx.CompositeDisposableHelper
import app.rx.ErrorHandler
import app.rx.ResultObserver
import common.applyDefaultTransformer
import api.CouponApi
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking

import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

import vallelor.CyteRoModel

import web.bridge.LocationData
import web.bridge.NativeWebviewInterface

import api2.ApiReturnCode
@StabilityInferred(parameters = 0)
class CouponSelectStoreWebViewFragment : WebViewWithControlsFragment(), NativeWebviewInterface {

    /**
     * Holds the store-lookup subscriptions so onStop can cancel them together.
     */
    internal val compositeDisposable = CompositeDisposableHelper()
    internal val apiRepository = CyteRoStatusRepository(ConfigManager.getToken())
    /**
     * Fails fast with an exception if the fragment was created without arguments, since both the
     * URL and the coupon JSON come from them.
     */
    private val args by RouteArgsLazy(CouponSelectStoreWebViewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Parsed from the argument JSON once, on first access; every later read of coupon returns this
     * same instance.
     */
    private val config: CyteRoModel by lazy {
        Gson().fromJson(args.couponJsonStr, CyteRoModel::class.java)
    }

    /** The coupon being exchanged; the exchange result updates it before the result dialog reads it. */
    val coupon: CyteRoModel
        get() = config

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here so it covers the initial page load; StoreWebViewClient calls
        // runOnUiThreadDismiss when that page finishes or fails.
        runOnUiThreadShowDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the URL is in place before the view is created.
        url = args.extraUrl
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val title = getString(CouponStrings.coupon_select_store_title)
        customTitle = title
        setActionBarTitle(title)

        val activity = context
        // The menu items are hidden only when the host is a WebViewContentActivity; other hosts
        // keep their menu unchanged.
        if (activity is WebViewContentActivity) {
            activity.optionsMenuHelper?.setItemsVisible(
                    false, false, false, false
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The name "android" is what the page's script uses to call FINISH_WEBVIEW and
        // SEND_LOCATION_DATA; if the web view is not created yet, no bridge is added.
        webView?.addJavascriptInterface(this, "android")
        return view
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes any running store lookup, so its observer gets no later result or
        // error after the fragment stops.
        compositeDisposable.clear()
    }

    /**
     * Called from page script on the WebView's bridge thread; the null check skips finishing once
     * the fragment is detached.
     */
    @JavascriptInterface
    override fun FINISH_WEBVIEW() {
        if (activity != null) {
            activity?.finish()
        }
    }

    @JavascriptInterface
    override fun SEND_LOCATION_DATA(jsonString: String) {
        // The page's JSON carries the coupon id, store id and both point totals used below.
        val couponData: LocationData = Gson().fromJson(jsonString, LocationData::class.java)
        runOnUiThreadShowDialog()
        compositeDisposable.add(
                Flowable.fromCallable {
                    // runBlocking turns the suspend API call into a plain blocking call that the
                    // Flowable callable can return.
                    runBlocking {
                        CouponApi.getLocationDetailList(
                                LocationDetailListRequest(
                                        ConfigManager.getShopId(), listOf(couponData.storeId)
                                )
                        )
                    }
                }
                        .applyDefaultTransformer()
                        .subscribeWith(object : ResultObserver<LocationDetailListResponse>() {
                            override fun onNext(result: LocationDetailListResponse?) {
                                if (result != null) {
                                    // A response counts as usable only when the return code equals
                                    // API0001 and the data list is non-empty; only the first entry
                                    // is read, since the request names a single store.
                                    if (result.returnCode == ApiReturnCode.API0001.toString() && result.data.isNotEmpty()) {
                                        // A null flag counts as available: for example, isDelete =
                                        // null and isInvisible = false still lead to the
                                        // confirmation dialog, while either flag being true shows
                                        // the missing-store message.
                                        if (result.data[0]?.isDelete != true && result.data[0]?.isInvisible != true) {
                                            val anCyteroId = couponData.couponId
                                            val anPosStoreId = couponData.storeId
                                            val anUserTotalPoint = couponData.userTotalPoint
                                            val anCouponCostPoint = couponData.couponCostPoint
                                            val anLocationName = result.data[0]?.name
                                            // A missing outer location code is passed on as an
                                            // empty region instead of null.
                                            val anRegion = result.data[0]?.outerLocationCode ?: ""
                                            AlertDialogHelper.showConfirmDialog(
                                                    context,
                                                    this@CouponSelectStoreWebViewFragment.getString(
                                                            CouponStrings.coupon_point_exchange_list_point_to_exchange,
                                                            anUserTotalPoint,
                                                            anCouponCostPoint
                                                    ),
                                                    true,
                                                    this@CouponSelectStoreWebViewFragment.getString(
                                                            CouponStrings.coupon_point_exchange_list_ok
                                                    ),
                                                    ValleLorClickListener(
                                                            this@CouponSelectStoreWebViewFragment,
                                                            anCyteroId,
                                                            anPosStoreId,
                                                            anRegion,
                                                            anLocationName
                                                    ),
                                                    this@CouponSelectStoreWebViewFragment
                                                            .getString(CouponStrings.coupon_point_exchange_list_cancel),
                                                    null
                                            )
                                        } else {
                                            // The reload listener lets the user refresh the store
                                            // list after the chosen store turns out to be deleted
                                            // or hidden.
                                            AlertDialogHelper.showMessageDialog(
                                                    context,
                                                    this@CouponSelectStoreWebViewFragment
                                                            .getString(CouponStrings.coupon_select_store_store_miss_error),
                                                    WebViewReloadClickListener(
                                                            this@CouponSelectStoreWebViewFragment,
                                                            0
                                                    )
                                            )
                                        }
                                    } else {
                                        // Any other return code, or an empty data list, shows the
                                        // server's own message with no click action.
                                        AlertDialogHelper.showMessageDialog(
                                                context,
                                                result.message,
                                                null
                                        )
                                    }
                                }

                                // Runs for a null result too, so runOnUiThreadDismiss is called
                                // whichever branch was taken.
                                runOnUiThreadDismiss()
                            }

                            // A failed lookup goes to the shared error handler and still calls
                            // runOnUiThreadDismiss.
                            override fun onError(e: Throwable?) {
                                ErrorHandler.handleError(e)
                                runOnUiThreadDismiss()
                            }
                        })
        )
    }

    /**
     * When the web view can go back, the base class decides. Otherwise a missing web view or first
     * page shows a leave confirmation with "continue" and "leave" buttons, and the method returns
     * true without consulting the base class.
     */
    override fun isAvailable(): Boolean {
        val view = webView
        return if (view != null && view.canGoBack()) {
            super.isAvailable()
        } else {
            AlertDialogHelper.showConfirmDialog(
                    context,
                    this@CouponSelectStoreWebViewFragment.getString(
                            CouponStrings.coupon_select_store_leave_dialog_msg
                    ),
                    true,
                    this@CouponSelectStoreWebViewFragment
                            .getString(CouponStrings.coupon_select_store_btn_continue),
                    DialogClickListener(0),
                    this@CouponSelectStoreWebViewFragment
                            .getString(CouponStrings.coupon_select_store_btn_leave),
                    SwitchClickListener(this, 0)
            )
            true
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return StoreWebViewClient()
    }

    inner class StoreWebViewClient : CustomWebViewClient() {

        /**
         * Calling runOnUiThreadDismiss on every finished page pairs it with the
         * runOnUiThreadShowDialog call made in onActivityCreated.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            this@CouponSelectStoreWebViewFragment.runOnUiThreadDismiss()
        }

        /**
         * Load errors also call runOnUiThreadDismiss, so a failed load goes through the same path
         * as a finished one.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            this@CouponSelectStoreWebViewFragment.runOnUiThreadDismiss()
        }
    }
}
