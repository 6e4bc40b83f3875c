/*
 * Defines a GraphQL query that fetches one shop's favorite list and turns the reply into typed
 * Kotlin objects. The query object gives the Apollo runtime its minified document, operation id,
 * name and single shopId variable, and the composeRequestBody overloads build the request from
 * these. Every parse overload ends in SimpleOperationResponseParser, which drives
 * responseFieldMapper. From there, Data reads the favorite list, each Favorite reads its fields by
 * RESPONSE_FIELDS index, and DisplayTag and PromotionPrice pass their fragment parts to the
 * fragment classes. The marshaller methods walk the same tables the other way to write the objects
 * back out.
 */
package com.torlanix.graphql.api

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import app.metafield.TimestampDate
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer

/**
 * shopId is the only constructor property, so two queries with the same shopId are equal and hash
 * alike, and copy(shopId = …) gives a query for another shop.
 */
data class FavoriteListQuery(val shopId: Int) :
    Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {

        // The key written here must match the shopId variable declared in QUERY_DOCUMENT and the
        // key put in valueMap. Otherwise the request body and the field arguments would disagree.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", this@FavoriteListQuery.shopId)
            }
        }

        // Returns the same variable as a map, for example {shopId=12} for FavoriteListQuery(12).
        // The favorite field's argument, which is of kind Variable, names the key in this map.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = mutableMapOf()
            valueMap["shopId"] = this@FavoriteListQuery.shopId
            return valueMap
        }
    }

    /**
     * Any request body is built by OperationRequestBodyComposer.a from this query and the given adapters; the overloads below
     * only fill in defaults.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes both flags through unchanged, so the caller decides whether to send the document
        // text and whether to use automatic persisted queries.
        return OperationRequestBodyComposer.compose(this@FavoriteListQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Defaults to no automatic persisted queries and to sending the full document text.
        return OperationRequestBodyComposer.compose(this@FavoriteListQuery, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // Uses the default adapter set ScalarTypeAdapters.DEFAULT when the caller gives none.
        return OperationRequestBodyComposer.compose(this@FavoriteListQuery, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the companion constant, so every instance reports the same id whatever its shopId.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The response parser calls this with a reader placed at the reply's data object, and each
        // call builds a fresh Data from it.
        return ResponseFieldMapper { reader -> Data(reader) }
    }

    /**
     * The raw and wrapped data types are both Data, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Delegates to the BufferedSource overload, which does the actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the byte string into a readable source
        return parse(
            Buffer().write(byteString),
            scalarTypeAdapters,
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser reads the whole reply and maps its data part through responseFieldMapper. The
        // Data and Favorite readers below therefore decide which fields are expected.
        return SimpleOperationResponseParser.parse(source, this@FavoriteListQuery, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Same as the two-argument form with ScalarTypeAdapters.DEFAULT. To have their own
        // adapters for the TIMESTAMP or METAFIELDS scalars used, callers pass them to the
        // two-argument form.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Same as the two-argument ByteString form with ScalarTypeAdapters.DEFAULT.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * favorite is null when the reply has null for the list and empty when the reply has an empty
     * array.
     */
    data class Data(val favorite: List<Favorite>?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            // The lambda is handed the list passed to writeList, so a null favorite writes no
            // items.
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], this@Data.favorite) { list, listItemWriter ->
                    if (list == null) return@writeList
                    for (listItem: Favorite? in list) {
                        // A null item is written as a null object, since listItem?.marshaller()
                        // yields null for it.
                        listItemWriter.writeObject(listItem?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The favorite field is nullable and takes one argument, shopId. That argument refers
             * to the operation variable of the same name rather than to a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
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

            /**
             * Each list item is read as a Favorite object. The map with !! then narrows the
             * element type from Favorite? to Favorite, so a null element in the reply throws a
             * NullPointerException instead of reaching callers.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    favorite = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<Favorite> { Favorite(it) }
                    }?.map { it!! },
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object rather
             * than a direct call.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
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
         * Writes __typename first, then lets the fragment add its own fields to the same writer.
         * The result is one flat object, matching how the query spreads the fragment inside
         * promotionPrices.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@PromotionPrice.__typename)
                this@PromotionPrice.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * The fragment class shares its simple name with the enclosing type, so it is always
         * referred to by its full package name here.
         */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice,
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.promotionPrice.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is built from the same reader that is reading this
                    // promotionPrices item, so its fields come from that very object.
                    val fragments = reader.readFragment<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.PromotionPrice.invoke(it)
                    }
                    // The !! throws if the reader yields no fragment, so every PromotionPrice that
                    // is built holds one.
                    return Fragments(
                        fragments!!,
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            operator fun invoke(reader: ResponseReader): PromotionPrice {
                // __typename is read before the fragment and is declared non-null. The !! makes a
                // missing value throw.
                return PromotionPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader),
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { reader ->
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

        /**
         * Follows the same layout as PromotionPrice.marshaller. The default __typename,
         * DisplayTagGroup, matches the type condition of the DisplayTag fragment in
         * QUERY_DOCUMENT.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@DisplayTag.__typename)
                this@DisplayTag.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.displayTag.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As with PromotionPrice, the fragment reads group and keys from the same
                    // object as this displayTags item.
                    val fragments = reader.readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[0]) {
                        com.torlanix.graphql.api.fragment.DisplayTag.invoke(it)
                    }
                    // The !! throws a NullPointerException when no fragment is read, so a
                    // DisplayTag never exists without one.
                    return Fragments(
                        fragments!!,
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            operator fun invoke(reader: ResponseReader): DisplayTag {
                // __typename must be present. The fragment fields are then read from the same
                // reader.
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader),
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader ->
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

        /**
         * Writes the fields in the same index order as RESPONSE_FIELDS and the reads in invoke.
         * Adding a field means changing the table, the read, this write and QUERY_DOCUMENT
         * together.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Favorite.__typename)
                writer.writeInt(RESPONSE_FIELDS[1], this@Favorite.salePageId)
                writer.writeString(RESPONSE_FIELDS[2], this@Favorite.title)
                writer.writeString(RESPONSE_FIELDS[3], this@Favorite.picUrl)
                writer.writeDouble(RESPONSE_FIELDS[4], this@Favorite.suggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[5], this@Favorite.price)
                writer.writeInt(RESPONSE_FIELDS[6], this@Favorite.shopId)
                writer.writeInt(RESPONSE_FIELDS[7], this@Favorite.pairsPoints)
                writer.writeDouble(RESPONSE_FIELDS[8], this@Favorite.pairsPrice)
                // Writes the enum as its rawValue string, the reverse of the safeValueOf lookup in
                // invoke. A null priceDisplayType is written as null.
                writer.writeString(RESPONSE_FIELDS[9], this@Favorite.priceDisplayType?.rawValue)
                writer.writeList(RESPONSE_FIELDS[10], this@Favorite.displayTags) { list, listItemWriter ->
                    if (list == null) return@writeList
                    for (listItem: DisplayTag? in list) {
                        // Unlike the top-level favorite list, a null tag here is a legal item and
                        // is written as a null object.
                        listItemWriter.writeObject(listItem?.marshaller())
                    }
                }
                writer.writeList(RESPONSE_FIELDS[11], this@Favorite.promotionPrices) { list, listItemWriter ->
                    if (list == null) return@writeList
                    for (listItem: PromotionPrice? in list) {
                        // Null promotion prices are written as null objects in the same way.
                        listItemWriter.writeObject(listItem?.marshaller())
                    }
                }
                // Custom scalars need the ResponseField.CustomTypeField field type so the scalar adapter for TIMESTAMP
                // or METAFIELDS can be found; indexes 12, 13 and 16 are the only entries built
                // that way.
                writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@Favorite.sellingStartDateTime)
                writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, this@Favorite.listingStartDateTime)
                // The two Boolean flags are written as given, and null stays null rather than
                // becoming false.
                writer.writeBoolean(RESPONSE_FIELDS[14], this@Favorite.isShowSellingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[15], this@Favorite.enableIsComingSoon)
                writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, this@Favorite.metafields)
            }
        }

        companion object {
            /**
             * Every field except __typename is declared optional, which is why all other Favorite
             * properties are nullable. The fixed indexes and the CustomTypeField casts depend on
             * this order, so a reorder would make the casts fail or pair the wrong values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
                ResponseField.forCustomType("sellingStartDateTime",
                    "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null,
                ),
                ResponseField.forCustomType("listingStartDateTime",
                    "listingStartDateTime", null, true, CustomType.TIMESTAMP, null,
                ),
                ResponseField.forBoolean("isShowSellingStartDateTime", "isShowSellingStartDateTime", null, true, null),
                ResponseField.forBoolean("enableIsComingSoon", "enableIsComingSoon", null, true, null),
                ResponseField.forCustomType("metafields",
                    "metafields", null, true, CustomType.METAFIELDS, null,
                ),
            )

            /**
             * Each field is read by its table index, and an optional field that is absent or null
             * becomes null. Unlike Data, displayTags and promotionPrices keep null elements as
             * null. priceDisplayType is read as a string and turned into the enum with
             * PriceDisplayType.safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): Favorite {
                return Favorite(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[4]),
                    price = reader.readDouble(RESPONSE_FIELDS[5]),
                    shopId = reader.readInt(RESPONSE_FIELDS[6]),
                    pairsPoints = reader.readInt(RESPONSE_FIELDS[7]),
                    pairsPrice = reader.readDouble(RESPONSE_FIELDS[8]),
                    priceDisplayType = reader.readString(RESPONSE_FIELDS[9])?.let { PriceDisplayType.safeValueOf(it) },
                    displayTags = reader.readList(RESPONSE_FIELDS[10]) { listItemReader ->
                        listItemReader.readObject<DisplayTag> { reader: ResponseReader ->
                            DisplayTag(reader)
                        }
                    },
                    promotionPrices = reader.readList(RESPONSE_FIELDS[11]) { listItemReader ->
                        listItemReader.readObject<PromotionPrice> { reader: ResponseReader ->
                            PromotionPrice(reader)
                        }
                    },
                    sellingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField),
                    listingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField),
                    isShowSellingStartDateTime = reader.readBoolean(RESPONSE_FIELDS[14]),
                    enableIsComingSoon = reader.readBoolean(RESPONSE_FIELDS[15]),
                    metafields = reader.readCustomType<MetaFieldModel>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField),
                )
            }

            fun Mapper(): ResponseFieldMapper<Favorite> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * These constants are shared by every instance, and QUERY_DOCUMENT is minified once when the
     * companion is first initialized.
     */
    companion object {
        const val OPERATION_ID = "496cb8d7fef90a93d6e6c6199f75d9e0de16c76a5e1fdd2ebfc3b95543118a5c"
        /**
         * The $ signs are escaped so Kotlin keeps them as GraphQL variable markers; QueryDocumentMinifier.a
         * processes the trimmed text before it is used as the document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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
         * Returned by name(). The string matches the operation name FavoriteList declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "FavoriteList"
            }
        }
    }
}
