/*
 * Fetches a shop's editor-picked article list and maps the reply into a Data holding
 * EditorPickList values. The single shopId variable flows from the constructor through variables()
 * into the request that OperationRequestBodyComposer builds from QUERY_DOCUMENT. On reply, the
 * parse overloads meet in SimpleOperationResponseParser, which reads the root through
 * responseFieldMapper into Data and each list entry into an EditorPickList. Each marshaller writes
 * the same fields back out in RESPONSE_FIELDS order.
 */
package com.torlanix.graphql.api.infoModule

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
 * The editor-picked articles of the shop's info module ([shopId]): title, subtitle, publish date,
 * article type, link, cover image and content id of each.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class InfoModuleRecommendQuery(
    val shopId: Int,
) : Query<InfoModuleRecommendQuery.Data, InfoModuleRecommendQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map always holds exactly one entry, since shopId is a non-null Int: shopId 7 gives
        // {shopId=7}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
        }

        // The name must match $shopId in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser starts here with a reader over the data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether to send the persisted-query hash and whether to include the
     * document. The two shorter overloads fix these to false and true.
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
     * Entries are non-null: invoke forces each with !!, so a single null entry in editorPickList
     * makes parsing throw, while a null list stays null.
     */
    data class Data(
        val editorPickList: List<EditorPickList>?,
    ) : Operation.Data {
        // This relies on those non-null entries and calls marshaller on each directly.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], editorPickList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * The argument map ties the shopId argument of editorPickList to the operation
             * variable shopId.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("editorPickList", "editorPickList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                editorPickList = reader.readList<EditorPickList>(RESPONSE_FIELDS[0]) { item -> item.readObject<EditorPickList> { EditorPickList(it) } }?.map { it!! },
            )
        }
    }

    /**
     * One picked article. Only __typename is required, and every other field may be null;
     * publishedDate is kept as the string the server sent.
     */
    data class EditorPickList(
        val __typename: String = "EditorPick",
        val title: String?,
        val subTitle: String?,
        val publishedDate: String?,
        val type: String?,
        val firmUrl: String?,
        val coverImageUrl: String?,
        val pubContentId: Int?,
    ) {
        /**
         * Field order follows RESPONSE_FIELDS, indices 0 to 7.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], subTitle)
            writer.writeString(RESPONSE_FIELDS[3], publishedDate)
            writer.writeString(RESPONSE_FIELDS[4], type)
            writer.writeString(RESPONSE_FIELDS[5], firmUrl)
            writer.writeString(RESPONSE_FIELDS[6], coverImageUrl)
            writer.writeInt(RESPONSE_FIELDS[7], pubContentId)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("subTitle", "subTitle", null, true, null),
                ResponseField.forString("publishedDate", "publishedDate", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("firmUrl", "firmUrl", null, true, null),
                ResponseField.forString("coverImageUrl", "coverImageUrl", null, true, null),
                ResponseField.forInt("pubContentId", "pubContentId", null, true, null),
            )

            /**
             * Throws through !! only when __typename is absent; any other missing field becomes
             * null.
             */
            operator fun invoke(reader: ResponseReader): EditorPickList = EditorPickList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1]),
                subTitle = reader.readString(RESPONSE_FIELDS[2]),
                publishedDate = reader.readString(RESPONSE_FIELDS[3]),
                type = reader.readString(RESPONSE_FIELDS[4]),
                firmUrl = reader.readString(RESPONSE_FIELDS[5]),
                coverImageUrl = reader.readString(RESPONSE_FIELDS[6]),
                pubContentId = reader.readInt(RESPONSE_FIELDS[7]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy, so the hash is taken on first use, after QUERY_DOCUMENT below has been
     * set; an eager read here would see it still unset.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The selection must list the same fields as the RESPONSE_FIELDS of EditorPickList. No
         * fragments are appended, so the whole text is minified.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query InfoModuleRecommend(\$shopId: Int!) {\n" +
            "  editorPickList(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    title\n" +
            "    subTitle\n" +
            "    publishedDate\n" +
            "    type\n" +
            "    firmUrl\n" +
            "    coverImageUrl\n" +
            "    pubContentId\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * This must equal the name InfoModuleRecommend in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "InfoModuleRecommend"
        }
    }
}
