/*
 * Builds the GraphQL request for one site's product brand list and turns the JSON reply into typed
 * objects. The query instance holds siteId and exposes it through its variables object. Apollo's
 * OperationRequestBodyComposer reads the document, name, id and variables from the instance to
 * build the request body, and SimpleOperationResponseParser reads the reply through
 * responseFieldMapper. Reading runs from Data to ProductBrandList, to each SortedList group and to
 * each Value, whose brand fields are read as a ProductBrandTag fragment from the same JSON object.
 * Each type's marshaller writes its RESPONSE_FIELDS back in the order they are read.
 */
package com.torlanix.graphql.api.productBrand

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
import com.torlanix.graphql.api.fragment.ProductBrandTag
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * The product brands of the site ([siteId]) grouped by index key (e.g. first letter), each brand as
 * a ProductBrandTag fragment.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getProductBrandListQuery(
    val siteId: Int,
) : Query<Android_getProductBrandListQuery.Data, Android_getProductBrandListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the variableName in Data's argument map, since the productBrandList
        // argument is resolved from this map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["siteId"] = siteId
        }

        // Writes a JSON number to match the Int! declared in QUERY_DOCUMENT; siteId cannot be
        // null, so the variable is always sent.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("siteId", siteId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The other parse overloads all end here; an IOException from reading the source reaches the
     * caller.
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

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument
     * to true, so only the three-argument overload can ask for a persisted-query body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val productBrandList: ProductBrandList?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], productBrandList?.marshaller())
        }

        companion object {
            /**
             * siteId is kept as a variable reference, not a value. Apollo resolves it against
             * variables() when it needs the field's arguments, for example to key the field in a
             * normalized cache, so different sites get separate entries.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("productBrandList", "productBrandList", mapOf("siteId" to mapOf("kind" to "Variable", "variableName" to "siteId")), true, null),
            )

            /**
             * readObject calls the block only for a non-null object, so a null field yields a null
             * productBrandList.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                productBrandList = reader.readObject<ProductBrandList>(RESPONSE_FIELDS[0]) { ProductBrandList(it) },
            )
        }
    }

    data class ProductBrandList(
        val __typename: String = "ProductBrandList",
        val sortedList: List<SortedList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null element is written as JSON null, so list positions stay as read.
            writer.writeList(RESPONSE_FIELDS[1], sortedList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("sortedList", "sortedList", null, true, null),
            )

            /**
             * __typename is declared non-optional, so a null value throws NullPointerException at
             * the !! and fails the whole parse. The default "ProductBrandList" applies only to
             * instances built by hand.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandList = ProductBrandList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                sortedList = reader.readList<SortedList>(RESPONSE_FIELDS[1]) { item -> item.readObject<SortedList> { SortedList(it) } },
            )
        }
    }

    data class SortedList(
        val __typename: String = "ProductBrandIndexGroup",
        val key: String?,
        val value: List<Value?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], key)
            // Inside the lambda, value is the list that writeList passes in, which shadows the
            // property of the same name; here both are the same list.
            writer.writeList(RESPONSE_FIELDS[2], value) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("value", "value", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): SortedList = SortedList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                key = reader.readString(RESPONSE_FIELDS[1]),
                value = reader.readList<Value>(RESPONSE_FIELDS[2]) { item -> item.readObject<Value> { Value(it) } },
            )
        }
    }

    data class Value(
        val __typename: String = "ProductBrandTag",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields go into this same object, not a nested one, mirroring how
            // Fragments(reader) reads them from the same reader.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val productBrandTag: ProductBrandTag,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(productBrandTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * The field carries no type condition; a null fragment result throws
                 * NullPointerException at the !! and fails the parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    productBrandTag = reader.readFragment<ProductBrandTag>(RESPONSE_FIELDS[0]) { ProductBrandTag(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            operator fun invoke(reader: ResponseReader): Value = Value(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT. The lazy delegate defers the hash until
     * first use, after QUERY_DOCUMENT is set, whereas a plain initializer would read it while
     * still unassigned.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The fragment definition is appended so that the ...ProductBrandTag spread resolves
         * within the same document; any change to this text, or to the fragment definition,
         * changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getProductBrandList(\$siteId: Int!) {\n" +
            "  productBrandList(siteId: \$siteId) {\n" +
            "    __typename\n" +
            "    sortedList { __typename key value { __typename ...ProductBrandTag } }\n" +
            "  }\n" +
            "}\n" + ProductBrandTag.FRAGMENT_DEFINITION
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getProductBrandList"
        }
    }
}
