/*
 * Sends one GraphQL search query and turns its response into nested immutable Kotlin objects. The
 * constructor values become variables, two of them only when their Input is defined.
 * composeRequestBody sends them with QUERY_DOCUMENT, which ends with the two fragment definitions
 * it spreads. parse hands the bytes to SimpleOperationResponseParser, which enters through
 * responseFieldMapper and descends through Data, Search, Category, the category tree (Category1,
 * then ChildCategory through ChildCategory4) and PayTypeAndShippingType. Every tree node also
 * reads a Fragments object from the same JSON object, and every marshaller writes its fields in
 * RESPONSE_FIELDS order, so a class's array, reader and writer change together.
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
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import java.io.IOException
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The filters offered for a search of a shop: the category tree of the matching products (six levels, with product counts) and the pay and shipping types they can use.
 */
data class Android_searchFiltersQuery(
    val shopId: Int,
    val keyword: String,
    val searchType: Input<SearchType> = Input.absent(),
    val queryOptions: Input<SearchQueryOptions> = Input.absent()
) : Query<Android_searchFiltersQuery.Data, Android_searchFiltersQuery.Data, Operation.Variables> {

    /**
     * Returns the digest computed in the companion, which OperationRequestBodyComposer sends as
     * the persisted-query hash when asked to.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here. Data(reader) is the companion invoke operator, not the constructor.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Data serves as both the raw and the wrapped result, so the argument is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // shopId and keyword are always put. searchType and queryOptions are put only when their
        // Input is defined. With the Input.absent() defaults the map has just two keys, while a
        // defined Input holding null adds its key with a null value. searchType goes in as its
        // rawValue string, and queryOptions as the SearchQueryOptions object itself.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("keyword", keyword)
            if (searchType.defined) put("searchType", searchType.value?.rawValue)
            if (queryOptions.defined) put("queryOptions", queryOptions.value)
        }

        // Mirrors valueMap. An undefined Input writes nothing, so that variable is left out of the
        // request. queryOptions is written as a nested object through its own marshaller, and a
        // null value writes a null object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
            if (searchType.defined) writer.writeString("searchType", searchType.value?.rawValue)
            if (queryOptions.defined) writer.writeObject("queryOptions", queryOptions.value?.marshaller())
        }
    }

    /**
     * Root of the response. search is null when the server returns null for it.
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
             * search takes only the shopId variable. keyword, searchType and queryOptions are
             * bound one level down, on Search's two fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("search", "search", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Builds Search through its companion invoke, or leaves search null for a JSON null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    search = reader.readObject<Search>(RESPONSE_FIELDS[0]) { reader -> Search(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * Holds the two results of one search, the category tree and the pay and shipping types, each
     * nullable on its own.
     */
    data class Search(
        val __typename: String = "Search",
        val category: Category?,
        val payTypeAndShippingType: PayTypeAndShippingType?
    ) {
        /**
         * Writes __typename, then the two objects. A null child is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], category?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], payTypeAndShippingType?.marshaller())
            }
        }

        companion object {
            /**
             * Both fields get the same three variables, so category and payTypeAndShippingType
             * describe the same search. An argument whose variable was left undefined has no value
             * in the request, which GraphQL treats as that argument not being given.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("category", "category", mapOf("keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "searchType" to mapOf("kind" to "Variable", "variableName" to "searchType"), "queryOptions" to mapOf("kind" to "Variable", "variableName" to "queryOptions")), true, null),
                ResponseField.forObject("payTypeAndShippingType", "payTypeAndShippingType", mapOf("keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "searchType" to mapOf("kind" to "Variable", "variableName" to "searchType"), "queryOptions" to mapOf("kind" to "Variable", "variableName" to "queryOptions")), true, null)
            )

            /**
             * __typename is required, and the !! throws NullPointerException if it is absent. The
             * two objects are read independently, so one can be null while the other is present.
             */
            operator fun invoke(reader: ResponseReader): Search {
                return Search(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    category = reader.readObject<Category>(RESPONSE_FIELDS[1]) { reader -> Category(reader) },
                    payTypeAndShippingType = reader.readObject<PayTypeAndShippingType>(RESPONSE_FIELDS[2]) { reader -> PayTypeAndShippingType(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Search> = ResponseFieldMapper { reader -> Search(reader) }
        }
    }

    /**
     * Top of the category tree. categories holds the first-level nodes. totalSize is taken as
     * sent, not counted from that list.
     */
    data class Category(
        val __typename: String = "SearchCategoryList",
        val categories: List<Category1>?,
        val totalSize: Int?
    ) {
        /**
         * The list type admits no null entries, so each item's marshaller is called directly.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], categories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], totalSize)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categories", "categories", null, true, null),
                ResponseField.forInt("totalSize", "totalSize", null, true, null)
            )

            /**
             * The outer categories list may be null, but no entry may be. A null entry makes map {
             * it!! } throw NullPointerException, so a JSON list like [{...}, null] fails the whole
             * parse instead of yielding a list with a gap.
             */
            operator fun invoke(reader: ResponseReader): Category {
                return Category(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    categories = reader.readList<Category1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Category1> { reader -> Category1(reader) } }?.map { it!! },
                    totalSize = reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { reader -> Category(reader) }
        }
    }

    /**
     * First level of the category tree. The levels run Category1, ChildCategory, ChildCategory1,
     * ChildCategory2, ChildCategory3, ChildCategory4, so ChildCategoryN sits at level N plus 2;
     * for example, ChildCategory2 is level 4. Unlike the categories list above it, childCategories
     * here is required.
     */
    data class Category1(
        val __typename: String = "SearchCategory",
        val childCategories: List<ChildCategory>,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and the children first, then lets the fragment write its own fields
         * into the same writer. The output is therefore one flat object, not a nested fragment
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], childCategories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Lists only the fields this class reads itself. The fragment's fields are declared by
             * the fragment model.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * Both the list and its entries are required. A null childCategories fails on the
             * first !!, and a null entry fails on map { it!! }, each with NullPointerException.
             * Fragments(reader) then reads from the same JSON object as the two fields before it.
             */
            operator fun invoke(reader: ResponseReader): Category1 {
                return Category1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childCategories = reader.readList<ChildCategory>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ChildCategory> { reader -> ChildCategory(reader) } }!!.map { it!! },
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { reader -> Category1(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            /**
             * writeFragment lets the fragment model add its fields to the object being written,
             * rather than to a child object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            /**
             * The fragment entry is keyed on __typename with no conditions attached. The !! below
             * requires the fragment model to come back non-null.
             */
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Delegates to the SearchCategory fragment model's invoke. A null result throws
                 * NullPointerException through the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Second level of the tree, under Category1. It has the same shape and null rules as
     * Category1, with ChildCategory1 children.
     */
    data class ChildCategory(
        val __typename: String = "SearchCategory",
        val childCategories: List<ChildCategory1>,
        val fragments: Fragments
    ) {
        /**
         * Same order as the level above: __typename, then children, then the fragment fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], childCategories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * A missing childCategories list fails the whole parse here, as it does at every level
             * from Category1 to ChildCategory3.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory {
                return ChildCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childCategories = reader.readList<ChildCategory1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ChildCategory1> { reader -> ChildCategory1(reader) } }!!.map { it!! },
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory> = ResponseFieldMapper { reader -> ChildCategory(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Uses the same reader as the enclosing ChildCategory, so the fragment sees that
                 * node's fields, not a child's.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Third level of the tree. Its children are ChildCategory2 nodes.
     */
    data class ChildCategory1(
        val __typename: String = "SearchCategory",
        val childCategories: List<ChildCategory2>,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], childCategories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * Each recursive invoke returns only after its whole subtree is read. A null required
             * value anywhere below therefore makes this call throw as well.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory1 {
                return ChildCategory1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childCategories = reader.readList<ChildCategory2>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ChildCategory2> { reader -> ChildCategory2(reader) } }!!.map { it!! },
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory1> = ResponseFieldMapper { reader -> ChildCategory1(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Fourth level of the tree. Its children are ChildCategory3 nodes.
     */
    data class ChildCategory2(
        val __typename: String = "SearchCategory",
        val childCategories: List<ChildCategory3>,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], childCategories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * Reads its ChildCategory3 children, which in turn read their ChildCategory4 leaves,
             * before reading its own fragment fields.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory2 {
                return ChildCategory2(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childCategories = reader.readList<ChildCategory3>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ChildCategory3> { reader -> ChildCategory3(reader) } }!!.map { it!! },
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory2> = ResponseFieldMapper { reader -> ChildCategory2(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * This is the same SearchCategory fragment read at every level, so changing that
                 * fragment changes all six levels at once.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Fifth level, and the last one with a childCategories field. Its children are the
     * ChildCategory4 leaves.
     */
    data class ChildCategory3(
        val __typename: String = "SearchCategory",
        val childCategories: List<ChildCategory4>,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], childCategories) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * An empty JSON list gives an empty childCategories. Only null fails.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory3 {
                return ChildCategory3(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childCategories = reader.readList<ChildCategory4>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ChildCategory4> { reader -> ChildCategory4(reader) } }!!.map { it!! },
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory3> = ResponseFieldMapper { reader -> ChildCategory3(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Sixth and deepest level. It has no childCategories field, so the query never asks for
     * anything below this level.
     */
    data class ChildCategory4(
        val __typename: String = "SearchCategory",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the fragment fields. There is no list to write.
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
             * Reads __typename and the fragment from the same JSON object. With no list, a leaf
             * never recurses.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory4 {
                return ChildCategory4(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory4> = ResponseFieldMapper { reader -> ChildCategory4(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchCategory.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        searchCategory = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.SearchCategory.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Holds no fields of its own beyond __typename. All its data comes from the
     * PayTypeAndShippingTypeListResponse fragment.
     */
    data class PayTypeAndShippingType(
        val __typename: String = "PayTypeAndShippingTypeListResponse",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment write its fields into the same object.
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
             * __typename must be present. Fragments(reader) then reads the fragment from the same
             * JSON object.
             */
            operator fun invoke(reader: ResponseReader): PayTypeAndShippingType {
                return PayTypeAndShippingType(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PayTypeAndShippingType> = ResponseFieldMapper { reader -> PayTypeAndShippingType(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val payTypeAndShippingTypeListResponse: com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(payTypeAndShippingTypeListResponse.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Uses the PayTypeAndShippingTypeListResponse model's invoke. A null result throws
                 * NullPointerException through the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        payTypeAndShippingTypeListResponse = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Sends no persisted-query hash and includes the full query text, using the default scalar
     * adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The caller decides whether the digest goes out as a persisted-query hash and whether
     * QUERY_DOCUMENT is included.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The other three parse overloads end here. The parser builds Data through responseFieldMapper
     * and wraps it in a Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Properties are initialized in the order written, so QUERY_DOCUMENT exists before
     * OPERATION_ID hashes it; moving OPERATION_ID first would make companion initialization throw
     * on a null string. The 32 digest bytes become 64 lowercase hex characters, two per byte. A
     * negative byte such as -1 formats as ff, because %x treats a Byte as unsigned.
     */
    companion object {
        // The query text is followed by the SearchCategory and PayTypeAndShippingTypeListResponse
        // fragment definitions, joined by newlines, since every spread fragment must be defined in
        // the same document. Editing either fragment changes QUERY_DOCUMENT and therefore
        // OPERATION_ID. Each ${'$'} puts a literal dollar sign where a bare $ would start a Kotlin
        // template.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_searchFilters(${'$'}shopId: Int!, ${'$'}keyword: String!, ${'$'}searchType: SearchType, ${'$'}queryOptions: SearchQueryOptions) {\n  search(shopId: ${'$'}shopId) {\n    __typename\n    category(keyword: ${'$'}keyword, searchType: ${'$'}searchType, queryOptions: ${'$'}queryOptions) {\n      __typename\n      categories {\n        __typename\n        childCategories {\n          __typename\n          childCategories {\n            __typename\n            childCategories {\n              __typename\n              childCategories {\n                __typename\n                childCategories {\n                  __typename\n                  ...SearchCategory\n                }\n                ...SearchCategory\n              }\n              ...SearchCategory\n            }\n            ...SearchCategory\n          }\n          ...SearchCategory\n        }\n        ...SearchCategory\n      }\n      totalSize\n    }\n    payTypeAndShippingType(keyword: ${'$'}keyword, searchType: ${'$'}searchType, queryOptions: ${'$'}queryOptions) {\n      __typename\n      ...PayTypeAndShippingTypeListResponse\n    }\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.SearchCategory.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse.FRAGMENT_DEFINITION)

        /** SHA-256 of QUERY_DOCUMENT (which takes in the fragment definitions it spreads). */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        // Must equal the name written after the word query in QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_searchFilters"
        }
    }
}
