/*
 * Defines an Apollo GraphQL query that loads a shop category's layout templates and, in the same
 * request, the category's product card settings, filter settings and a page of its sale page list.
 * The four required Int arguments are written unconditionally. Every other argument is an Input
 * that reaches the request only when defined, in both the marshaller and valueMap. A response is
 * parsed top-down: Data's companion reads its two fields and hands each nested object to the
 * matching type's companion invoke. Each marshaller writes the same fields back in the same order,
 * and QUERY_DOCUMENT feeds both the request body and OPERATION_ID.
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
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * First page of a category: its layout templates, product card settings, filter settings and the first page of sale pages (with the tag groups when fetchItemTag is set).
 */
data class Android_getSalePageInitQuery(
    val startIndex: Int,
    val pageSize: Int,
    val shopId: Int,
    val categoryId: Int,
    val orderType: Input<String> = Input.absent(),
    val isCuratorable: Input<Boolean> = Input.absent(),
    val scShopCategoryId: Input<String> = Input.absent(),
    val location: Input<Int> = Input.absent(),
    val shippingTypeDefs: Input<List<String>> = Input.absent(),
    val mobileFilterTags: Input<List<ItemTagFilter>> = Input.absent(),
    val fetchItemTag: Input<Boolean> = Input.absent(),
    val priceRangeUpperbound: Input<Double> = Input.absent(),
    val priceRangeLowerbound: Input<Double> = Input.absent(),
    val payTypeDefs: Input<List<String>> = Input.absent(),
    val enableGroup2: Input<Boolean> = Input.absent(),
) : Query<Android_getSalePageInitQuery.Data, Android_getSalePageInitQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the JSON variables of the request. Input.absent() leaves a key out entirely,
        // while a defined Input holding null writes an explicit null, which the server can tell
        // apart from an omitted variable.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("startIndex", this@Android_getSalePageInitQuery.startIndex)
            writer.writeInt("pageSize", this@Android_getSalePageInitQuery.pageSize)
            writer.writeInt("shopId", this@Android_getSalePageInitQuery.shopId)
            writer.writeInt("categoryId", this@Android_getSalePageInitQuery.categoryId)
            if (this@Android_getSalePageInitQuery.orderType.defined) {
                writer.writeString("orderType", this@Android_getSalePageInitQuery.orderType.value)
            }
            if (this@Android_getSalePageInitQuery.isCuratorable.defined) {
                writer.writeBoolean("isCuratorable", this@Android_getSalePageInitQuery.isCuratorable.value)
            }
            if (this@Android_getSalePageInitQuery.scShopCategoryId.defined) {
                writer.writeString("scShopCategoryId", this@Android_getSalePageInitQuery.scShopCategoryId.value)
            }
            if (this@Android_getSalePageInitQuery.location.defined) {
                writer.writeInt("location", this@Android_getSalePageInitQuery.location.value)
            }
            if (this@Android_getSalePageInitQuery.shippingTypeDefs.defined) {
                // A null list skips the let, so writeList receives a null list writer and a null
                // is written; an empty list is still wrapped and goes out as an empty array.
                writer.writeList("shippingTypeDefs", this@Android_getSalePageInitQuery.shippingTypeDefs.value?.let { StringListMarshaller(it) })
            }
            if (this@Android_getSalePageInitQuery.mobileFilterTags.defined) {
                // Same null handling as shippingTypeDefs, but the elements are ItemTagFilter
                // values, so ItemTagFilterListMarshaller is used instead of the string one.
                writer.writeList("mobileFilterTags", this@Android_getSalePageInitQuery.mobileFilterTags.value?.let { ItemTagFilterListMarshaller(it) })
            }
            if (this@Android_getSalePageInitQuery.fetchItemTag.defined) {
                writer.writeBoolean("fetchItemTag", this@Android_getSalePageInitQuery.fetchItemTag.value)
            }
            // The document declares both price bounds as Float; GraphQL Float is double precision,
            // so writeDouble carries the Kotlin Double unchanged.
            if (this@Android_getSalePageInitQuery.priceRangeUpperbound.defined) {
                writer.writeDouble("priceRangeUpperbound", this@Android_getSalePageInitQuery.priceRangeUpperbound.value)
            }
            if (this@Android_getSalePageInitQuery.priceRangeLowerbound.defined) {
                writer.writeDouble("priceRangeLowerbound", this@Android_getSalePageInitQuery.priceRangeLowerbound.value)
            }
            if (this@Android_getSalePageInitQuery.payTypeDefs.defined) {
                writer.writeList("payTypeDefs", this@Android_getSalePageInitQuery.payTypeDefs.value?.let { StringListMarshaller(it) })
            }
            if (this@Android_getSalePageInitQuery.enableGroup2.defined) {
                writer.writeBoolean("enableGroup2", this@Android_getSalePageInitQuery.enableGroup2.value)
            }
        }

        // Holds the same key set as the marshaller, but with raw Kotlin values: lists go in as the
        // List objects themselves, not through the list marshallers. Example: startIndex=0,
        // pageSize=20, shopId=7, categoryId=3, with fetchItemTag defined as true and everything
        // else absent, gives {startIndex=0, pageSize=20, shopId=7, categoryId=3,
        // fetchItemTag=true}. The variableName entries in the RESPONSE_FIELDS argument maps name
        // keys of this map.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["startIndex"] = this@Android_getSalePageInitQuery.startIndex
            result["pageSize"] = this@Android_getSalePageInitQuery.pageSize
            result["shopId"] = this@Android_getSalePageInitQuery.shopId
            result["categoryId"] = this@Android_getSalePageInitQuery.categoryId
            if (this@Android_getSalePageInitQuery.orderType.defined) result["orderType"] = this@Android_getSalePageInitQuery.orderType.value
            if (this@Android_getSalePageInitQuery.isCuratorable.defined) result["isCuratorable"] = this@Android_getSalePageInitQuery.isCuratorable.value
            if (this@Android_getSalePageInitQuery.scShopCategoryId.defined) result["scShopCategoryId"] = this@Android_getSalePageInitQuery.scShopCategoryId.value
            if (this@Android_getSalePageInitQuery.location.defined) result["location"] = this@Android_getSalePageInitQuery.location.value
            if (this@Android_getSalePageInitQuery.shippingTypeDefs.defined) result["shippingTypeDefs"] = this@Android_getSalePageInitQuery.shippingTypeDefs.value
            if (this@Android_getSalePageInitQuery.mobileFilterTags.defined) result["mobileFilterTags"] = this@Android_getSalePageInitQuery.mobileFilterTags.value
            if (this@Android_getSalePageInitQuery.fetchItemTag.defined) result["fetchItemTag"] = this@Android_getSalePageInitQuery.fetchItemTag.value
            if (this@Android_getSalePageInitQuery.priceRangeUpperbound.defined) result["priceRangeUpperbound"] = this@Android_getSalePageInitQuery.priceRangeUpperbound.value
            if (this@Android_getSalePageInitQuery.priceRangeLowerbound.defined) result["priceRangeLowerbound"] = this@Android_getSalePageInitQuery.priceRangeLowerbound.value
            if (this@Android_getSalePageInitQuery.payTypeDefs.defined) result["payTypeDefs"] = this@Android_getSalePageInitQuery.payTypeDefs.value
            if (this@Android_getSalePageInitQuery.enableGroup2.defined) result["enableGroup2"] = this@Android_getSalePageInitQuery.enableGroup2.value
            return result
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Maps the data object of a response through Data's companion invoke; Data.Mapper() exposes
     * the same mapping.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the response type and the wrapped type of this Query, so wrapping is the
     * identity and a null Data stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Reads a complete GraphQL response body, both data and errors, from the stream. Custom
     * scalars are decoded through the given adapters, and data is mapped through
     * responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and delegates to the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, which has no custom scalar mappings.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds the default body with autoPersistQueries off and the document included, so the full
     * QUERY_DOCUMENT text is sent together with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose automatic persisted queries. With autoPersistQueries on, the body
     * carries OPERATION_ID as the document hash. With withQueryDocument false, the document text
     * is left out.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the response. layoutTemplate depends only on the categoryId variable, and
     * shopCategory depends on categoryId and scShopCategoryId. The list, each of its elements and
     * shopCategory may all be null.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?,
        val shopCategory: ShopCategory?,
    ) : Operation.Data {
        // Writes the fields in RESPONSE_FIELDS order. A null list is written as null, and each
        // null element is passed on as a null object marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], layoutTemplate) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[1], shopCategory?.marshaller())
        }

        companion object {
            /**
             * Indexes into this array are shared by marshaller and invoke, so any reordering must
             * be mirrored in both. The argument maps bind field arguments to query variables by
             * name; for example, the shopCategoryId argument takes the value of the variable
             * scShopCategoryId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf(
                        "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId"),
                    ), true, null),
                ResponseField.forObject("shopCategory", "shopCategory", mapOf(
                        "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId"),
                        "shopCategoryId" to mapOf("kind" to "Variable", "variableName" to "scShopCategoryId"),
                    ), true, null),
            )

            /**
             * Each list element is read as an object through LayoutTemplate's companion; a null
             * list in the response yields a null layoutTemplate.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
            layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[0]) { listItemReader ->
                listItemReader.readObject<LayoutTemplate> { LayoutTemplate(it) }
            },
            shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[1]) { ShopCategory(it) },
            )

            /**
             * Gives the same mapping as responseFieldMapper, for callers that need a mapper for
             * Data on its own.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * Holds the category-level settings plus the sale page list. __typename has a default, but
     * invoke always takes it from the response.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val productCardAttribute: ProductCardAttribute?,
        val categoryMetaData: CategoryMetaData?,
        val telreMex: TelreMex?,
    ) {
        /**
         * Writes the four fields in RESPONSE_FIELDS order; null nested objects are written as null
         * objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], productCardAttribute?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], categoryMetaData?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], telreMex?.marshaller())
        }

        companion object {
            /**
             * telreMex takes 13 of the query's 15 variables, all except categoryId and
             * scShopCategoryId, which only select the enclosing shopCategory. Changing its
             * arguments here also requires the same change in QUERY_DOCUMENT, or the declared
             * fields and the sent document disagree.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null),
                ResponseField.forObject("categoryMetaData", "categoryMetaData", null, true, null),
                ResponseField.forObject("telreMex", "telreMex", mapOf(
                        "startIndex" to mapOf("kind" to "Variable", "variableName" to "startIndex"),
                        "pageSize" to mapOf("kind" to "Variable", "variableName" to "pageSize"),
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "orderType" to mapOf("kind" to "Variable", "variableName" to "orderType"),
                        "isCuratorable" to mapOf("kind" to "Variable", "variableName" to "isCuratorable"),
                        "location" to mapOf("kind" to "Variable", "variableName" to "location"),
                        "shippingTypeDefs" to mapOf("kind" to "Variable", "variableName" to "shippingTypeDefs"),
                        "mobileFilterTags" to mapOf("kind" to "Variable", "variableName" to "mobileFilterTags"),
                        "fetchItemTag" to mapOf("kind" to "Variable", "variableName" to "fetchItemTag"),
                        "priceRangeUpperbound" to mapOf("kind" to "Variable", "variableName" to "priceRangeUpperbound"),
                        "priceRangeLowerbound" to mapOf("kind" to "Variable", "variableName" to "priceRangeLowerbound"),
                        "payTypeDefs" to mapOf("kind" to "Variable", "variableName" to "payTypeDefs"),
                        "enableGroup2" to mapOf("kind" to "Variable", "variableName" to "enableGroup2"),
                    ), true, null),
            )

            /**
             * __typename is declared non-optional and forced with !!, so a missing value fails the
             * parse with a NullPointerException. The three nested objects are optional and become
             * null when absent.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            productCardAttribute = reader.readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { ProductCardAttribute(it) },
            categoryMetaData = reader.readObject<CategoryMetaData>(RESPONSE_FIELDS[2]) { CategoryMetaData(it) },
            telreMex = reader.readObject<TelreMex>(RESPONSE_FIELDS[3]) { TelreMex(it) },
            )
        }
    }

    /**
     * The sale page list of the category, carried as the TelreMexResponse fragment.
     */
    data class TelreMex(
        val __typename: String = "TelreMexResponse",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename, then lets the fragment write its own fields into the same writer.
         * Those fields land flat in this object instead of in a nested child.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Wraps the ...TelreMexResponse spread. The fragment is read from the same JSON object as
         * TelreMex, not from a child field.
         */
        data class Fragments(val telreMexResponse: TelreMexResponse) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(telreMexResponse.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * readFragment's result is forced with !!, so a reader that yields no fragment
                 * makes the parse throw a NullPointerException instead of producing a TelreMex
                 * without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    telreMexResponse = reader.readFragment<TelreMexResponse>(RESPONSE_FIELDS[0]) {
                        TelreMexResponse.invoke(it)
                    }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads __typename first, then builds Fragments from the same reader, so the fragment
             * sees the fields of this very object.
             */
            operator fun invoke(reader: ResponseReader): TelreMex = TelreMex(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * One layout template of the category page, carried as the LayoutTemplateData fragment.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplateData",
        val fragments: Fragments,
    ) {
        /**
         * Mirrors TelreMex.marshaller: __typename first, then the LayoutTemplateData fields
         * written flat into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Wraps the ...LayoutTemplateData spread, read from the same JSON object as the enclosing
         * LayoutTemplate.
         */
        data class Fragments(val layoutTemplateData: LayoutTemplateData) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(layoutTemplateData.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * As in TelreMex, a missing fragment fails the parse through !! instead of leaving
                 * layoutTemplateData null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    layoutTemplateData = reader.readFragment<LayoutTemplateData>(RESPONSE_FIELDS[0]) {
                        LayoutTemplateData.invoke(it)
                    }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * __typename is read before the fragment, from the same reader; both are required, so
             * either one missing aborts the element.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * How product cards of the category show: picture ratio and the favourite / cart buttons.
     */
    data class ProductCardAttribute(
        val __typename: String = "ProductCardAttribute",
        val imgRatio: String?,
        val isFavButtonVisible: Boolean,
        val isShoppingCartButtonVisible: Boolean,
    ) {
        /**
         * imgRatio may be written as null; the two visibility flags are non-null Booleans and are
         * always written.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imgRatio)
            writer.writeBoolean(RESPONSE_FIELDS[2], isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[3], isShoppingCartButtonVisible)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imgRatio", "imgRatio", null, true, null),
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false, null),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, null),
            )

            /**
             * The two flags are declared non-optional and forced with !!, so a null flag in the
             * response fails the parse, while a null imgRatio is kept as null.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute = ProductCardAttribute(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imgRatio = reader.readString(RESPONSE_FIELDS[1]),
                isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2])!!,
                isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[3])!!,
            )
        }
    }

    /**
     * Only wraps categoryFilter. Both this object and categoryFilter may be null, so reading
     * isEnableShopAttribute needs null checks at three levels: categoryMetaData, categoryFilter
     * and the Boolean itself.
     */
    data class CategoryMetaData(
        val __typename: String = "CategoryMetaData",
        val categoryFilter: CategoryFilter?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], categoryFilter?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("categoryFilter", "categoryFilter", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): CategoryMetaData = CategoryMetaData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                categoryFilter = reader.readObject<CategoryFilter>(RESPONSE_FIELDS[1]) { CategoryFilter(it) },
            )
        }
    }

    /**
     * Whether the category page offers the shop-attribute (category list) filter.
     */
    data class CategoryFilter(
        val __typename: String = "CategoryFilter",
        val isEnableShopAttribute: Boolean?,
    ) {
        /**
         * isEnableShopAttribute is written as a JSON null when it is null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnableShopAttribute)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", null, true, null),
            )

            /**
             * The flag is read without !!, so an absent or null value yields null instead of
             * failing the parse.
             */
            operator fun invoke(reader: ResponseReader): CategoryFilter = CategoryFilter(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnableShopAttribute = reader.readBoolean(RESPONSE_FIELDS[1]),
            )
        }
    }

    companion object {
        /**
         * The persisted-query id: the SHA-256 (hex) of QUERY_DOCUMENT, so it always matches the
         * document that is sent.
         */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * ${'$'} yields a literal dollar sign inside the raw string, since a bare $ would start a
         * Kotlin template. Minifying runs over the whole concatenated text, and OPERATION_ID
         * hashes the result, so editing any appended fragment definition also changes the
         * persisted-query id. GraphQL requires every spread fragment to be defined and every
         * defined fragment to be used. The query spreads only TelreMexResponse and
         * LayoutTemplateData directly, so the other four definitions are accepted only if one of
         * those two spreads them in turn.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_getSalePageInit(${'$'}startIndex: Int!, ${'$'}pageSize: Int!, ${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}orderType: String, ${'$'}isCuratorable: Boolean, ${'$'}scShopCategoryId: String, ${'$'}location: Int, ${'$'}shippingTypeDefs: [String], ${'$'}mobileFilterTags: [ItemTagFilter], ${'$'}fetchItemTag: Boolean, ${'$'}priceRangeUpperbound: Float, ${'$'}priceRangeLowerbound: Float, ${'$'}payTypeDefs: [String], ${'$'}enableGroup2: Boolean) {
            |  layoutTemplate(categoryId: ${'$'}categoryId) {
            |    __typename
            |    ...LayoutTemplateData
            |  }
            |  shopCategory(categoryId: ${'$'}categoryId, shopCategoryId: ${'$'}scShopCategoryId) {
            |    __typename
            |    productCardAttribute {
            |      __typename
            |      imgRatio
            |      isFavButtonVisible
            |      isShoppingCartButtonVisible
            |    }
            |    categoryMetaData {
            |      __typename
            |      categoryFilter {
            |        __typename
            |        isEnableShopAttribute
            |      }
            |    }
            |    telreMex(startIndex: ${'$'}startIndex, pageSize: ${'$'}pageSize, shopId: ${'$'}shopId, orderType: ${'$'}orderType, isCuratorable: ${'$'}isCuratorable, location: ${'$'}location, shippingTypeDefs: ${'$'}shippingTypeDefs, mobileFilterTags: ${'$'}mobileFilterTags, fetchItemTag: ${'$'}fetchItemTag, priceRangeUpperbound: ${'$'}priceRangeUpperbound, priceRangeLowerbound: ${'$'}priceRangeLowerbound, payTypeDefs: ${'$'}payTypeDefs, enableGroup2: ${'$'}enableGroup2) {
            |      __typename
            |      ...TelreMexResponse
            |    }
            |  }
            |}
            """.trimMargin() +
            "\n" + TelreMexResponse.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.SalePage.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION +
            "\n" + com.torlanix.graphql.api.fragment.ProductTag.FRAGMENT_DEFINITION +
            "\n" + LayoutTemplateData.FRAGMENT_DEFINITION
        )

        /**
         * Must match the operation name in QUERY_DOCUMENT; name() returns this object.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageInit"
        }
    }
}
