/*
 * Maps one category list item between Apollo response readers and writers. invoke reads eight
 * scalar fields from a ResponseReader by index into RESPONSE_FIELDS, and the marshaller writes the
 * same fields back in the same order. The array, the two lambdas and FRAGMENT_DEFINITION stay in
 * step by position, so adding or reordering a field means changing all four.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One shop category of the multi-layer sidebar category tree (fragment MultiLayerCategoryItem on
 * MultiLayerCategoryListItem); picUrl is protocol-relative. Fields reconstructed from what the
 * sidebar mapper reads.
 */
data class MultiLayerCategoryItem(
    val __typename: String = "MultiLayerCategoryListItem",
    val id: Int?,
    val name: String?,
    val sort: Int?,
    val displayType: String?,
    val picUrl: String?,
    val isSystemCategory: Boolean?,
    val isParent: Boolean?,
) : GraphqlFragment {

    /**
     * Nullable ints and booleans go to the writer as they are. An absent id, sort,
     * isSystemCategory or isParent is therefore written back as null, not as 0 or false.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeInt(RESPONSE_FIELDS[3], sort)
        writer.writeString(RESPONSE_FIELDS[4], displayType)
        writer.writeString(RESPONSE_FIELDS[5], picUrl)
        writer.writeBoolean(RESPONSE_FIELDS[6], isSystemCategory)
        writer.writeBoolean(RESPONSE_FIELDS[7], isParent)
    }

    companion object {
        /**
         * Only __typename is non-optional. Indexes 1 and 3 are ints, 6 and 7 are booleans and the
         * rest are strings, and every reader and writer call must use the matching type for its
         * index.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null),
            ResponseField.forString("displayType", "displayType", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forBoolean("isSystemCategory", "isSystemCategory", null, true, null),
            ResponseField.forBoolean("isParent", "isParent", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment MultiLayerCategoryItem on MultiLayerCategoryListItem {
            |  __typename
            |  id
            |  name
            |  sort
            |  displayType
            |  picUrl
            |  isSystemCategory
            |  isParent
            |}
            """.trimMargin()

        /**
         * Only __typename is forced with !!; every other field stays null when the response leaves
         * it out.
         */
        operator fun invoke(reader: ResponseReader): MultiLayerCategoryItem = MultiLayerCategoryItem(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2]),
            sort = reader.readInt(RESPONSE_FIELDS[3]),
            displayType = reader.readString(RESPONSE_FIELDS[4]),
            picUrl = reader.readString(RESPONSE_FIELDS[5]),
            isSystemCategory = reader.readBoolean(RESPONSE_FIELDS[6]),
            isParent = reader.readBoolean(RESPONSE_FIELDS[7]),
        )
    }
}
