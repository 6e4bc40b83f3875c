/*
 * Writes a list of non-null strings through Apollo's ListWriter, one string per entry, in list
 * order.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter

class StringListMarshaller(private val value: List<String>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (`object` in value) {
            listItemWriter.writeString(`object`)
        }
    }
}
