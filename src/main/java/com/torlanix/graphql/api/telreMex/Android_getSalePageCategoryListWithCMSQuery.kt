/*
 * Defines a GraphQL query that takes an Int shop id and an Int category id. It reads one shop
 * category with its breadcrumbs, sub-category tags, CMS module settings, curator flag, and a
 * category tree five child levels deep. The query object gives Apollo its two variables, a name, a
 * minified document and an id hashed from that document. parse sends the response through
 * SimpleOperationResponseParser to responseFieldMapper, and reading then descends type by type:
 * Data, ShopCategory, then the list, object and tree types. Each marshaller writes the same tree
 * back out. In every nested type, the RESPONSE_FIELDS array, the indices used by invoke and
 * marshaller, the constructor and the matching selection in QUERY_DOCUMENT must change together.
 */
package com.torlanix.graphql.api.telreMex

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
 * Reads the navigation data of one shop category for the category page: the breadcrumbs, the
 * sub-category tags, the CMS category modules (which of breadcrumbs / tags show on mobile and in
 * how many rows), whether the category is curated, and its category tree. The readers, mappers
 * and list writers of its nested types live beside it in this package.
 */
data class Android_getSalePageCategoryListWithCMSQuery(
    val shopId: Int,
    val categoryId: Int,
) : Query<Android_getSalePageCategoryListWithCMSQuery.Data, Android_getSalePageCategoryListWithCMSQuery.Data, Operation.Variables> {

    /**
     * The field is transient for JVM serialization. As a body property it is also left out of the
     * data class's equals and hashCode, which compare only shopId and categoryId.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The qualified this@ reaches the query's properties from inside the anonymous object.
        // Both values are written as non-null Int, matching the Int! declarations in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@Android_getSalePageCategoryListWithCMSQuery.shopId)
            writer.writeInt("categoryId", this@Android_getSalePageCategoryListWithCMSQuery.categoryId)
        }

        // mutableMapOf gives a LinkedHashMap, so the keys come out as shopId then categoryId; for
        // example, shopId 7 and categoryId 120 give {shopId=7, categoryId=120}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf(
            "shopId" to this@Android_getSalePageCategoryListWithCMSQuery.shopId,
            "categoryId" to this@Android_getSalePageCategoryListWithCMSQuery.categoryId,
        )
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The first call triggers the lazy hash of QUERY_DOCUMENT, and later calls reuse the stored
     * hex string.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns a new DataMapper on each call, the same kind of mapper that Data.Mapper() builds.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the parsed type and the wrapped type, so the result passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload funnels here; the parser reads the JSON and hands it to
     * responseFieldMapper().
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * DEFAULT adapters are enough because the document uses only the built-in scalars Int, String
     * and Boolean.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one always pass autoPersistQueries false and
     * withQueryDocument true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The composer receives this query and takes the document from queryDocument() and the id from
     * operationId(); the two flags decide which of them the body carries.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the result. shopCategory is null when the server returns null for it.
     */
    data class Data(val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }

        companion object {
            /**
             * Both arguments are bound by name to the operation's variables, so the field follows
             * the shopId and categoryId given to the query. The fifth argument, true, marks
             * shopCategory as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "shopCategory", "shopCategory",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId"),
                    ),
                    true, null,
                ),
            )

            /**
             * Builds ShopCategory through DataShopCategoryReader rather than through
             * ShopCategory's own invoke. readObject passes only a present object to that reader,
             * so a null shopCategory yields Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { DataShopCategoryReader(it) },
            )

            fun Mapper(): ResponseFieldMapper<Data> = DataMapper()
        }
    }

    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val isCuratorable: Boolean?,
        val breadcrumbs: List<Breadcrumb?>?,
        val subCategoryTags: List<SubCategoryTag?>?,
        val categoryMetaData: CategoryMetaData?,
        val tree: Tree?,
    ) {
        /**
         * Writes the parts in RESPONSE_FIELDS order. The two lists go through the writer objects
         * named here, and a null categoryMetaData or tree is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isCuratorable)
            writer.writeList(RESPONSE_FIELDS[2], breadcrumbs, ShopCategoryBreadcrumbsWriter)
            writer.writeList(RESPONSE_FIELDS[3], subCategoryTags, ShopCategorySubCategoryTagsWriter)
            writer.writeObject(RESPONSE_FIELDS[4], categoryMetaData?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], tree?.marshaller())
        }

        companion object {
            /**
             * Indices 0 to 5 line up with both the writes in marshaller and the reads in invoke,
             * so moving an entry means updating every index that refers to it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCuratorable", "isCuratorable", null, true, null),
                ResponseField.forList("breadcrumbs", "breadcrumbs", null, true, null),
                ResponseField.forList("subCategoryTags", "subCategoryTags", null, true, null),
                ResponseField.forObject("categoryMetaData", "categoryMetaData", null, true, null),
                ResponseField.forObject("tree", "tree", null, true, null),
            )

            /**
             * The !! on __typename throws if the server leaves it out. Every other part is
             * nullable and is kept as read, so a null list stays null instead of becoming empty.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isCuratorable = reader.readBoolean(RESPONSE_FIELDS[1]),
                breadcrumbs = reader.readList(RESPONSE_FIELDS[2], ShopCategoryBreadcrumbsReader),
                subCategoryTags = reader.readList(RESPONSE_FIELDS[3], ShopCategorySubCategoryTagsReader),
                categoryMetaData = reader.readObject<CategoryMetaData>(RESPONSE_FIELDS[4], ShopCategoryMetaDataReader),
                tree = reader.readObject<Tree>(RESPONSE_FIELDS[5], ShopCategoryTreeReader),
            )

            /**
             * Returns a ShopCategoryMapper rather than a mapper built over this companion's
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<ShopCategory> = ShopCategoryMapper()
        }
    }

    /**
     * Settings of the category page: one CMS module per kind (breadcrumbs, tags ...).
     */
    data class CategoryMetaData(
        val __typename: String = "CategoryMetaData",
        val categoryModules: List<CategoryModule?>?,
    ) {
        /**
         * Modules are written through CategoryModuleListMarshaller and read back in invoke through
         * CategoryModuleListReader.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], categoryModules, CategoryModuleListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryModules", "categoryModules", null, true, null),
            )

            /**
             * An absent or null categoryModules list stays null; it is not turned into an empty
             * list, so callers see the two cases as different values.
             */
            operator fun invoke(reader: ResponseReader): CategoryMetaData = CategoryMetaData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                categoryModules = reader.readList(RESPONSE_FIELDS[1], CategoryModuleListReader),
            )
        }
    }

    /**
     * One CMS module of the category page: its kind, whether it shows on mobile and how many rows
     * it takes.
     */
    data class CategoryModule(
        val __typename: String = "CategoryModule",
        val moduleType: String?,
        val isShowOnMobile: Boolean?,
        val displayRowNumber: Int?,
    ) {
        /**
         * Writes the three settings in the same index order that invoke reads them. A null value
         * is written as null, not as a default.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], moduleType)
            writer.writeBoolean(RESPONSE_FIELDS[2], isShowOnMobile)
            writer.writeInt(RESPONSE_FIELDS[3], displayRowNumber)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("moduleType", "moduleType", null, true, null),
                ResponseField.forBoolean("isShowOnMobile", "isShowOnMobile", null, true, null),
                ResponseField.forInt("displayRowNumber", "displayRowNumber", null, true, null),
            )

            /**
             * moduleType, isShowOnMobile and displayRowNumber may each be null independently, and
             * no default is filled in; for example, {moduleType: null, isShowOnMobile: true,
             * displayRowNumber: 2} is read exactly as given.
             */
            operator fun invoke(reader: ResponseReader): CategoryModule = CategoryModule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                moduleType = reader.readString(RESPONSE_FIELDS[1]),
                isShowOnMobile = reader.readBoolean(RESPONSE_FIELDS[2]),
                displayRowNumber = reader.readInt(RESPONSE_FIELDS[3]),
            )
        }
    }

    /**
     * One level of the path from the root to the current category.
     */
    data class Breadcrumb(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
    ) {
        /**
         * This type has the same four fields as SubCategoryTag and as each tree node. The types
         * stay separate because each selection set in QUERY_DOCUMENT gets its own class.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
            )

            /**
             * categoryId is read as a String, while the query's categoryId variable is an Int.
             * Comparing a breadcrumb with the current category therefore needs a conversion, for
             * example "120" against 120.
             */
            operator fun invoke(reader: ResponseReader): Breadcrumb = Breadcrumb(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            )

            /**
             * Builds a mapper whose lambda passes each reader to this companion's invoke.
             */
            fun Mapper(): ResponseFieldMapper<Breadcrumb> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A sub-category shown as a tag card under the current category.
     */
    data class SubCategoryTag(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
    ) {
        /**
         * Writes the same four fields, in the same order, as Breadcrumb's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
            )

            /**
             * Reads the same four fields as Breadcrumb; the list this belongs to is typed to allow
             * null entries alongside tags.
             */
            operator fun invoke(reader: ResponseReader): SubCategoryTag = SubCategoryTag(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            )

            fun Mapper(): ResponseFieldMapper<SubCategoryTag> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * The category tree of the current category, down to five levels of children.
     */
    data class Tree(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
        val childCategories: List<ChildCategory?>?,
    ) {
        /**
         * The child list is written by an inline lambda, with each entry's marshaller written as
         * one list item. A null entry becomes a null object, and a null list skips the loop
         * through value?.forEach.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
            writer.writeList(RESPONSE_FIELDS[4], childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null),
            )

            /**
             * Each list item is read as an object and built by ChildCategory's invoke, one level
             * down. For example, root "10" with children "11" and "12" becomes a Tree with
             * categoryId "10" holding two ChildCategory items.
             */
            operator fun invoke(reader: ResponseReader): Tree = Tree(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            childCategories = reader.readList<ChildCategory>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<ChildCategory> { ChildCategory(it) }
            },
            )

            fun Mapper(): ResponseFieldMapper<Tree> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Tree level 1.
     */
    data class ChildCategory(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
        val childCategories: List<ChildCategory1?>?,
    ) {
        /**
         * This type has the same shape as Tree, one level lower. The recursion is unrolled into
         * one class per level because each nested childCategories selection in QUERY_DOCUMENT is
         * its own type.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
            writer.writeList(RESPONSE_FIELDS[4], childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null),
            )

            /**
             * Reads ChildCategory1 items. The chain runs Tree, ChildCategory, ChildCategory1,
             * ChildCategory2, ChildCategory3, ChildCategory4: six levels counting the root.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory = ChildCategory(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            childCategories = reader.readList<ChildCategory1>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<ChildCategory1> { ChildCategory1(it) }
            },
            )

            fun Mapper(): ResponseFieldMapper<ChildCategory> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Tree level 2.
     */
    data class ChildCategory1(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
        val childCategories: List<ChildCategory2?>?,
    ) {
        /**
         * Writes this node's fields, then its ChildCategory2 children one list item each, with
         * null entries written as null objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
            writer.writeList(RESPONSE_FIELDS[4], childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null),
            )

            /**
             * Reads this level's fields and hands each child object to ChildCategory2's invoke; a
             * null childCategories list stays null.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory1 = ChildCategory1(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            childCategories = reader.readList<ChildCategory2>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<ChildCategory2> { ChildCategory2(it) }
            },
            )

            fun Mapper(): ResponseFieldMapper<ChildCategory1> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Tree level 3.
     */
    data class ChildCategory2(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
        val childCategories: List<ChildCategory3?>?,
    ) {
        /**
         * Writes this node's fields, then its ChildCategory3 children one list item each, with
         * null entries written as null objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
            writer.writeList(RESPONSE_FIELDS[4], childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null),
            )

            /**
             * Reads this level's fields and hands each child object to ChildCategory3's invoke; a
             * null childCategories list stays null.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory2 = ChildCategory2(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            childCategories = reader.readList<ChildCategory3>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<ChildCategory3> { ChildCategory3(it) }
            },
            )

            fun Mapper(): ResponseFieldMapper<ChildCategory2> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Tree level 4.
     */
    data class ChildCategory3(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
        val childCategories: List<ChildCategory4?>?,
    ) {
        /**
         * This is the last level that writes children; its items are ChildCategory4, which carries
         * no child list of its own.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
            writer.writeList(RESPONSE_FIELDS[4], childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null),
            )

            /**
             * This is the last level that reads children. It builds ChildCategory4 items, which
             * end the chain.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory3 = ChildCategory3(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            childCategories = reader.readList<ChildCategory4>(RESPONSE_FIELDS[4]) { listItemReader ->
                listItemReader.readObject<ChildCategory4> { ChildCategory4(it) }
            },
            )

            fun Mapper(): ResponseFieldMapper<ChildCategory3> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Tree level 5, the leaves.
     */
    data class ChildCategory4(
        val __typename: String = "Category",
        val categoryId: String?,
        val categoryName: String?,
        val categoryLevel: Int?,
    ) {
        /**
         * No childCategories field is written or read here, matching the innermost selection in
         * QUERY_DOCUMENT. Categories below this level are neither requested nor representable, so
         * adding a level needs both a new selection and a new class.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], categoryId)
            writer.writeString(RESPONSE_FIELDS[2], categoryName)
            writer.writeInt(RESPONSE_FIELDS[3], categoryLevel)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forInt("categoryLevel", "categoryLevel", null, true, null),
            )

            /**
             * As at every level, the !! on __typename throws if it is absent, and the other three
             * fields may be null.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory4 = ChildCategory4(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categoryId = reader.readString(RESPONSE_FIELDS[1]),
            categoryName = reader.readString(RESPONSE_FIELDS[2]),
            categoryLevel = reader.readInt(RESPONSE_FIELDS[3]),
            )

            /**
             * Builds a mapper whose lambda passes each reader to this companion's invoke.
             */
            fun Mapper(): ResponseFieldMapper<ChildCategory4> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Companion properties initialize in declaration order, so OPERATION_ID's delegate exists
     * before QUERY_DOCUMENT is set. The lazy block reads QUERY_DOCUMENT only on first use, after
     * both have been initialized; a plain initializer in OPERATION_ID's place would read
     * QUERY_DOCUMENT before it was set.
     */
    companion object {
        /**
         * The persisted-query id: the SHA-256 (hex) of QUERY_DOCUMENT, so it always matches the
         * document that is sent.
         */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * ${'$'} puts a literal dollar sign into the raw string, where a bare $shopId would be a
         * Kotlin template. trimMargin strips each line up to its |, and the minifier then
         * collapses whitespace, so OPERATION_ID is the hash of this minified text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_getSalePageCategoryListWithCMS(${'$'}shopId: Int!, ${'$'}categoryId: Int!) {
            |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
            |    __typename
            |    isCuratorable
            |    breadcrumbs {
            |      __typename
            |      categoryId
            |      categoryName
            |      categoryLevel
            |    }
            |    subCategoryTags {
            |      __typename
            |      categoryId
            |      categoryName
            |      categoryLevel
            |    }
            |    categoryMetaData {
            |      __typename
            |      categoryModules {
            |        __typename
            |        moduleType
            |        isShowOnMobile
            |        displayRowNumber
            |      }
            |    }
            |    tree {
            |      __typename
            |      categoryId
            |      categoryName
            |      categoryLevel
            |      childCategories {
            |        __typename
            |        categoryId
            |        categoryName
            |        categoryLevel
            |        childCategories {
            |          __typename
            |          categoryId
            |          categoryName
            |          categoryLevel
            |          childCategories {
            |            __typename
            |            categoryId
            |            categoryName
            |            categoryLevel
            |            childCategories {
            |              __typename
            |              categoryId
            |              categoryName
            |              categoryLevel
            |              childCategories {
            |                __typename
            |                categoryId
            |                categoryName
            |                categoryLevel
            |              }
            |            }
            |          }
            |        }
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * This name matches the one after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageCategoryListWithCMS"
        }
    }
}
