/*
 * Fetches the catering orders for one shop id as an Apollo GraphQL query; each order has a service
 * type and an orderInfo that is either a takeout-or-delivery order or a table reservation. shopId
 * flows from the constructor into variables and into the catering field's argument. The response
 * is parsed from Data.invoke down through Catering, ReservationOrder and OrderInfo. OrderInfo
 * picks its concrete shape from the object's __typename through two type-conditioned fragments, so
 * at most one of its two as-fields is filled. Each marshaller writes its fields back in
 * RESPONSE_FIELDS order.
 */
package com.torlanix.graphql.api.catering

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
 * The member's catering orders in the shop ([shopId]) for the CMS reservation-order module: the
 * service type and, by kind, the takeout/delivery order (type, state, time) or the table reservation
 * (seating state, time).
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_reservationOrderListQuery(
    val shopId: Int,
) : Query<Android_reservationOrderListQuery.Data, Android_reservationOrderListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives the request's variables JSON; shopId 7 yields {"shopId": 7}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
        }

        // Writes the one required Int variable, which can never be absent because shopId is a
        // non-null constructor parameter.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    /**
     * The id comes from the companion's lazy hash and is sent only when automatic persisted
     * queries are requested.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * All parse overloads funnel here. Byte strings are first wrapped in a Buffer, and missing
     * adapters become ScalarTypeAdapters.DEFAULT.
     */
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
     * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true.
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
     * A null catering in the response leaves Data.catering null, so callers must check it before
     * reaching the orders.
     */
    data class Data(
        val catering: Catering?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], catering?.marshaller())
        }

        companion object {
            /**
             * shopId here is a variable reference resolved from variables() when the field's cache
             * key is computed, so orders of different shops don't share a cache entry.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("catering", "catering", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                catering = reader.readObject<Catering>(RESPONSE_FIELDS[0]) { Catering(it) },
            )
        }
    }

    /**
     * reservationOrders may be null, empty, or hold null entries, and each is kept as read.
     */
    data class Catering(
        val __typename: String = "Catering",
        val reservationOrders: List<ReservationOrder?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Null entries are written back as null objects, so the list keeps its length.
            writer.writeList(RESPONSE_FIELDS[1], reservationOrders) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("reservationOrders", "reservationOrders", null, true, null),
            )

            /**
             * __typename is non-optional and forced with !!, so its absence throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Catering = Catering(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                reservationOrders = reader.readList<ReservationOrder>(RESPONSE_FIELDS[1]) { item -> item.readObject<ReservationOrder> { ReservationOrder(it) } },
            )
        }
    }

    /**
     * serviceType is a free string beside orderInfo; nothing here ties its value to which
     * orderInfo fragment is filled.
     */
    data class ReservationOrder(
        val __typename: String = "ReservationOrder",
        val serviceType: String?,
        val orderInfo: OrderInfo?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], serviceType)
            writer.writeObject(RESPONSE_FIELDS[2], orderInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forObject("orderInfo", "orderInfo", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): ReservationOrder = ReservationOrder(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                serviceType = reader.readString(RESPONSE_FIELDS[1]),
                orderInfo = reader.readObject<OrderInfo>(RESPONSE_FIELDS[2]) { OrderInfo(it) },
            )
        }
    }

    /**
     * The reader fills each as-field only when __typename equals its type condition. Example:
     * __typename "TableReservationOrder" leaves asTakeoutOrDeliveryOrder null and sets
     * asTableReservationOrder, and a typename matching neither leaves both null.
     */
    data class OrderInfo(
        val __typename: String = "OrderInfo",
        val asTakeoutOrDeliveryOrder: AsTakeoutOrDeliveryOrder?,
        val asTableReservationOrder: AsTableReservationOrder?,
    ) {
        /**
         * The filled fragment's marshaller writes its fields straight into this object's writer
         * rather than under a nested key, mirroring the inline fragments in the document.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            asTakeoutOrDeliveryOrder?.marshaller()?.marshal(writer)
            asTableReservationOrder?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * Entries 1 and 2 are fragment fields keyed on __typename, and their type conditions
             * decide which one the reader applies.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TakeoutOrDeliveryOrder")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TableReservationOrder")))),
            )

            /**
             * Reads the typename first, then applies each fragment against the same reader, so the
             * fragment fields come from this same JSON object.
             */
            operator fun invoke(reader: ResponseReader): OrderInfo = OrderInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asTakeoutOrDeliveryOrder = reader.readFragment<AsTakeoutOrDeliveryOrder>(RESPONSE_FIELDS[1]) { AsTakeoutOrDeliveryOrder(it) },
                asTableReservationOrder = reader.readFragment<AsTableReservationOrder>(RESPONSE_FIELDS[2]) { AsTableReservationOrder(it) },
            )
        }
    }

    /**
     * orderType and state are plain strings whose values are not checked here, and dateTime may be
     * null.
     */
    data class AsTakeoutOrDeliveryOrder(
        val __typename: String = "TakeoutOrDeliveryOrder",
        val orderType: String?,
        val state: String?,
        val dateTime: DateTime?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], orderType)
            writer.writeString(RESPONSE_FIELDS[2], state)
            // Unlike the fragment itself, dateTime is a real nested object and is written under
            // its own key.
            writer.writeObject(RESPONSE_FIELDS[3], dateTime?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("orderType", "orderType", null, true, null),
                ResponseField.forString("state", "state", null, true, null),
                ResponseField.forObject("dateTime", "dateTime", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): AsTakeoutOrDeliveryOrder = AsTakeoutOrDeliveryOrder(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                orderType = reader.readString(RESPONSE_FIELDS[1]),
                state = reader.readString(RESPONSE_FIELDS[2]),
                dateTime = reader.readObject<DateTime>(RESPONSE_FIELDS[3]) { DateTime(it) },
            )
        }
    }

    /**
     * timestamp is a nullable Double, and no unit or conversion is applied here.
     */
    data class DateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null timestamp is written as null.
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): DateTime = DateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Has no orderType, unlike the takeout-or-delivery shape, and its dateTime is typed DateTime1.
     */
    data class AsTableReservationOrder(
        val __typename: String = "TableReservationOrder",
        val state: String?,
        val dateTime: DateTime1?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], state)
            writer.writeObject(RESPONSE_FIELDS[2], dateTime?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("state", "state", null, true, null),
                ResponseField.forObject("dateTime", "dateTime", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): AsTableReservationOrder = AsTableReservationOrder(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                state = reader.readString(RESPONSE_FIELDS[1]),
                dateTime = reader.readObject<DateTime1>(RESPONSE_FIELDS[2]) { DateTime1(it) },
            )
        }
    }

    /**
     * Same fields and reading as DateTime but a distinct type, so a table reservation's time can't
     * be assigned where a DateTime is expected without copying.
     */
    data class DateTime1(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): DateTime1 = DateTime1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because QUERY_DOCUMENT is declared below it. Eager initialization would
     * hash the document before it is assigned; lazy defers the work to first access, after the
     * companion is set up.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The two inline fragments must match the type conditions in OrderInfo's RESPONSE_FIELDS.
         * A new order type needs its own inline fragment, fragment field and as-class, or its
         * fields are never read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_reservationOrderList(\$shopId: Int!) {\n" +
            "  catering(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    reservationOrders {\n" +
            "      __typename\n" +
            "      serviceType\n" +
            "      orderInfo {\n" +
            "        __typename\n" +
            "        ... on TakeoutOrDeliveryOrder { orderType state dateTime { __typename timestamp } }\n" +
            "        ... on TableReservationOrder { state dateTime { __typename timestamp } }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Matches the operation name in QUERY_DOCUMENT and is sent as operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_reservationOrderList"
        }
    }
}
