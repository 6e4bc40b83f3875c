/*
 * Holds one CMS theme module fragment and converts it to and from Apollo responses. The
 * companion's invoke reads six fields from a ResponseReader in RESPONSE_FIELDS order, and
 * marshaller writes them back through the same array by index. The array's order, the indexes used
 * in both methods and FRAGMENT_DEFINITION must therefore stay in step. Mapper wraps invoke for
 * Apollo's mapper interface.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import app.metafield.RawValue

public data class CmsModule(
  public val __typename: String = "CmsThemeModule",
  /**
   * 元件屬性
   */
  public val attributes: RawValue?,
  public val data: List<RawValue?>?,
  /**
   * id值
   */
  public val id: String?,
  /**
   * cms元件的排序
   */
  public val moduleIndex: Int?,
  /**
   * 元件的種類定義
   */
  public val moduleKey: String?
) {
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds only because RESPONSE_FIELDS[1] is built with forCustomType; reordering the
    // array would make it fail at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, attributes)
    // A null data list is passed on as null, and every element, nulls included, is written as a
    // JSON custom value.
    writer.writeList(RESPONSE_FIELDS[2], data) { value, listItemWriter ->
        value?.forEach { value_ ->
            listItemWriter.writeCustom(CustomType.JSON, value_)
        }
    }
    writer.writeString(RESPONSE_FIELDS[3], id)
    writer.writeInt(RESPONSE_FIELDS[4], moduleIndex)
    writer.writeString(RESPONSE_FIELDS[5], moduleKey)
  }

  public companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("attributes", "attributes", null, true,
          CustomType.JSON, null),
      ResponseField.forList("data", "data", mapOf<String, Any>("args" to mapOf<String,
          Any>("kind" to "Variable", "variableName" to "args")), true, null),
      ResponseField.forString("id", "id", null, true, null),
      ResponseField.forInt("moduleIndex", "moduleIndex", null, true, null),
      ResponseField.forString("moduleKey", "moduleKey", null, true, null)
    )

    public val FRAGMENT_DEFINITION: String = """
        |fragment CmsModule on CmsThemeModule {
        |  __typename
        |  attributes
        |  data(args: ${'$'}args)
        |  id
        |  moduleIndex
        |  moduleKey
        |}
        """.trimMargin()

    public fun Mapper(): ResponseFieldMapper<CmsModule> = ResponseFieldMapper { responseReader ->
      CmsModule(responseReader)
    }

    public operator fun invoke(reader: ResponseReader): CmsModule = reader.run {
      // __typename is the only field declared non-optional, so a missing value throws here, while
      // the other five may come back null.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val attributes = readCustomType<RawValue>(RESPONSE_FIELDS[1] as
          ResponseField.CustomTypeField)
      val data = readList(RESPONSE_FIELDS[2]) { reader -> 
        reader.readCustomType<RawValue>(CustomType.JSON)
      }
      val id = readString(RESPONSE_FIELDS[3])
      val moduleIndex = readInt(RESPONSE_FIELDS[4])
      val moduleKey = readString(RESPONSE_FIELDS[5])

      CmsModule(
        __typename = __typename,
        attributes = attributes,
        data = data,
        id = id,
        moduleIndex = moduleIndex,
        moduleKey = moduleKey
      )
    }
  }
}
