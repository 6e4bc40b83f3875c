/*
 * Defines a query that reads a list of telreMex entries directly at the root, each as a SalePage
 * fragment, for one shopId, optionally narrowed by a list of sale page ids and a shop-limited
 * flag. The variables object always sends shopId and sends each of the two Input arguments only
 * when it is defined. composeRequestBody pairs the variables with QUERY_DOCUMENT. parse feeds the
 * reply through Data, which reads the list, and through TelreMex, which reads __typename and then
 * the SalePage fragment from the same object; the marshallers write those fields back in the same
 * order.
 */
package com.torlanix.graphql.api.telreMex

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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.fragment.SalePage
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Reads the sale pages with the given ids ([salePageIdList]) of the shop ([shopId]) as SalePage
 * fragments, e.g. to refresh one product card.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getTelreMexByIdQuery(
    val shopId: Int,
    val salePageIdList: Input<List<Int>> = Input.absent(),
    val isShopLimitedSalePage: Input<Boolean> = Input.absent(),
) : Query<Android_getTelreMexByIdQuery.Data, Android_getTelreMexByIdQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            // An absent Input leaves its key out of the map. A defined one stores its value even
            // when that value is null, which is the same rule the marshaller below follows.
            if (salePageIdList.defined) this["salePageIdList"] = salePageIdList.value
            if (isShopLimitedSalePage.defined) this["isShopLimitedSalePage"] = isShopLimitedSalePage.value
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // A defined list is written through an inline ListWriter that writes each Int in
            // order, so ids 101 and 205 become salePageIdList [101, 205]. A defined but null list
            // passes null instead of a writer.
            if (salePageIdList.defined) writer.writeList("salePageIdList", salePageIdList.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeInt(it) } } })
            if (isShopLimitedSalePage.defined) writer.writeBoolean("isShopLimitedSalePage", isShopLimitedSalePage.value)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reading starts at Data.invoke, which reads the root list and then each TelreMex in it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * All parse overloads end here: ByteString input is copied into an okio Buffer, and the forms
     * without adapters use ScalarTypeAdapters.DEFAULT.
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
     * The shorter overloads below fix autoPersistQueries at false and withQueryDocument at true,
     * so by default the body includes the document text.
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
     * Unlike the promotion query, this list sits at the root with no shopCategory level between.
     * Both the list and its items are nullable.
     */
    data class Data(
        val telreMex: List<TelreMex?>?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], telreMex) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The three arguments name the same variables that valueMap and the marshaller use and
             * that the document passes to telreMex.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("telreMex", "telreMex", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageIdList" to mapOf("kind" to "Variable", "variableName" to "salePageIdList"), "isShopLimitedSalePage" to mapOf("kind" to "Variable", "variableName" to "isShopLimitedSalePage")), true, null),
            )

            /**
             * Each element is read as an object through TelreMex.invoke, and a null element stays
             * null in the list.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                telreMex = reader.readList<TelreMex>(RESPONSE_FIELDS[0]) { item -> item.readObject<TelreMex> { TelreMex(it) } },
            )
        }
    }

    data class TelreMex(
        val __typename: String = "SalePage",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename, then the SalePage fragment's fields into the same object, since
         * fragment fields sit inline.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val salePage: SalePage,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(salePage.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * The !! makes a missing SalePage fragment throw NullPointerException rather than
                 * yield a TelreMex without it.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    salePage = reader.readFragment<SalePage>(RESPONSE_FIELDS[0]) { SalePage(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * __typename is declared non-optional (false), so the !! throws if it is absent.
             * Fragments(reader) then reads from the same object.
             */
            operator fun invoke(reader: ResponseReader): TelreMex = TelreMex(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * QUERY_DOCUMENT is declared after OPERATION_ID, so that id must stay lazy, because
         * companion properties initialize in declaration order. SalePage.FRAGMENT_DEFINITION is
         * appended so the document defines the SalePage fragment it spreads. Any change to this
         * text also changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getTelreMexById(\$shopId: Int!, \$salePageIdList: [Int], \$isShopLimitedSalePage: Boolean) {\n" +
            "  telreMex(shopId: \$shopId, salePageIdList: \$salePageIdList, isShopLimitedSalePage: \$isShopLimitedSalePage) {\n" +
            "    __typename\n" +
            "    ...SalePage\n" +
            "  }\n" +
            "}\n" + SalePage.FRAGMENT_DEFINITION
        )

        /**
         * This must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getTelreMexById"
        }
    }
}
