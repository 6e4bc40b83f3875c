/*
 * Sealed marker for list items, so a when expression over them can be exhaustive, since every
 * implementation must sit in this module and package.
 */
package app.recommend

sealed interface RecommendItem
