/*
 * Maps one category count of a search result between Apollo response readers and writers. invoke
 * reads id and name as required and count as optional, by index into RESPONSE_FIELDS, and the
 * marshaller writes them back in the same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One shop category of a search result: its id, name and how many products of the result it
 * holds ([count]).
 */
data class SearchCategory(
    val __typename: String = "SearchCategory",
    val id: Int,
    val name: String,
    val count: Int?,
) : GraphqlFragment {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeInt(RESPONSE_FIELDS[3], count)
    }

    companion object {
        /**
         * id and name are non-optional here, matching their non-null properties.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forInt("count", "count", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment SearchCategory on SearchCategory {
            |  __typename
            |  id
            |  name
            |  count
            |}
            """.trimMargin()

        /**
         * id and name are forced with !!, so a category missing either throws
         * NullPointerException; a missing count stays null, not 0.
         */
        operator fun invoke(reader: ResponseReader): SearchCategory = SearchCategory(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1])!!,
            name = reader.readString(RESPONSE_FIELDS[2])!!,
            count = reader.readInt(RESPONSE_FIELDS[3]),
        )

        /**
         * SearchCategory(reader) passes a single ResponseReader, which no constructor accepts, so
         * it resolves to the companion invoke, just as the other Mapper functions call invoke(it).
         */
        fun Mapper(): ResponseFieldMapper<SearchCategory> = ResponseFieldMapper { reader -> SearchCategory(reader) }
    }
}
