/*
 * Writes a list of ItemTagFilter input objects through Apollo's ListWriter, one element per entry,
 * in list order.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.type.ItemTagFilter
import com.apollographql.apollo.api.internal.InputFieldWriter

class ItemTagFilterListMarshaller(private val value: List<ItemTagFilter?>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (itemTagFilter in value) {
            // Null entries are written as null, not skipped, so positions are kept.
            listItemWriter.writeObject(if (itemTagFilter != null) itemTagFilter.marshaller() else null)
        }
    }
}
