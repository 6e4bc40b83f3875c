/*
 * Defines a GraphQL query for the Apollo runtime that takes one shopId variable. It supplies the
 * minified query document, a SHA-256 id of that document and the variable, and it builds request
 * bodies. Responses run parse → SimpleOperationResponseParser → responseFieldMapper →
 * Data(reader). Data then reads couponList and descends through CouponList, Feed, Coupon and the
 * two date objects. Each nested type reads its fields by index from its own RESPONSE_FIELDS array,
 * and its marshaller() writes the same fields back in the same order.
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
 * The shop's O2O coupon feed ([shopId]) for the shop home page: id, kind and usable period (epoch
 * milliseconds) of each coupon.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class CouponListQuery(
    val shopId: Int,
) : Query<CouponListQuery.Data, CouponListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "shopId" must match the $shopId variable in QUERY_DOCUMENT and the variableName
        // in Data's argument map. linkedMapOf keeps insertion order.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // Writes the variable as a JSON int. shopId is a non-null Int, which matches the Int!
        // declaration in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the operation data and the wrapped type, so wrapping is the identity and
     * null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This is the parsing entry point: the parser hands over the reader for the top-level data
     * object, and Data(reader) builds every nested type from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The other three parse overloads all end here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the ByteString path reuses the
     * BufferedSource parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT. This query reads only built-in scalars, so no
     * custom adapter is involved.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true, the body carries OPERATION_ID as the persisted-query hash.
     * withQueryDocument decides whether QUERY_DOCUMENT goes along with it.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * These two shorter overloads fix autoPersistQueries to false and withQueryDocument to true,
     * so the full document text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val couponList: CouponList?,
    ) : Operation.Data {
        // A null couponList passes a null marshaller to writeObject, so the field is still
        // written.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], couponList?.marshaller())
        }

        companion object {
            /**
             * The argument map ties the shopId argument of couponList to the query variable by
             * name. Renaming the variable therefore means changing this map, valueMap() and the
             * document together. The trailing true marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("couponList", "couponList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * readObject calls the CouponList factory only when the field holds an object, so
             * couponList is null when the server returns null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                couponList = reader.readObject<CouponList>(RESPONSE_FIELDS[0]) { CouponList(it) },
            )
        }
    }

    /**
     * The __typename default applies only when code builds the object directly; parsing always
     * takes the value from the response.
     */
    data class CouponList(
        val __typename: String = "PhpCouponList",
        val feed: List<Feed?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each item is written as an object or as null, so null entries keep their position. A
            // null feed never runs the forEach.
            writer.writeList(RESPONSE_FIELDS[1], feed) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * invoke() and marshaller() address these fields as RESPONSE_FIELDS[0] and [1], so
             * reordering this array needs the same change in both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null),
            )

            /**
             * __typename is declared non-optional and read with !!, so a response that lacks it
             * fails with a NullPointerException instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                feed = reader.readList<Feed>(RESPONSE_FIELDS[1]) { item -> item.readObject<Feed> { Feed(it) } },
            )
        }
    }

    data class Feed(
        val __typename: String = "PhpCouponItem",
        val coupon: Coupon?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], coupon?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("coupon", "coupon", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): Feed = Feed(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                coupon = reader.readObject<Coupon>(RESPONSE_FIELDS[1]) { Coupon(it) },
            )
        }
    }

    /**
     * Every field except __typename may be null, so callers must check id, kind and both bounds
     * before use.
     */
    data class Coupon(
        val __typename: String = "PhpCoupon",
        val id: String?,
        val kind: String?,
        val useStartDate: UseStartDate?,
        val useEndDate: UseEndDate?,
    ) {
        /**
         * Writes indices 0 to 4 in the same order that invoke() reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], kind)
            writer.writeObject(RESPONSE_FIELDS[3], useStartDate?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], useEndDate?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("kind", "kind", null, true, null),
                ResponseField.forObject("useStartDate", "useStartDate", null, true, null),
                ResponseField.forObject("useEndDate", "useEndDate", null, true, null),
            )

            /**
             * A null useStartDate or useEndDate leaves that bound null instead of building an
             * object with a null timestamp.
             */
            operator fun invoke(reader: ResponseReader): Coupon = Coupon(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                kind = reader.readString(RESPONSE_FIELDS[2]),
                useStartDate = reader.readObject<UseStartDate>(RESPONSE_FIELDS[3]) { UseStartDate(it) },
                useEndDate = reader.readObject<UseEndDate>(RESPONSE_FIELDS[4]) { UseEndDate(it) },
            )
        }
    }

    /**
     * UseStartDate and UseEndDate have the same shape but remain separate types, one per
     * selection, and are not interchangeable.
     */
    data class UseStartDate(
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
             * timestamp is nullable, so a date object can be present without a value.
             */
            operator fun invoke(reader: ResponseReader): UseStartDate = UseStartDate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readLong(RESPONSE_FIELDS[1]),
            )
        }
    }

    data class UseEndDate(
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

            operator fun invoke(reader: ResponseReader): UseEndDate = UseEndDate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readLong(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because it reads QUERY_DOCUMENT, which is declared after it; an eager
     * initializer would run first and find QUERY_DOCUMENT still null. The hex digest is always 64
     * characters (32 bytes, two characters each).
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The \$ escapes keep $shopId literal instead of starting a Kotlin template. minify
         * collapses the layout, so any edit that changes the minified text also changes
         * OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CouponList(\$shopId: Int!) {\n" +
            "  couponList(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    feed { __typename coupon { __typename id kind useStartDate { __typename timestamp } useEndDate { __typename timestamp } } }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * "CouponList" matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CouponList"
        }
    }
}
