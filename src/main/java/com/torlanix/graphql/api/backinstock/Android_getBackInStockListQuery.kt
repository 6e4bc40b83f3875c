/*
 * Defines one GraphQL query for an Apollo client. It sends a shop id and a member code as
 * variables, supplies the fixed query text and its hash, and turns the JSON reply into a tree of
 * immutable data classes. Parsing starts at Data, whose reader walks backInStock, then
 * subscribedSku, then each skuList item; each item's tag and promotion entries are built by shared
 * fragment classes. Each nested class keeps a private RESPONSE_FIELDS array that its reader and
 * its marshaller both address by index, so the two must change together. The subscribedTime and
 * metafields values are custom scalars, read through adapters looked up by CustomType.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Input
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
import app.metafield.TimestampDate
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Every SKU that the member ([memberCode]) has asked to be told about when it is back in stock, in
 * the shop ([shopId]), with what the back-in-stock list shows of each.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getBackInStockListQuery(
    val shopId: Int,
    val memberCode: String,
) : Query<Android_getBackInStockListQuery.Data, Android_getBackInStockListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so with shopId = 5 and memberCode = "A" the map is
        // {shopId=5, memberCode=A}. The keys must match the $-variable names in QUERY_DOCUMENT and
        // the variableName entries in the response fields.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["memberCode"] = memberCode
        }

        // Writes the same two values into the request's variables JSON, shopId as a number and
        // memberCode as a string. Both are non-null here, which the document's Int! and String!
        // declarations require.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
        }
    }

    /**
     * Returns the lazily computed hash, which serves as the persisted-query id when a body is
     * composed with autoPersistQueries set.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped type, so it passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing enters here: the reader for the top-level data object is turned into Data, which
     * then reads backInStock and everything nested under it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Reads the JSON reply, including any errors, through the mapper above; custom scalars are
     * converted with the adapters passed in.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so they go through the streaming overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT in place of caller-supplied adapters, so subscribedTime and
     * metafields are resolved against that default set.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true, the body carries OPERATION_ID as a persisted-query extension.
     * With withQueryDocument false, the query text is left out and the server has only the hash to
     * go on.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Always sends the full query text and no persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, but with the default adapters; the variables are only an Int and
     * a String.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the reply. backInStock is null when the server sends null for it.
     */
    data class Data(
        val backInStock: BackInStock?,
    ) : Operation.Data {
        // Writes backInStock back out, or null for it, so a parsed Data can be stored or
        // serialised again in the shape it was read in.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * The argument map says the shopId argument comes from the shopId variable. The
             * field's cache key therefore holds the resolved value, and replies for different
             * shops stay apart.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * readObject calls the lambda only for a non-null JSON object and returns null
             * otherwise.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                backInStock = reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { BackInStock(it) },
            )
        }
    }

    /**
     * __typename has a default, but the reader always passes the value found in the reply.
     */
    data class BackInStock(
        val __typename: String = "BackInStock",
        val subscribedSku: SubscribedSku?,
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order, nesting subscribedSku as an object or null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            /**
             * subscribedSku takes memberCode from the variable of the same name, so each member's
             * list gets its own cache key under the shop's backInStock.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("subscribedSku", "subscribedSku", mapOf("memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, null),
            )

            /**
             * __typename is non-nullable, so a reply without it makes !! throw a
             * NullPointerException and the whole parse fails.
             */
            operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                subscribedSku = reader.readObject<SubscribedSku>(RESPONSE_FIELDS[1]) { SubscribedSku(it) },
            )
        }
    }

    /**
     * skuList is null when the reply has null there; when it is present, its items are non-null.
     */
    data class SubscribedSku(
        val __typename: String = "SubscribedSku",
        val skuList: List<SkuList>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each SKU is written as its own object through the list item writer; a null list is
            // written as null.
            writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuList", "skuList", null, true, null),
            )

            /**
             * readList maps each element through readObject, and the trailing map { it!! } turns
             * List<SkuList?> into List<SkuList>. A null element in the JSON array therefore throws
             * and fails the parse.
             */
            operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                skuList = reader.readList<SkuList>(RESPONSE_FIELDS[1]) { item -> item.readObject<SkuList> { SkuList(it) } }?.map { it!! },
            )
        }
    }

    /**
     * One subscribed SKU as the list shows it. Every field except __typename is nullable, so
     * missing values come through as null. imageList, displayTags and promotionPrices can also
     * hold null entries.
     */
    data class SkuList(
        val __typename: String = "BackInStockSku",
        val id: String?,
        val salePageId: String?,
        val salePageCode: String?,
        val salePageStatusDef: String?,
        val salePageTitle: String?,
        val imageList: List<String?>?,
        val propertyName: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val subscribedTime: TimestampDate?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
        val metafields: MetaFieldModel?,
    ) {
        /**
         * The indices here mirror RESPONSE_FIELDS one for one; a wrong index would write a value
         * under another field's name.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], salePageId)
            writer.writeString(RESPONSE_FIELDS[3], salePageCode)
            writer.writeString(RESPONSE_FIELDS[4], salePageStatusDef)
            writer.writeString(RESPONSE_FIELDS[5], salePageTitle)
            writer.writeList(RESPONSE_FIELDS[6], imageList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            writer.writeString(RESPONSE_FIELDS[7], propertyName)
            writer.writeDouble(RESPONSE_FIELDS[8], price)
            writer.writeDouble(RESPONSE_FIELDS[9], suggestPrice)
            // The cast is needed because writeCustom takes a CustomTypeField; the entry at index
            // 10 is built with forCustomType, so the cast holds.
            writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, subscribedTime)
            writer.writeBoolean(RESPONSE_FIELDS[11], isSoldOut)
            writer.writeString(RESPONSE_FIELDS[12], soldOutActionType)
            writer.writeString(RESPONSE_FIELDS[13], priceDisplayType)
            writer.writeDouble(RESPONSE_FIELDS[14], pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[15], pairsPoints)
            // Each tag's marshaller writes its fragment's fields into the element's object, and a
            // null tag is written as a null element.
            writer.writeList(RESPONSE_FIELDS[16], displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[17], promotionPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeCustom(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField, metafields)
        }

        companion object {
            /**
             * Order is the contract: the reader below and the marshaller above address fields by
             * position, so a new field goes at the end, or both are renumbered.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageCode", "salePageCode", null, true, null),
                ResponseField.forString("salePageStatusDef", "salePageStatusDef", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forString("propertyName", "propertyName", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forCustomType("subscribedTime", "subscribedTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null),
                ResponseField.forCustomType("metafields", "metafields", null, true, CustomType.METAFIELDS, null),
            )

            /**
             * Plain scalars come straight from the reader: pairsPoints is an Int, while price,
             * suggestPrice and pairsPrice are Doubles. subscribedTime and metafields go through
             * the adapters registered for CustomType.TIMESTAMP and CustomType.METAFIELDS.
             */
            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                salePageId = reader.readString(RESPONSE_FIELDS[2]),
                salePageCode = reader.readString(RESPONSE_FIELDS[3]),
                salePageStatusDef = reader.readString(RESPONSE_FIELDS[4]),
                salePageTitle = reader.readString(RESPONSE_FIELDS[5]),
                imageList = reader.readList<String>(RESPONSE_FIELDS[6]) { item -> item.readString() },
                propertyName = reader.readString(RESPONSE_FIELDS[7]),
                price = reader.readDouble(RESPONSE_FIELDS[8]),
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[9]),
                subscribedTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
                isSoldOut = reader.readBoolean(RESPONSE_FIELDS[11]),
                soldOutActionType = reader.readString(RESPONSE_FIELDS[12]),
                priceDisplayType = reader.readString(RESPONSE_FIELDS[13]),
                pairsPrice = reader.readDouble(RESPONSE_FIELDS[14]),
                pairsPoints = reader.readInt(RESPONSE_FIELDS[15]),
                displayTags = reader.readList<DisplayTag>(RESPONSE_FIELDS[16]) { item -> item.readObject<DisplayTag> { DisplayTag(it) } },
                promotionPrices = reader.readList<PromotionPrice>(RESPONSE_FIELDS[17]) { item -> item.readObject<PromotionPrice> { PromotionPrice(it) } },
                metafields = reader.readCustomType<MetaFieldModel>(RESPONSE_FIELDS[18] as ResponseField.CustomTypeField),
            )
        }
    }

    /**
     * One display-tag entry. Its fields are held by the shared DisplayTag fragment class, reached
     * through fragments.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment's own marshaller write its fields into the
         * same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(fragments.displayTag.marshaller())
            }
        }

        /**
         * Holds the fragment value; fragments cannot be null once parsing succeeds.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        )

        companion object {
            /**
             * The forFragment entry has no JSON key of its own; it tells the reader to hand the
             * current object to a fragment mapper.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * The inner lambda's reader shadows the outer one, and the fragment class is built
             * from it. The !! makes a null fragment result fail the parse.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        reader.readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[1]) { reader -> com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
                    )
                )
            }

            /**
             * Offers the same construction as invoke, wrapped as a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader -> DisplayTag(reader) }
        }
    }

    /**
     * One promotion-price entry, built the same way as DisplayTag but from the PromotionPrice
     * fragment class.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the fragment's fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(fragments.promotionPrice.marshaller())
            }
        }

        /**
         * Holds the PromotionPrice fragment value read for this entry.
         */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        )

        /**
         * As in DisplayTag, index 1 is the fragment marker that reads the current object again.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * A null fragment result makes !! throw, so the entry cannot exist without its
             * fragment.
             */
            operator fun invoke(reader: ResponseReader): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(
                        reader.readFragment<com.torlanix.graphql.api.fragment.PromotionPrice>(RESPONSE_FIELDS[1]) { reader -> com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
                    )
                )
            }

            /**
             * Mapper form of invoke, for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { reader -> PromotionPrice(reader) }
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT. A plain initializer would run while
     * QUERY_DOCUMENT is still null, so lazy defers the hash to first use and then keeps it.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * Only the operation text is minified; the two fragment definitions are appended unchanged
         * after newlines. They are part of the hashed text, so any change to either fragment's
         * text changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getBackInStockList(\$shopId: Int!, \$memberCode: String!) {\n" +
            "  backInStock(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    subscribedSku(memberCode: \$memberCode) { __typename skuList { __typename id salePageId salePageCode\n" +
            "      salePageStatusDef salePageTitle imageList propertyName price suggestPrice subscribedTime isSoldOut\n" +
            "      soldOutActionType priceDisplayType pairsPrice pairsPoints displayTags { __typename ... DisplayTag }\n" +
            "      promotionPrices { __typename ... PromotionPrice } metafields } }\n" +
            "  }\n" +
            "}\n"
        ) + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" +
            com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION

        /**
         * The name must match the operation name in QUERY_DOCUMENT; it is sent as operationName in
         * the request body.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBackInStockList"
        }
    }
}
