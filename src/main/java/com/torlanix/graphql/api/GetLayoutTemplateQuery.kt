/*
 * Builds and runs one Apollo GraphQL query that fetches a list of layout template entries for a
 * shop, layout code and template code, with an optional target type and target id. The constructor
 * values become request variables through the variables object, and the composeRequestBody
 * overloads turn the operation into a request body. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, and Data builds
 * each LayoutTemplate. Each RESPONSE_FIELDS array is read and written by index, so its order must
 * match the reader and writer calls and the fields in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api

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

/**
 * The three required values cannot be null. The two optional ones default to Input.absent(), which
 * keeps them out of the variables entirely. An Input that is defined but holds null is still sent,
 * with a null value.
 */
data class GetLayoutTemplateQuery(
    val shopId: Int,
    val layoutCode: String,
    val templateCode: String,
    val targetType: Input<String> = Input.absent(),
    val targetId: Input<String> = Input.absent()
) : Query<GetLayoutTemplateQuery.Data, GetLayoutTemplateQuery.Data, Operation.Variables> {
    @Transient
    private val variablesInstance: Operation.Variables = object : Operation.Variables() {
        // Builds a new insertion-ordered map on each call. For example, shopId 7, layoutCode "A",
        // templateCode "B", an absent targetType and targetId defined as "x" give four keys:
        // shopId, layoutCode, templateCode and targetId.
        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["shopId"] = shopId
            map["layoutCode"] = layoutCode
            map["templateCode"] = templateCode
            // Optional inputs are only sent when they were set
            if (targetType.defined) {
                map["targetType"] = targetType.value
            }

            if (targetId.defined) {
                map["targetId"] = targetId.value
            }

            return map
        }

        // Writes the same keys under the same defined checks as valueMap, so a change to one must
        // be made in the other.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("layoutCode", layoutCode)
                writer.writeString("templateCode", templateCode)

                if (targetType.defined) {
                    writer.writeString("targetType", targetType.value)
                }

                if (targetId.defined) {
                    writer.writeString("targetId", targetId.value)
                }
            }
        }
    }

    /**
     * The caller chooses whether to request a persisted query and whether the full document text
     * goes into the body.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Uses the defaults of no persisted query and the full query document included, with the given
     * scalar adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters
        )
    }

    /**
     * Same defaults as the overload above, but with ScalarTypeAdapters.DEFAULT, so no custom
     * scalar mappings apply.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The identifier is a fixed constant and is not computed from QUERY_DOCUMENT here, so editing
     * the document leaves it unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // The parser reads the response source and uses this operation's responseFieldMapper to
        // turn the data section into Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Copies the bytes into a fresh okio Buffer so that byte input takes the same
        // BufferedSource path as streamed input.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Delegates to the Data companion's invoke operator, so parsing rules live in one place.
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun variables(): Operation.Variables = variablesInstance

    /**
     * The operation's data type and its wrapped type are the same class, so the parsed value is
     * returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Both the list and its items can be null, matching the nullable list field and the nullable
     * objects the reader can produce.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?
    ) : Operation.Data {
        /**
         * A null list is handed to writeList as null. A null item inside the list is written as a
         * null object because value?.marshaller() yields null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(
                RESPONSE_FIELDS[0],
                layoutTemplate
            ) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Each argument of layoutTemplate points to a query variable by name rather than
             * holding a literal. The optional ones are listed even when absent from the variables
             * map.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "layoutTemplate",
                    "layoutTemplate",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "layoutCode" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "layoutCode"
                        ),
                        "templateCode" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "templateCode"
                        ),
                        "targetType" to mapOf("kind" to "Variable", "variableName" to "targetType"),
                        "targetId" to mapOf("kind" to "Variable", "variableName" to "targetId")
                    ),
                    true,
                    null
                )
            )

            /**
             * Gives the same parsing as invoke, wrapped as a mapper object for callers that need a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // Reads each list element as a nested object and builds a LayoutTemplate from that
                // object's own reader.
                val layoutTemplate: List<LayoutTemplate?>? = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject { responseReader ->
                        LayoutTemplate(
                            responseReader
                        )
                    }
                }
                return Data(layoutTemplate)
            }
        }
    }

    /**
     * The default __typename applies only when an instance is built by hand. Parsed instances take
     * whatever type name the response supplies.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val title: String?,
        val slaveTitle: String?,
        val salePageId: String?,
        val link: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val displayDef: String?,
        val order: Int?,
        val act: String?,
        val color: String?,
        val picHeight: Int?,
        val picWidth: Int?
    ) {
        /**
         * Each write uses the index of the matching RESPONSE_FIELDS entry, so the field order here
         * must follow that array.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], slaveTitle)
            writer.writeString(RESPONSE_FIELDS[3], salePageId)
            writer.writeString(RESPONSE_FIELDS[4], link)
            writer.writeDouble(RESPONSE_FIELDS[5], price)
            writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
            writer.writeString(RESPONSE_FIELDS[7], displayDef)
            writer.writeInt(RESPONSE_FIELDS[8], order)
            writer.writeString(RESPONSE_FIELDS[9], act)
            writer.writeString(RESPONSE_FIELDS[10], color)
            writer.writeInt(RESPONSE_FIELDS[11], picHeight)
            writer.writeInt(RESPONSE_FIELDS[12], picWidth)
        }

        companion object {
            /**
             * Only __typename is declared non-nullable. Every other field accepts null in the
             * response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("slaveTitle", "slaveTitle", null, true, null),
                ResponseField.forString("salePageId", "salePageId", null, true, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("displayDef", "displayDef", null, true, null),
                ResponseField.forInt("order", "order", null, true, null),
                ResponseField.forString("act", "act", null, true, null),
                ResponseField.forString("color", "color", null, true, null),
                ResponseField.forInt("picHeight", "picHeight", null, true, null),
                ResponseField.forInt("picWidth", "picWidth", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }

            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                // The non-null assertion throws if the reader returns no __typename, which aborts
                // parsing of the whole entry.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val title = reader.readString(RESPONSE_FIELDS[1])
                val slaveTitle = reader.readString(RESPONSE_FIELDS[2])
                val salePageId = reader.readString(RESPONSE_FIELDS[3])
                val link = reader.readString(RESPONSE_FIELDS[4])
                val price = reader.readDouble(RESPONSE_FIELDS[5])
                val suggestPrice = reader.readDouble(RESPONSE_FIELDS[6])
                val displayDef = reader.readString(RESPONSE_FIELDS[7])
                val order = reader.readInt(RESPONSE_FIELDS[8])
                val act = reader.readString(RESPONSE_FIELDS[9])
                val color = reader.readString(RESPONSE_FIELDS[10])
                val picHeight = reader.readInt(RESPONSE_FIELDS[11])
                val picWidth = reader.readInt(RESPONSE_FIELDS[12])
                return LayoutTemplate(
                    __typename,
                    title,
                    slaveTitle,
                    salePageId,
                    link,
                    price,
                    suggestPrice,
                    displayDef,
                    order,
                    act,
                    color,
                    picHeight,
                    picWidth
                )
            }
        }
    }

    companion object {

        const val OPERATION_ID: String =
            "39f88592652a9c7e2b5610ef00ba18d7154845489ec99f4162a49c1b2abc44bd"

        /**
         * Minified once, when the companion is initialised. Its selection set must list the same
         * fields, in the same order, as the RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query GetLayoutTemplate(${'$'}shopId: Int!, ${'$'}layoutCode: String!, ${'$'}templateCode: String!, ${'$'}targetType: String, ${'$'}targetId: String) {
              layoutTemplate(shopId: ${'$'}shopId, layoutCode: ${'$'}layoutCode, templateCode: ${'$'}templateCode, targetType:${'$'}targetType, targetId:${'$'}targetId) {
                __typename
                title
                slaveTitle
                salePageId
                link
                price
                suggestPrice
                displayDef
                order
                act
                color
                picHeight
                picWidth
              }
            }
            """.trimIndent()
        )

        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetLayoutTemplate"
        }
    }
}
