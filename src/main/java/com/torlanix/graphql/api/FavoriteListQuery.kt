package com.torlanix.graphql.api

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import h0.n_2
import h0.o_2
import h0.p_2
import h0.q_2
import h0.r_2
import h0.t_2
import util.optional.f_2
import util.optional.i
import util.optional.l_2
import util.optional.v_2
import app.metafield.TimestampDate
import v10.g_2
import v10.h_2
import java.io.IOException

data class FavoriteListQuery(val shopId: Int) :
    p_2<FavoriteListQuery.Data, FavoriteListQuery.Data, n_2.b_2> {
    @Transient
    private val variables = object : n_2.b_2() {

        override fun marshaller(): f_2 {
            return f_2 { writer ->
                writer.b(this@FavoriteListQuery.shopId, "shopId")
            }
        }

        // Holds the same single entry that marshaller writes; for shopId = 7 it yields {"shopId":
        // 7}.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = mutableMapOf()
            valueMap["shopId"] = this@FavoriteListQuery.shopId
            return valueMap
        }
    }

    /**
     * Any request body is built by i.a from this query and the given adapters; the overloads below
     * only fill in defaults.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: t_2): h_2 {
        return i.a(this@FavoriteListQuery, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: t_2): h_2 {
        return i.a(this@FavoriteListQuery, scalarTypeAdapters, false, true)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): h_2 {
        // Uses the default adapter set t_2.c_4 when the caller gives none.
        return i.a(this@FavoriteListQuery, t_2.c_4, false, true)
    }

    override fun name(): o_2 = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): n_2.b_2 = variables

    override fun responseFieldMapper(): j0.n_2<Data> {
        return j0.n_2 { reader -> Data(reader) }
    }

    /**
     * Returns the data unchanged, because the query's data type and the wrapped type are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The byte-string form is turned into a source and then passed to the source-based parse.
     */
    @Throws(IOException::class)
    override fun parse(byteString: h_2, scalarTypeAdapters: t_2): q_2<Data> {
        // Wraps the byte string into a readable source
        return parse(
            androidx.appcompat.view.a_2.b(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters,
        )
    }

    @Throws(IOException::class)
    override fun parse(source: g_2, scalarTypeAdapters: t_2): q_2<Data> {
        return v_2.b(source, this@FavoriteListQuery, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: g_2): q_2<Data> {
        return parse(source, t_2.c_4)
    }

    @Throws(IOException::class)
    override fun parse(byteString: h_2): q_2<Data> {
        return parse(byteString, t_2.c_4)
    }

    data class Data(val favorite: List<Favorite>?) : n_2.a_2 {

        override fun marshaller(): j0.o_2 {
            return j0.o_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], this@Data.favorite) { list, listItemWriter ->
                    if (list == null) return@e
                    for (listItem: Favorite? in list) {
                        listItemWriter.d(listItem?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.g(
                    "favorite", "favorite",
                    GraphqlApiUtil.createMap(
                        "shopId",
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId",
                        ),
                    ),
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: j0.q_2): Data {
                // A missing or null favorite field yields null here, not an empty list.
                return Data(
                    favorite = reader.b(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.b<Favorite> { Favorite(it) }
                    },
                )
            }

            fun Mapper(): j0.n_2<Data> = j0.n_2 { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * 即時價格
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments,
    ) {

        /**
         * Writes __typename first and then the fragment fields into the same object, mirroring
         * invoke, which reads both from one reader.
         */
        fun marshaller(): j0.o_2 {
            return j0.o_2 { writer ->
                writer.b(RESPONSE_FIELDS[0], this@PromotionPrice.__typename)
                // The fragment writes into the same object as __typename, not into a nested field.
                this@PromotionPrice.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice,
        ) {

            fun marshaller(): j0.o_2 {
                return j0.o_2 { writer ->
                    writer.g(this@Fragments.promotionPrice.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.e(null),
                )

                operator fun invoke(reader: j0.q_2): Fragments {
                    // The fragment condition is null, so the fragment is always read; the !! below
                    // throws if the reader returns null for it.
                    val fragments = reader.f<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.PromotionPrice.invoke(it)
                    }
                    return Fragments(
                        fragments!!,
                    )
                }

                fun Mapper(): j0.n_2<Fragments> = j0.n_2 { reader ->
                    invoke(reader)
                }
            }
        }

        companion object {
            /**
             * Both entries read "__typename"; only index 0 is read or written here, while the
             * fragment fields are read from the same reader by Fragments(reader).
             */
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("__typename", "__typename", false),
            )

            operator fun invoke(reader: j0.q_2): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader),
                )
            }

            fun Mapper(): j0.n_2<PromotionPrice> = j0.n_2 { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * 標籤設定
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments,
    ) {

        fun marshaller(): j0.o_2 {
            return j0.o_2 { writer ->
                writer.b(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
                // The fragment writes into the same object as __typename, not into a nested field.
                this@DisplayTag.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
        ) {

            fun marshaller(): j0.o_2 {
                return j0.o_2 { writer ->
                    writer.g(this@Fragments.displayTag.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.e(null),
                )

                operator fun invoke(reader: j0.q_2): Fragments {
                    // The fragment condition is null, so the fragment is always read; the !! below
                    // throws if the reader returns null for it.
                    val fragments = reader.f<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.DisplayTag.invoke(it)
                    }
                    return Fragments(
                        fragments!!,
                    )
                }

                fun Mapper(): j0.n_2<Fragments> = j0.n_2 { reader ->
                    invoke(reader)
                }
            }
        }

        companion object {
            /**
             * Both entries read "__typename"; only index 0 is used, and the fragment fields come
             * from the same reader through Fragments(reader).
             */
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("__typename", "__typename", false),
            )

            operator fun invoke(reader: j0.q_2): DisplayTag {
                return DisplayTag(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader),
                )
            }

            fun Mapper(): j0.n_2<DisplayTag> = j0.n_2 { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * @param salePageId 商品 ID
     * @param title 商品名稱
     * @param picUrl 商品主圖 URL
     * @param suggestPrice 商品原價
     * @param price 商品售價
     * @param shopId 賣場 ID
     * @param priceDisplayType 價格顯示設定
     * @param promotionPrices 即時價格
     */
    data class Favorite(
        val __typename: String = "FavoriteResult",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val suggestPrice: Double?,
        val price: Double?,
        val shopId: Int?,
        val pairsPoints: Int?,
        val pairsPrice: Double?,
        val priceDisplayType: PriceDisplayType?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
        val sellingStartDateTime: TimestampDate?,
        val listingStartDateTime: TimestampDate?,
        val isShowSellingStartDateTime: Boolean?,
        val enableIsComingSoon: Boolean?,
        val metafields: MetaFieldModel?,
    ) {

        fun marshaller(): j0.o_2 {
            return j0.o_2 { writer ->
                writer.b(RESPONSE_FIELDS[0], this@Favorite.__typename)
                writer.f(RESPONSE_FIELDS[1], this@Favorite.salePageId)
                writer.b(RESPONSE_FIELDS[2], this@Favorite.title)
                writer.b(RESPONSE_FIELDS[3], this@Favorite.picUrl)
                writer.c(RESPONSE_FIELDS[4], this@Favorite.suggestPrice)
                writer.c(RESPONSE_FIELDS[5], this@Favorite.price)
                writer.f(RESPONSE_FIELDS[6], this@Favorite.shopId)
                writer.f(RESPONSE_FIELDS[7], this@Favorite.pairsPoints)
                writer.c(RESPONSE_FIELDS[8], this@Favorite.pairsPrice)
                // The enum is written as its raw server string, the same form that invoke reads
                // back.
                writer.b(RESPONSE_FIELDS[9], this@Favorite.priceDisplayType?.rawValue)
                // A null list is written as null; null items inside a list are written as null
                // entries, keeping their positions.
                writer.e(RESPONSE_FIELDS[10], this@Favorite.displayTags) { list, listItemWriter ->
                    if (list == null) return@e
                    for (listItem: DisplayTag? in list) {
                        listItemWriter.d(listItem?.marshaller())
                    }
                }
                writer.e(RESPONSE_FIELDS[11], this@Favorite.promotionPrices) { list, listItemWriter ->
                    if (list == null) return@e
                    for (listItem: PromotionPrice? in list) {
                        listItemWriter.d(listItem?.marshaller())
                    }
                }
                // Custom scalars need the r_2.d_2 field type so the scalar adapter for TIMESTAMP
                // or METAFIELDS can be found; indexes 12, 13 and 16 are the only entries built
                // that way.
                writer.a(RESPONSE_FIELDS[12] as r_2.d_2, this@Favorite.sellingStartDateTime)
                writer.a(RESPONSE_FIELDS[13] as r_2.d_2, this@Favorite.listingStartDateTime)
                writer.d(RESPONSE_FIELDS[14], this@Favorite.isShowSellingStartDateTime)
                writer.d(RESPONSE_FIELDS[15], this@Favorite.enableIsComingSoon)
                writer.a(RESPONSE_FIELDS[16] as r_2.d_2, this@Favorite.metafields)
            }
        }

        companion object {
            /**
             * Indexes here must line up with the RESPONSE_FIELDS[n] uses in marshaller and invoke;
             * inserting a field shifts every later index and the casts at 12, 13 and 16.
             */
            private val RESPONSE_FIELDS = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.f("salePageId", "salePageId", true),
                r_2.b_2.i("title", "title", true),
                r_2.b_2.i("picUrl", "picUrl", true),
                r_2.b_2.c("suggestPrice", "suggestPrice", true),
                r_2.b_2.c("price", "price", true),
                r_2.b_2.f("shopId", "shopId", true),
                r_2.b_2.f("pairsPoints", "pairsPoints", true),
                r_2.b_2.c("pairsPrice", "pairsPrice", true),
                r_2.b_2.d("priceDisplayType", "priceDisplayType"),
                r_2.b_2.g("displayTags", "displayTags", null, true, null),
                r_2.b_2.g("promotionPrices", "promotionPrices", null, true, null),
                r_2.b_2.b(
                    CustomType.TIMESTAMP,
                    "sellingStartDateTime",
                    "sellingStartDateTime",
                ),
                r_2.b_2.b(
                    CustomType.TIMESTAMP,
                    "listingStartDateTime",
                    "listingStartDateTime",
                ),
                r_2.b_2.a("isShowSellingStartDateTime", "isShowSellingStartDateTime", true),
                r_2.b_2.a("enableIsComingSoon", "enableIsComingSoon", true),
                r_2.b_2.b(
                    CustomType.METAFIELDS,
                    "metafields",
                    "metafields",
                ),
            )

            /**
             * Fields are read in RESPONSE_FIELDS order; only __typename is required, and a missing
             * one throws through the !!, while every other field may be null.
             */
            operator fun invoke(reader: j0.q_2): Favorite {
                return Favorite(
                    __typename = reader.g(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.e(RESPONSE_FIELDS[1]),
                    title = reader.g(RESPONSE_FIELDS[2]),
                    picUrl = reader.g(RESPONSE_FIELDS[3]),
                    suggestPrice = reader.d(RESPONSE_FIELDS[4]),
                    price = reader.d(RESPONSE_FIELDS[5]),
                    shopId = reader.e(RESPONSE_FIELDS[6]),
                    pairsPoints = reader.e(RESPONSE_FIELDS[7]),
                    pairsPrice = reader.d(RESPONSE_FIELDS[8]),
                    priceDisplayType = reader.g(RESPONSE_FIELDS[9])?.let { PriceDisplayType.safeValueOf(it) },
                    displayTags = reader.b(RESPONSE_FIELDS[10]) { listItemReader ->
                        listItemReader.b<DisplayTag?> { reader: j0.q_2 ->
                            DisplayTag(reader)
                        }
                    },
                    promotionPrices = reader.b(RESPONSE_FIELDS[11]) { listItemReader ->
                        listItemReader.b<PromotionPrice?> { reader: j0.q_2 ->
                            PromotionPrice(reader)
                        }
                    },
                    sellingStartDateTime = reader.c<TimestampDate>(RESPONSE_FIELDS[12] as r_2.d_2),
                    listingStartDateTime = reader.c<TimestampDate>(RESPONSE_FIELDS[13] as r_2.d_2),
                    isShowSellingStartDateTime = reader.h(RESPONSE_FIELDS[14]),
                    enableIsComingSoon = reader.h(RESPONSE_FIELDS[15]),
                    metafields = reader.c<MetaFieldModel>(RESPONSE_FIELDS[16] as r_2.d_2),
                )
            }

            fun Mapper(): j0.n_2<Favorite> = j0.n_2 { reader ->
                invoke(reader)
            }
        }
    }

    companion object {
        /**
         * Identifies this operation for persisted-query requests, so it must change whenever
         * QUERY_DOCUMENT changes; a stale id would pair the server's stored document with a
         * mismatched field list.
         */
        const val OPERATION_ID = "496cb8d7fef90a93d6e6c6199f75d9e0de16c76a5e1fdd2ebfc3b95543118a5c"
        /**
         * The $ signs are escaped so Kotlin keeps them as GraphQL variable markers; l_2.a
         * processes the trimmed text before it is used as the document.
         */
        val QUERY_DOCUMENT: String = l_2.a(
            """
        query FavoriteList(${'$'}shopId: Int!) {
          favorite(shopId: ${'$'}shopId) {
            __typename
            salePageId
            title
            picUrl
            suggestPrice
            price
            shopId
            pairsPoints
            pairsPrice
            priceDisplayType
            displayTags {
              __typename
              ... DisplayTag
            }
            promotionPrices {
              __typename
              ... PromotionPrice
            }
            sellingStartDateTime
            listingStartDateTime
            isShowSellingStartDateTime
            enableIsComingSoon
            metafields
          }
        }
        fragment DisplayTag on DisplayTagGroup {
          __typename
          group
          keys {
            __typename
            id
            startTime
            endTime
            picUrl {
              __typename
              ratioOneToOne
            }
          }
        }
        fragment PromotionPrice on PromotionPrice {
          __typename
          promotionEngineId
          memberCollectionId
          price
          startDateTime
          endDateTime
          label
        }
            """.trimIndent(),
        )
        /**
         * Gives the name of the query, "FavoriteList", declared in QUERY_DOCUMENT; keep the two in
         * step.
         */
        val OPERATION_NAME: o_2 = object : o_2 {
            override fun name(): String {
                return "FavoriteList"
            }
        }
    }
}
