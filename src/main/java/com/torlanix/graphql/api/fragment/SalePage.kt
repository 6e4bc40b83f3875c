/*
 * Maps a SalePage GraphQL fragment between Apollo's response reader and writer and an immutable
 * Kotlin data class, including nested group, display-tag and promotion-price objects. Each class
 * keeps a private RESPONSE_FIELDS array whose index order is shared by its marshaller and its
 * invoke, so a field's position must agree in all three places. Reading starts at a companion
 * invoke, or the Mapper that wraps it. It pulls scalars in order, turns enum strings into enum
 * values, decodes custom scalars and recurses into nested objects. The marshaller walks the same
 * fields in the same order to write them back, while DisplayTag and PromotionPrice hand their
 * content to separate fragment classes through a Fragments holder.
 */
package com.torlanix.graphql.api.fragment

import app.metafield.TimestampDate
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle

/**
 * Every field except __typename is nullable, matching the nullable flag of true on its
 * ResponseField; the __typename default is used only when an instance is built by hand, since
 * invoke always passes the value it read.
 */
data class SalePage(
  val __typename: String = "SalePage",
  val salePageId: Int?,
  val title: String?,
  val price: Double?,
  val isDynamicPic: Boolean?,
  val dynamicPicUrl: String?,
  val picList: List<String?>?,
  val picUrl: String?,
  val suggestPrice: Double?,
  val sellingStartDateTime: TimestampDate?,
  val isSoldOut: Boolean?,
  val isComingSoon: Boolean?,
  val soldOutActionType: String?,
  val sellingQty: Int?,
  val priceDisplayType: PriceDisplayType?,
  val pairsPrice: Double?,
  val pairsPoints: Int?,
  val displayTags: List<DisplayTag?>?,
  val salePageGroup: SalePageGroup?,
  val promotionPrices: List<PromotionPrice?>?,
  val isRestricted: Boolean?,
  val listingStartDateTime: TimestampDate?,
  val isShowSellingStartDateTime: Boolean?,
  val enableIsComingSoon: Boolean?,
  val metafields: MetaFieldModel?
) {
  /**
   * Each writeX call pairs a value with the ResponseField at the same index that invoke reads
   * from, so a new field has to be inserted at the same position in the array, here and in invoke.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], salePageId)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeDouble(RESPONSE_FIELDS[3], price)
    writer.writeBoolean(RESPONSE_FIELDS[4], isDynamicPic)
    writer.writeString(RESPONSE_FIELDS[5], dynamicPicUrl)
    // A null picList is passed to writeList unchanged, and the null check in the lambda keeps it
    // from iterating; null entries inside a non-null list are each written as a null string.
    writer.writeList(RESPONSE_FIELDS[6], picList) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          listItemWriter.writeString(item)
        }
      }
    }
    writer.writeString(RESPONSE_FIELDS[7], picUrl)
    writer.writeDouble(RESPONSE_FIELDS[8], suggestPrice)
    // The cast succeeds only because index 9 was built with forCustomType; reordering
    // RESPONSE_FIELDS would make this throw ClassCastException at write time.
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, sellingStartDateTime)
    writer.writeBoolean(RESPONSE_FIELDS[10], isSoldOut)
    writer.writeBoolean(RESPONSE_FIELDS[11], isComingSoon)
    writer.writeString(RESPONSE_FIELDS[12], soldOutActionType)
    writer.writeInt(RESPONSE_FIELDS[13], sellingQty)
    // Enums go out as their rawValue string, the same string invoke later passes to safeValueOf,
    // so a null priceDisplayType writes a null string.
    writer.writeString(RESPONSE_FIELDS[14], priceDisplayType?.rawValue)
    writer.writeDouble(RESPONSE_FIELDS[15], pairsPrice)
    writer.writeInt(RESPONSE_FIELDS[16], pairsPoints)
    writer.writeList(RESPONSE_FIELDS[17], displayTags) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          // For a null tag, item?.marshaller() is null, so a null object is written in that slot
          // and the list keeps its original length.
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }
    // The nested marshaller writes against SalePageGroup's own four-entry field table, not this
    // class's.
    writer.writeObject(RESPONSE_FIELDS[18], salePageGroup?.marshaller())
    writer.writeList(RESPONSE_FIELDS[19], promotionPrices) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }
    writer.writeBoolean(RESPONSE_FIELDS[20], isRestricted)
    writer.writeCustom(RESPONSE_FIELDS[21] as ResponseField.CustomTypeField, listingStartDateTime)
    writer.writeBoolean(RESPONSE_FIELDS[22], isShowSellingStartDateTime)
    writer.writeBoolean(RESPONSE_FIELDS[23], enableIsComingSoon)
    writer.writeCustom(RESPONSE_FIELDS[24] as ResponseField.CustomTypeField, metafields)
  }

  /**
   * A group of related sale pages, read and written against its own RESPONSE_FIELDS, indexed 0 to
   * 3.
   */
  data class SalePageGroup(
    val __typename: String = "SalePageGroupData",
    val groupTitle: String?,
    val groupIconStyle: SalePageGroupIconStyle?,
    val groupItems: List<GroupItem?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], groupTitle)
      writer.writeString(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
      writer.writeList(RESPONSE_FIELDS[3], groupItems) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * groupIconStyle is declared with forEnum but is read and written as a plain string, then
       * mapped through SalePageGroupIconStyle.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("groupTitle", "groupTitle", null, true, null),
          ResponseField.forEnum("groupIconStyle", "groupIconStyle", null, true, null), ResponseField.forList("groupItems",
          "groupItems", null, true, null))

      fun Mapper(): ResponseFieldMapper<SalePageGroup> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): SalePageGroup {
        // The !! makes a null __typename fail with a NullPointerException, while every other field
        // is allowed to be null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val groupTitle = reader.readString(RESPONSE_FIELDS[1])
        // Because of the ?.let, safeValueOf only ever receives non-null strings, and a null
        // groupIconStyle stays null.
        val groupIconStyle = reader.readString(RESPONSE_FIELDS[2])?.let {
          SalePageGroupIconStyle.safeValueOf(it)
        }
        // Each element is read as an object and built by GroupItem.invoke with that element's
        // reader, so it is parsed against GroupItem's field table.
        val groupItems = reader.readList(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject { reader ->
              GroupItem.invoke(reader)
            }
        }
        return SalePageGroup(__typename, groupTitle, groupIconStyle, groupItems)
      }
    }
  }

  /**
   * Holds __typename itself and keeps the tag's content in Fragments, which wraps the separate
   * DisplayTag fragment class.
   */
  data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as __typename, flat rather than
      // under a nested key, which mirrors how invoke reads both from one reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(displayTag.marshaller())
      }

      companion object {
        /**
         * The single forFragment entry, named __typename, is the field that readFragment is keyed
         * on.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null result from readFragment into a NullPointerException, so a display
          // tag cannot be built without its fragment content.
          val displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
              }!!
          return Fragments(displayTag)
        }
      }
    }

    companion object {
      /**
       * Both entries are identical __typename fields, and the code here uses only index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): DisplayTag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is read from the same reader right after __typename, not through readObject,
        // because the fragment's fields sit on the same response object.
        val fragments = Fragments.invoke(reader)
        return DisplayTag(__typename, fragments)
      }
    }
  }

  /**
   * Same layout as DisplayTag, with the content held by the PromotionPrice fragment class through
   * Fragments.
   */
  data class PromotionPrice(
    val __typename: String = "PromotionPrice",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(promotionPrice.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in DisplayTag.Fragments, the !! makes a null fragment result throw instead of
          // yielding a PromotionPrice with no content.
          val promotionPrice = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader)
              }!!
          return Fragments(promotionPrice)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): PromotionPrice {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PromotionPrice(__typename, fragments)
      }
    }
  }

  /**
   * One entry of a sale page group: an id, a title and a URL, all nullable, read and written in
   * index order 0 to 3.
   */
  data class GroupItem(
    val __typename: String = "SalePageGroupItem",
    val salePageId: Int?,
    val itemTitle: String?,
    val itemUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], salePageId)
      writer.writeString(RESPONSE_FIELDS[2], itemTitle)
      writer.writeString(RESPONSE_FIELDS[3], itemUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forInt("salePageId", "salePageId", null, true, null),
          ResponseField.forString("itemTitle", "itemTitle", null, true, null), ResponseField.forString("itemUrl",
          "itemUrl", null, true, null))

      fun Mapper(): ResponseFieldMapper<GroupItem> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): GroupItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val salePageId = reader.readInt(RESPONSE_FIELDS[1])
        val itemTitle = reader.readString(RESPONSE_FIELDS[2])
        val itemUrl = reader.readString(RESPONSE_FIELDS[3])
        return GroupItem(__typename, salePageId, itemTitle, itemUrl)
      }
    }
  }

  companion object {
    /**
     * There are twenty-five entries, at indexes 0 to 24. Entries 9, 21 and 24 must stay
     * forCustomType because their call sites cast them to CustomTypeField.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forInt("salePageId", "salePageId", null, true, null),
        ResponseField.forString("title", "title", null, true, null), ResponseField.forDouble("price", "price", null,
        true, null), ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, null),
        ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, null),
        ResponseField.forList("picList", "picList", null, true, null),
        ResponseField.forString("picUrl", "picUrl", null, true, null), ResponseField.forDouble("suggestPrice",
        "suggestPrice", null, true, null), ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null),
        ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
        ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
        ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
        ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
        ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
        ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
        ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
        ResponseField.forList("displayTags", "displayTags", null, true, null),
        ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null),
        ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
        ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null), ResponseField.forCustomType("listingStartDateTime", "listingStartDateTime", null, true, CustomType.TIMESTAMP, null), ResponseField.forBoolean("isShowSellingStartDateTime",
        "isShowSellingStartDateTime", null, true, null), ResponseField.forBoolean("enableIsComingSoon", "enableIsComingSoon", null, true, null),
        ResponseField.forCustomType("metafields", "metafields", null, true, CustomType.METAFIELDS, null))

    /**
     * This is the query text for the fragment; trimMargin strips each line up to and including the
     * leading |. Its field order follows RESPONSE_FIELDS, and the DisplayTag and PromotionPrice
     * spreads name fragments defined in their own classes.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SalePage on SalePage {
        |  __typename
        |  salePageId
        |  title
        |  price
        |  isDynamicPic
        |  dynamicPicUrl
        |  picList
        |  picUrl
        |  suggestPrice
        |  sellingStartDateTime
        |  isSoldOut
        |  isComingSoon
        |  soldOutActionType
        |  sellingQty
        |  priceDisplayType
        |  pairsPrice
        |  pairsPoints
        |  displayTags {
        |    __typename
        |    ... DisplayTag
        |  }
        |  salePageGroup {
        |    __typename
        |    groupTitle
        |    groupIconStyle
        |    groupItems {
        |      __typename
        |      salePageId
        |      itemTitle
        |      itemUrl
        |    }
        |  }
        |  promotionPrices {
        |    __typename
        |    ... PromotionPrice
        |  }
        |  isRestricted
        |  listingStartDateTime
        |  isShowSellingStartDateTime
        |  enableIsComingSoon
        |  metafields
        |}
        """.trimMargin()

    /**
     * Wraps invoke so this fragment can be passed where Apollo expects a ResponseFieldMapper; each
     * nested class offers the same pair.
     */
    fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }

    /**
     * Fields are read strictly in RESPONSE_FIELDS order, and the result is built with positional
     * arguments in declaration order, so swapping two parameters of the same type would still
     * compile but mix up the values.
     */
    operator fun invoke(reader: ResponseReader): SalePage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val salePageId = reader.readInt(RESPONSE_FIELDS[1])
        val title = reader.readString(RESPONSE_FIELDS[2])
        val price = reader.readDouble(RESPONSE_FIELDS[3])
        val isDynamicPic = reader.readBoolean(RESPONSE_FIELDS[4])
        val dynamicPicUrl = reader.readString(RESPONSE_FIELDS[5])
        // A null picList stays null, and its elements are read with readString and may themselves
        // be null.
        val picList = reader.readList(RESPONSE_FIELDS[6]) { reader ->
                    reader.readString()
                }
        val picUrl = reader.readString(RESPONSE_FIELDS[7])
        val suggestPrice = reader.readDouble(RESPONSE_FIELDS[8])
        // The type argument fixes the result as TimestampDate, and the cast relies on index 9
        // having been made with forCustomType and CustomType.TIMESTAMP.
        val sellingStartDateTime =
            reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
        val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[10])
        val isComingSoon = reader.readBoolean(RESPONSE_FIELDS[11])
        val soldOutActionType = reader.readString(RESPONSE_FIELDS[12])
        val sellingQty = reader.readInt(RESPONSE_FIELDS[13])
        // The raw string goes through PriceDisplayType.safeValueOf; a null string skips the
        // conversion and leaves priceDisplayType null.
        val priceDisplayType = reader.readString(RESPONSE_FIELDS[14])?.let {
              PriceDisplayType.safeValueOf(it)
            }
        val pairsPrice = reader.readDouble(RESPONSE_FIELDS[15])
        val pairsPoints = reader.readInt(RESPONSE_FIELDS[16])
        // Each tag is read as its own object, and DisplayTag.invoke reads both its __typename and
        // its fragment from that object's reader.
        val displayTags = reader.readList(RESPONSE_FIELDS[17]) { reader ->
                    reader.readObject { reader ->
                            DisplayTag.invoke(reader)
                        }
                }
        // Reading through readObject means SalePageGroup.invoke sees only the nested object's
        // fields, indexed from 0 again.
        val salePageGroup = reader.readObject(RESPONSE_FIELDS[18]) { reader ->
              SalePageGroup.invoke(reader)
            }
        val promotionPrices = reader.readList(RESPONSE_FIELDS[19]) { reader ->
                    reader.readObject { reader ->
                            PromotionPrice.invoke(reader)
                        }
                }
        val isRestricted = reader.readBoolean(RESPONSE_FIELDS[20])
        val listingStartDateTime =
            reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[21] as ResponseField.CustomTypeField)
        val isShowSellingStartDateTime = reader.readBoolean(RESPONSE_FIELDS[22])
        val enableIsComingSoon = reader.readBoolean(RESPONSE_FIELDS[23])
        // metafields arrives through the METAFIELDS custom scalar and is typed here as
        // MetaFieldModel, matching what the marshaller writes back at index 24.
        val metafields =
            reader.readCustomType<MetaFieldModel>(RESPONSE_FIELDS[24] as ResponseField.CustomTypeField)
        return SalePage(__typename, salePageId, title, price, isDynamicPic, dynamicPicUrl,
            picList, picUrl, suggestPrice, sellingStartDateTime, isSoldOut, isComingSoon,
            soldOutActionType, sellingQty, priceDisplayType, pairsPrice, pairsPoints,
            displayTags, salePageGroup, promotionPrices, isRestricted, listingStartDateTime,
            isShowSellingStartDateTime, enableIsComingSoon, metafields)
    }
  }
}
