/*
 * Defines a GraphQL query for the Apollo runtime that takes one themeId variable. The response
 * nests CmsTheme → Header → a list of HeaderData, and each level is built by a companion
 * invoke(reader) that reads its fields by index from RESPONSE_FIELDS. The attributes value is a
 * custom JSON scalar. It is converted to RawValue through the ScalarTypeAdapters passed to parse,
 * keyed by CustomType.JSON. marshaller() writes every level back in the same field order.
 */
package com.torlanix.graphql.api

import app.metafield.RawValue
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
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Reads the CMS theme header of [themeId]: the image root path and the header module entries,
 * whose attributes (JSON) carry the home ad (CalleNix) and the toolbox settings. Sent through the
 * CDN client (TorlaNixApiClient.requestSecondary).
 */
data class GetCmsHeaderQuery(val themeId: Int) : Query<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The this@GetCmsHeaderQuery label makes explicit that themeId belongs to the query, not
        // to the anonymous Variables object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("themeId", this@GetCmsHeaderQuery.themeId)
        }

        // Kotlin's mutableMapOf returns an insertion-ordered LinkedHashMap. The key must match
        // $themeId in the document and the variableName in Data's argument map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf("themeId" to this@GetCmsHeaderQuery.themeId)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Parsing starts here and builds every nested level from the one reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    /**
     * All the other parse overloads end in this call.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that only the BufferedSource path parses.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The DEFAULT adapters are used here, so the adapter for CustomType.JSON comes from that set
     * instead of from one supplied by the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both shorter overloads send the full document without persisted-query mode.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries puts OPERATION_ID in the body as the persisted-query hash, and
     * withQueryDocument chooses whether the document text is included as well.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(val cmsTheme: CmsTheme?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * The argument map refers to the themeId variable by name, and the trailing true
             * allows a null cmsTheme.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cmsTheme", "cmsTheme",
                    mapOf("themeId" to mapOf("kind" to "Variable", "variableName" to "themeId")),
                    true, null,
                ),
            )

            /**
             * readObject calls the CmsTheme factory only when the field holds an object, so
             * cmsTheme is null otherwise.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                cmsTheme = reader.readObject<CmsTheme>(RESPONSE_FIELDS[0]) { CmsTheme(it) },
            )

            /**
             * Mapper() returns a mapper that does the same work as responseFieldMapper().
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], header?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("header", "header", null, true, null),
            )

            /**
             * __typename is read with !!, so a response without it fails with a
             * NullPointerException. The default value applies only to instances built in code.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imageRoutePath = reader.readString(RESPONSE_FIELDS[1]),
                header = reader.readObject<Header>(RESPONSE_FIELDS[2]) { Header(it) },
            )
        }
    }

    data class Header(
        val __typename: String = "CmsModule",
        val data: List<HeaderData?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Null entries are written as null, so their list positions are preserved. A null data
            // list never runs the forEach.
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
            )

            /**
             * Each entry is read as an object or left null. For example, [{…}, null] gives two
             * elements, with null at index 1.
             */
            operator fun invoke(reader: ResponseReader): Header = Header(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<HeaderData>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<HeaderData> { HeaderData(it) }
                },
            )
        }
    }

    /**
     * One header entry; [attributes] is its raw JSON settings object.
     */
    data class HeaderData(
        val __typename: String = "CmsModuleData",
        val attributes: RawValue?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // RESPONSE_FIELDS is typed Array<ResponseField>, so index 1 must be cast back to the
            // CustomTypeField that forCustomType built. The same cast appears in invoke().
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, attributes)
        }

        companion object {
            /**
             * CustomType.JSON selects the scalar adapter that turns the attributes value into
             * RawValue and back.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null),
            )

            /**
             * readCustomType looks up the adapter for CustomType.JSON in the ScalarTypeAdapters
             * given to parse, and a null attributes value stays null.
             */
            operator fun invoke(reader: ResponseReader): HeaderData = HeaderData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                attributes = reader.readCustomType<RawValue>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because QUERY_DOCUMENT is declared after it, and an eager initializer
     * would read it while it is still null.
     */
    companion object {
        /**
         * The persisted-query id: the SHA-256 (hex) of QUERY_DOCUMENT, so it always matches the
         * document that is sent.
         */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * ${'$'} puts a literal $ into the raw string, and trimMargin strips everything up to each
         * leading |. Only the minified result is sent and hashed.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query getCmsHeader(${'$'}themeId: Int!) {
            |  cmsTheme(themeId: ${'$'}themeId) {
            |    __typename
            |    imageRoutePath
            |    header {
            |      __typename
            |      data {
            |        __typename
            |        attributes
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * "getCmsHeader" matches the operation name in QUERY_DOCUMENT, including its lowercase
         * first letter.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCmsHeader"
        }
    }
}
