/*
 * Defines a GraphQL mutation that registers a back-in-stock notice and reads back the server's
 * message. The Variables object puts four values, shopId, skuId, channelType and salePageId, into
 * the request body. Each of them is also bound as an argument of the single subscribeBackInStock
 * field. Parsing runs Data's reader, which reads at most one SubscribeBackInStock object holding
 * __typename and message. No member code is among the variables.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Mutation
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
 * Subscribes the signed-in member to a back-in-stock notice for one SKU ([skuId]) of a sale page
 * ([salePageId]) over the given channel ([channelType]); the server answers with a message.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_subscribeBackInStockMutation(
    val shopId: Int,
    val skuId: String,
    val channelType: String,
    val salePageId: String,
) : Mutation<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, Operation.Variables> {

    /**
     * Transient for Java serialization and left out of equals and hashCode, which use the four
     * constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $-variables of QUERY_DOCUMENT. With shopId = 5, the map starts
        // {shopId=5, skuId=…} and keeps this order.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["skuId"] = skuId
            this["channelType"] = channelType
            this["salePageId"] = salePageId
        }

        // shopId is written as a number and the other three as strings; all four are non-null, as
        // the document's Int! and String! declarations require.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("skuId", skuId)
            writer.writeString("channelType", channelType)
            writer.writeString("salePageId", salePageId)
        }
    }

    /**
     * Sent as the persisted-query hash when autoPersistQueries is set.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Raw and wrapped data share one type, so the value is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here and reads the one subscribeBackInStock field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Reads the JSON reply, including any errors list; a failed subscription may show up there,
     * with a null subscribeBackInStock.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a Buffer and reuses the streaming parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With withQueryDocument false, only the hash identifies the mutation, so the server must
     * already know it.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Full text, no persisted-query extension, default adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * subscribeBackInStock is null when the server sends null for it.
     */
    data class Data(
        val subscribeBackInStock: SubscribeBackInStock?,
    ) : Operation.Data {
        // Writes the result object back in the shape it was read.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], subscribeBackInStock?.marshaller())
        }

        companion object {
            /**
             * All four arguments are bound to variables, so the cache key holds every resolved
             * value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("subscribeBackInStock", "subscribeBackInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "skuId" to mapOf("kind" to "Variable", "variableName" to "skuId"), "channelType" to mapOf("kind" to "Variable", "variableName" to "channelType"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
            )

            /**
             * readObject runs the lambda only for a non-null object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                subscribeBackInStock = reader.readObject<SubscribeBackInStock>(RESPONSE_FIELDS[0]) { SubscribeBackInStock(it) },
            )
        }
    }

    /**
     * The result carries only the server's message, which may be null.
     */
    data class SubscribeBackInStock(
        val __typename: String = "BackInStockResult",
        val message: String?,
    ) {
        /**
         * Writes __typename, then message, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            /**
             * Reader and marshaller use these positions, so both change together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
            )

            /**
             * A missing __typename makes !! throw; a missing message just yields null.
             */
            operator fun invoke(reader: ResponseReader): SubscribeBackInStock = SubscribeBackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                message = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because it is declared before QUERY_DOCUMENT and must not read it
     * before it is set.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The minified text is both sent and hashed, so edits here change OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation android_subscribeBackInStock(\$shopId: Int!, \$skuId: String!, \$channelType: String!, \$salePageId: String!) {\n" +
            "  subscribeBackInStock(shopId: \$shopId, skuId: \$skuId, channelType: \$channelType, salePageId: \$salePageId) {\n" +
            "    __typename\n" +
            "    message\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Must equal the mutation name in the document; it is sent as operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_subscribeBackInStock"
        }
    }
}
