/*
 * Base for cart screens. It takes the cart actions and cart callback from a shared component
 * holder and builds two presenter objects that share one ReturnCodeInfo. bindCartCallbacks sends
 * the last saved cart JSON to the calculate API, saves the reply and parses it into a
 * ShoppingCartV4 for the listener. Every subscription goes into one disposables container, which
 * onStop and refresh clear.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import app.callback.LoginViewCallback
import app.cart.component.ShoppingCartComponent
import app.cart.component.ShoppingCartComponentHolder
import app.errorcode.ErrorCodeFormatter
import app.rx.CompositeDisposableHelper
import app.rx.ResultObserver
import app.shoppingcart.ShoppingCartCallbacks
import common.applyDefaultTransformer
import prilavik.ui.PrilaVikCartHelper
import prilavik.ui.PrilaVikDelegate
import prilavik.ui.ReturnCodeInfo
import prilavik.ui.ThresholdPrilaVikComponent
import com.google.gson.JsonParser
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import api2.GsonHolder
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.CartActions
import shoppingcart.salepage.CartCallback
import shoppingcart.salepage.CartErrorListener
import shoppingcart.salepage.CartResultListener

abstract class AbsShoppingCartDataActivity : NyActionBarActivity(),
    ShoppingCartCallbacks,
    LoginViewCallback {

    /**
     * Shared with subclasses and returned by getSubscription; clearing it cancels every request
     * still running.
     */
    protected val disposables = CompositeDisposableHelper()

    private lateinit var cartStorage: CartActions
    protected lateinit var cartManager: CartCallback

    private lateinit var calculatePresenter: PrilaVikDelegate
    private lateinit var payPresenter: ThresholdPrilaVikComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are assigned before super.onCreate so they already exist if anything run during
        // the superclass onCreate, such as restored fragments, reaches back into the activity.
        val shoppingCartComponent = ShoppingCartComponentHolder.shoppingCartComponent
        cartStorage = shoppingCartComponent.cartActions
        cartManager = shoppingCartComponent.cartCallback

        super.onCreate(savedInstanceState)
        val siteId = ConfigManager.getSiteId()
        // One ReturnCodeInfo, tied to the same disposables and site id, is given to both
        // presenters.
        val returnCodeInfo = ReturnCodeInfo(disposables, siteId)
        calculatePresenter = PrilaVikDelegate(
            this,
            returnCodeInfo,
            PrilaVikCartHelper()
        )
        payPresenter = ThresholdPrilaVikComponent(
            this,
            returnCodeInfo,
            PrilaVikCartHelper()
        )
    }

    override fun onStop() {
        // Pending requests are cancelled whenever the screen stops, so no reply arrives while it
        // is not visible.
        disposables.clear()
        super.onStop()
    }

    override fun bindCartCallbacks(
        resultListener: CartResultListener?,
        errorListener: CartErrorListener
    ) {
        val lastCartJson = cartStorage.cartJson
        // The request carries the last saved cart JSON and the app version.
        val disposable = ShoppingCartApi.getApiService().calculateShoppingCart(
            lastCartJson,
            ConfigManager.appVersion
        )
            .applyDefaultTransformer()
            .subscribeWith(object : ResultObserver<String>() {
                override fun onNext(s: String) {
                    // The reply is saved before it is parsed, so the next call sends this newer
                    // cart.
                    cartStorage.saveCartJson(s)
                    val jsonElement = JsonParser.parseString(s)
                    val shoppingCart =
                        GsonHolder.gson.fromJson(jsonElement, ShoppingCartV4::class.java)
                    // With a null resultListener the reply is still saved but nobody is told.
                    resultListener?.onSuccess(shoppingCart)
                }

                override fun onError(e: Throwable) {
                    // Every failure is reported with the same host and the code "103", whatever
                    // the cause.
                    errorListener.onError(ErrorCodeFormatter.ApiHost.ApiServer, "103", e)
                }
            })

        disposables.add(disposable)
    }

    override fun bindCheckoutCallbacks(
        resultListener: CartResultListener?,
        errorListener: CartErrorListener
    ) {
        // Checkout is handed to cartManager, which registers its work in the same disposables.
        cartManager.addToCart(this, disposables, resultListener, errorListener)
    }

    /**
     * Only cancels pending work; it starts no new request.
     */
    override fun refresh() {
        disposables.clear()
    }

    override fun getSubscription() = disposables
    override fun getCartPresenter() = calculatePresenter
    override fun getCartView() = payPresenter
}
