/*
 * Turns one sidebar category entry of a GraphQL response into a typed value and back. The
 * companion's invoke reads the five fields from a ResponseReader, marshaller writes them out
 * again, and FRAGMENT_DEFINITION is the selection text sent with operations that use it. All three
 * follow the index order of RESPONSE_FIELDS.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One shop category of the (single-layer) sidebar category list (fragment SidebarCategoryListItem on
 * CategoryListItem). Fields reconstructed from what the sidebar mapper reads.
 */
data class SidebarCategoryListItem(
    val __typename: String = "CategoryListItem",
    val id: Int?,
    val name: String?,
    val sort: Int?,
    val isParent: Boolean?,
) : GraphqlFragment {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeInt(RESPONSE_FIELDS[3], sort)
        writer.writeBoolean(RESPONSE_FIELDS[4], isParent)
    }

    companion object {
        /**
         * The false flag on __typename makes it the one required field, which is why invoke
         * applies !! to it alone; id, name, sort and isParent are optional and may come back null.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null),
            ResponseField.forBoolean("isParent", "isParent", null, true, null),
        )

        /**
         * trimMargin strips each line up to and including its |, so the text begins at column
         * zero.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment SidebarCategoryListItem on CategoryListItem {
            |  __typename
            |  id
            |  name
            |  sort
            |  isParent
            |}
            """.trimMargin()

        operator fun invoke(reader: ResponseReader): SidebarCategoryListItem = SidebarCategoryListItem(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2]),
            sort = reader.readInt(RESPONSE_FIELDS[3]),
            isParent = reader.readBoolean(RESPONSE_FIELDS[4]),
        )
    }
}
