/*
 * Turns grouped brand lists into one flat row list for display, with each group led by its header
 * row.
 */
package product.brand

data class BrandListDataWrapper(
    val brandList: List<IndexSortedBrandList> = emptyList()
) {

    /**
     * Example: groups A with two brands and B with one give five rows: header A, two A brands,
     * header B, one B brand. No groups give an empty list.
     */
    fun flatten(): ArrayList<BrandListItem> {
        val result = arrayListOf<BrandListItem>()

        brandList.forEach { indexSortedBrandList ->
            result.add(BrandListItem.HeaderItem(indexSortedBrandList.index))
            val brandItems = indexSortedBrandList.brandList.map { item ->
                BrandListItem.BrandItem(indexSortedBrandList.index, item)
            }
            result.addAll(brandItems)
        }

        return result
    }
}
