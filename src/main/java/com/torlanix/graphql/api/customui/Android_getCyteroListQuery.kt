/*
 * Describes one GraphQL query as an Apollo operation. It takes a shopId and turns the JSON reply
 * into nested immutable classes: Data holds ShopCyteRoList items, each holding CyteRoList entries
 * with optional StartDateTime and EndDateTime objects. Each response class pairs a companion
 * invoke(reader), which builds it from a ResponseReader, with a marshaller() that writes the same
 * fields back in the same order. The companion holds the minified query text, the operation id
 * hashed from it and the operation name, all shared by every instance.
 */
package com.torlanix.graphql.api.customui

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
 * Reads the coupons the shop hands out (grouped by shop) with their type, how many are left and
 * when they can be collected; the badge of the coupon entry reads the first-download coupon from it.
 * Sent through the CDN client.
 */
data class Android_getCyteroListQuery(
    val shopId: Int,
) : Query<Android_getCyteroListQuery.Data, Android_getCyteroListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // shopId is a non-null Int, matching the Int! the query document declares, so the written
        // variable is never null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getCyteroListQuery.shopId)
        }

        // A fresh map is built on each call, so callers that change the result do not affect later
        // calls.
        override fun valueMap(): Map<String, Any?> = mutableMapOf("shopId" to this@Android_getCyteroListQuery.shopId)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Each parse hands the root reader to Data.invoke, which walks down through the nested
     * companions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped type, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All other parse overloads funnel into this one.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into an okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Without explicit adapters, only the built-in scalar mappings apply; this query uses only
     * Int, String and Float (Double) fields.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true map to autoPersistQueries and withQueryDocument in the three-argument
     * overload below, so the default body carries the full query text rather than relying on a
     * persisted id alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * shopCyteRoList is null when the server returns null for the field; it is an empty list when
     * the server sends [].
     */
    data class Data(
        val shopCyteRoList: List<ShopCyteRoList>?,
    ) : Operation.Data {
        // A null list is still written as a null field; only non-null items reach the item writer.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * The argument map names the shopId variable rather than a literal, mirroring shopId:
             * $shopId in QUERY_DOCUMENT; true marks the field optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "shopCyteRoList", "shopCyteRoList",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")),
                    true, null,
                ),
            )

            /**
             * Null list items are dropped, so [item, null, item] yields two entries. Callers
             * therefore cannot see where the nulls were.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<ShopCyteRoList> { ShopCyteRoList(it) }
                }?.filterNotNull(),
            )
        }
    }

    /**
     * The __typename default is used only when the class is built by hand; parsed instances take
     * the value from the response.
     */
    data class ShopCyteRoList(
        val __typename: String = "ShopCyteRoList",
        val cyteRoList: List<CyteRoList>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * invoke and marshaller reach these fields by index, so the array order must stay in
             * step with both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cyteRoList", "cyteRoList", null, true, null),
            )

            /**
             * __typename is declared non-optional (false), and the !! throws if the response omits
             * it or sends null.
             */
            operator fun invoke(reader: ResponseReader): ShopCyteRoList = ShopCyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                cyteRoList = reader.readList<CyteRoList>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<CyteRoList> { CyteRoList(it) }
                }?.filterNotNull(),
            )
        }
    }

    /**
     * Every field except __typename is nullable, so consumers must handle a missing typeDef,
     * couponTotalCount or date.
     */
    data class CyteRoList(
        val __typename: String = "CyteRo",
        val typeDef: String?,
        val couponTotalCount: Int?,
        val startDateTime: StartDateTime?,
        val endDateTime: EndDateTime?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            writer.writeInt(RESPONSE_FIELDS[2], couponTotalCount)
            // A null date is written as a null object field, not skipped.
            writer.writeObject(RESPONSE_FIELDS[3], startDateTime?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], endDateTime?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forInt("couponTotalCount", "couponTotalCount", null, true, null),
                ResponseField.forObject("startDateTime", "startDateTime", null, true, null),
                ResponseField.forObject("endDateTime", "endDateTime", null, true, null),
            )

            /**
             * The fields are read in the same order as RESPONSE_FIELDS; each nested object is
             * built only when it is present.
             */
            operator fun invoke(reader: ResponseReader): CyteRoList = CyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                typeDef = reader.readString(RESPONSE_FIELDS[1]),
                couponTotalCount = reader.readInt(RESPONSE_FIELDS[2]),
                startDateTime = reader.readObject<StartDateTime>(RESPONSE_FIELDS[3]) { StartDateTime(it) },
                endDateTime = reader.readObject<EndDateTime>(RESPONSE_FIELDS[4]) { EndDateTime(it) },
            )
        }
    }

    /**
     * Same shape as EndDateTime, but kept as a separate class so each field of CyteRoList has its
     * own type.
     */
    data class StartDateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            /**
             * The units of timestamp are not interpreted here; the number is passed through as a
             * Double.
             */
            operator fun invoke(reader: ResponseReader): StartDateTime = StartDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }

    data class EndDateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            /**
             * Reads the same two fields in the same way as StartDateTime.invoke.
             */
            operator fun invoke(reader: ResponseReader): EndDateTime = EndDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }


    /**
     * Companion properties are initialized in declaration order, so OPERATION_ID is lazy; computed
     * eagerly, it would read QUERY_DOCUMENT before that is assigned.
     */
    companion object {
        /**
         * The persisted-query id: the SHA-256 (hex) of QUERY_DOCUMENT, so it always matches the
         * document that is sent.
         */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * trimMargin removes everything up to each leading pipe, and ${'$'} emits a literal dollar
         * sign for the GraphQL variable. The minified result is the exact text that is sent and
         * hashed.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Android_getCyteroList(${'$'}shopId: Int!) {
            |  shopCyteRoList(shopId: ${'$'}shopId) {
            |    __typename
            |    cyteRoList {
            |      __typename
            |      typeDef
            |      couponTotalCount
            |      startDateTime {
            |        __typename
            |        timestamp
            |      }
            |      endDateTime {
            |        __typename
            |        timestamp
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must equal the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getCyteroList"
        }
    }
}
