/*
 * Maps one brand tag between Apollo response readers and writers. invoke reads three nullable
 * strings after __typename by index into RESPONSE_FIELDS, and the marshaller writes them back in
 * the same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One product brand as a tag: its display name, logo URL (possibly without scheme) and the tag key
 * that addresses the brand page (fragment ProductBrandTag on ProductBrandTag). Fields reconstructed
 * from what the brand list reads.
 */
data class ProductBrandTag(
    val __typename: String = "ProductBrandTag",
    val name: String?,
    val logoImageUrl: String?,
    val tagKey: String?,
) : GraphqlFragment {

    /**
     * Writes logoImageUrl exactly as stored; nothing here adds a scheme to it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeString(RESPONSE_FIELDS[2], logoImageUrl)
        writer.writeString(RESPONSE_FIELDS[3], tagKey)
    }

    companion object {
        /**
         * This index order drives both lambdas: 1 is name, 2 is logoImageUrl and 3 is tagKey. Only
         * __typename is non-optional.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("logoImageUrl", "logoImageUrl", null, true, null),
            ResponseField.forString("tagKey", "tagKey", null, true, null),
        )

        /**
         * The fragment text lists the same four fields as RESPONSE_FIELDS. A field added to only
         * one of them is either requested but never read, or read but always null.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment ProductBrandTag on ProductBrandTag {
            |  __typename
            |  name
            |  logoImageUrl
            |  tagKey
            |}
            """.trimMargin()

        /**
         * Only __typename is forced with !!, so a brand without a name, logo or tagKey still
         * reads, with those fields null.
         */
        operator fun invoke(reader: ResponseReader): ProductBrandTag = ProductBrandTag(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1]),
            logoImageUrl = reader.readString(RESPONSE_FIELDS[2]),
            tagKey = reader.readString(RESPONSE_FIELDS[3]),
        )
    }
}
