/*
 * Fetches, for one shop id, the catering brands split into a takeout-or-delivery list and a
 * table-reservation list, each brand with its service type and stores, as an Apollo GraphQL query.
 * The caller builds the query with shopId, and the client sends the body from composeRequestBody.
 * parse or responseFieldMapper then turns the JSON into the nested Data, Catering, Reservation,
 * brand and store types, each built by its companion invoke from its own RESPONSE_FIELDS. Each
 * marshaller walks the same fields in the same order to write a parsed object back out.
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
 * The catering brands of the shop ([shopId]) that take takeout/delivery orders and table
 * reservations, each with its service type and stores, for the CMS catering module.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getCmsCateringReservationQuery(
    val shopId: Int,
) : Query<Android_getCmsCateringReservationQuery.Data, Android_getCmsCateringReservationQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Feeds the variables JSON of the request; the linked map keeps insertion order. Example:
        // shopId 42 gives {"shopId": 42}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
        }

        // Writes the same single variable. shopId is a non-null Int matching Int! in the document,
        // so it is always written and never absent.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    /**
     * Returns the companion's lazily computed hash, which serves as the persisted-query id when
     * automatic persisted queries are on.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the type callers receive, so wrapping is the identity.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns a new mapper on each call; parsing starts at Data.invoke and descends through the
     * nested invoke functions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Every parse overload ends here; the library parser reads the response envelope and uses
     * responseFieldMapper for the data part, throwing IOException on unreadable input.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Full form. The shorter overloads pass autoPersistQueries false and withQueryDocument true,
     * so by default the body carries the whole query text and no persisted-query hash.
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
     * Root of the response. A null catering value gives Data(null) rather than a parse failure, so
     * callers must check it.
     */
    data class Data(
        val catering: Catering?,
    ) : Operation.Data {
        // A null catering is written as null through the safe call.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], catering?.marshaller())
        }

        companion object {
            /**
             * The arguments map takes shopId from the variable of that name, so the field's cache
             * key is resolved from the current variables and differs per shop.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("catering", "catering", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * readObject yields null for a JSON null and otherwise calls Catering.invoke on a
             * reader scoped to that object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                catering = reader.readObject<Catering>(RESPONSE_FIELDS[0]) { Catering(it) },
            )
        }
    }

    /**
     * The typename default only applies when an instance is built by hand; invoke always passes
     * the value read from the response.
     */
    data class Catering(
        val __typename: String = "Catering",
        val reservation: Reservation?,
    ) {
        /**
         * Writes __typename first, then reservation, in RESPONSE_FIELDS order; a null reservation
         * is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], reservation?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("reservation", "reservation", null, true, null),
            )

            /**
             * __typename is declared non-optional and read with !!, so a response without it
             * throws NullPointerException and fails the parse.
             */
            operator fun invoke(reader: ResponseReader): Catering = Catering(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                reservation = reader.readObject<Reservation>(RESPONSE_FIELDS[1]) { Reservation(it) },
            )
        }
    }

    /**
     * Both brand lists and their elements are nullable. A null list stays null, and a null entry
     * inside a list stays in place rather than being dropped.
     */
    data class Reservation(
        val __typename: String = "CateringReservation",
        val takeoutOrDeliveryBrands: List<TakeoutOrDeliveryBrand?>?,
        val tableReservationBrands: List<TableReservationBrand?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Null elements are written as null objects, so a list of two brands with a null
            // between them keeps its length of three on the way back out.
            writer.writeList(RESPONSE_FIELDS[1], takeoutOrDeliveryBrands) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[2], tableReservationBrands) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("takeoutOrDeliveryBrands", "takeoutOrDeliveryBrands", null, true, null),
                ResponseField.forList("tableReservationBrands", "tableReservationBrands", null, true, null),
            )

            /**
             * readList calls the lambda once per element, and readObject on an item yields null
             * for a JSON null entry.
             */
            operator fun invoke(reader: ResponseReader): Reservation = Reservation(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                takeoutOrDeliveryBrands = reader.readList<TakeoutOrDeliveryBrand>(RESPONSE_FIELDS[1]) { item -> item.readObject<TakeoutOrDeliveryBrand> { TakeoutOrDeliveryBrand(it) } },
                tableReservationBrands = reader.readList<TableReservationBrand>(RESPONSE_FIELDS[2]) { item -> item.readObject<TableReservationBrand> { TableReservationBrand(it) } },
            )
        }
    }

    /**
     * id, name and serviceType are taken as plain strings with no checking, and stores may be null
     * or contain nulls.
     */
    data class TakeoutOrDeliveryBrand(
        val __typename: String = "CateringBrand",
        val id: String?,
        val name: String?,
        val serviceType: String?,
        val stores: List<Store?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], serviceType)
            // Stores use the same null-preserving list writing as the brand lists.
            writer.writeList(RESPONSE_FIELDS[4], stores) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forList("stores", "stores", null, true, null),
            )

            /**
             * Reads in RESPONSE_FIELDS order; only __typename is forced non-null.
             */
            operator fun invoke(reader: ResponseReader): TakeoutOrDeliveryBrand = TakeoutOrDeliveryBrand(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                serviceType = reader.readString(RESPONSE_FIELDS[3]),
                stores = reader.readList<Store>(RESPONSE_FIELDS[4]) { item -> item.readObject<Store> { Store(it) } },
            )
        }
    }

    /**
     * Stores of takeout-or-delivery brands. Store1 has the same fields but is a separate type, so
     * values can't be passed between the two without mapping.
     */
    data class Store(
        val __typename: String = "CateringStore",
        val id: String?,
        val name: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): Store = Store(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * Same fields and parsing as TakeoutOrDeliveryBrand, but its stores are Store1, so the two
     * brand types are not interchangeable.
     */
    data class TableReservationBrand(
        val __typename: String = "CateringBrand",
        val id: String?,
        val name: String?,
        val serviceType: String?,
        val stores: List<Store1?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], serviceType)
            writer.writeList(RESPONSE_FIELDS[4], stores) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forList("stores", "stores", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): TableReservationBrand = TableReservationBrand(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                serviceType = reader.readString(RESPONSE_FIELDS[3]),
                stores = reader.readList<Store1>(RESPONSE_FIELDS[4]) { item -> item.readObject<Store1> { Store1(it) } },
            )
        }
    }

    /**
     * Stores of table-reservation brands, read and written exactly like Store.
     */
    data class Store1(
        val __typename: String = "CateringStore",
        val id: String?,
        val name: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): Store1 = Store1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy because it is declared above QUERY_DOCUMENT. An eager initializer would
     * run first and hash the document before it is assigned; lazy waits until first access, after
     * the companion has finished initializing.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The text is minified before it is hashed and sent, so the id is the hash of the minified
         * form. Any field change here also needs matching RESPONSE_FIELDS entries and readers, or
         * the new field is never read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getCmsCateringReservation(\$shopId: Int!) {\n" +
            "  catering(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    reservation {\n" +
            "      __typename\n" +
            "      takeoutOrDeliveryBrands { __typename id name serviceType stores { __typename id name } }\n" +
            "      tableReservationBrands { __typename id name serviceType stores { __typename id name } }\n" +
            "    }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Must equal the operation name inside QUERY_DOCUMENT; the request body carries it as
         * operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getCmsCateringReservation"
        }
    }
}
