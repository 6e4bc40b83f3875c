package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's PagingInput: where a page starts ([startIndex]) and, optionally, how many items
 * it holds ([pageSize]). An absent pageSize is left out of the request.
 */
data class PagingInput(
    val pageSize: Input<Int> = Input.absent(),
    val startIndex: Int,
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@PagingInput.pageSize.defined) {
            writer.writeInt("pageSize", this@PagingInput.pageSize.value)
        }
        writer.writeInt("startIndex", this@PagingInput.startIndex)
    }
}
