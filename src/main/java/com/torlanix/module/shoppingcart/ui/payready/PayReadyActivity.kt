/*
 * Runs the pay-ready step of cart checkout: onCreate refreshes the cart count,
 * createContentFragment picks the global or Taiwan pay-ready fragment from
 * AppConfig.globalPayReadyEnabled and hands it only the URL, and the LoginViewCallback methods
 * close this screen and reopen the cart when the fragment reports back.
 */
package com.torlanix.module.shoppingcart.ui.payready

import talvirel.CartPreviewPrefs
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.arguments.ProductArguments
import app.callback.LoginViewCallback
import app.location.ShoppingCartCountHelper
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import router.ShoppingCartNavigator
import java.util.Locale

/**
 * 購物車結帳流程：付款準備 ( PayReady )
 */
class PayReadyActivity : NyBaseContentFragmentActivity(), LoginViewCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShoppingCartCountHelper.updateShoppingCartCount(null)
    }

    override fun onSuccess() {
        // The activity is finished before the cart screen opens, so it does not stay on the back
        // stack behind the cart.
        this.finish()
        val shoppingCartNavigator = ShoppingCartNavigator(this@PayReadyActivity)
        shoppingCartNavigator.openShoppingCart()
    }

    override fun onFailure2() {
    }

    override fun showMessage(pUrl: String) {
        // 重新開啟購物車，預覽模式時帶入網址中的 previewtype
        val lUrlParser: Uri = Uri.parse(pUrl.lowercase(Locale.getDefault()))
        var lQueryString = lUrlParser.query
        if (lQueryString == null) {
            lQueryString = ""
        }
        // Null unless preview pages are enabled and the query holds previewtype (checked
        // case-insensitively), so the cart then opens without a preview type.
        val mPreviewType =
            if (CartPreviewPrefs.getInstance(this@PayReadyActivity).isPreviewPageEnable) {
                if (lQueryString.contains("previewType", true)) {
                    lUrlParser.getQueryParameter("previewtype")
                } else null
            } else null
        val shoppingCartNavigator = ShoppingCartNavigator(this@PayReadyActivity)
        shoppingCartNavigator.openShoppingCartActivity(mPreviewType)
        this.finish()
    }

    override fun createContentFragment(): Fragment {
        val intent: Intent = this.intent
        val args = intent.extras

        val shoppingCartPayReadyArguments = ProductArguments()
        // Missing extras become an empty Bundle, so the URL lookup below returns null instead of
        // failing.
        if (args == null) {
            shoppingCartPayReadyArguments.arguments = Bundle()
        } else {
            shoppingCartPayReadyArguments.arguments = args
        }

        // Only the URL is copied into a fresh Bundle under "com.torlanix.extra.url"; the other
        // incoming extras do not reach the fragment.
        val lGAArguments = Bundle()
        lGAArguments.putString(
            "com.torlanix.extra.url",
            shoppingCartPayReadyArguments.arguments.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url")
        )

        // Both branches put false, so PayReadyFragment.onCreate skips its cookie reset on this
        // path.
        val fragment = if (AppConfig.globalPayReadyEnabled) {
            lGAArguments.putBoolean("reinit.cookie.with.adtrack.id", false)
            GlobalPayReadyFragment()
        } else {
            lGAArguments.putBoolean("reinit.cookie.with.adtrack.id", false)
            TaiwanPayReadyFragment()
        }

        fragment.arguments = lGAArguments
        return fragment
    }
}
