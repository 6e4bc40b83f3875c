/*
 * Pairs a nullable type definition string with its nullable description.
 */
package search.result

data class TypeForSearch(
    val typeDef: String?,
    val typeDesc: String?,
)
