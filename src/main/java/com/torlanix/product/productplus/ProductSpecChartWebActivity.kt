/*
 * Shows a spec-chart title and HTML content, both taken from the launching intent's extras, in a
 * zoomable WebView with a close button that finishes the activity. The arguments are read lazily
 * through RouteArgsLazy with ExtrasProvider. The zoom handler receives the scale layout and is
 * passed to the web view, which reports zoom events back to this activity; each event calls
 * AppUtils.initConfig. The WebView follows the activity's pause and resume, and it is destroyed
 * and released in onDestroy.
 */
package com.torlanix.product.productplus

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.startup3.StyleResources
import app.startup3.WebViewConfigurer
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.utils.AppUtils
import app.routeargs.RouteArgsLazy

class ProductSpecChartWebActivity :
    RetrofitActivity(),
    ProductPlusWebView.ZoomListener {

    /**
     * The arguments are resolved the first time value is read, which happens in onCreate.
     */
    private val argsLazy = RouteArgsLazy(ProductSpecChartWebActivityArgs::class, ExtrasProvider(this))
    private var webView: ProductPlusWebView? = null

    private val scaleHolder = TorlanixWebActivity.ZoomHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.product_spec_chart_web_activity)
        window.setWindowAnimations(StyleResources.TorlaNixBottomSheetDialogStyleAnimation)

        val args = argsLazy.value
        val title = args.specChartTitle
        findViewById<TextView>(IdRes.spec_chart_title).text = title
        findViewById<IconTextView>(IdRes.spec_chart_close_btn).setOnClickListener {
            finish()
        }

        val linearScaleLayout = findViewById<LinearLayout>(IdRes.id_linear_scale)
        // The scale layout is assigned to the handler before the handler is passed to the web view
        // below.
        scaleHolder.zoomLayout = linearScaleLayout
        val content = args.webContent

        // If no view with this ID is found, webView stays null and the lifecycle methods skip it.
        webView = findViewById<ProductPlusWebView>(IdRes.web_content)?.apply {
            with(settings) {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                setSupportZoom(true)
                displayZoomControls = false
                builtInZoomControls = true
                // Overview mode together with a wide viewport starts the page zoomed out to fit
                // the screen width.
                loadWithOverviewMode = true
                useWideViewPort = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            overScrollMode = View.OVER_SCROLL_NEVER

            // The content is loaded as an HTML string encoded in UTF-8, with no base URL and no
            // history URL.
            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            
            setMyHandler(scaleHolder)
            setOnGestureListener(this@ProductSpecChartWebActivity)

            WebViewConfigurer.configureWebView(this)
        }
    }

    override fun onDestroy() {
        // Setting the field to null afterwards makes any later pause or resume call a no-op.
        webView?.let {
            it.settings.builtInZoomControls = true
            it.removeAllViews()
            it.destroy()
            webView = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onZoom() {
        AppUtils.initConfig()
    }

    override fun onZoomStart() {
        AppUtils.initConfig()
    }

    override fun onZoomEnd() {
        AppUtils.initConfig()
    }
    
    /**
     * Supplies the intent extras for RouteArgsLazy; with an intent but no extras it raises the
     * "null extras" error, and with no intent the elvis raises the "null intent" error.
     */
    private class ExtrasProvider(private val activity: Activity) : () -> Bundle {
        override fun invoke(): Bundle {
            val intent = activity.intent
            val extras = if (intent != null) {
                intent.extras ?: error("Activity ${activity} has null extras")
            } else {
                null
            }
            return extras ?: error("Activity ${activity} has null intent")
        }
    }
}
