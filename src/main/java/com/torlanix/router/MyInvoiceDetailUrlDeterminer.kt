/*
 * Routes trusted invoice-detail URLs to the invoice detail web fragment, handing the full URL
 * through as its extraUrl argument.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.WebRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將我的發票開立的 URL 轉換成路由。
 */
object MyInvoiceDetailUrlDeterminer : UrlDeterminer() {
    /**
     * A slash after InvoiceDetail is required, so a bare /V2/Invoice/InvoiceDetail does not fit,
     * while /v2/invoice/invoicedetail/ with anything after it does.
     */
    private val invoiceDetailPattern = Regex(".*/V2/Invoice/InvoiceDetail/.*", IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(invoiceDetailPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // The whole target, query included, is passed unchanged rather than a parsed id.
        return WebRoutes.webRoute(
            bundle = MyInvoiceDetailFragmentArgs(
                extraUrl = target,
            ).toBundle(),
            key = "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }
}
