/*
 * Builds the query for the brand entries the sidebar shows under an optional category of a shop,
 * and turns the reply into a list of LayoutTemplate objects with an optional PicturePath. The
 * outer class carries the shop id and an Input-wrapped category id; the variable map and the
 * marshaller both write categoryId only when that Input is defined, so an absent id is left out of
 * the request entirely. parse runs the reply through responseFieldMapper into Data, which reads
 * each template and its picture through nested companion readers, and each marshaller walks its
 * RESPONSE_FIELDS in the same order as its reader.
 */
package com.torlanix.graphql.api.sidebar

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
 * The recommended brands the sidebar shows under a category ([categoryId]) of the shop ([shopId]):
 * title, link and picture of each layout template entry.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getCategoryRecommendBrandQuery(
    val shopId: Int,
    val categoryId: Input<String> = Input.absent(),
) : Query<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, Operation.Variables> {

    /**
     * A body property, so the data-class equals, hashCode and copy use only shopId and categoryId;
     * each instance builds its own object over its own values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // apply fills one LinkedHashMap in order; shopId is always present, categoryId only when
        // defined.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            // Example: Input.absent() leaves a one-entry map with shopId only, while
            // Input.optional(null) is defined, so categoryId is put with a null value.
            if (categoryId.defined) this["categoryId"] = categoryId.value
        }

        // Mirrors valueMap with the same names, order and defined check, so the JSON variables and
        // the map always agree.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // For a defined Input whose value is null, writeString writes JSON null for
            // categoryId; an absent Input writes nothing at all.
            if (categoryId.defined) writer.writeString("categoryId", categoryId.value)
        }
    }

    /**
     * The id comes from this class's own document, so it differs from the ids of the other
     * queries.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds Data through its companion invoke from a reader placed on the data object of the
     * reply.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Parses the JSON reply from source through responseFieldMapper and gathers any GraphQL errors
     * into the Response; IOException propagates when reading fails.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer so that the stream parser above does the work.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * ScalarTypeAdapters.DEFAULT is enough here, since every field read is a String or an object.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true and withQueryDocument false, the body carries only the
     * operationId() hash and no query text, so the server has to know the document by that hash
     * already.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses false and true: full query text and no persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, with the default adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Both the list and its items are nullable, so a null entry in the reply is kept as null.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?,
    ) : Operation.Data {
        // it?.marshaller() writes a null item as a null entry, so list positions survive a round
        // trip.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], layoutTemplate) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The arguments tie layoutTemplate to the shopId and categoryId variables; true marks
             * the field nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")), true, null),
            )

            /**
             * Null elements stay null in place, e.g. a reply list [object, null] becomes
             * [LayoutTemplate, null].
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[0]) { item -> item.readObject<LayoutTemplate> { LayoutTemplate(it) } },
            )
        }
    }

    /**
     * title, link and picturePath may each be null on their own.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplate",
        val title: String?,
        val link: String?,
        val picturePath: PicturePath?,
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order; a null picturePath is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], link)
            writer.writeObject(RESPONSE_FIELDS[3], picturePath?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forObject("picturePath", "picturePath", null, true, null),
            )

            /**
             * __typename is required, so !! throws on null and fails the parse; the other three
             * fields are optional.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1]),
                link = reader.readString(RESPONSE_FIELDS[2]),
                picturePath = reader.readObject<PicturePath>(RESPONSE_FIELDS[3]) { PicturePath(it) },
            )
        }
    }

    /**
     * Only fullUrl is read from the picture, besides its type name.
     */
    data class PicturePath(
        val __typename: String = "PicturePath",
        val fullUrl: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], fullUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullUrl", "fullUrl", null, true, null),
            )

            /**
             * fullUrl is optional; __typename is not, and !! throws if it is null.
             */
            operator fun invoke(reader: ResponseReader): PicturePath = PicturePath(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fullUrl = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Holds the per-class constants; OPERATION_ID stays lazy, so it reads QUERY_DOCUMENT only
     * after that property below has been set.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The dollar signs are escaped so that Kotlin keeps the GraphQL variable markers as
         * literal text instead of string templates. categoryId is declared as String without !,
         * which matches the Input wrapper.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getCategoryRecommendBrand(\$shopId: Int!, \$categoryId: String) {\n" +
            "  layoutTemplate(shopId: \$shopId, categoryId: \$categoryId) {\n" +
            "    __typename\n" +
            "    title\n" +
            "    link\n" +
            "    picturePath { __typename fullUrl }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Returned by name() and written into the request body as the operation name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getCategoryRecommendBrand"
        }
    }
}
