/*
 * Maps a min and max price between Apollo response readers and writers. invoke reads two nullable
 * doubles by index into RESPONSE_FIELDS, and the marshaller writes them back in the same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lowest and highest price among the products of a search result.
 */
data class PriceRangeFromSearch(
    val __typename: String = "PriceRangeFromSearch",
    val min: Double?,
    val max: Double?,
) : GraphqlFragment {

    /**
     * A null min or max is written as null, so a missing bound stays distinct from a price of 0.0.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeDouble(RESPONSE_FIELDS[1], min)
        writer.writeDouble(RESPONSE_FIELDS[2], max)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("min", "min", null, true, null),
            ResponseField.forDouble("max", "max", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment PriceRangeFromSearch on PriceRangeFromSearch {
            |  __typename
            |  min
            |  max
            |}
            """.trimMargin()

        /**
         * Prices come in as Double, so a value of 199 reads as 199.0. Only __typename is forced
         * with !!, and either bound may be null.
         */
        operator fun invoke(reader: ResponseReader): PriceRangeFromSearch = PriceRangeFromSearch(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            min = reader.readDouble(RESPONSE_FIELDS[1]),
            max = reader.readDouble(RESPONSE_FIELDS[2]),
        )

        fun Mapper(): ResponseFieldMapper<PriceRangeFromSearch> = ResponseFieldMapper { invoke(it) }
    }
}
