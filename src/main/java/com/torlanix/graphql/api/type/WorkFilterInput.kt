/*
 * Serializes a filter key, its string values and a filter type into a GraphQL input object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WorkFilterInput(val key: String, val `data`: List<String>, val type: WorkFilterType) :
    InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer -> 
    writer.writeString("key", key)
    writer.writeList("data") { listItemWriter ->
      for (dataItem in `data`) {
        listItemWriter.writeString(dataItem)
      }
    }
    // Sends the type as its raw schema string, such as "Range", not as the Kotlin constant name.
    writer.writeString("type", type.rawValue)
  }
}
