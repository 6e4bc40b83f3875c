package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's ItemTagFilter: one selected product tag, by its tag group ([groupId]) and the tag
 * itself ([tagId]). Absent fields are left out of the request.
 */
data class ItemTagFilter(
    val groupId: Input<String> = Input.absent(),
    val tagId: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@ItemTagFilter.groupId.defined) {
            writer.writeString("groupId", this@ItemTagFilter.groupId.value)
        }
        if (this@ItemTagFilter.tagId.defined) {
            writer.writeString("tagId", this@ItemTagFilter.tagId.value)
        }
    }
}
