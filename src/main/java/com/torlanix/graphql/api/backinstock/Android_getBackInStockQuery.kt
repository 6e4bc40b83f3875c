/*
 * Defines a smaller query that asks which SKUs of one sale page a member has subscribed to,
 * returning only their ids. It follows the same path as the list query: the three variables go
 * into the request body, SimpleOperationResponseParser runs Data's reader, and that reader walks
 * backInStock, subscribedSku and each skuList entry. Reader and marshaller in each nested class
 * address a shared private RESPONSE_FIELDS array by index. No custom scalars are read, so the
 * overloads using default adapters can parse the whole reply.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The SKUs of one sale page ([salePageId]) that the member ([memberCode]) has asked to be told about
 * when they are back in stock, in the shop ([shopId]).
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getBackInStockQuery(
    val shopId: Int,
    val memberCode: String,
    val salePageId: String,
) : Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {

    /**
     * Kept out of Java serialization and out of equals and hashCode, which depend only on the
     * three constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Insertion order puts shopId, memberCode and salePageId in that order; the keys must
        // match the $-variables of QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["memberCode"] = memberCode
            this["salePageId"] = salePageId
        }

        // All three values are non-null, as the document's Int! and String! declarations require.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
            writer.writeString("salePageId", salePageId)
        }
    }

    /**
     * Used as the persisted-query id when the body is composed with autoPersistQueries set.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Raw and wrapped data are the same type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing; Data reads backInStock and everything below it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Parses the JSON reply, including any errors, with the mapper above.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a Buffer and reuses the streaming overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries adds the hash extension, and withQueryDocument false leaves the query
     * text out.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Sends the full text without the hash extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * backInStock is null when the reply carries null for it.
     */
    data class Data(
        val backInStock: BackInStock?,
    ) : Operation.Data {
        // Writes the nested object back in the shape it was read.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * shopId is bound to the variable, so the cache key changes with the shop.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * The lambda runs only for a non-null object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                backInStock = reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { BackInStock(it) },
            )
        }
    }

    /**
     * __typename is always taken from the reply when parsed.
     */
    data class BackInStock(
        val __typename: String = "BackInStock",
        val subscribedSku: SubscribedSku?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            /**
             * subscribedSku takes two variable-bound arguments, so each member and sale page pair
             * gets its own cache key.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("subscribedSku", "subscribedSku", mapOf("memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
            )

            /**
             * A missing __typename makes !! fail the parse.
             */
            operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                subscribedSku = reader.readObject<SubscribedSku>(RESPONSE_FIELDS[1]) { SubscribedSku(it) },
            )
        }
    }

    /**
     * skuList may be null; its items may not.
     */
    data class SubscribedSku(
        val __typename: String = "SubscribedSku",
        val skuList: List<SkuList>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is written as null; otherwise each SKU becomes one object.
            writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuList", "skuList", null, true, null),
            )

            /**
             * map { it!! } rejects a null array element by throwing, which fails the parse.
             */
            operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                skuList = reader.readList<SkuList>(RESPONSE_FIELDS[1]) { item -> item.readObject<SkuList> { SkuList(it) } }?.map { it!! },
            )
        }
    }

    /**
     * Only the id is fetched, so an empty or null skuList means no subscription for that sale
     * page.
     */
    data class SkuList(
        val __typename: String = "BackInStockSku",
        val id: String?,
    ) {
        /**
         * Indices match RESPONSE_FIELDS below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            /**
             * Reader and marshaller use these positions, so both change together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
            )

            /**
             * id stays nullable; only __typename is forced.
             */
            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because it is declared before QUERY_DOCUMENT and would otherwise read
     * it before it is set.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The minified text is what gets hashed and sent, so whitespace edits here change
         * OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getBackInStock(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!) {\n" +
            "  backInStock(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    subscribedSku(memberCode: \$memberCode, salePageId: \$salePageId) { __typename skuList { __typename id } }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Must equal the operation name in the document; it is sent as operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBackInStock"
        }
    }
}
