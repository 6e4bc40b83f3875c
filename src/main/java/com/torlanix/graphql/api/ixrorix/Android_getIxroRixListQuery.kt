/*
 * Fetches a shop's board module and each board's works with their content images, then maps the
 * reply into nested types from Data down through BoardModule, BoardContent, Board, WorkContent,
 * Work and Content to ResizeImage. shopId is always sent, while boardPaging, workPaging and
 * workFilters go into the request only when their Input is defined. QUERY_DOCUMENT binds
 * boardPaging to boardContent, and binds workPaging and workFilters to every board's workContent,
 * so all boards share one work page and one filter set. On reply, the parse overloads meet in
 * SimpleOperationResponseParser, which descends through each companion's invoke in RESPONSE_FIELDS
 * order. Each marshaller writes the same shape back out.
 */
package com.torlanix.graphql.api.ixrorix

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

import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/**
 * The staff-board works of the shop ([shopId]): the boards of the board module, paged by
 * [boardPaging], and each board's works, paged by [workPaging] and filtered by [workFilters].
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getIxroRixListQuery(
    val shopId: Int,
    val boardPaging: Input<PagingInput> = Input.absent(),
    val workPaging: Input<PagingInput> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput>> = Input.absent(),
) : Query<Android_getIxroRixListQuery.Data, Android_getIxroRixListQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Only defined inputs become keys: shopId 3 with only workPaging defined gives the keys
        // shopId and workPaging, in that order. An input that is defined but holds null adds its
        // key with a null value.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            if (boardPaging.defined) this["boardPaging"] = boardPaging.value
            if (workPaging.defined) this["workPaging"] = workPaging.value
            if (workFilters.defined) this["workFilters"] = workFilters.value
        }

        // Mirrors valueMap: absent inputs are not written at all. The null-safe calls write a
        // defined input that holds null as a null object, instead of calling marshaller on it.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            if (boardPaging.defined) writer.writeObject("boardPaging", boardPaging.value?.marshaller())
            if (workPaging.defined) writer.writeObject("workPaging", workPaging.value?.marshaller())
            if (workFilters.defined) {
                // When the list is defined but null, let yields null and a null list is written.
                // Otherwise each filter's own marshaller writes one list element.
                writer.writeList("workFilters", workFilters.value?.let { filters ->
                    com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter { listItemWriter ->
                        for (filter in filters) listItemWriter.writeObject(filter.marshaller())
                    }
                })
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser starts here with a reader over the data object, and each nested invoke reads its
     * level as soon as its parent reaches it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Every parse overload ends in this one.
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
     * Lets the caller choose whether to send the persisted-query hash and whether to include the
     * document. The two shorter overloads fix these to false and true.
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
     * This is the root of the reply: boardModule may be null, and every nested object and list
     * below it may be null as well.
     */
    data class Data(
        val boardModule: BoardModule?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], boardModule?.marshaller())
        }

        companion object {
            /**
             * The argument map binds the shopId argument of boardModule to the shopId variable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[0]) { BoardModule(it) },
            )
        }
    }

    /**
     * This is the only level where boardPaging applies, through its boardContent field.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], boardContent?.marshaller())
        }

        companion object {
            /**
             * The paging argument of boardContent comes from the boardPaging variable. The
             * variable name differs from the GraphQL argument name, and both must match
             * QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", mapOf("paging" to mapOf("kind" to "Variable", "variableName" to "boardPaging")), true, null),
            )

            operator fun invoke(reader: ResponseReader): BoardModule = BoardModule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1]) { BoardContent(it) },
            )
        }
    }

    /**
     * A page of boards; both the list and its entries may be null.
     */
    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null entry is passed on as a null object through it?.marshaller().
            writer.writeList(RESPONSE_FIELDS[1], boards) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null),
            )

            /**
             * Each list element gets its own nested reader and is built through Board's invoke.
             */
            operator fun invoke(reader: ResponseReader): BoardContent = BoardContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                boards = reader.readList<Board>(RESPONSE_FIELDS[1]) { item -> item.readObject<Board> { Board(it) } },
            )
        }
    }

    /**
     * One board. Only its workContent is selected, so nothing else about the board is available.
     */
    data class Board(
        val __typename: String = "Board",
        val workContent: WorkContent?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], workContent?.marshaller())
        }

        companion object {
            /**
             * workContent takes paging from workPaging and filters from workFilters. Because these
             * are operation variables, every board in the reply is queried with the same values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("workContent", "workContent", mapOf("paging" to mapOf("kind" to "Variable", "variableName" to "workPaging"), "filters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Board = Board(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[1]) { WorkContent(it) },
            )
        }
    }

    /**
     * The works of one board, under the shared work paging and filters.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], works) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("works", "works", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): WorkContent = WorkContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                works = reader.readList<Work>(RESPONSE_FIELDS[1]) { item -> item.readObject<Work> { Work(it) } },
            )
        }
    }

    /**
     * One work. Its ids are strings and, like every field except __typename, may be null;
     * hasVideoContent is null rather than false when the server omits it.
     */
    data class Work(
        val __typename: String = "Work",
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryTitle: String?,
        val information: String?,
        val contents: List<Content?>?,
        val hasVideoContent: Boolean?,
    ) {
        /**
         * Writes the eight fields in RESPONSE_FIELDS order and delegates each content entry to
         * Content's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], primaryId)
            writer.writeString(RESPONSE_FIELDS[3], primaryTitle)
            writer.writeString(RESPONSE_FIELDS[4], secondaryTitle)
            writer.writeString(RESPONSE_FIELDS[5], information)
            writer.writeList(RESPONSE_FIELDS[6], contents) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[7], hasVideoContent)
        }

        companion object {
            /**
             * marshaller and invoke share indices 0 to 7, so any reordering here must be mirrored
             * in both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forString("secondaryTitle", "secondaryTitle", null, true, null),
                ResponseField.forString("information", "information", null, true, null),
                ResponseField.forList("contents", "contents", null, true, null),
                ResponseField.forBoolean("hasVideoContent", "hasVideoContent", null, true, null),
            )

            /**
             * Throws through !! only when __typename is missing; contents is built element by
             * element through Content's invoke.
             */
            operator fun invoke(reader: ResponseReader): Work = Work(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                workId = reader.readString(RESPONSE_FIELDS[1]),
                primaryId = reader.readString(RESPONSE_FIELDS[2]),
                primaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                secondaryTitle = reader.readString(RESPONSE_FIELDS[4]),
                information = reader.readString(RESPONSE_FIELDS[5]),
                contents = reader.readList<Content>(RESPONSE_FIELDS[6]) { item -> item.readObject<Content> { Content(it) } },
                hasVideoContent = reader.readBoolean(RESPONSE_FIELDS[7]),
            )
        }
    }

    /**
     * One content item of a work, carrying only its resizeImage.
     */
    data class Content(
        val __typename: String = "Content",
        val resizeImage: ResizeImage?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], resizeImage?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("resizeImage", "resizeImage", null, true, null),
            )

            /**
             * resizeImage is null when absent; otherwise ResizeImage's invoke reads it from a
             * nested reader.
             */
            operator fun invoke(reader: ResponseReader): Content = Content(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                resizeImage = reader.readObject<ResizeImage>(RESPONSE_FIELDS[1]) { ResizeImage(it) },
            )
        }
    }

    /**
     * Five string fields, all optional except __typename; each is read and written by index 0 to
     * 4.
     */
    data class ResizeImage(
        val __typename: String = "ResizeImage",
        val s: String?,
        val m: String?,
        val l: String?,
        val origin: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], s)
            writer.writeString(RESPONSE_FIELDS[2], m)
            writer.writeString(RESPONSE_FIELDS[3], l)
            writer.writeString(RESPONSE_FIELDS[4], origin)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("s", "s", null, true, null),
                ResponseField.forString("m", "m", null, true, null),
                ResponseField.forString("l", "l", null, true, null),
                ResponseField.forString("origin", "origin", null, true, null),
            )

            /**
             * Any of s, m, l and origin can be null independently of the others.
             */
            operator fun invoke(reader: ResponseReader): ResizeImage = ResizeImage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                s = reader.readString(RESPONSE_FIELDS[1]),
                m = reader.readString(RESPONSE_FIELDS[2]),
                l = reader.readString(RESPONSE_FIELDS[3]),
                origin = reader.readString(RESPONSE_FIELDS[4]),
            )
        }
    }

    /**
     * OPERATION_ID is lazy, so the hash is taken after QUERY_DOCUMENT below has been set; an eager
     * read here would see it unset.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The variable names and types must agree with variables(): shopId is the only non-null
         * variable, and workFilters is a list of WorkFilterInput. The selection must name every
         * field that the nested RESPONSE_FIELDS arrays read, from works down to origin.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getIxroRixList(\$shopId: Int!, \$boardPaging: PagingInput, \$workPaging: PagingInput, \$workFilters: [WorkFilterInput]) {\n" +
            "  boardModule(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    boardContent(paging: \$boardPaging) {\n" +
            "      __typename\n" +
            "      boards {\n" +
            "        __typename\n" +
            "        workContent(paging: \$workPaging, filters: \$workFilters) {\n" +
            "          __typename\n" +
            "          works { __typename workId primaryId primaryTitle secondaryTitle information contents { __typename resizeImage { __typename s m l origin } } hasVideoContent }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            ""
        )

        /**
         * This must equal android_getIxroRixList in QUERY_DOCUMENT, which starts with a lowercase
         * letter unlike the class name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixList"
        }
    }
}
