package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's DataArguments: which client asks for the CMS module data ([source], e.g.
 * "AndroidApp") and, optionally, its app version. An absent appVersion is left out of the request.
 */
data class DataArguments(
    val source: String,
    val appVersion: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("source", this@DataArguments.source)
        if (this@DataArguments.appVersion.defined) {
            writer.writeString("appVersion", this@DataArguments.appVersion.value)
        }
    }
}
