package com.torlanix.graphql.api.fragment

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import h0.r_2
import util.optional.n_2
import util.optional.o_2
import util.optional.q_2
import util.optional.u_2
import app.metafield.TimestampDate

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
    fun marshaller(): o_2 {
        return object : o_2 {
            override fun marshal(writer: u_2) {
                writer.b(RESPONSE_FIELDS[0], __typename)
                writer.f(RESPONSE_FIELDS[1], salePageId)
                writer.b(RESPONSE_FIELDS[2], title)
                writer.c(RESPONSE_FIELDS[3], price)
                writer.b(RESPONSE_FIELDS[4], picUrl)
                // A null list skips the forEach entirely, while null elements inside a non-null
                // list are still passed on one by one, so list positions are kept.
                writer.e(RESPONSE_FIELDS[5], picList) { list, listItemWriter ->
                    list?.forEach {
                        listItemWriter.a(it)
                    }
                }
                writer.c(RESPONSE_FIELDS[6], suggestPrice)
                writer.d(RESPONSE_FIELDS[7], isSoldOut)
                // The timestamp and metafields entries are built with CustomType values, so they
                // are cast here to the subtype these calls take. Moving a plain entry into one of
                // these slots makes the cast throw ClassCastException.
                writer.a(RESPONSE_FIELDS[8] as r_2.d_2, sellingStartDateTime)
                writer.b(RESPONSE_FIELDS[9], soldOutActionType)
                // Only the enum's rawValue is written. invoke turns that string back with
                // PriceDisplayType.safeValueOf, so the pair must stay symmetric.
                writer.b(RESPONSE_FIELDS[10], priceDisplayType?.rawValue)
                writer.f(RESPONSE_FIELDS[11], pairsPoints)
                writer.c(RESPONSE_FIELDS[12], pairsPrice)
                writer.e(RESPONSE_FIELDS[13], displayTags) { list, listItemWriter ->
                    list?.forEach {
                        // Null entries in displayTags reach the item writer as null instead of
                        // being dropped, which keeps indices aligned with the source list.
                        listItemWriter.d(it?.marshaller())
                    }
                }
                writer.h(RESPONSE_FIELDS[14], salePageGroup?.marshaller())
                writer.e(RESPONSE_FIELDS[15], promotionPrices) { list, listItemWriter ->
                    list?.forEach {
                        listItemWriter.d(it?.marshaller())
                    }
                }
                writer.d(RESPONSE_FIELDS[16], isRestricted)
                writer.a(RESPONSE_FIELDS[17] as r_2.d_2, listingStartDateTime)
                writer.d(RESPONSE_FIELDS[18], isShowSellingStartDateTime)
                writer.d(RESPONSE_FIELDS[19], enableIsComingSoon)
                // metafields is written through the same custom-type call as the two timestamps,
                // using CustomType.METAFIELDS from index 20.
                writer.a(RESPONSE_FIELDS[20] as r_2.d_2, metafields)
            }
        }
    }

    /**
     * The nested DisplayTag wraps the shared DisplayTag fragment, which is carried in Fragments.
     * Both RESPONSE_FIELDS entries name __typename, but only index 0 is read here.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): o_2 {
            return object : o_2 {
                override fun marshal(writer: u_2) {
                    writer.b(RESPONSE_FIELDS[0], __typename)
                    // The fragment's fields are written into the same writer right after
                    // __typename instead of under a nested key, matching the "... DisplayTag"
                    // spread in FRAGMENT_DEFINITION.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("__typename", "__typename", false)
            )

            fun Mapper(): n_2<DisplayTag> {
                return object : n_2<DisplayTag> {
                    override fun map(
                        responseReader: q_2
                    ): DisplayTag {
                        return DisplayTag.invoke(
                            responseReader
                        )
                    }
                }
            }

            operator fun invoke(reader: q_2): DisplayTag {
                val __typename: String? = reader.g(
                    RESPONSE_FIELDS[0]
                )
                // __typename is required: a response without it throws NullPointerException here
                // instead of producing a partial tag.
                return DisplayTag(
                    __typename = __typename!!,

                    fragments = DisplayTag.Fragments.invoke(
                        reader
                    )
                )
            }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): o_2 {
                return object : o_2 {
                    override fun marshal(writer: u_2) {
                        writer.g(displayTag.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                    r_2.b_2.e(null)
                )

                fun Mapper(): n_2<Fragments> {
                    return object : n_2<Fragments> {
                        override fun map(
                            responseReader: q_2
                        ): Fragments {
                            return Fragments.invoke(
                                responseReader
                            )
                        }
                    }
                }

                /**
                 * The fragment body is mandatory. If the reader yields null, the !! throws instead
                 * of leaving displayTag unset.
                 */
                operator fun invoke(reader: q_2): Fragments {
                    return Fragments(
                        displayTag = reader.f(RESPONSE_FIELDS[0]) { reader ->
                            com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * Only __typename is non-null. A group item with every other field null is still valid.
     */
    data class GroupItem(
        val __typename: String = "SalePageGroupItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?
    ) {
        fun marshaller(): o_2 {
            return object : o_2 {
                override fun marshal(writer: u_2) {
                    writer.b(RESPONSE_FIELDS[0], __typename)
                    writer.f(RESPONSE_FIELDS[1], salePageId)
                    writer.b(RESPONSE_FIELDS[2], itemTitle)
                    writer.b(RESPONSE_FIELDS[3], itemUrl)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.f("salePageId", "salePageId", true),
                r_2.b_2.i("itemTitle", "itemTitle", true),
                r_2.b_2.i("itemUrl", "itemUrl", true)
            )

            fun Mapper(): n_2<GroupItem> {
                return object : n_2<GroupItem> {
                    override fun map(
                        responseReader: q_2
                    ): GroupItem {
                        return GroupItem.invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: q_2): GroupItem {
                return GroupItem(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.e(RESPONSE_FIELDS[1]),
                    itemTitle = reader.g(RESPONSE_FIELDS[2]),
                    itemUrl = reader.g(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    /**
     * This has the same layout as DisplayTag: __typename followed by the flattened PromotionPrice
     * fragment from Fragments.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): o_2 {
            return object : o_2 {
                override fun marshal(writer: u_2) {
                    writer.b(RESPONSE_FIELDS[0], __typename)
                    // The fragment fields go into the same writer, in line with the "...
                    // PromotionPrice" spread.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("__typename", "__typename", false)
            )

            fun Mapper(): n_2<PromotionPrice> {
                return object : n_2<PromotionPrice> {
                    override fun map(
                        responseReader: q_2
                    ): PromotionPrice {
                        return PromotionPrice.invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: q_2): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            fun marshaller(): o_2 {
                return object : o_2 {
                    override fun marshal(writer: u_2) {
                        writer.g(promotionPrice.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.e(null)
                )

                fun Mapper(): n_2<Fragments> {
                    return object : n_2<Fragments> {
                        override fun map(
                            responseReader: q_2
                        ): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }

                /**
                 * As in DisplayTag.Fragments, a missing promotionPrice body throws here instead of
                 * yielding a null fragment.
                 */
                operator fun invoke(reader: q_2): Fragments {
                    return Fragments(
                        promotionPrice = reader.f(RESPONSE_FIELDS[0]) { reader ->
                            com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * groupIconStyle is kept as the enum, but it is written and read through its raw string.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroupData",
        val groupTitle: String?,
        val groupIconStyle: SalePageGroupIconStyle?,
        val groupItems: List<GroupItem?>?
    ) {
        fun marshaller(): o_2 {
            return object : o_2 {
                override fun marshal(writer: u_2) {
                    writer.b(RESPONSE_FIELDS[0], __typename)
                    writer.b(RESPONSE_FIELDS[1], groupTitle)
                    writer.b(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
                    writer.e(RESPONSE_FIELDS[3], groupItems) { list, listItemWriter ->
                        list?.forEach {
                            listItemWriter.d(it?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("groupTitle", "groupTitle", true),
                r_2.b_2.d("groupIconStyle", "groupIconStyle"),
                r_2.b_2.g("groupItems", "groupItems", null, true, null)
            )

            fun Mapper(): n_2<SalePageGroup> {
                return object : n_2<SalePageGroup> {
                    override fun map(
                        responseReader: q_2
                    ): SalePageGroup {
                        return SalePageGroup.invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: q_2): SalePageGroup {
                return SalePageGroup(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    groupTitle = reader.g(RESPONSE_FIELDS[1]),
                    groupIconStyle = reader.g(RESPONSE_FIELDS[2])?.let { SalePageGroupIconStyle.safeValueOf(it) },
                    groupItems = reader.b(RESPONSE_FIELDS[3]) { listItemReader ->
                        listItemReader.b { reader ->
                            GroupItem.invoke(reader)
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * This text must stay consistent with RESPONSE_FIELDS and the nested classes. A field
         * queried here but missing there is never read, and one listed there but not queried here
         * comes back absent.
         */
        val FRAGMENT_DEFINITION: String = "fragment SalePageFromSearch on SalePageFromSearch {\n" + "  __typename\n" + "  salePageId\n" + "  title\n" + "  price\n" + "  picUrl\n" + "  picList\n" + "  suggestPrice\n" + "  isSoldOut\n" + "  sellingStartDateTime\n" + "  soldOutActionType\n" + "  priceDisplayType\n" + "  pairsPoints\n" + "  pairsPrice\n" + "  displayTags {\n" + "    __typename\n" + "    ... DisplayTag\n" + "  }\n" + "  salePageGroup {\n" + "    __typename\n" + "    groupTitle\n" + "    groupIconStyle\n" + "    groupItems {\n" + "      __typename\n" + "      salePageId\n" + "      itemTitle\n" + "      itemUrl\n" + "    }\n" + "  }\n" + "  promotionPrices {\n" + "    __typename\n" + "    ... PromotionPrice\n" + "  }\n" + "  isRestricted\n" + "  listingStartDateTime\n" + "  isShowSellingStartDateTime\n" + "  enableIsComingSoon\n" + "  metafields\n" + "}"
        private val RESPONSE_FIELDS: Array<r_2>

        init {
            // The array holds 21 entries, one per constructor property in declaration order.
            // invoke and marshal address them by position, so adding, removing or reordering a
            // field means changing this list, the marshaller and invoke together; otherwise a
            // value is read or written under another field's name.
            val fields = arrayOfNulls<r_2>(21)
            fields[0] = r_2.b_2.i("__typename", "__typename", false)
            fields[1] = r_2.b_2.f("salePageId", "salePageId", true)
            fields[2] = r_2.b_2.i("title", "title", true)
            fields[3] = r_2.b_2.c("price", "price", true)
            fields[4] = r_2.b_2.i("picUrl", "picUrl", true)
            fields[5] = r_2.b_2.g("picList", "picList", null, true, null)
            fields[6] = r_2.b_2.c("suggestPrice", "suggestPrice", true)
            fields[7] = r_2.b_2.a("isSoldOut", "isSoldOut", true)
            fields[8] = r_2.b_2.b(CustomType.TIMESTAMP, "sellingStartDateTime", "sellingStartDateTime")
            fields[9] = r_2.b_2.i("soldOutActionType", "soldOutActionType", true)
            fields[10] = r_2.b_2.d("priceDisplayType", "priceDisplayType")
            fields[11] = r_2.b_2.f("pairsPoints", "pairsPoints", true)
            fields[12] = r_2.b_2.c("pairsPrice", "pairsPrice", true)
            fields[13] = r_2.b_2.g("displayTags", "displayTags", null, true, null)
            fields[14] = r_2.b_2.h("salePageGroup", "salePageGroup", null, true, null)
            fields[15] = r_2.b_2.g("promotionPrices", "promotionPrices", null, true, null)
            fields[16] = r_2.b_2.a("isRestricted", "isRestricted", true)
            fields[17] = r_2.b_2.b(CustomType.TIMESTAMP, "listingStartDateTime", "listingStartDateTime")
            fields[18] = r_2.b_2.a("isShowSellingStartDateTime", "isShowSellingStartDateTime", true)
            fields[19] = r_2.b_2.a("enableIsComingSoon", "enableIsComingSoon", true)
            fields[20] = r_2.b_2.b(CustomType.METAFIELDS, "metafields", "metafields")
            // requireNoNulls throws if any of the 21 slots was left unset, so a skipped index
            // fails when the companion is first used rather than later at a read.
            RESPONSE_FIELDS = fields.requireNoNulls()
        }

        fun Mapper(): n_2<SalePageFromSearch> {
            return object : n_2<SalePageFromSearch> {
                override fun map(responseReader: q_2): SalePageFromSearch {
                    return invoke(responseReader)
                }
            }
        }

        /**
         * This reads the fields in the same index order that marshaller writes them. Only
         * __typename is asserted non-null; every other property stays nullable and is passed
         * through as read.
         */
        operator fun invoke(reader: q_2): SalePageFromSearch {
            return SalePageFromSearch(
                __typename = reader.g(RESPONSE_FIELDS[0])!!,
                salePageId = reader.e(RESPONSE_FIELDS[1]),
                title = reader.g(RESPONSE_FIELDS[2]),
                price = reader.d(RESPONSE_FIELDS[3]),
                picUrl = reader.g(RESPONSE_FIELDS[4]),
                picList = reader.b(RESPONSE_FIELDS[5]) { listItemReader ->
                    listItemReader.readString()
                },
                suggestPrice = reader.d(RESPONSE_FIELDS[6]),
                isSoldOut = reader.h(RESPONSE_FIELDS[7]),
                sellingStartDateTime = reader.c(RESPONSE_FIELDS[8] as r_2.d_2) as TimestampDate?,
                soldOutActionType = reader.g(RESPONSE_FIELDS[9]),
                priceDisplayType = reader.g(RESPONSE_FIELDS[10])?.let { PriceDisplayType.safeValueOf(it) },
                pairsPoints = reader.e(RESPONSE_FIELDS[11]),
                pairsPrice = reader.d(RESPONSE_FIELDS[12]),
                displayTags = reader.b(RESPONSE_FIELDS[13]) { listItemReader ->
                    listItemReader.b { reader ->
                        DisplayTag.invoke(reader)
                    }
                },
                salePageGroup = reader.a(RESPONSE_FIELDS[14]) { reader ->
                    SalePageGroup.invoke(reader)
                },
                promotionPrices = reader.b(RESPONSE_FIELDS[15]) { listItemReader ->
                    listItemReader.b { reader ->
                        PromotionPrice.invoke(reader)
                    }
                },
                isRestricted = reader.h(RESPONSE_FIELDS[16]),
                listingStartDateTime = reader.c(RESPONSE_FIELDS[17] as r_2.d_2) as TimestampDate?,
                isShowSellingStartDateTime = reader.h(RESPONSE_FIELDS[18]),
                enableIsComingSoon = reader.h(RESPONSE_FIELDS[19]),
                metafields = reader.c(RESPONSE_FIELDS[20] as r_2.d_2) as MetaFieldModel?
            )
        }
    }
}
