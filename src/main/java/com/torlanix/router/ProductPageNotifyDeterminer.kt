/*
 * Turns a notification's trimmed CustomField1 into a product page route. A whole number opens the
 * page by id. Any other text is parsed as a URI, and the first run in its path of characters that
 * are neither whitespace nor '/' becomes a hidden product code.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.order2.NotifyTargetType
import app.router.routes.ProductPageRoutes
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import java.util.regex.Pattern
import kotlin.reflect.KClass

/**
 * Resolves [NotifyMessage] with TargetType = SalePage to product page RouteMeta.
 */
object ProductPageNotifyDeterminer : RouteDeterminer<Any>() {

    override fun targetClass(): KClass<*> = NotifyMessage::class

    override fun matches(target: Any): Boolean {
        val notify = target as NotifyMessage
        return NotifyTargetType.from(notify.TargetType) == NotifyTargetType.SalePage
    }

    override fun route(context: Context, target: Any): RouteMeta? {
        val notify = target as NotifyMessage
        val customField1 = notify.CustomField1.trim()
        val productId = customField1.toIntOrNull()
        return if (productId != null) {
            ProductPageRoutes.productPageRouteById(productId, isShoppingCart = false)
        } else {
            // The character class reduces to non-whitespace other than '/', so this fails only for
            // empty or slash-only text, which returns null.
            val matched = Pattern.compile("([\\d\\S&&[^/]]+)").matcher(customField1).find()
            if (matched) {
                val path = Uri.parse(customField1).path ?: ""
                val pattern = Pattern.compile("([\\d\\S&&[^/]]+)")
                val matcher = pattern.matcher(path)
                if (matcher.find()) {
                    // Only the first run is used. "/xyz?a=1" has path "/xyz" and gives "xyz",
                    // "/a/b" gives "a", and "99999999999", too large for Int, gives itself.
                    val hiddenCode = matcher.group()
                    ProductPageRoutes.hiddenProductPageRoute(
                        code = hiddenCode,
                        isShoppingCart = false,
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
