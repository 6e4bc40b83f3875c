/*
 * Maps the paging counters of a list result between Apollo response readers and writers. invoke
 * reads three nullable ints from a ResponseReader by index into RESPONSE_FIELDS, the marshaller
 * writes them back in the same order, and Mapper wraps invoke for Apollo.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Paging state of a list result: how many items came back ([length]), how many there are in all
 * ([totalLength]) and the start index of the next page ([next]).
 */
data class Paging(
    val __typename: String = "Paging",
    val length: Int?,
    val totalLength: Int?,
    val next: Int?,
) : GraphqlFragment {

    /**
     * Nulls pass through unchanged, so a missing totalLength is written back as null rather than
     * 0.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], length)
        writer.writeInt(RESPONSE_FIELDS[2], totalLength)
        writer.writeInt(RESPONSE_FIELDS[3], next)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("length", "length", null, true, null),
            ResponseField.forInt("totalLength", "totalLength", null, true, null),
            ResponseField.forInt("next", "next", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment Paging on Paging {
            |  __typename
            |  length
            |  totalLength
            |  next
            |}
            """.trimMargin()

        /**
         * For a response with length 20, totalLength 45 and next 20, this yields Paging(length =
         * 20, totalLength = 45, next = 20). Only __typename is forced with !!, so absent counters
         * come back null.
         */
        operator fun invoke(reader: ResponseReader): Paging = Paging(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            length = reader.readInt(RESPONSE_FIELDS[1]),
            totalLength = reader.readInt(RESPONSE_FIELDS[2]),
            next = reader.readInt(RESPONSE_FIELDS[3]),
        )

        fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { invoke(it) }
    }
}
