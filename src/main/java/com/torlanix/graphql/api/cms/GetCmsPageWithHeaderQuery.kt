/*
 * Describes one GraphQL query for a CMS page to the Apollo runtime: its minified document, hashed
 * id and name, its variables, and a tree of immutable response types. On send, variables() always
 * supplies shopId and type, and supplies key, appId and args only when they are defined.
 * composeRequestBody packs these variables with the full document. On receive, parse hands the
 * bytes to SimpleOperationResponseParser, which uses responseFieldMapper to build Data; from there
 * each nested type is read through its companion invoke. Each type's marshaller writes the same
 * fields back in the order of its RESPONSE_FIELDS array.
 */
package com.torlanix.graphql.api.cms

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
import com.torlanix.graphql.api.type.DataArguments
import java.io.IOException
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The header, center and page data of a CMS page (main, hidden or custom) for CmsRepoV2.queryWithHeader; the center modules come as their first page.
 */
data class GetCmsPageWithHeaderQuery(
    val shopId: Int,
    val type: String,
    val key: Input<String> = Input.absent(),
    val appId: Input<Int> = Input.absent(),
    val data: Input<DataArguments> = Input.absent()
) : Query<GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Data, Operation.Variables> {

    /**
     * Derived from QUERY_DOCUMENT in the companion, so it changes whenever the query text or
     * either appended fragment definition changes. It is a 64-character lowercase hex string: each
     * of the 32 digest bytes is formatted as two digits, so a byte of -1 becomes ff.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds the top of the response tree. Data(reader) reads cmsTheme, and each nested invoke
     * reads its own children, so one call parses the whole answer.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Data is both the operation's data type and the wrapped type, so it passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Kept out of Java serialization. Because it sits outside the constructor, it also takes no
     * part in the data-class equals, hashCode or toString. It reads the constructor vals on each
     * call, so its values always match the query's properties.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the map lists the variables in the order the
        // document declares them. An Input.absent() is left out entirely, while a defined Input
        // whose value is null is put in as null.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("type", type)
            if (key.defined) put("key", key.value)
            if (appId.defined) put("appId", appId.value)
            // The CMS module fragment reads its data through the args variable.
            if (data.defined) put("args", data.value)
        }

        // Writes the same variables as valueMap, in the same order, into the request body. An
        // absent Input writes nothing, so the server sees that variable as not provided.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("type", type)
            if (key.defined) writer.writeString("key", key.value)
            if (appId.defined) writer.writeInt("appId", appId.value)
            // args goes in as a nested object built by DataArguments' own marshaller, or as null
            // when data is defined with a null value.
            if (data.defined) writer.writeObject("args", data.value?.marshaller())
        }
    }

    /**
     * Root of the answer; cmsTheme is null when the server returns null for the field.
     */
    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * The argument map ties each cmsTheme argument to the variable of the same name. args
             * has no entry because cmsTheme is not called with it; only the spread fragment uses
             * it. The true flag marks the field optional, matching CmsTheme?.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "type" to mapOf("kind" to "Variable", "variableName" to "type"), "key" to mapOf("kind" to "Variable", "variableName" to "key"), "appId" to mapOf("kind" to "Variable", "variableName" to "appId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                cmsTheme = reader.readObject<CmsTheme>(RESPONSE_FIELDS[0]) { reader -> CmsTheme(reader) }
            )

            /**
             * Same reader as responseFieldMapper(), but reachable from the type without a query
             * instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * The __typename default only applies when a value is built by hand; invoke always passes the
     * value it read.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val pageMetaData: PageMetaData?,
        val center: Center?,
        val header: Header?,
    ) {
        /**
         * Fields are written by index into RESPONSE_FIELDS. Adding or reordering a field therefore
         * means changing the array, this marshaller and invoke together, or values land under the
         * wrong names.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
                writer.writeObject(RESPONSE_FIELDS[2], pageMetaData?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], center?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[4], header?.marshaller())
        }

        companion object {
            /**
             * Only __typename is flagged not optional (false); the other four fields may come back
             * null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null),
                ResponseField.forObject("center", "center", null, true, null),
                ResponseField.forObject("header", "header", null, true, null)
            )

            /**
             * readString(...)!! throws a NullPointerException if the response lacks __typename.
             * Every other field tolerates null, and each nested object is parsed only when
             * present.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    imageRoutePath = reader.readString(RESPONSE_FIELDS[1]),
                    pageMetaData = reader.readObject<PageMetaData>(RESPONSE_FIELDS[2]) { reader -> PageMetaData(reader) },
                    center = reader.readObject<Center>(RESPONSE_FIELDS[3]) { reader -> Center(reader) },
                    header = reader.readObject<Header>(RESPONSE_FIELDS[4]) { reader -> Header(reader) },
            )
        }
    }

    /**
     * Carries only pageContent. Either level may be null, so reaching pageTitle takes two null
     * checks.
     */
    data class PageMetaData(
        val __typename: String = "CmsPageMetaData",
        val pageContent: PageContent?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], pageContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageContent", "pageContent", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PageMetaData = PageMetaData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageContent = reader.readObject<PageContent>(RESPONSE_FIELDS[1]) { reader -> PageContent(reader) },
            )
        }
    }

    /** The page's title and description, as set in the CMS. */
    data class PageContent(
        val __typename: String = "CmsPageContent",
        val pageTitle: String?,
        val pageDesc: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], pageTitle)
            writer.writeString(RESPONSE_FIELDS[2], pageDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageTitle", "pageTitle", null, true, null),
                ResponseField.forString("pageDesc", "pageDesc", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PageContent = PageContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageTitle = reader.readString(RESPONSE_FIELDS[1]),
                pageDesc = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /** The center modules of the page and, when more follow, the paging to the next page. */
    data class Center(
        val __typename: String = "CmsThemeSection",
        val data: List<Datum?>?,
        val paging: Paging?,
    ) {
        /**
         * A null data list is passed on as null. Null entries inside it are written as null
         * objects, so the list keeps its length and positions.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null),
            )

            /**
             * data keeps its null entries and stays null when missing, so a module list [A, null,
             * B] is read back with three items.
             */
            operator fun invoke(reader: ResponseReader): Center = Center(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<Datum>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<Datum> { reader -> Datum(reader) }
                },
                paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { reader -> Paging(reader) },
            )
        }
    }

    /** The header modules of the page (its top message sits in the first one). */
    data class Header(
        val __typename: String = "CmsThemeSection",
        val data: List<Datum?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
            )

            /**
             * Read the same way as Center.data but without paging; null modules are likewise kept
             * in place.
             */
            operator fun invoke(reader: ResponseReader): Header = Header(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<Datum>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<Datum> { reader -> Datum(reader) }
                },
            )
        }
    }

    /** One CMS module of a section, read through the CmsModule fragment. */
    data class Datum(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments,
    ) {
        /**
         * The fragment's fields are written straight into this object's writer after __typename,
         * not under a key of their own, mirroring the ...CmsModule spread in the document.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) reads from the same reader as __typename, because a fragment
             * spread adds fields to this object rather than nesting a new one.
             */
            operator fun invoke(reader: ResponseReader): Datum = Datum(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

        data class Fragments(
            val cmsModule: com.torlanix.graphql.api.fragment.CmsModule
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(cmsModule.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The only entry is a __typename fragment field with no conditions, so the
                 * CmsModule fragment is read for every module. The !! turns a null fragment into a
                 * NullPointerException rather than a Datum without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    cmsModule = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.CmsModule.invoke(reader) }!!
                )
            }
        }
    }

    /** The paging of the center modules, read through the Paging fragment. */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments,
    ) {
        /**
         * Like Datum, writes the Paging fragment's fields flat into this object after __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Paging = Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(paging.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Same pattern as Datum.Fragments, applied to the ...Paging spread on
                 * center.paging; a null fragment throws here too.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    paging = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.Paging.invoke(reader) }!!
                )
            }
        }
    }

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * document text, not only the hashed id.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The only overload that lets a caller leave the document out and send the hashed id, by
     * passing withQueryDocument false and autoPersistQueries true.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Every parse overload ends here. SimpleOperationResponseParser reads the JSON and returns a
     * Response holding the Data built by responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so they go through the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * QUERY_DOCUMENT is declared before OPERATION_ID, and companion properties initialize top to
     * bottom, so the hash reads a document that is already set. Swapping the two would make the
     * digest run before the document is assigned.
     */
    companion object {
        // The operation text is followed, newline-separated, by the CmsModule and Paging fragment
        // definitions; the ...CmsModule and ...Paging spreads only resolve when those definitions
        // travel in the same document. minify then collapses the whitespace.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetCmsPageWithHeader(${'$'}shopId: Int!, ${'$'}type: String!, ${'$'}key: String, ${'$'}appId: Int, ${'$'}args: DataArguments) {\n  cmsTheme(shopId: ${'$'}shopId, type: ${'$'}type, key: ${'$'}key, appId: ${'$'}appId) {\n    __typename\n    imageRoutePath\n    pageMetaData {\n      __typename\n      pageContent {\n        __typename\n        pageTitle\n        pageDesc\n      }\n    }\n    center {\n      __typename\n      data {\n        __typename\n        ...CmsModule\n      }\n      paging {\n        __typename\n        ...Paging\n      }\n    }\n    header {\n      __typename\n      data {\n        __typename\n        ...CmsModule\n      }\n    }\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.CmsModule.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.Paging.FRAGMENT_DEFINITION)

        /** SHA-256 of QUERY_DOCUMENT (which takes in the fragment definitions it spreads). */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        // The operation name sent with the request; it matches GetCmsPageWithHeader, the name
        // declared after the query keyword in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsPageWithHeader"
        }
    }
}
