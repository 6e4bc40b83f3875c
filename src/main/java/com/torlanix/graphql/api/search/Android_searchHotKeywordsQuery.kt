/*
 * Defines a GraphQL query, built on the Apollo library, that asks the search root for a member's
 * hot keywords and turns the reply into nested Kotlin models. Apollo gets the operation id, the
 * minified document and the operation name from the query instance. The variables object always
 * sends memberId, and sends keywordCount only when that Input is defined. On parse, the response
 * reader goes into Data, then Search, then HotKeyword, and each one reads its fields in the order
 * of its RESPONSE_FIELDS array. The marshaller methods walk the same tree back out to a writer,
 * using the same field descriptors.
 */
package com.torlanix.graphql.api.search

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

/**
 * The hot search keywords shown on the search page for a member; keywordCount caps how many
 * come back (the search page asks for 12).
 */
data class Android_searchHotKeywordsQuery(
    val memberId: Int,
    val keywordCount: Input<Int> = Input.absent()
) : Query<Android_searchHotKeywordsQuery.Data, Android_searchHotKeywordsQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here: the mapper builds Data from the root reader, and Data goes down into
     * Search and then HotKeyword.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * The query uses Data as its result type too, so a null result passes straight through.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so memberId always comes first. An absent
        // keywordCount leaves out the key. A keywordCount that is defined with a null value puts
        // an explicit null, which is not the same as leaving it out.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("memberId", memberId)
            if (keywordCount.defined) put("keywordCount", keywordCount.value)
        }

        // Writes the same variables as valueMap, in the same order and behind the same defined
        // check, so the request body agrees with the map.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("memberId", memberId)
            if (keywordCount.defined) writer.writeInt("keywordCount", keywordCount.value)
        }
    }

    /**
     * search is nullable because its ResponseField is marked optional, so a missing or null search
     * gives Data(null) and does not fail.
     */
    data class Data(
        val search: Search?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
            }
        }

        companion object {
            /**
             * Each index must match the read in invoke and the write in marshaller. There is only
             * one field, at index 0.
             */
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
        val hotKeyword: HotKeyword?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], hotKeyword?.marshaller())
            }
        }

        companion object {
            /**
             * The hotKeyword field holds its arguments as references to variables: memberId points
             * to memberId and count points to keywordCount. Their values therefore come from
             * variables() at request time and are not fixed here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("hotKeyword", "hotKeyword", mapOf("memberId" to mapOf("kind" to "Variable", "variableName" to "memberId"), "count" to mapOf("kind" to "Variable", "variableName" to "keywordCount")), true, null)
            )

            /**
             * __typename is declared non-null, so a reply without it throws NullPointerException
             * at !!. A missing hotKeyword becomes null.
             */
            operator fun invoke(reader: ResponseReader): Search {
                return Search(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    hotKeyword = reader.readObject<HotKeyword>(RESPONSE_FIELDS[1]) { reader -> HotKeyword(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Search> = ResponseFieldMapper { reader -> Search(reader) }
        }
    }

    data class HotKeyword(
        val __typename: String = "HotKeyword",
        val keywords: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The list and each of its entries may be null. For a null list, the lambda writes
                // no items.
                writer.writeList(RESPONSE_FIELDS[1], keywords) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("keywords", "keywords", null, true, null)
            )

            /**
             * Each element is read with readString, so an element sent as null stays null inside
             * keywords. A missing list makes keywords null.
             */
            operator fun invoke(reader: ResponseReader): HotKeyword {
                return HotKeyword(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    keywords = reader.readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() }
                )
            }

            fun Mapper(): ResponseFieldMapper<HotKeyword> = ResponseFieldMapper { reader -> HotKeyword(reader) }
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
        /** SHA-256 of QUERY_DOCUMENT; it must change whenever the document does. */
        const val OPERATION_ID: String = "729eca6e6264318f12113c8be538712a43211501782609faa8d78acc987cdbb1"

        // ${'$'} writes a literal dollar sign, so $memberId and $keywordCount stay GraphQL
        // variables and are not treated as Kotlin string templates. keywordCount is declared as a
        // nullable Int, which matches the optional Input.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_searchHotKeywords(${'$'}memberId: Int!, ${'$'}keywordCount: Int) {\n  search {\n    __typename\n    hotKeyword(memberId: ${'$'}memberId, count: ${'$'}keywordCount) {\n      __typename\n      keywords\n    }\n  }\n}")

        // This name must match the operation name written in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_searchHotKeywords"
        }
    }
}
