/*
 * Builds the filter input of a product search: the marshaller checks all fourteen fields in turn
 * and writes only the defined ones, so an object built with the defaults writes no fields at all.
 * Item tag filters are the one nested field, each filter written by ItemTagFilter's own
 * marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The schema's SearchQueryOptions: the sort order and filters of a product search. Absent fields
 * are left out of the request; payType and shippingType are comma-joined type codes.
 */
data class SearchQueryOptions(
    val order: Input<String> = Input.absent(),
    val shopCategoryId: Input<Int> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val payType: Input<String> = Input.absent(),
    val shippingType: Input<String> = Input.absent(),
    val threshold: Input<Double> = Input.absent(),
    val isResearch: Input<Boolean> = Input.absent(),
    val preciseSearch: Input<Boolean> = Input.absent(),
    val itemTagFilters: Input<List<ItemTagFilter>> = Input.absent(),
    val brandDmOnly: Input<Boolean> = Input.absent(),
    val enableSalePageGroup: Input<Boolean> = Input.absent(),
    val salePageGroupIconStyle: Input<String> = Input.absent(),
    val salePageGroupShowType: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (order.defined) writer.writeString("order", order.value)
        // shopCategoryId goes out as an Int, while minPrice, maxPrice and threshold go out as
        // Doubles; a defined null writes the key with a null value.
        if (shopCategoryId.defined) writer.writeInt("shopCategoryId", shopCategoryId.value)
        if (minPrice.defined) writer.writeDouble("minPrice", minPrice.value)
        if (maxPrice.defined) writer.writeDouble("maxPrice", maxPrice.value)
        if (payType.defined) writer.writeString("payType", payType.value)
        if (shippingType.defined) writer.writeString("shippingType", shippingType.value)
        if (threshold.defined) writer.writeDouble("threshold", threshold.value)
        if (isResearch.defined) writer.writeBoolean("isResearch", isResearch.value)
        if (preciseSearch.defined) writer.writeBoolean("preciseSearch", preciseSearch.value)
        // Three cases differ here: absent writes no key, a defined null writes itemTagFilters as
        // null, and a defined empty list writes an empty list.
        if (itemTagFilters.defined) {
            val filters = itemTagFilters.value
            if (filters == null) {
                writer.writeList("itemTagFilters", null as InputFieldWriter.ListWriter?)
            } else {
                // Filters are written in list order with no merging, so two filters with the same
                // groupId go out as two separate objects.
                writer.writeList("itemTagFilters") { listItemWriter ->
                    for (filter in filters) listItemWriter.writeObject(filter.marshaller())
                }
            }
        }
        if (brandDmOnly.defined) writer.writeBoolean("brandDmOnly", brandDmOnly.value)
        if (enableSalePageGroup.defined) writer.writeBoolean("enableSalePageGroup", enableSalePageGroup.value)
        if (salePageGroupIconStyle.defined) writer.writeString("salePageGroupIconStyle", salePageGroupIconStyle.value)
        if (salePageGroupShowType.defined) writer.writeString("salePageGroupShowType", salePageGroupShowType.value)
    }
}
