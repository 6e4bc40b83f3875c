/*
 * Turns one CMS sidebar link of a GraphQL response into a typed value and back. invoke reads
 * __typename, text and linkUrl by index from RESPONSE_FIELDS, marshaller writes them in the same
 * order, and FRAGMENT_DEFINITION holds the matching selection text.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One link of the CMS custom sidebar menu: its text and target URL (fragment SidebarCmsLink on
 * CmsSidebarLink). Fields reconstructed from what the sidebar mapper reads.
 */
data class SidebarCmsLink(
    val __typename: String = "CmsSidebarLink",
    val text: String?,
    val linkUrl: String?,
) : GraphqlFragment {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], text)
        writer.writeString(RESPONSE_FIELDS[2], linkUrl)
    }

    companion object {
        /**
         * marshaller and invoke share this index order; only __typename is required, so a missing
         * text or linkUrl parses as null.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, true, null),
            ResponseField.forString("linkUrl", "linkUrl", null, true, null),
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment SidebarCmsLink on CmsSidebarLink {
            |  __typename
            |  text
            |  linkUrl
            |}
            """.trimMargin()

        /**
         * A response without __typename fails here through !! rather than falling back to the
         * constructor default.
         */
        operator fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            text = reader.readString(RESPONSE_FIELDS[1]),
            linkUrl = reader.readString(RESPONSE_FIELDS[2]),
        )
    }
}
