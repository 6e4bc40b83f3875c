/*
 * Maps one GraphQL fragment result, holding a list of pay types and a list of shipping types,
 * between Apollo's response reader and writer and plain Kotlin data classes. The outer class and
 * both nested classes each keep a private RESPONSE_FIELDS array. Their readers and marshallers
 * index into that array by position, so the field order must match in all three places. Reading
 * goes from the outer invoke through readList into each nested invoke, and writing goes the other
 * way, with each list item written by its own marshaller. FRAGMENT_DEFINITION holds the query text
 * that these fields correspond to.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PayTypeAndShippingTypeListResponse (
  val __typename: String = "PayTypeAndShippingTypeListResponse",
  val payTypes: List<PayType>,
  val shippingTypes: List<ShippingType>
) {
  /**
   * Writes __typename and then both lists. Each list item is written as a nested object through
   * its own marshaller, so the item's field layout comes from its class, not from here.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], payTypes) { value, listItemWriter ->
           if (value != null) { value.forEach { listItemWriter.writeObject(it.marshaller()) } }
         }
        writer.writeList(RESPONSE_FIELDS[2], shippingTypes) { value, listItemWriter ->
           if (value != null) { value.forEach { listItemWriter.writeObject(it.marshaller()) } }
         }
      }


  /**
   * One pay type entry. typeDef and typeDesc may be null, while __typename is declared
   * non-optional in RESPONSE_FIELDS.
   */
  data class PayType (
    val __typename: String = "PayTypeForSearch",
    val typeDef: String?,
    val typeDesc: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], typeDef)
          writer.writeString(RESPONSE_FIELDS[2], typeDesc)
        }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("typeDef", "typeDef", null, true, null),
          ResponseField.forString("typeDesc", "typeDesc", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): PayType {
        // The !! makes a missing __typename throw a NullPointerException instead of building a
        // PayType; the two nullable fields pass through as read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val typeDef = reader.readString(RESPONSE_FIELDS[1])
        val typeDesc = reader.readString(RESPONSE_FIELDS[2])
        return PayType(
        __typename = __typename,
        typeDef = typeDef,
        typeDesc = typeDesc
      )
      }

      fun Mapper(): ResponseFieldMapper<PayType> = ResponseFieldMapper { reader ->
            PayType.invoke(reader)
          }
    }
  }

  /**
   * Mirrors PayType field for field, with the same read and write logic; only the default
   * __typename differs.
   */
  data class ShippingType (
    val __typename: String = "ShippingTypeForSearch",
    val typeDef: String?,
    val typeDesc: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], typeDef)
          writer.writeString(RESPONSE_FIELDS[2], typeDesc)
        }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("typeDef", "typeDef", null, true, null),
          ResponseField.forString("typeDesc", "typeDesc", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): ShippingType {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val typeDef = reader.readString(RESPONSE_FIELDS[1])
        val typeDesc = reader.readString(RESPONSE_FIELDS[2])
        return ShippingType(
        __typename = __typename,
        typeDef = typeDef,
        typeDesc = typeDesc
      )
      }

      fun Mapper(): ResponseFieldMapper<ShippingType> = ResponseFieldMapper { reader ->
            ShippingType.invoke(reader)
          }
    }
  }

  companion object {
    /**
     * Both lists are marked non-optional (the fourth argument is false), which matches the !!
     * checks in invoke below.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("payTypes", "payTypes", null, false, null),
        ResponseField.forList("shippingTypes", "shippingTypes", null, false, null)
      )

    val FRAGMENT_DEFINITION: String = "fragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n" +
        "  __typename\n" +
        "  payTypes {\n" +
        "    __typename\n" +
        "    typeDef\n" +
        "    typeDesc\n" +
        "  }\n" +
        "  shippingTypes {\n" +
        "    __typename\n" +
        "    typeDef\n" +
        "    typeDesc\n" +
        "  }\n" +
        "}"

    fun invoke(reader: ResponseReader): PayTypeAndShippingTypeListResponse {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val payTypes = reader.readList<PayType>(RESPONSE_FIELDS[1]) { reader ->
        ( reader.readObject<PayType> {
          reader ->
          PayType(reader)
        }
         )!!
      }!!.map { it!! }
      val shippingTypes = reader.readList<ShippingType>(RESPONSE_FIELDS[2]) { reader ->
        ( reader.readObject<ShippingType> {
          reader ->
          ShippingType(reader)
        }
         )!!
      }!!.map { it!! }
      return PayTypeAndShippingTypeListResponse(
      __typename = __typename,
      payTypes = payTypes,
      shippingTypes = shippingTypes
    )
    }

    /**
     * Wraps invoke so that callers can hand this parsing over as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<PayTypeAndShippingTypeListResponse> = ResponseFieldMapper { reader ->
          PayTypeAndShippingTypeListResponse.invoke(reader)
        }
  }
}
