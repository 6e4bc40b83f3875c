/*
 * Maps a GraphQL response object of the SalePageFromSearch fragment to an immutable Kotlin value
 * and writes it back out, using Apollo's ResponseReader and ResponseWriter. Each class pairs a
 * RESPONSE_FIELDS table with an invoke that reads fields in table order and a marshaller that
 * writes the same fields in the same order, so the index a property uses must agree in all three
 * places. The nested sale page group and its items get their own classes. Display tags and
 * promotion prices delegate to the separately defined DisplayTag and PromotionPrice fragments,
 * through a Fragments wrapper that reads and writes at the same object level. Enums travel as raw
 * strings, and timestamps and metafields travel as custom scalars.
 */
package com.torlanix.graphql.api.fragment

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.metafield.TimestampDate

/**
 * Holds one parsed search result. Every property except __typename is nullable because every table
 * entry other than index 0 is declared optional, so absent or null values arrive as null instead
 * of failing. The __typename default only applies to hand-built instances, because invoke always
 * passes the value read from the response.
 */
data class SalePageFromSearch(
    val __typename: String = "SalePageFromSearch",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val picUrl: String?,
    val picList: List<String?>?,
    val suggestPrice: Double?,
    val isSoldOut: Boolean?,
    val sellingStartDateTime: TimestampDate?,
    val soldOutActionType: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPoints: Int?,
    val pairsPrice: Double?,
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
     * Builds a fresh marshaller that writes the properties through RESPONSE_FIELDS index by index.
     * The order and indexes here mirror invoke, so adding a property needs a table entry, a read
     * and a write at the same index.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeDouble(RESPONSE_FIELDS[3], price)
                writer.writeString(RESPONSE_FIELDS[4], picUrl)
                // When picList is null, the lambda's list is null and nothing is iterated. Null
                // entries inside a non-null list are still passed to writeString, so element
                // positions are kept.
                writer.writeList(RESPONSE_FIELDS[5], picList) { list, listItemWriter ->
                    list?.forEach {
                        listItemWriter.writeString(it)
                    }
                }
                writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
                writer.writeBoolean(RESPONSE_FIELDS[7], isSoldOut)
                // The cast is needed because writeCustom takes a CustomTypeField. It holds because
                // init builds index 8 with forCustomType, and it would throw ClassCastException if
                // that entry were changed to another kind of field.
                writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, sellingStartDateTime)
                writer.writeString(RESPONSE_FIELDS[9], soldOutActionType)
                // Enums are written as their rawValue string, the same string invoke passes to
                // safeValueOf, so a value round-trips through its raw form. A null enum writes
                // null.
                writer.writeString(RESPONSE_FIELDS[10], priceDisplayType?.rawValue)
                writer.writeInt(RESPONSE_FIELDS[11], pairsPoints)
                writer.writeDouble(RESPONSE_FIELDS[12], pairsPrice)
                writer.writeList(RESPONSE_FIELDS[13], displayTags) { list, listItemWriter ->
                    list?.forEach {
                        // Each tag writes itself with its own marshaller, and a null tag becomes
                        // writeObject(null), so the written list keeps its length.
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                // A null group yields a null marshaller, so the field is written as null.
                writer.writeObject(RESPONSE_FIELDS[14], salePageGroup?.marshaller())
                writer.writeList(RESPONSE_FIELDS[15], promotionPrices) { list, listItemWriter ->
                    list?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                writer.writeBoolean(RESPONSE_FIELDS[16], isRestricted)
                writer.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, listingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[18], isShowSellingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[19], enableIsComingSoon)
                // metafields uses the METAFIELDS custom type at index 20, unlike the TIMESTAMP
                // fields at 8 and 17.
                writer.writeCustom(RESPONSE_FIELDS[20] as ResponseField.CustomTypeField, metafields)
            }
        }
    }

    /**
     * Wraps one element of displayTags. The response object carries its __typename plus the fields
     * of the DisplayTag fragment spread into it, and Fragments parses those fields from the same
     * reader.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment is marshalled into the same writer instead of a nested object,
                    // so its fields land beside __typename, matching the "... DisplayTag" spread
                    // in FRAGMENT_DEFINITION.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Returns a new mapper on each call. The mapper only forwards to invoke, so all
             * parsing rules live in invoke.
             */
            fun Mapper(): ResponseFieldMapper<DisplayTag> {
                return object : ResponseFieldMapper<DisplayTag> {
                    override fun map(
                        responseReader: ResponseReader
                    ): DisplayTag {
                        return DisplayTag.invoke(
                            responseReader
                        )
                    }
                }
            }

            /**
             * Reads __typename first, then hands the same reader to Fragments so the fragment
             * fields come from this object. The !! throws NullPointerException if the response
             * carries a null __typename, which the non-optional entry at index 0 does not allow.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                val __typename: String? = reader.readString(
                    RESPONSE_FIELDS[0]
                )
                return DisplayTag(
                    __typename = __typename!!,

                    fragments = DisplayTag.Fragments.invoke(
                        reader
                    )
                )
            }
        }

        /**
         * Holds the separately defined DisplayTag fragment parsed from the enclosing object. The
         * fully qualified name is needed because the enclosing class is also called DisplayTag and
         * shadows the simple name.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment lets the fragment's own marshaller write its fields into
                        // the current object.
                        writer.writeFragment(displayTag.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * This forFragment entry keyed on __typename is the field handed to readFragment
                 * in invoke.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(
                            responseReader: ResponseReader
                        ): Fragments {
                            return Fragments.invoke(
                                responseReader
                            )
                        }
                    }
                }

                /**
                 * The lambda parameter shadows the outer reader. The !! throws if readFragment
                 * returns null, so a display tag cannot be built without its fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * One item of a sale page group. All fields except __typename are optional and read as null
     * when missing.
     */
    data class GroupItem(
        val __typename: String = "SalePageGroupItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                    writer.writeString(RESPONSE_FIELDS[2], itemTitle)
                    writer.writeString(RESPONSE_FIELDS[3], itemUrl)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("itemTitle", "itemTitle", null, true, null),
                ResponseField.forString("itemUrl", "itemUrl", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<GroupItem> {
                return object : ResponseFieldMapper<GroupItem> {
                    override fun map(
                        responseReader: ResponseReader
                    ): GroupItem {
                        return GroupItem.invoke(responseReader)
                    }
                }
            }

            /**
             * Reads the four fields by index in the same order marshaller writes them. Only
             * __typename is forced non-null with !!.
             */
            operator fun invoke(reader: ResponseReader): GroupItem {
                return GroupItem(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    itemTitle = reader.readString(RESPONSE_FIELDS[2]),
                    itemUrl = reader.readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /**
     * Same shape as DisplayTag: a __typename plus the separately defined PromotionPrice fragment,
     * read from the same object.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Writes the fragment fields into this object's writer, in line with the "...
                    // PromotionPrice" spread in FRAGMENT_DEFINITION.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<PromotionPrice> {
                return object : ResponseFieldMapper<PromotionPrice> {
                    override fun map(
                        responseReader: ResponseReader
                    ): PromotionPrice {
                        return PromotionPrice.invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: ResponseReader): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        /**
         * The qualified name reaches the top-level PromotionPrice fragment, because the enclosing
         * class shadows that simple name.
         */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(promotionPrice.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(
                            responseReader: ResponseReader
                        ): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }

                /**
                 * The !! throws when readFragment yields null, because promotionPrice is
                 * non-nullable.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        promotionPrice = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * The nested salePageGroup object: a title, an icon style enum and a list of GroupItem
     * objects.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroupData",
        val groupTitle: String?,
        val groupIconStyle: SalePageGroupIconStyle?,
        val groupItems: List<GroupItem?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], groupTitle)
                    writer.writeString(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
                    writer.writeList(RESPONSE_FIELDS[3], groupItems) { list, listItemWriter ->
                        list?.forEach {
                            // A null item writes a null object, so item positions are kept.
                            listItemWriter.writeObject(it?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * groupIconStyle is declared with forEnum, yet it is read with readString and written
             * as a raw string. The enum mapping therefore happens in this class, through
             * safeValueOf and rawValue.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupTitle", "groupTitle", null, true, null),
                ResponseField.forEnum("groupIconStyle", "groupIconStyle", null, true, null),
                ResponseField.forList("groupItems", "groupItems", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<SalePageGroup> {
                return object : ResponseFieldMapper<SalePageGroup> {
                    override fun map(
                        responseReader: ResponseReader
                    ): SalePageGroup {
                        return SalePageGroup.invoke(responseReader)
                    }
                }
            }

            /**
             * Each groupItems element is built by GroupItem.invoke via readObject. The nullable
             * element and list types let a missing list or entry come back as null.
             */
            operator fun invoke(reader: ResponseReader): SalePageGroup {
                return SalePageGroup(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    groupTitle = reader.readString(RESPONSE_FIELDS[1]),
                    groupIconStyle = reader.readString(RESPONSE_FIELDS[2])?.let { SalePageGroupIconStyle.safeValueOf(it) },
                    groupItems = reader.readList(RESPONSE_FIELDS[3]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            GroupItem.invoke(reader)
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The GraphQL text of the selection this class parses. Top-level field order matches
         * RESPONSE_FIELDS. The displayTags and promotionPrices selections spread the named
         * fragments that the Fragments classes handle. The salePageGroup selection matches
         * SalePageGroup and GroupItem.
         */
        val FRAGMENT_DEFINITION: String = "fragment SalePageFromSearch on SalePageFromSearch {\n" + "  __typename\n" + "  salePageId\n" + "  title\n" + "  price\n" + "  picUrl\n" + "  picList\n" + "  suggestPrice\n" + "  isSoldOut\n" + "  sellingStartDateTime\n" + "  soldOutActionType\n" + "  priceDisplayType\n" + "  pairsPoints\n" + "  pairsPrice\n" + "  displayTags {\n" + "    __typename\n" + "    ... DisplayTag\n" + "  }\n" + "  salePageGroup {\n" + "    __typename\n" + "    groupTitle\n" + "    groupIconStyle\n" + "    groupItems {\n" + "      __typename\n" + "      salePageId\n" + "      itemTitle\n" + "      itemUrl\n" + "    }\n" + "  }\n" + "  promotionPrices {\n" + "    __typename\n" + "    ... PromotionPrice\n" + "  }\n" + "  isRestricted\n" + "  listingStartDateTime\n" + "  isShowSellingStartDateTime\n" + "  enableIsComingSoon\n" + "  metafields\n" + "}"
        /**
         * Assigned once in init. Indexes 0 to 20 are shared by invoke and marshaller, so
         * reordering entries silently shifts which property each index reads and writes.
         */
        private val RESPONSE_FIELDS: Array<ResponseField>

        init {
            // Filling a nullable array of exact size lets requireNoNulls below fail fast with
            // IllegalArgumentException when a slot is left unset. For example, growing the size to
            // 22 without assigning fields[21] throws when the companion initializes.
            val fields = arrayOfNulls<ResponseField>(21)
            fields[0] = ResponseField.forString("__typename", "__typename", null, false, null)
            fields[1] = ResponseField.forInt("salePageId", "salePageId", null, true, null)
            fields[2] = ResponseField.forString("title", "title", null, true, null)
            fields[3] = ResponseField.forDouble("price", "price", null, true, null)
            fields[4] = ResponseField.forString("picUrl", "picUrl", null, true, null)
            fields[5] = ResponseField.forList("picList", "picList", null, true, null)
            fields[6] = ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null)
            fields[7] = ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)
            // This field and listingStartDateTime at index 17 use the TIMESTAMP custom type, which
            // is why invoke casts their read values to TimestampDate?.
            fields[8] = ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null)
            fields[9] = ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
            fields[10] = ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null)
            fields[11] = ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null)
            fields[12] = ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null)
            fields[13] = ResponseField.forList("displayTags", "displayTags", null, true, null)
            fields[14] = ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null)
            fields[15] = ResponseField.forList("promotionPrices", "promotionPrices", null, true, null)
            fields[16] = ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null)
            fields[17] = ResponseField.forCustomType("listingStartDateTime", "listingStartDateTime", null, true, CustomType.TIMESTAMP, null)
            fields[18] = ResponseField.forBoolean("isShowSellingStartDateTime", "isShowSellingStartDateTime", null, true, null)
            fields[19] = ResponseField.forBoolean("enableIsComingSoon", "enableIsComingSoon", null, true, null)
            fields[20] = ResponseField.forCustomType("metafields", "metafields", null, true, CustomType.METAFIELDS, null)
            RESPONSE_FIELDS = fields.requireNoNulls()
        }

        /**
         * Each call returns a new stateless mapper that defers to invoke.
         */
        fun Mapper(): ResponseFieldMapper<SalePageFromSearch> {
            return object : ResponseFieldMapper<SalePageFromSearch> {
                override fun map(responseReader: ResponseReader): SalePageFromSearch {
                    return invoke(responseReader)
                }
            }
        }

        /**
         * Reads every field in table order into a new instance. Only __typename is forced with !!
         * and throws NullPointerException on null. Custom-type reads return an untyped value that
         * is cast with as, so a non-null value of another type throws ClassCastException.
         */
        operator fun invoke(reader: ResponseReader): SalePageFromSearch {
            return SalePageFromSearch(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                title = reader.readString(RESPONSE_FIELDS[2]),
                price = reader.readDouble(RESPONSE_FIELDS[3]),
                picUrl = reader.readString(RESPONSE_FIELDS[4]),
                picList = reader.readList(RESPONSE_FIELDS[5]) { listItemReader ->
                    listItemReader.readString()
                },
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[6]),
                isSoldOut = reader.readBoolean(RESPONSE_FIELDS[7]),
                sellingStartDateTime = reader.readCustomType(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField) as TimestampDate?,
                soldOutActionType = reader.readString(RESPONSE_FIELDS[9]),
                priceDisplayType = reader.readString(RESPONSE_FIELDS[10])?.let { PriceDisplayType.safeValueOf(it) },
                pairsPoints = reader.readInt(RESPONSE_FIELDS[11]),
                pairsPrice = reader.readDouble(RESPONSE_FIELDS[12]),
                displayTags = reader.readList(RESPONSE_FIELDS[13]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        DisplayTag.invoke(reader)
                    }
                },
                salePageGroup = reader.readObject(RESPONSE_FIELDS[14]) { reader ->
                    SalePageGroup.invoke(reader)
                },
                promotionPrices = reader.readList(RESPONSE_FIELDS[15]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        PromotionPrice.invoke(reader)
                    }
                },
                isRestricted = reader.readBoolean(RESPONSE_FIELDS[16]),
                listingStartDateTime = reader.readCustomType(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField) as TimestampDate?,
                isShowSellingStartDateTime = reader.readBoolean(RESPONSE_FIELDS[18]),
                enableIsComingSoon = reader.readBoolean(RESPONSE_FIELDS[19]),
                metafields = reader.readCustomType(RESPONSE_FIELDS[20] as ResponseField.CustomTypeField) as MetaFieldModel?
            )
        }
    }
}
