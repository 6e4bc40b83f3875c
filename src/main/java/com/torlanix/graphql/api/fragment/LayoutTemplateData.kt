/*
 * Models a layout template fragment from Apollo GraphQL. It reads the fragment from a response
 * with a ResponseReader and writes it back with a ResponseFieldMarshaller. Each of the three types
 * keeps a private RESPONSE_FIELDS array in its companion. The index of each entry must match the
 * position of its argument in the constructor call inside invoke, and the matching write call in
 * marshaller. picturePath and targetInfo are read through their own nested types with the same
 * pattern. FRAGMENT_DEFINITION holds the query text that selects the same field names the arrays
 * describe.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename is the only non-null property, which matches the only entry in RESPONSE_FIELDS whose
 * optional flag is false. Its default value applies only when the class is built by hand, because
 * invoke always passes the value read from the response.
 */
data class LayoutTemplateData(
  val __typename: String = "LayoutTemplateData",
  val act: String?,
  val color: String?,
  val displayDef: String?,
  val link: String?,
  val order: Int?,
  val picHeight: Int?,
  val picWidth: Int?,
  val picturePath: PicturePath?,
  val price: Double?,
  val salePageId: String?,
  val slaveTitle: String?,
  val suggestPrice: Double?,
  val targetInfo: TargetInfo?,
  val title: String?
) {
  /**
   * The lambda writes all fifteen fields in array order. Each call pairs RESPONSE_FIELDS[i] with
   * one property by position, so adding or reordering a property means changing the array, this
   * block and invoke together.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplateData.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplateData.act)
    writer.writeString(RESPONSE_FIELDS[2], this@LayoutTemplateData.color)
    writer.writeString(RESPONSE_FIELDS[3], this@LayoutTemplateData.displayDef)
    writer.writeString(RESPONSE_FIELDS[4], this@LayoutTemplateData.link)
    writer.writeInt(RESPONSE_FIELDS[5], this@LayoutTemplateData.order)
    writer.writeInt(RESPONSE_FIELDS[6], this@LayoutTemplateData.picHeight)
    writer.writeInt(RESPONSE_FIELDS[7], this@LayoutTemplateData.picWidth)
    // When picturePath is null, null is passed in place of a nested marshaller. Otherwise, the
    // nested PicturePath marshaller writes its own five fields under this field.
    writer.writeObject(RESPONSE_FIELDS[8], this@LayoutTemplateData.picturePath?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[9], this@LayoutTemplateData.price)
    writer.writeString(RESPONSE_FIELDS[10], this@LayoutTemplateData.salePageId)
    writer.writeString(RESPONSE_FIELDS[11], this@LayoutTemplateData.slaveTitle)
    writer.writeDouble(RESPONSE_FIELDS[12], this@LayoutTemplateData.suggestPrice)
    writer.writeObject(RESPONSE_FIELDS[13], this@LayoutTemplateData.targetInfo?.marshaller())
    writer.writeString(RESPONSE_FIELDS[14], this@LayoutTemplateData.title)
  }

  /**
   * Inside this class, RESPONSE_FIELDS resolves to PicturePath's own companion array, not the
   * outer one. That is why indices 0 to 4 here refer to fullUrl and the other picture fields.
   */
  data class PicturePath(
    val __typename: String = "LayoutPicturePath",
    val fullUrl: String?,
    val imagePath: String?,
    val lastUpdatedTime: String?,
    val rootUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PicturePath.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PicturePath.fullUrl)
      writer.writeString(RESPONSE_FIELDS[2], this@PicturePath.imagePath)
      writer.writeString(RESPONSE_FIELDS[3], this@PicturePath.lastUpdatedTime)
      writer.writeString(RESPONSE_FIELDS[4], this@PicturePath.rootUrl)
    }

    companion object {
      /**
       * The fourth argument is the optional flag. Only __typename passes false, which is why only
       * that read is forced with !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("fullUrl", "fullUrl", null, true, null),
      ResponseField.forString("imagePath", "imagePath", null, true, null),
      ResponseField.forString("lastUpdatedTime", "lastUpdatedTime", null, true, null),
      ResponseField.forString("rootUrl", "rootUrl", null, true, null)
      )

      /**
       * Values are read in array order and passed positionally. If __typename is missing, the !!
       * throws a NullPointerException instead of building a partial object.
       */
      operator fun invoke(reader: ResponseReader): PicturePath {
        return PicturePath(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4])
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper, for callers that take a mapper object instead of a
       * reader lambda.
       */
      fun Mapper(): ResponseFieldMapper<PicturePath> = object : ResponseFieldMapper<PicturePath> {
        override fun map(responseReader: ResponseReader): PicturePath {
          return invoke(responseReader)
        }
      }
    }
  }

  /**
   * Has the same structure as PicturePath, with six string fields for the targetInfo selection.
   */
  data class TargetInfo(
    val __typename: String = "LayoutTargetInfo",
    val targetAct: String?,
    val targetId: String?,
    val targetPosition: String?,
    val targetProperty: String?,
    val targetType: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TargetInfo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@TargetInfo.targetAct)
      writer.writeString(RESPONSE_FIELDS[2], this@TargetInfo.targetId)
      writer.writeString(RESPONSE_FIELDS[3], this@TargetInfo.targetPosition)
      writer.writeString(RESPONSE_FIELDS[4], this@TargetInfo.targetProperty)
      writer.writeString(RESPONSE_FIELDS[5], this@TargetInfo.targetType)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("targetAct", "targetAct", null, true, null),
      ResponseField.forString("targetId", "targetId", null, true, null),
      ResponseField.forString("targetPosition", "targetPosition", null, true, null),
      ResponseField.forString("targetProperty", "targetProperty", null, true, null),
      ResponseField.forString("targetType", "targetType", null, true, null)
      )

      /**
       * Follows the same rule as PicturePath.invoke: index 0 must be present, and every other
       * field may be null.
       */
      operator fun invoke(reader: ResponseReader): TargetInfo {
        return TargetInfo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5])
        )
      }

      fun Mapper(): ResponseFieldMapper<TargetInfo> = object : ResponseFieldMapper<TargetInfo> {
        override fun map(responseReader: ResponseReader): TargetInfo {
          return invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin removes everything up to and including each leading '|', so the fragment text
     * starts at column zero. The selected names must stay identical to the response names in
     * RESPONSE_FIELDS, because the reader looks values up by those names.
     */
    val FRAGMENT_DEFINITION: String =
            """
            |fragment LayoutTemplateData on LayoutTemplateData {
            |  __typename
            |  act
            |  color
            |  displayDef
            |  link
            |  order
            |  picHeight
            |  picWidth
            |  picturePath {
            |    __typename
            |    fullUrl
            |    imagePath
            |    lastUpdatedTime
            |    rootUrl
            |  }
            |  price
            |  salePageId
            |  slaveTitle
            |  suggestPrice
            |  targetInfo {
            |    __typename
            |    targetAct
            |    targetId
            |    targetPosition
            |    targetProperty
            |    targetType
            |  }
            |  title
            |}
            """.trimMargin()

    /**
     * The entry types decide which reader and writer call handles each field. forInt maps to
     * readInt and writeInt, forDouble to the Double calls, and forObject to readObject and
     * writeObject with a nested mapper or marshaller.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
    ResponseField.forString("__typename", "__typename", null, false, null),
    ResponseField.forString("act", "act", null, true, null),
    ResponseField.forString("color", "color", null, true, null),
    ResponseField.forString("displayDef", "displayDef", null, true, null),
    ResponseField.forString("link", "link", null, true, null),
    ResponseField.forInt("order", "order", null, true, null),
    ResponseField.forInt("picHeight", "picHeight", null, true, null),
    ResponseField.forInt("picWidth", "picWidth", null, true, null),
    ResponseField.forObject("picturePath", "picturePath", null, true, null),
    ResponseField.forDouble("price", "price", null, true, null),
    ResponseField.forString("salePageId", "salePageId", null, true, null),
    ResponseField.forString("slaveTitle", "slaveTitle", null, true, null),
    ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
    ResponseField.forObject("targetInfo", "targetInfo", null, true, null),
    ResponseField.forString("title", "title", null, true, null)
    )

    /**
     * Reads all fifteen fields in RESPONSE_FIELDS order straight into the constructor. For the two
     * object fields, the lambda receives a reader scoped to the nested object, which shadows the
     * outer reader, and hands it to the nested invoke. readObject returns a nullable result, which
     * goes directly into the nullable picturePath or targetInfo property.
     */
    operator fun invoke(reader: ResponseReader): LayoutTemplateData {
      return LayoutTemplateData(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readString(RESPONSE_FIELDS[1]),
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readInt(RESPONSE_FIELDS[5]),
      reader.readInt(RESPONSE_FIELDS[6]),
      reader.readInt(RESPONSE_FIELDS[7]),
      reader.readObject<PicturePath>(RESPONSE_FIELDS[8]) { reader ->
        PicturePath(reader)
      },
      reader.readDouble(RESPONSE_FIELDS[9]),
      reader.readString(RESPONSE_FIELDS[10]),
      reader.readString(RESPONSE_FIELDS[11]),
      reader.readDouble(RESPONSE_FIELDS[12]),
      reader.readObject<TargetInfo>(RESPONSE_FIELDS[13]) { reader ->
        TargetInfo(reader)
      },
      reader.readString(RESPONSE_FIELDS[14])
      )
    }

    /**
     * Exposes invoke through the ResponseFieldMapper interface, so the whole fragment can be
     * mapped from a response in one call.
     */
    fun Mapper(): ResponseFieldMapper<LayoutTemplateData> = object : ResponseFieldMapper<LayoutTemplateData> {
      override fun map(responseReader: ResponseReader): LayoutTemplateData {
        return invoke(responseReader)
      }
    }
  }
}
