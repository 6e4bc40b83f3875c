/*
 * Builds the search-suggestion GraphQL query for a shop id and a typed keyword, and turns the JSON
 * reply into nested immutable data classes. The outer class holds the two variables and gives the
 * library the minified document, its SHA-256 id, the operation name and a ready request body.
 * parse runs the reply through responseFieldMapper into Data, which reads search, then
 * suggestKeyword, then each SuggestKeyword1 item, each through its own companion reader. Every
 * nested type pairs one private RESPONSE_FIELDS array with a reader and a marshaller that index it
 * the same way, so reading an object and writing it back stay in step.
 */
package com.torlanix.graphql.api.search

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
 * Suggested search keywords of the shop ([shopId]) for what the user has typed ([keyword]).
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_searchSuggestKeywordsQuery(
    val shopId: Int,
    val keyword: String,
) : Query<Android_searchSuggestKeywordsQuery.Data, Android_searchSuggestKeywordsQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the map lists shopId before keyword, the same
        // order the marshaller below writes them.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "keyword" to keyword)

        // Both variables are declared non-null in the document (Int! and String!), so both are
        // written on every request with no defined check.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
        }
    }

    /**
     * Reads the lazily computed hash, so the first call pays for hashing the document and every
     * later call, on any instance, reuses it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The data type and the wrapped type are the same class here, so parsed data passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The one bridge from a ResponseReader placed on the reply's data object to Data.invoke; the
     * library parser calls it during parse.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Reads the whole JSON reply from source, maps its data through responseFieldMapper and
     * collects any GraphQL errors into the Response; the adapters decide how scalar values are
     * converted. IOException propagates when reading fails.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so that both byte and stream input share the one
     * parser above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT; this query reads only String and object fields, so no
     * custom scalar adapter is involved.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries adds the persisted-query extension that carries operationId();
     * withQueryDocument decides whether the QUERY_DOCUMENT text goes into the body. The variables
     * come from variables().marshaller().
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixed to false and true: the body holds the full document text and no persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the reply; search is null when the server returns null for it.
     */
    data class Data(
        val search: Search?,
    ) : Operation.Data {
        // Writes search back under the same response field as the reader uses; a null search is
        // written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
        }

        companion object {
            /**
             * The argument map ties search to the shopId and keyword variables of the same names;
             * the library resolves them from valueMap() when it needs concrete argument values,
             * for example for cache keys. The true marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("search", "search", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword")), true, null),
            )

            /**
             * readObject hands a reader scoped to the search object to Search.invoke, and yields
             * null without calling it when the value is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                search = reader.readObject<Search>(RESPONSE_FIELDS[0]) { Search(it) },
            )
        }
    }

    /**
     * The __typename default only fills in for instances built by hand; invoke always passes the
     * value read from the reply.
     */
    data class Search(
        val __typename: String = "SearchResponse",
        val suggestKeyword: SuggestKeyword?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], suggestKeyword?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("suggestKeyword", "suggestKeyword", null, true, null),
            )

            /**
             * __typename is declared non-optional, so a null there makes !! throw a
             * NullPointerException and the whole parse fails.
             */
            operator fun invoke(reader: ResponseReader): Search = Search(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                suggestKeyword = reader.readObject<SuggestKeyword>(RESPONSE_FIELDS[1]) { SuggestKeyword(it) },
            )
        }
    }

    /**
     * Unlike every other list in this module, suggestKeywords holds non-null elements.
     */
    data class SuggestKeyword(
        val __typename: String = "SuggestKeyword",
        val suggestKeywords: List<SuggestKeyword1>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is written as null; otherwise each item is written through its own
            // marshaller in list order.
            writer.writeList(RESPONSE_FIELDS[1], suggestKeywords) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("suggestKeywords", "suggestKeywords", null, true, null),
            )

            /**
             * readList hands each element to readObject, and ?.map { it!! } then makes the items
             * non-null: a list with one null entry throws a NullPointerException, while a null
             * list stays null and an empty list stays empty.
             */
            operator fun invoke(reader: ResponseReader): SuggestKeyword = SuggestKeyword(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                suggestKeywords = reader.readList<SuggestKeyword1>(RESPONSE_FIELDS[1]) { item -> item.readObject<SuggestKeyword1> { SuggestKeyword1(it) } }?.map { it!! },
            )
        }
    }

    /**
     * One suggested term; termText is optional and may be null.
     */
    data class SuggestKeyword1(
        val __typename: String = "SuggestKeywordItem",
        val termText: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], termText)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("termText", "termText", null, true, null),
            )

            /**
             * termText is optional, so a null value in the reply stays null here instead of
             * failing the parse.
             */
            operator fun invoke(reader: ResponseReader): SuggestKeyword1 = SuggestKeyword1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                termText = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Shared by every instance, so the document and its id are built once per process.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The minifier collapses whitespace before anything else reads the text, so the id hashes
         * the minified form. OPERATION_ID is declared above this property, and its lazy
         * initializer is what keeps it from reading this value before it is set.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_searchSuggestKeywords(\$shopId: Int!, \$keyword: String!) {\n" +
            "  search(shopId: \$shopId, keyword: \$keyword) {\n" +
            "    __typename\n" +
            "    suggestKeyword { __typename suggestKeywords { __typename termText } }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Returned by name(); the request body composer writes it as the operation name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_searchSuggestKeywords"
        }
    }
}
