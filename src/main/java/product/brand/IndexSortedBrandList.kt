/*
 * Pairs one index string with the brands grouped under it.
 */
package product.brand

data class IndexSortedBrandList(val index: String, val brandList: List<BrandDisplayData>)
