/*
 * Defines a GraphQL query for the Apollo runtime that sends one shopId variable. It returns a
 * top-level list of ShopCyteRoList, and each entry holds its own list of CyteRoList items. The
 * query object supplies the minified document, a SHA-256 id of that document and the variable, and
 * it builds request bodies. Parsing runs parse → SimpleOperationResponseParser →
 * responseFieldMapper → Data(reader), then goes down level by level with readList and readObject.
 * Each nested type reads and writes its fields through the same RESPONSE_FIELDS indices, so a
 * parsed Data can be written back unchanged through its marshaller().
 */
package com.torlanix.graphql.api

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
 * The shop's e-coupons ([shopId]) for the shop home page: discount, kind and validity period (epoch
 * milliseconds) of each.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class CyteRoListQuery(
    val shopId: Int,
) : Query<CyteRoListQuery.Data, CyteRoListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // "shopId" must match both the $shopId variable in the document and the variableName in
        // Data's argument map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // shopId is a non-null Int, so it always writes a number, which matches the Int!
        // declaration.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the operation data and the wrapped type, so this is the identity.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser passes the reader for the data object here; every nested type is built from that
     * one reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * All the other parse overloads end in this call.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so that only the BufferedSource path does the parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters are enough here because the query uses only built-in scalars: Int, Float,
     * String and Long.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries puts OPERATION_ID in the body as the persisted-query hash, and
     * withQueryDocument chooses whether the document text is included as well.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * These overloads fix autoPersistQueries to false and withQueryDocument to true, so the full
     * document is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val shopCyteRoList: List<ShopCyteRoList?>?,
    ) : Operation.Data {
        // The root value is a list, not an object. Null entries are written as null, so their
        // positions survive a round trip.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The argument map refers to the shopId variable by name, so renaming it means editing
             * this map, valueMap() and the document together. The trailing true marks the list as
             * nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("shopCyteRoList", "shopCyteRoList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * Each entry is read as an object or left null. For example, [{…}, null, {…}] gives
             * three elements, with null at index 1.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[0]) { item -> item.readObject<ShopCyteRoList> { ShopCyteRoList(it) } },
            )
        }
    }

    /**
     * A list inside a list: callers go through shopCyteRoList and then cyteRoList, checking for
     * null at each level.
     */
    data class ShopCyteRoList(
        val __typename: String = "ShopCyteRoList",
        val cyteRoList: List<CyteRoList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null cyteRoList never runs the forEach.
            writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cyteRoList", "cyteRoList", null, true, null),
            )

            /**
             * __typename is read with !!, so a missing value fails parsing with a
             * NullPointerException. The default value above applies only to instances built
             * directly in code.
             */
            operator fun invoke(reader: ResponseReader): ShopCyteRoList = ShopCyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                cyteRoList = reader.readList<CyteRoList>(RESPONSE_FIELDS[1]) { item -> item.readObject<CyteRoList> { CyteRoList(it) } },
            )
        }
    }

    /**
     * Holds the id as Int and both discount values as Double. Every field except __typename may be
     * null, so a caller must check which discount value is present.
     */
    data class CyteRoList(
        val __typename: String = "CyteRo",
        val id: Int?,
        val discountPercent: Double?,
        val discountTypeDef: String?,
        val typeDef: String?,
        val discountPrice: Double?,
        val startDateTime: StartDateTime?,
        val endDateTime: EndDateTime?,
    ) {
        /**
         * Writes indices 0 to 7 in the order that invoke() reads them, so reordering
         * RESPONSE_FIELDS means changing both methods.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeDouble(RESPONSE_FIELDS[2], discountPercent)
            writer.writeString(RESPONSE_FIELDS[3], discountTypeDef)
            writer.writeString(RESPONSE_FIELDS[4], typeDef)
            writer.writeDouble(RESPONSE_FIELDS[5], discountPrice)
            writer.writeObject(RESPONSE_FIELDS[6], startDateTime?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], endDateTime?.marshaller())
        }

        companion object {
            /**
             * The factory calls set each value's type: forInt, forDouble and forLong choose how
             * the JSON number is read and written. For example, a discountPercent of 10 in the
             * response becomes 10.0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forDouble("discountPercent", "discountPercent", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forDouble("discountPrice", "discountPrice", null, true, null),
                ResponseField.forObject("startDateTime", "startDateTime", null, true, null),
                ResponseField.forObject("endDateTime", "endDateTime", null, true, null),
            )

            /**
             * A null startDateTime or endDateTime skips its factory and leaves that bound null.
             */
            operator fun invoke(reader: ResponseReader): CyteRoList = CyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1]),
                discountPercent = reader.readDouble(RESPONSE_FIELDS[2]),
                discountTypeDef = reader.readString(RESPONSE_FIELDS[3]),
                typeDef = reader.readString(RESPONSE_FIELDS[4]),
                discountPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                startDateTime = reader.readObject<StartDateTime>(RESPONSE_FIELDS[6]) { StartDateTime(it) },
                endDateTime = reader.readObject<EndDateTime>(RESPONSE_FIELDS[7]) { EndDateTime(it) },
            )
        }
    }

    /**
     * StartDateTime and EndDateTime share a shape but remain separate types, one per selection.
     */
    data class StartDateTime(
        val __typename: String = "DateTime",
        val timestamp: Long?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null timestamp is written as null, not as 0.
            writer.writeLong(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("timestamp", "timestamp", null, true, null),
            )

            /**
             * timestamp is nullable, so a date object can arrive without a value.
             */
            operator fun invoke(reader: ResponseReader): StartDateTime = StartDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readLong(RESPONSE_FIELDS[1]),
            )
        }
    }

    data class EndDateTime(
        val __typename: String = "DateTime",
        val timestamp: Long?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("timestamp", "timestamp", null, true, null),
            )

            /**
             * Reads the end bound the same way as StartDateTime, using its own RESPONSE_FIELDS
             * array.
             */
            operator fun invoke(reader: ResponseReader): EndDateTime = EndDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readLong(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because QUERY_DOCUMENT is declared after it. An eager initializer would
     * hash a still-null QUERY_DOCUMENT and throw. The hex digest is 64 characters.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The \$ escapes keep $shopId literal in the Kotlin string. The hash covers the minified
         * text, so any edit that changes that text changes the id.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CyteRoList(\$shopId: Int!) {\n" +
            "  shopCyteRoList(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    cyteRoList { __typename id discountPercent discountTypeDef typeDef discountPrice startDateTime { __typename timestamp } endDateTime { __typename timestamp } }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * "CyteRoList" matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CyteRoList"
        }
    }
}
