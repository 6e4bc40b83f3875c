/*
 * Defines an Apollo GraphQL mutation that deletes one back-in-stock entry identified by shop,
 * member code, sale page and id, and reads back only a message. The four constructor values become
 * both the variables map and the JSON input. The companion holds the minified document, its
 * SHA-256 id and the name, while the parse and request-body overloads delegate to Apollo's parser
 * and composer. The reply is mapped from Data into DeleteBackInStock through per-class
 * RESPONSE_FIELDS arrays, and the marshallers write the same fields back.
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
 * Cancels one back-in-stock subscription ([id]) of the member ([memberCode]) for a sale page
 * ([salePageId]); the server answers with a message.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_backInStockListCancelMutation(
    val shopId: Int,
    val memberCode: String,
    val salePageId: String,
    val id: String,
) : Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Insertion order follows the document's variable list. Every key must match a
        // variableName in Data's argument map, where Apollo looks them up.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["memberCode"] = memberCode
            this["salePageId"] = salePageId
            this["id"] = id
        }

        // All four values are non-null and written directly, matching Int! and String! in the
        // document. An empty string is still sent as a value, not as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
            writer.writeString("salePageId", salePageId)
            writer.writeString("id", id)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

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
     * With autoPersistQueries, the body carries OPERATION_ID. Dropping the document then depends
     * on the server recognising that id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Always sends the full document, without the persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * deleteBackInStock is optional, so a null result maps to Data(null) instead of a parse
     * failure.
     */
    data class Data(
        val deleteBackInStock: DeleteBackInStock?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller())
        }

        companion object {
            /**
             * Each of the four arguments is bound to the variable of the same name and resolved
             * from variables().valueMap().
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("deleteBackInStock", "deleteBackInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "id" to mapOf("kind" to "Variable", "variableName" to "id")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                deleteBackInStock = reader.readObject<DeleteBackInStock>(RESPONSE_FIELDS[0]) { DeleteBackInStock(it) },
            )
        }
    }

    /**
     * The __typename default is the schema type BackInStockResult, not the class name, and applies
     * only when the class is built by hand; message is the only payload.
     */
    data class DeleteBackInStock(
        val __typename: String = "BackInStockResult",
        val message: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
            )

            /**
             * A null __typename fails the mapping through !!, while a null message is kept as
             * null.
             */
            operator fun invoke(reader: ResponseReader): DeleteBackInStock = DeleteBackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                message = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * OPERATION_ID hashes this minified string, so changing the selection or the argument text
         * changes the id.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation android_backInStockListCancel(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!, \$id: String!) {\n" +
            "  deleteBackInStock(shopId: \$shopId, memberCode: \$memberCode, salePageId: \$salePageId, id: \$id) {\n" +
            "    __typename\n" +
            "    message\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Must equal the name after "mutation" in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockListCancel"
        }
    }
}
