package app.cyletix

import drarivo.GiftSku
import java.util.function.Predicate

/**
 * Adapts SkuIdMatchPredicate to java.util.function.Predicate (e.g. for removeIf on a sku list).
 */
class FunctionPredicate(private val function: SkuIdMatchPredicate) : Predicate<GiftSku> {

     override fun test(t: GiftSku): Boolean {
        return function(t)
    }
}
