package com.torlanix.graphql.api.type

import h0.l_2
import util.optional.f_2

data class WorkFilterInput(val key: String, val `data`: List<String>, val type: WorkFilterType) :
    l_2 {
  /**
   * Writes key, then the data list, then type; the list holds data items in list order, and an
   * empty list still writes an empty list.
   */
  override fun marshaller(): f_2 = f_2 { writer -> 
    writer.writeString("key", key)
    writer.c { listItemWriter ->
      for (dataItem in `data`) {
        listItemWriter.a(dataItem)
      }
    }
    writer.writeString("type", type.rawValue)
  }
}
