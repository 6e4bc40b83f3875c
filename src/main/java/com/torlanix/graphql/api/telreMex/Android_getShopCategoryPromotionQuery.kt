/*
 * Defines the query that reads the promotion list of one shop category, given shopId and
 * categoryId as its two required Int variables. The variables object writes both values into the
 * request and into valueMap, and composeRequestBody pairs them with QUERY_DOCUMENT. parse turns
 * the reply back through Data, ShopCategory and PromotionList, each reading its own
 * RESPONSE_FIELDS, down to one Promotion fragment per list item. The marshaller on each type
 * writes the same fields back out in the same order.
 */
package com.torlanix.graphql.api.telreMex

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
import com.torlanix.graphql.api.fragment.Promotion
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The promotions of one shop category ([categoryId]) of the shop ([shopId]), as Promotion fragments.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getShopCategoryPromotionQuery(
    val shopId: Int,
    val categoryId: Int,
) : Query<Android_getShopCategoryPromotionQuery.Data, Android_getShopCategoryPromotionQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the map lists shopId before categoryId, matching
        // the marshaller's write order. Both values are plain Ints, so neither key is ever left
        // out.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["categoryId"] = categoryId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each reply's data object goes through Data.invoke, which walks down from shopCategory to
     * promotionList to each Promotion.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * All four parse overloads end here: the ByteString forms copy into an okio Buffer, and the
     * forms without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Only this overload lets a caller choose autoPersistQueries and withQueryDocument. The two
     * shorter ones fix them at false and true, so by default the body includes the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * shopCategory is optional (true in forObject), so a null category from the server stays null
     * here.
     */
    data class Data(
        val shopCategory: ShopCategory?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }

        companion object {
            /**
             * Both arguments refer by variableName to the valueMap keys, matching
             * shopCategory(shopId: $shopId, categoryId: $categoryId) in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { ShopCategory(it) },
            )
        }
    }

    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val promotionList: List<PromotionList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list writes null. Otherwise each item is written in order, and a null item is
            // written as a null object; for example, a list of one Promotion followed by null
            // writes two entries, the second null.
            writer.writeList(RESPONSE_FIELDS[1], promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null),
            )

            /**
             * readList reads each element as an object through PromotionList.invoke. The list is
             * optional and its elements may be null, which matches the type List<PromotionList?>?.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[1]) { item -> item.readObject<PromotionList> { PromotionList(it) } },
            )
        }
    }

    data class PromotionList(
        val __typename: String = "Promotion",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename, then the Promotion fragment's fields into the same object, since
         * fragment fields sit inline rather than nested.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val promotion: Promotion,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(promotion.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * The !! makes a missing Promotion fragment throw NullPointerException rather than
                 * create a PromotionList without it.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    promotion = reader.readFragment<Promotion>(RESPONSE_FIELDS[0]) { Promotion(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            operator fun invoke(reader: ResponseReader): PromotionList = PromotionList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * QUERY_DOCUMENT is declared after OPERATION_ID, so that id must stay lazy, because
         * companion properties initialize in order. \$ keeps a literal $ in the string.
         * Promotion.FRAGMENT_DEFINITION is appended so the document defines the Promotion fragment
         * it spreads, and any change here changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getShopCategoryPromotion(\$shopId: Int!, \$categoryId: Int!) {\n" +
            "  shopCategory(shopId: \$shopId, categoryId: \$categoryId) {\n" +
            "    __typename\n" +
            "    promotionList { __typename ...Promotion }\n" +
            "  }\n" +
            "}\n" + Promotion.FRAGMENT_DEFINITION
        )

        /**
         * This must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getShopCategoryPromotion"
        }
    }
}
