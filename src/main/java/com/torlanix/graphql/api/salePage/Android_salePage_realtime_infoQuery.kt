/*
 * Builds the request for one GraphQL query and turns its JSON response into immutable Kotlin
 * objects. The three constructor values feed the variables object, which composeRequestBody passes
 * to OperationRequestBodyComposer along with the operation id and QUERY_DOCUMENT. On the way back,
 * parse hands the bytes to SimpleOperationResponseParser, which enters through
 * responseFieldMapper. From there each class's companion invoke reads its fields in its
 * RESPONSE_FIELDS order, nesting Data, SalePage, RealTimeData and SellingQty. Each marshaller
 * writes the same fields back in that order, so a class's array, reader and writer must change
 * together.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The fast-changing part of one sale page (current prices, status and stock quantity), queried
 * without the CDN by SalePageRepo.querySalePageRealtimeInfo.
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data, Operation.Variables> {

    /**
     * Returns the shared constant, which OperationRequestBodyComposer sends as the persisted-query
     * hash when a body is composed with autoPersistQueries set to true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This is the parser's entry point for the root object. Data(reader) here resolves to the
     * companion invoke operator, not the constructor, so reading starts with Data's
     * RESPONSE_FIELDS.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Data is both the raw and the wrapped result type of this Query, so the argument comes back
     * as is, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // The linked map keeps the order shopId, salePageId, source. The enum goes in as its
        // rawValue string. No key is ever skipped, because all three variables are non-null in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source.rawValue)
        }

        // Must write the same names and values as valueMap, because the server binds them to the
        // dollar variables of QUERY_DOCUMENT by those names.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            writer.writeString("source", source.rawValue)
        }
    }

    /**
     * Root of the response. salePage is null when the server sends null, which RESPONSE_FIELDS
     * allows by marking the field optional.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds each server argument to a variable by name: shopId to shopId,
             * id to salePageId, and source to source. Renaming a variable means editing this map,
             * valueMap, the marshaller and QUERY_DOCUMENT together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "id" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * Builds SalePage through its own companion invoke. A JSON null yields a null
             * salePage.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { reader -> SalePage(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * The __typename default applies only when a SalePage is built by hand. invoke always passes
     * the value read from the response.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val realTimeData: RealTimeData?,
        val sellingQty: List<SellingQty?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], realTimeData?.marshaller())
                // A null sellingQty is written as null, and a null entry inside the list is
                // written as a null item, so a parsed list round-trips with its nulls kept.
                writer.writeList(RESPONSE_FIELDS[2], sellingQty) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("realTimeData", "realTimeData", null, true, null),
                ResponseField.forList("sellingQty", "sellingQty", null, true, null)
            )

            /**
             * __typename is required, so the !! throws NullPointerException if it is missing.
             * sellingQty keeps null entries. For example, [{stockQty: 3}, null] becomes a list of
             * one SellingQty with stockQty 3, followed by null.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    realTimeData = reader.readObject<RealTimeData>(RESPONSE_FIELDS[1]) { reader -> RealTimeData(reader) },
                    sellingQty = reader.readList<SellingQty>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<SellingQty> { reader -> SellingQty(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { reader -> SalePage(reader) }
        }
    }

    /**
     * Each price is nullable on its own, so any subset can be absent. statusDef keeps the raw
     * string the server sent.
     */
    data class RealTimeData(
        val __typename: String = "SalePageRealTimeData",
        val suggestPrice: Double?,
        val price: Double?,
        val minPrice: Double?,
        val minSuggestPrice: Double?,
        val maxPrice: Double?,
        val maxSuggestPrice: Double?,
        val statusDef: String?
    ) {
        /**
         * Writes indices 0 to 7, the same indices invoke reads, so both must follow the
         * RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeDouble(RESPONSE_FIELDS[1], suggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[2], price)
                writer.writeDouble(RESPONSE_FIELDS[3], minPrice)
                writer.writeDouble(RESPONSE_FIELDS[4], minSuggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[5], maxPrice)
                writer.writeDouble(RESPONSE_FIELDS[6], maxSuggestPrice)
                writer.writeString(RESPONSE_FIELDS[7], statusDef)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("minPrice", "minPrice", null, true, null),
                ResponseField.forDouble("minSuggestPrice", "minSuggestPrice", null, true, null),
                ResponseField.forDouble("maxPrice", "maxPrice", null, true, null),
                ResponseField.forDouble("maxSuggestPrice", "maxSuggestPrice", null, true, null),
                ResponseField.forString("statusDef", "statusDef", null, true, null)
            )

            /**
             * A missing or null number stays null rather than becoming 0.0, so a zero price and an
             * unknown price remain distinct.
             */
            operator fun invoke(reader: ResponseReader): RealTimeData {
                return RealTimeData(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[1]),
                    price = reader.readDouble(RESPONSE_FIELDS[2]),
                    minPrice = reader.readDouble(RESPONSE_FIELDS[3]),
                    minSuggestPrice = reader.readDouble(RESPONSE_FIELDS[4]),
                    maxPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                    maxSuggestPrice = reader.readDouble(RESPONSE_FIELDS[6]),
                    statusDef = reader.readString(RESPONSE_FIELDS[7])
                )
            }

            fun Mapper(): ResponseFieldMapper<RealTimeData> = ResponseFieldMapper { reader -> RealTimeData(reader) }
        }
    }

    /**
     * One entry of SalePage.sellingQty. stockQty is null when the server sends no count.
     */
    data class SellingQty(
        val __typename: String = "SKUSellingQty",
        val stockQty: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], stockQty)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SellingQty {
                return SellingQty(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    stockQty = reader.readInt(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<SellingQty> = ResponseFieldMapper { reader -> SellingQty(reader) }
        }
    }

    /**
     * Sends no persisted-query hash and includes the full query text, using the default scalar
     * adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller choose whether the operation id goes out as a persisted-query hash and
     * whether the query text is included.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Every other parse overload ends here. The parser builds Data through responseFieldMapper and
     * wraps it in a Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        /** SHA-256 of QUERY_DOCUMENT; it must change whenever the document does. */
        const val OPERATION_ID: String = "0f381db9c43700b0f5c2e397da8b67e1d7d33f456e6a16d5e5c8ada2de92f85a"

        // Each ${'$'} inserts a literal dollar sign, since a bare $ would start a Kotlin string
        // template. Minifying strips indentation and newlines. Any field added here needs a
        // matching RESPONSE_FIELDS entry, reader line and writer line.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_salePage_realtime_info(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {\n  salePage(shopId: ${'$'}shopId, id: ${'$'}salePageId, source: ${'$'}source) {\n    __typename\n    realTimeData {\n      __typename\n      suggestPrice\n      price\n      minPrice\n      minSuggestPrice\n      maxPrice\n      maxSuggestPrice\n      statusDef\n    }\n    sellingQty {\n      __typename\n      stockQty\n    }\n  }\n}")

        // Must equal the name written after the word query in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_realtime_info"
        }
    }
}
