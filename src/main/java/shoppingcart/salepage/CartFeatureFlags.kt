/*
 * Holds one global, mutable cart switch that starts out disabled.
 */
package shoppingcart.salepage

object CartFeatureFlags {
    var enabled: Boolean = false
}
