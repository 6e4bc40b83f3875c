/*
 * Defines a GraphQL query, built on the Apollo library, that searches products by keyword for a
 * member and maps the reply into the Data, Search and Product models. memberId and keyword are
 * always sent. searchType, queryOptions and paging are sent only when their Input is defined: the
 * enum goes out as its raw string, and the two input objects go out through their own marshallers.
 * Product has no field of its own besides __typename; its Fragments reads the SearchResultResponse
 * fragment from the same reader. QUERY_DOCUMENT appends the SearchResultResponse definition and
 * six more fragment definitions. OPERATION_ID is computed when the class loads by hashing that
 * whole document, so it follows any change to the text.
 */
package com.torlanix.graphql.api.search

import app.metafield.TimestampDate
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
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import java.io.IOException
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The products matching a search keyword for the member, with the price range, paging and product tags of the result (the SearchResultResponse fragment); SearchRepo.searchProducts builds it.
 */
data class Android_searchProductByKeywordQuery(
    val memberId: Int,
    val keyword: String,
    val searchType: Input<SearchType> = Input.absent(),
    val queryOptions: Input<SearchQueryOptions> = Input.absent(),
    val paging: Input<PagingInput> = Input.absent()
) : Query<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here: Data reads search, Search reads product, and Product hands its fields
     * to the fragment.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * The query uses Data as its result type too, so a null result passes straight through.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // searchType is stored as its rawValue, so the map holds a String, while queryOptions and
        // paging are stored as their input objects. Any optional Input that is defined but holds
        // null puts an explicit null, and an absent one leaves out the key.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("memberId", memberId)
            put("keyword", keyword)
            if (searchType.defined) put("searchType", searchType.value?.rawValue)
            if (queryOptions.defined) put("queryOptions", queryOptions.value)
            if (paging.defined) put("paging", paging.value)
        }

        // The order and defined checks match valueMap. A defined searchType that holds null writes
        // a null string. The input objects are written through their own marshaller(), so their
        // fields are nested under queryOptions and paging.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("memberId", memberId)
            writer.writeString("keyword", keyword)
            if (searchType.defined) writer.writeString("searchType", searchType.value?.rawValue)
            if (queryOptions.defined) writer.writeObject("queryOptions", queryOptions.value?.marshaller())
            if (paging.defined) writer.writeObject("paging", paging.value?.marshaller())
        }
    }

    data class Data(
        val search: Search?
    ) : Operation.Data {
        /**
         * search is nullable because its descriptor is marked optional, so a null search is
         * written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("search", "search", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    search = reader.readObject<Search>(RESPONSE_FIELDS[0]) { reader -> Search(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    data class Search(
        val __typename: String = "Search",
        val product: Product?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], product?.marshaller())
            }
        }

        companion object {
            /**
             * All five arguments of product are bound by name to the operation variables. Their
             * values therefore come from variables() when the request is built, including the
             * three optional ones.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("product", "product", mapOf("memberId" to mapOf("kind" to "Variable", "variableName" to "memberId"), "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "searchType" to mapOf("kind" to "Variable", "variableName" to "searchType"), "queryOptions" to mapOf("kind" to "Variable", "variableName" to "queryOptions"), "paging" to mapOf("kind" to "Variable", "variableName" to "paging")), true, null)
            )

            /**
             * __typename is non-null, so a reply without it throws NullPointerException at !!. A
             * null product becomes null and does not fail.
             */
            operator fun invoke(reader: ResponseReader): Search {
                return Search(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    product = reader.readObject<Product>(RESPONSE_FIELDS[1]) { reader -> Product(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Search> = ResponseFieldMapper { reader -> Search(reader) }
        }
    }

    /**
     * The __typename default names SearchResultResponse, the GraphQL type that the fragment is
     * spread on.
     */
    data class Product(
        val __typename: String = "SearchResultResponse",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment marshal its own fields into the same
         * writer. The fragment data is not written under a separate key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both steps use the same reader: __typename is read first, then Fragments reads the
             * fragment's fields from this same object.
             */
            operator fun invoke(reader: ResponseReader): Product {
                return Product(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader -> Product(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchResultResponse: com.torlanix.graphql.api.fragment.SearchResultResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchResultResponse.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is given the __typename descriptor and builds the
                 * SearchResultResponse model. The !! makes a null result throw
                 * NullPointerException, so Product is never built without its fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchResultResponse = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchResultResponse.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Defaults: automatic persisted queries are off, the full document is sent, and the default
     * scalar adapters are used.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * All parse overloads end up here. The ByteString forms first wrap the bytes in an okio
     * Buffer.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        // The fragment definitions come after the operation, joined by newlines, and the whole
        // string is minified. GraphQL requires every spread fragment to be defined in the same
        // document. Leaving out any of these definitions would therefore leave that spread
        // undefined in the text sent to the server.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_searchProductByKeyword(${'$'}memberId: Int!, ${'$'}keyword: String!, ${'$'}searchType: SearchType, ${'$'}queryOptions: SearchQueryOptions, ${'$'}paging: PagingInput) {\n  search {\n    __typename\n    product(memberId: ${'$'}memberId, keyword: ${'$'}keyword, searchType: ${'$'}searchType, queryOptions: ${'$'}queryOptions, paging: ${'$'}paging) {\n      __typename\n      ...SearchResultResponse\n    }\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.SearchResultResponse.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.SalePageFromSearch.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PriceRangeFromSearch.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.Paging.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.ProductTag.FRAGMENT_DEFINITION)

        /** SHA-256 of QUERY_DOCUMENT (which takes in the fragment definitions it spreads). */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        // This name must match the operation name written in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_searchProductByKeyword"
        }
    }
}
