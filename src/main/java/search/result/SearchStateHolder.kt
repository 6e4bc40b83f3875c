/*
 * Holds two nullable, mutable state slots, both null until assigned.
 */
package search.result

internal class SearchStateHolder {

    var searchState: CategoryData? = null

    var resultState: PayAndShippingType? = null
}
