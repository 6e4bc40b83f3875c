/*
 * Fetches the ranking of sale pages for a shop and turns the JSON reply into nested typed values.
 * A caller builds the query with shopId, numberOfRanking and timeScope, and variables() hands
 * these to the request composer. The composer sends QUERY_DOCUMENT, which is the query plus the
 * DisplayTag and PromotionPrice fragment texts, and sends OPERATION_ID when asked. On reply, parse
 * passes the source to SimpleOperationResponseParser, which walks responseFieldMapper down through
 * Data, HotSaleRankingList, DisplayTag and PromotionPrice, each reading its RESPONSE_FIELDS in
 * order. Each marshaller writes the same shape back out.
 */
package com.torlanix.graphql.api.hotsale

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The best-selling sale pages over timeScope (the app asks for "weekly"), at most
 * numberOfRanking of them, for the hot sale ranking page and the home page ranking block.
 */
data class HotSaleRankingListQuery(
    val shopId: Int,
    val numberOfRanking: Int,
    val timeScope: String
) : Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, Operation.Variables> {

    /**
     * Returns the lazily computed SHA-256 hex of QUERY_DOCUMENT, which is 64 characters long. It
     * changes with any edit to the query or to either appended fragment definition.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This is the root entry for parsing: the parser calls this mapper with a reader over the data
     * object and gets a Data back.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Data is both the raw and the wrapped type of this Query, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // The linked map keeps insertion order: shopId 5, numberOfRanking 10 and timeScope
        // "weekly" give {shopId=5, numberOfRanking=10, timeScope=weekly}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("numberOfRanking", numberOfRanking)
            put("timeScope", timeScope)
        }

        // These names must match the $shopId, $numberOfRanking and $timeScope declared in
        // QUERY_DOCUMENT. All three are non-null there, so each is always written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("numberOfRanking", numberOfRanking)
            writer.writeString("timeScope", timeScope)
        }
    }

    /**
     * This is the top-level response: the list may be null, and so may any of its entries.
     */
    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], hotSaleRankingList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * Each argument entry marks the field argument as taken from the operation variable of
             * that name, so the field follows the values in variables() rather than fixed
             * literals.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "numberOfRanking" to mapOf("kind" to "Variable", "variableName" to "numberOfRanking"), "timeScope" to mapOf("kind" to "Variable", "variableName" to "timeScope")), true, null)
            )

            /**
             * Each list element is handed through readObject to HotSaleRankingList's invoke, which
             * reads it from its own nested reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    hotSaleRankingList = reader.readList<HotSaleRankingList>(RESPONSE_FIELDS[0]) { reader -> reader.readObject<HotSaleRankingList> { reader -> HotSaleRankingList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * One ranked sale page. Apart from __typename every property is nullable, matching the
     * optional flags in RESPONSE_FIELDS, so a missing price or tag list parses as null rather than
     * failing.
     */
    data class HotSaleRankingList(
        val __typename: String = "SalePage",
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
        val isRestricted: Boolean?,
        val metafields: MetaFieldModel?
    ) {
        /**
         * Writes the thirteen fields in RESPONSE_FIELDS index order and delegates the list entries
         * to each DisplayTag or PromotionPrice marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], salePageTitle)
                writer.writeString(RESPONSE_FIELDS[3], picUrl)
                writer.writeDouble(RESPONSE_FIELDS[4], price)
                writer.writeDouble(RESPONSE_FIELDS[5], suggestPrice)
                writer.writeString(RESPONSE_FIELDS[6], priceDisplayType)
                writer.writeDouble(RESPONSE_FIELDS[7], pairsPrice)
                writer.writeInt(RESPONSE_FIELDS[8], pairsPoints)
                writer.writeList(RESPONSE_FIELDS[9], displayTags) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[10], promotionPrices) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeBoolean(RESPONSE_FIELDS[11], isRestricted)
                // The cast holds only while index 12 stays the forCustomType entry. The value goes
                // through the adapter bound to CustomType.METAFIELDS.
                writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, metafields)
            }
        }

        companion object {
            /**
             * marshaller and invoke share indices 0 to 12, so inserting a field means shifting
             * every later index in both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
                ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null),
                ResponseField.forCustomType("metafields", "metafields", null, true, CustomType.METAFIELDS, null)
            )

            /**
             * Reads the fields in array order. Each element of the two lists is built through the
             * wrapper classes below, and metafields is decoded through the CustomType.METAFIELDS
             * adapter of the ScalarTypeAdapters given to parse.
             */
            operator fun invoke(reader: ResponseReader): HotSaleRankingList {
                return HotSaleRankingList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    salePageTitle = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    price = reader.readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                    priceDisplayType = reader.readString(RESPONSE_FIELDS[6]),
                    pairsPrice = reader.readDouble(RESPONSE_FIELDS[7]),
                    pairsPoints = reader.readInt(RESPONSE_FIELDS[8]),
                    displayTags = reader.readList<DisplayTag>(RESPONSE_FIELDS[9]) { reader -> reader.readObject<DisplayTag> { reader -> DisplayTag(reader) } },
                    promotionPrices = reader.readList<PromotionPrice>(RESPONSE_FIELDS[10]) { reader -> reader.readObject<PromotionPrice> { reader -> PromotionPrice(reader) } },
                    isRestricted = reader.readBoolean(RESPONSE_FIELDS[11]),
                    metafields = reader.readCustomType<MetaFieldModel>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
                )
            }

            fun Mapper(): ResponseFieldMapper<HotSaleRankingList> = ResponseFieldMapper { reader -> HotSaleRankingList(reader) }
        }
    }

    /**
     * This wrapper shares its name with the shared fragment, which is why the fragment type is
     * always written with its full package name here.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its own fields into the same object, beside __typename.
                writer.writeFragment(fragments.displayTag.marshaller())
            }
        }

        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        )

        companion object {
            /**
             * The second entry exists only to give readFragment a field; its null argument
             * attaches no type conditions to it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * The result of readFragment is forced with !!, so a null fragment fails parsing of
             * the whole element instead of leaving fragments empty.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        reader.readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[1]) { reader -> com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
                    )
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader -> DisplayTag(reader) }
        }
    }

    /**
     * Uses the same wrapper pattern as DisplayTag, around the shared PromotionPrice fragment.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(fragments.promotionPrice.marshaller())
            }
        }

        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        )

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * As in DisplayTag, a null fragment result throws through !!.
             */
            operator fun invoke(reader: ResponseReader): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        reader.readFragment<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[1]) { reader -> com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
                    )
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { reader -> PromotionPrice(reader) }
        }
    }

    /**
     * The default body has automatic persisted queries off, includes the full document and uses
     * the default scalar adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller choose whether to send the persisted-query hash and whether to include the
     * document text.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Every parse overload ends here; the parser reads the JSON and builds Data through
     * responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT but is lazy, so the hash is taken on first
     * use, after QUERY_DOCUMENT has been initialized.
     */
    companion object {
        /** SHA-256 of QUERY_DOCUMENT; it must change whenever the document does. */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        // Only the query text goes through minify; the two fragment definitions are appended
        // afterwards as they are. Both definitions are needed because the query spreads ...
        // DisplayTag and ... PromotionPrice.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query HotSaleRankingList(${'$'}shopId: Int!, ${'$'}numberOfRanking: Int!, ${'$'}timeScope: String!) {\n  hotSaleRankingList(shopId: ${'$'}shopId, numberOfRanking: ${'$'}numberOfRanking, timeScope: ${'$'}timeScope) {\n    __typename\n    salePageId\n    salePageTitle\n    picUrl\n    price\n    suggestPrice\n    priceDisplayType\n    pairsPrice\n    pairsPoints\n    displayTags {\n      __typename\n      ... DisplayTag\n    }\n    promotionPrices {\n      __typename\n      ... PromotionPrice\n    }\n    isRestricted\n    metafields\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION)

        // This must equal the operation name HotSaleRankingList written in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "HotSaleRankingList"
        }
    }
}
