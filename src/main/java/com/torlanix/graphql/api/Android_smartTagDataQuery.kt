/*
 * Describes one GraphQL query for the Apollo client that fetches a shop's product-card settings
 * and a smart-tag page with optional product info, and turns the JSON reply into nested Kotlin
 * data classes. The outer query class turns its constructor arguments into request variables and
 * builds the request body. It hands parsing to Apollo, which calls responseFieldMapper and so
 * Data.invoke. From there each nested type's companion invoke reads its own fields from a
 * ResponseReader, recursing into child types in the order of its RESPONSE_FIELDS array. The
 * marshaller methods run the same path in reverse, writing a model out through the same field
 * descriptors. QUERY_DOCUMENT holds the query text whose selection these descriptors mirror.
 */
package com.torlanix.graphql.api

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
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SmartTagPageType
import app.metafield.TimestampDate
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the seven query variables. The first four are always sent, while the three Input-wrapped
 * ones default to Input.absent() and stay out of the request unless the caller sets them.
 * Data-class equality covers only these constructor values, so two queries built from the same
 * shopId, pageType, primaryKey and flag, with no optional inputs, are equal and hash alike.
 */
data class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val primaryKey: String,
    val isLoadProductInfo: Boolean,
    val paging: Input<PagingInput> = Input.absent(),
    val sort: Input<String> = Input.absent(),
    val includeSalePageGroup: Input<Boolean> = Input.absent(),
) : Query<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // Apollo supplies the writer while composing the request body, and what is written
            // here becomes the variables object. The keys must match the $-names declared in
            // QUERY_DOCUMENT or the server will not bind them.
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
                // The enum goes out as its rawValue string, which is the form GraphQL expects for
                // an enum variable.
                writer.writeString("pageType", pageType.rawValue)
                writer.writeString("primaryKey", primaryKey)
                writer.writeBoolean("isLoadProductInfo", isLoadProductInfo)
                // defined separates "not set" from "set to null". Input.absent() writes nothing,
                // while Input.fromNullable(null) passes the check and writes paging as an explicit
                // null through the ?. chain. A set PagingInput writes its own marshaller as a
                // nested object.
                if (paging.defined) writer.writeObject("paging", paging.value?.marshaller())
                // sort and includeSalePageGroup follow the same rule, so an unset sort is omitted
                // rather than sent as null.
                if (sort.defined) writer.writeString("sort", sort.value)
                if (includeSalePageGroup.defined) writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
            }
        }

        // Gives the variables as a plain map, which Apollo's resolution of the {kind: Variable}
        // arguments in the SmartTag and Data descriptors reads. Optional inputs appear only when
        // defined, so a query built with just the four required values yields a four-entry map.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            val shopId = shopId
            result["shopId"] = shopId
            // Unlike the marshaller, the map keeps pageType as the SmartTagPageType object itself
            // rather than its rawValue, and it keeps paging as the PagingInput object rather than
            // a nested marshaller.
            val pageType = pageType
            result["pageType"] = pageType
            val primaryKey = primaryKey
            result["primaryKey"] = primaryKey
            val isLoadProductInfo = isLoadProductInfo
            result["isLoadProductInfo"] = isLoadProductInfo
            if (paging.defined) result["paging"] = paging.value
            if (sort.defined) result["sort"] = sort.value
            if (includeSalePageGroup.defined) result["includeSalePageGroup"] = includeSalePageGroup.value
            return result
        }
    }

    /**
     * Returns the single shared variables object rather than building a new one on each call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Exposes the companion's operation name, which must match the name after `query` in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns the same hash string as OPERATION_ID in the companion. The two literals are kept
     * separately, so a change to one needs the same change in the other.
     */
    override fun operationId(): String {
        return "bd715d964517426e74467b9cb45297f3b1527ce6bf3fa7f47c2b5071ac533182"
    }

    /**
     * Full-control variant: both flags go straight to OperationRequestBodyComposer. It builds the
     * JSON body from the operation name and the variables from the marshaller above. Depending on
     * the flags, it also includes the query text and the persisted-query id.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    /**
     * Sends the full document without persisted-query data, using the given adapters to encode
     * variables.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    /**
     * Uses the same flag defaults as the overload above, with ScalarTypeAdapters.DEFAULT in place
     * of caller-supplied adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT,
        )
    }

    /**
     * Every parse overload ends here. SimpleOperationResponseParser reads the data and errors from
     * the JSON and uses responseFieldMapper to build Data. The adapters passed in decode the
     * TIMESTAMP and METAFIELDS custom scalars found in ProductList.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into an okio Buffer so the stream-based overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Delegates with ScalarTypeAdapters.DEFAULT. The ByteString overload below does the same after
     * its Buffer copy.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Returns the minified text, which is computed once when the companion loads.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the raw and the wrapped type in this query's generics, so the value passes
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Root of response reading. The parser hands the top-level reader to Data.invoke, which pulls
     * in ShopCategory and SmartTag and, through them, every nested type in this class.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader ->
            Data.invoke(reader)
        }
    }

    /**
     * Shop-level card display settings read from shopCategory. productCardAttribute is null when
     * the reply carries no such object.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val productCardAttribute: ProductCardAttribute?,
    ) {
        /**
         * Writes __typename and then the nested attribute object, in RESPONSE_FIELDS order. A null
         * attribute is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], productCardAttribute?.marshaller())
            }
        }

        companion object {
            /**
             * Descriptors are looked up by position: [0] is __typename and [1] is
             * productCardAttribute. Each ResponseField call takes response name, field name,
             * arguments, optional flag and conditions. So false in the fourth slot marks
             * __typename as required, and true marks the object as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forObject(
                    "productCardAttribute",
                    "productCardAttribute",
                    null,
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): ShopCategory {
                // !! turns a missing or null __typename into a NullPointerException, which aborts
                // parsing of the whole response. The same pattern guards each required field in
                // the types below.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The lambda runs only when the field holds an object. A JSON null yields null
                // without calling ProductCardAttribute.invoke.
                val productCardAttribute = reader.readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { reader -> ProductCardAttribute.invoke(reader) }
                return ShopCategory(
                    __typename = __typename,
                    productCardAttribute = productCardAttribute,
                )
            }

            /**
             * Wraps invoke in Apollo's mapper interface for callers that want this type alone
             * rather than the whole Data tree.
             */
            fun Mapper(): ResponseFieldMapper<ShopCategory> {
                return ResponseFieldMapper { reader ->
                    ShopCategory.invoke(reader)
                }
            }
        }
    }

    /**
     * Visibility flags for product cards. The three booleans are required, while imgRatio is a
     * nullable string passed through as text.
     */
    data class ProductCardAttribute(
        val __typename: String = "SalePageProductCardAttribute",
        val imgRatio: String?,
        val isFavButtonVisible: Boolean,
        val isShoppingCartButtonVisible: Boolean,
        val isSoldCountVisible: Boolean,
    ) {
        /**
         * Field order here matches both RESPONSE_FIELDS and invoke, so indices 0 through 4 name
         * the same field in all three places.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], imgRatio)
                writer.writeBoolean(RESPONSE_FIELDS[2], isFavButtonVisible)
                writer.writeBoolean(RESPONSE_FIELDS[3], isShoppingCartButtonVisible)
                writer.writeBoolean(RESPONSE_FIELDS[4], isSoldCountVisible)
            }
        }

        companion object {
            /**
             * Indices 2 to 4 are the required booleans. Reordering entries here silently changes
             * which value each invoke line reads, because lookup is only by position in this
             * array.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "imgRatio",
                    "imgRatio",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "isFavButtonVisible",
                    "isFavButtonVisible",
                    null,
                    false,
                    null,
                ),
                ResponseField.forBoolean(
                    "isShoppingCartButtonVisible",
                    "isShoppingCartButtonVisible",
                    null,
                    false,
                    null,
                ),
                ResponseField.forBoolean(
                    "isSoldCountVisible",
                    "isSoldCountVisible",
                    null,
                    false,
                    null,
                ),
            )

            /**
             * Each read looks the value up by the descriptor's response name, so the order of keys
             * in the JSON object does not matter, only the index used here.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // imgRatio is the only optional field, so it is read without !! and stays null
                // when absent.
                val imgRatio = reader.readString(RESPONSE_FIELDS[1])
                // Each flag must be present. A null or missing boolean fails here rather than
                // defaulting to false.
                val isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[3])!!
                val isSoldCountVisible = reader.readBoolean(RESPONSE_FIELDS[4])!!
                return ProductCardAttribute(
                    __typename = __typename,
                    imgRatio = imgRatio,
                    isFavButtonVisible = isFavButtonVisible,
                    isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                    isSoldCountVisible = isSoldCountVisible,
                )
            }

            /**
             * Parses a standalone ProductCardAttribute with exactly the rules of invoke above.
             */
            fun Mapper(): ResponseFieldMapper<ProductCardAttribute> {
                return ResponseFieldMapper { reader ->
                    ProductCardAttribute.invoke(reader)
                }
            }
        }
    }

    /**
     * Wrapper for the smartTag root field. Its only content is the page selected by the query
     * variables.
     */
    data class SmartTag(
        val __typename: String = "SmartTag",
        val page: Page?,
    ) {
        /**
         * page?.marshaller() writes a null object when no page was returned.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], page?.marshaller())
            }
        }

        companion object {
            /**
             * page carries five arguments, each a {kind: Variable, variableName} map rather than a
             * value. Apollo swaps these for entries from valueMap when it needs the concrete
             * arguments, such as to key the field in its normalized cache. The map order differs
             * from the argument order in QUERY_DOCUMENT, which has no effect because arguments are
             * found by name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forObject(
                    "page",
                    "page",
                    mapOf(
                        Pair(
                            "includeSalePageGroup",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "includeSalePageGroup"),
                            ),
                        ),
                        Pair(
                            "pageType",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "pageType"),
                            ),
                        ),
                        Pair(
                            "primaryKey",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "primaryKey"),
                            ),
                        ),
                        Pair(
                            "sort",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "sort"),
                            ),
                        ),
                        Pair(
                            "paging",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "paging"),
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): SmartTag {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A null page is kept as null, and Page.invoke runs only for an object.
                val page = reader.readObject<Page>(RESPONSE_FIELDS[1]) { reader -> Page.invoke(reader) }
                return SmartTag(
                    __typename = __typename,
                    page = page,
                )
            }

            /**
             * Mapper for reading a SmartTag on its own, for example from a cached record shaped
             * like this field.
             */
            fun Mapper(): ResponseFieldMapper<SmartTag> {
                return ResponseFieldMapper { reader ->
                    SmartTag.invoke(reader)
                }
            }
        }
    }

    /**
     * One smart-tag page. The tag list is always requested, and productInfo only when the
     * isLoadProductInfo variable is true.
     */
    data class Page(
        val __typename: String = "SmartTagPage",
        val tags: List<Tag?>?,
        val productInfo: ProductInfo?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The lambda writes each tag as an object. A null element writes a null entry
                // through it?.marshaller(), and the value?. guard covers a null list.
                writer.writeList(RESPONSE_FIELDS[1], tags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                writer.writeObject(RESPONSE_FIELDS[2], productInfo?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "tags",
                    "tags",
                    null,
                    true,
                    null,
                ),
                ResponseField.forObject(
                    "productInfo",
                    "productInfo",
                    null,
                    true,
                    listOf(
                        ResponseField.Condition.booleanCondition("isLoadProductInfo", false),
                    ),
                ),
            )

            /**
             * Reads __typename, tags and productInfo in that order. An exception from any child
             * invoke propagates out of this call and fails the whole parse.
             */
            operator fun invoke(reader: ResponseReader): Page {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The outer lambda is called once per list element with an item reader. readObject
                // on it returns null for a null element, so tags can hold nulls and can also be
                // null itself.
                val tags = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Tag> { reader -> Tag.invoke(reader) }
                }
                val productInfo = reader.readObject<ProductInfo>(RESPONSE_FIELDS[2]) { reader ->
                    ProductInfo.invoke(reader)
                }
                return Page(
                    __typename = __typename,
                    tags = tags,
                    productInfo = productInfo,
                )
            }

            /**
             * Standalone mapper for Page, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Page> {
                return ResponseFieldMapper { reader ->
                    Page.invoke(reader)
                }
            }
        }
    }

    /**
     * A compound tag. text is required, and textList is a required list whose entries may each be
     * null.
     */
    data class Tag(
        val __typename: String = "SmartTagCompoundTag",
        val text: String,
        val textList: List<String?>,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], text)
                // listItemWriter.writeString is called for each entry, nulls included, so null
                // entries are written back as JSON nulls.
                writer.writeList(RESPONSE_FIELDS[2], textList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "text",
                    "text",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "textList",
                    "textList",
                    null,
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): Tag {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val text = reader.readString(RESPONSE_FIELDS[1])!!
                // The !! after readList rejects a null or missing list, while the inner readString
                // may return null per element. For example, ["a", null] becomes listOf("a", null).
                val textList = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                    reader.readString()
                }!!
                return Tag(
                    __typename = __typename,
                    text = text,
                    textList = textList,
                )
            }

            /**
             * Standalone mapper for Tag, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Tag> {
                return ResponseFieldMapper { reader ->
                    Tag.invoke(reader)
                }
            }
        }
    }

    /**
     * Product section of a page, holding the product list and the paging cursor, both nullable.
     */
    data class ProductInfo(
        val __typename: String = "SmartTagProductInfo",
        val productList: List<ProductList?>?,
        val paging: Paging?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each product writes through its own marshaller, with nulls for null entries,
                // followed by the paging object.
                writer.writeList(RESPONSE_FIELDS[1], productList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forList(
                    "productList",
                    "productList",
                    null,
                    true,
                    null,
                ),
                ResponseField.forObject(
                    "paging",
                    "paging",
                    null,
                    true,
                    null,
                ),
            )

            /**
             * readList calls the inner lambda once per element, and readObject there returns null
             * for a null product. So productList can hold null entries alongside parsed
             * ProductList values.
             */
            operator fun invoke(reader: ResponseReader): ProductInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val productList = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<ProductList> { reader -> ProductList.invoke(reader) }
                }
                // Paging is nullable as a whole, but inside it next and length are required. A
                // paging object missing either one fails in Paging.invoke.
                val paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { reader ->
                    Paging.invoke(reader)
                }
                return ProductInfo(
                    __typename = __typename,
                    productList = productList,
                    paging = paging,
                )
            }

            /**
             * Standalone mapper for ProductInfo, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<ProductInfo> {
                return ResponseFieldMapper { reader ->
                    ProductInfo.invoke(reader)
                }
            }
        }
    }

    /**
     * One product card, whose 22 data fields are all nullable and kept as the server sent them.
     * The two timestamps and metafields decode through custom scalar adapters, priceDisplayType
     * converts from a string to an enum, and displayTags, salePageGroup and promotionPrices are
     * nested objects or lists.
     */
    data class ProductList(
        val __typename: String = "SmartTagProduct",
        val id: Int?,
        val title: String?,
        val imageUrl: String?,
        val linkUrl: String?,
        val currency: String?,
        val salePrice: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val isComingSoon: Boolean?,
        val sellingStartDateTime: TimestampDate?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val salePageGroup: SalePageGroup?,
        val promotionPrices: List<PromotionPrice?>?,
        val isRestricted: Boolean?,
        val listingStartDateTime: TimestampDate?,
        val isShowSellingStartDateTime: Boolean?,
        val enableIsComingSoon: Boolean?,
        val metafields: MetaFieldModel?,
    ) {
        /**
         * Writes the 23 descriptors in index order. The casts to ResponseField.CustomTypeField at
         * indices 11, 19 and 22 are needed because writeCustom takes that subtype, while
         * RESPONSE_FIELDS is typed as the base class.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], imageUrl)
                writer.writeString(RESPONSE_FIELDS[4], linkUrl)
                writer.writeString(RESPONSE_FIELDS[5], currency)
                writer.writeDouble(RESPONSE_FIELDS[6], salePrice)
                writer.writeDouble(RESPONSE_FIELDS[7], suggestPrice)
                writer.writeBoolean(RESPONSE_FIELDS[8], isSoldOut)
                writer.writeString(RESPONSE_FIELDS[9], soldOutActionType)
                writer.writeBoolean(RESPONSE_FIELDS[10], isComingSoon)
                writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, sellingStartDateTime)
                // The enum is written back as its rawValue, matching how invoke reads it as a
                // string.
                writer.writeString(RESPONSE_FIELDS[12], priceDisplayType?.rawValue)
                writer.writeDouble(RESPONSE_FIELDS[13], pairsPrice)
                writer.writeInt(RESPONSE_FIELDS[14], pairsPoints)
                // displayTags and promotionPrices are lists of fragment-backed objects, each
                // written through its own marshaller.
                writer.writeList(RESPONSE_FIELDS[15], displayTags) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                writer.writeObject(RESPONSE_FIELDS[16], salePageGroup?.marshaller())
                writer.writeList(RESPONSE_FIELDS[17], promotionPrices) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
                writer.writeBoolean(RESPONSE_FIELDS[18], isRestricted)
                writer.writeCustom(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField, listingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[20], isShowSellingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[21], enableIsComingSoon)
                writer.writeCustom(RESPONSE_FIELDS[22] as ResponseField.CustomTypeField, metafields)
            }
        }

        companion object {
            /**
             * Index map to keep in mind when editing: 0 __typename, 1–10 the scalars from id to
             * isComingSoon, 11 sellingStartDateTime, 12 priceDisplayType, 13–14 the pairs values,
             * 15 displayTags, 16 salePageGroup, 17 promotionPrices, 18 isRestricted, 19
             * listingStartDateTime, 20–21 booleans, 22 metafields. Inserting a field in the middle
             * shifts each later index in both marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forInt(
                    "id",
                    "id",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "title",
                    "title",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "imageUrl",
                    "imageUrl",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "linkUrl",
                    "linkUrl",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "currency",
                    "currency",
                    null,
                    true,
                    null,
                ),
                ResponseField.forDouble(
                    "salePrice",
                    "salePrice",
                    null,
                    true,
                    null,
                ),
                ResponseField.forDouble(
                    "suggestPrice",
                    "suggestPrice",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "isSoldOut",
                    "isSoldOut",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "soldOutActionType",
                    "soldOutActionType",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "isComingSoon",
                    "isComingSoon",
                    null,
                    true,
                    null,
                ),
                ResponseField.forCustomType(
                    "sellingStartDateTime",
                    "sellingStartDateTime",
                    null,
                    true,
                    CustomType.TIMESTAMP,
                    null,
                ),
                ResponseField.forEnum(
                    "priceDisplayType",
                    "priceDisplayType",
                    null,
                    true,
                    null,
                ),
                ResponseField.forDouble(
                    "pairsPrice",
                    "pairsPrice",
                    null,
                    true,
                    null,
                ),
                ResponseField.forInt(
                    "pairsPoints",
                    "pairsPoints",
                    null,
                    true,
                    null,
                ),
                ResponseField.forList(
                    "displayTags",
                    "displayTags",
                    null,
                    true,
                    null,
                ),
                ResponseField.forObject(
                    "salePageGroup",
                    "salePageGroup",
                    null,
                    true,
                    null,
                ),
                ResponseField.forList(
                    "promotionPrices",
                    "promotionPrices",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "isRestricted",
                    "isRestricted",
                    null,
                    true,
                    null,
                ),
                ResponseField.forCustomType(
                    "listingStartDateTime",
                    "listingStartDateTime",
                    null,
                    true,
                    CustomType.TIMESTAMP,
                    null,
                ),
                ResponseField.forBoolean(
                    "isShowSellingStartDateTime",
                    "isShowSellingStartDateTime",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "enableIsComingSoon",
                    "enableIsComingSoon",
                    null,
                    true,
                    null,
                ),
                ResponseField.forCustomType(
                    "metafields",
                    "metafields",
                    null,
                    true,
                    CustomType.METAFIELDS,
                    null,
                ),
            )

            /**
             * Apart from __typename, no read here uses !!, so any product field the server omits
             * becomes null rather than failing the parse.
             */
            operator fun invoke(reader: ResponseReader): ProductList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val title = reader.readString(RESPONSE_FIELDS[2])
                val imageUrl = reader.readString(RESPONSE_FIELDS[3])
                val linkUrl = reader.readString(RESPONSE_FIELDS[4])
                val currency = reader.readString(RESPONSE_FIELDS[5])
                val salePrice = reader.readDouble(RESPONSE_FIELDS[6])
                val suggestPrice = reader.readDouble(RESPONSE_FIELDS[7])
                val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[8])
                val soldOutActionType = reader.readString(RESPONSE_FIELDS[9])
                val isComingSoon = reader.readBoolean(RESPONSE_FIELDS[10])
                // readCustomType finds the adapter registered for CustomType.TIMESTAMP in the
                // ScalarTypeAdapters passed to parse and returns its decoded value. A null field
                // gives null.
                val sellingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
                // The raw string is mapped through PriceDisplayType.safeValueOf. A null or missing
                // field skips the call and leaves null.
                val priceDisplayType = reader.readString(RESPONSE_FIELDS[12])?.let { PriceDisplayType.safeValueOf(it) }
                val pairsPrice = reader.readDouble(RESPONSE_FIELDS[13])
                val pairsPoints = reader.readInt(RESPONSE_FIELDS[14])
                // displayTags and promotionPrices below read each element through a
                // fragment-backed wrapper, while salePageGroup is a plain nested object.
                val displayTags = reader.readList(RESPONSE_FIELDS[15]) { reader ->
                    reader.readObject<DisplayTag> { reader -> DisplayTag.invoke(reader) }
                }
                val salePageGroup = reader.readObject<SalePageGroup>(RESPONSE_FIELDS[16]) { reader -> SalePageGroup.invoke(reader) }
                val promotionPrices = reader.readList(RESPONSE_FIELDS[17]) { reader ->
                    reader.readObject<PromotionPrice> { reader -> PromotionPrice.invoke(reader) }
                }
                val isRestricted = reader.readBoolean(RESPONSE_FIELDS[18])
                val listingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[19] as ResponseField.CustomTypeField)
                val isShowSellingStartDateTime = reader.readBoolean(RESPONSE_FIELDS[20])
                val enableIsComingSoon = reader.readBoolean(RESPONSE_FIELDS[21])
                // metafields decodes to MetaFieldModel through the adapter for
                // CustomType.METAFIELDS.
                val metafields = reader.readCustomType<MetaFieldModel>(RESPONSE_FIELDS[22] as ResponseField.CustomTypeField)
                return ProductList(
                    __typename = __typename,
                    id = id,
                    title = title,
                    imageUrl = imageUrl,
                    linkUrl = linkUrl,
                    currency = currency,
                    salePrice = salePrice,
                    suggestPrice = suggestPrice,
                    isSoldOut = isSoldOut,
                    soldOutActionType = soldOutActionType,
                    isComingSoon = isComingSoon,
                    sellingStartDateTime = sellingStartDateTime,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = pairsPrice,
                    pairsPoints = pairsPoints,
                    displayTags = displayTags,
                    salePageGroup = salePageGroup,
                    promotionPrices = promotionPrices,
                    isRestricted = isRestricted,
                    listingStartDateTime = listingStartDateTime,
                    isShowSellingStartDateTime = isShowSellingStartDateTime,
                    enableIsComingSoon = enableIsComingSoon,
                    metafields = metafields,
                )
            }

            /**
             * Standalone mapper for ProductList, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<ProductList> {
                return ResponseFieldMapper { reader ->
                    ProductList.invoke(reader)
                }
            }
        }
    }

    /**
     * A display tag whose content comes from the DisplayTag fragment. This type itself holds only
     * __typename and the fragment wrapper.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment marshaller writes into the same writer after __typename. That puts
                // the fragment's fields flat on the same JSON object, where the ...DisplayTag
                // spread in the query places them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): DisplayTag {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments.invoke reads from this same reader, not a child one, because the
                // fragment's fields sit on this object itself.
                val fragments = Fragments.invoke(reader)
                return DisplayTag(
                    __typename = __typename,
                    fragments = fragments,
                )
            }

            /**
             * Standalone mapper for DisplayTag, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<DisplayTag> {
                return ResponseFieldMapper { reader ->
                    DisplayTag.invoke(reader)
                }
            }
        }

        /**
         * Refers to the fragment model by its full name, because this enclosing class is also
         * called DisplayTag and the simple name would resolve to it.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
        ) {
            /**
             * Delegates all writing to the fragment model's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    writer ->
                    writer.writeFragment(displayTag.marshaller())
                }
            }

            companion object {
                /**
                 * forFragment is keyed on __typename and carries no type conditions, so nothing
                 * here restricts the read to a particular __typename.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null,
                    ),
                )

                /**
                 * The !! makes a null result from readFragment fail the parse, so each DisplayTag
                 * element must yield a fragment model.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader) }!!,
                    )
                }

                /**
                 * Mapper for reading just the fragment part.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
                }
            }
        }
    }

    /**
     * A group of related sale pages attached to a product, with an optional title, icon style and
     * item list.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroupData",
        val groupTitle: String?,
        val groupIconStyle: SalePageGroupIconStyle?,
        val groupItems: List<GroupItem?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], groupTitle)
                // The icon-style enum is written as its rawValue string.
                writer.writeString(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
                writer.writeList(RESPONSE_FIELDS[3], groupItems) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "groupTitle",
                    "groupTitle",
                    null,
                    true,
                    null,
                ),
                ResponseField.forEnum(
                    "groupIconStyle",
                    "groupIconStyle",
                    null,
                    true,
                    null,
                ),
                ResponseField.forList(
                    "groupItems",
                    "groupItems",
                    null,
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): SalePageGroup {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val groupTitle = reader.readString(RESPONSE_FIELDS[1])
                // groupIconStyle goes from string to enum through
                // SalePageGroupIconStyle.safeValueOf, the same way ProductList handles
                // priceDisplayType, and null stays null.
                val groupIconStyle = reader.readString(RESPONSE_FIELDS[2])?.let { SalePageGroupIconStyle.safeValueOf(it) }
                // Items may be null individually, and the list may be null as a whole.
                val groupItems = reader.readList(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject<GroupItem> { reader -> GroupItem.invoke(reader) }
                }
                return SalePageGroup(
                    __typename = __typename,
                    groupTitle = groupTitle,
                    groupIconStyle = groupIconStyle,
                    groupItems = groupItems,
                )
            }

            /**
             * Standalone mapper for SalePageGroup, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<SalePageGroup> {
                return ResponseFieldMapper { reader ->
                    SalePageGroup.invoke(reader)
                }
            }
        }
    }

    /**
     * A promotion price built from the PromotionPrice fragment, laid out like DisplayTag:
     * __typename plus a Fragments wrapper.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Appends the fragment's fields to the same writer after __typename, matching the
                // `... PromotionPrice` spread.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): PromotionPrice {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // As in DisplayTag, the fragment is read from this same reader rather than a
                // nested one.
                val fragments = Fragments.invoke(reader)
                return PromotionPrice(
                    __typename = __typename,
                    fragments = fragments,
                )
            }

            /**
             * Standalone mapper for PromotionPrice, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<PromotionPrice> {
                return ResponseFieldMapper { reader ->
                    PromotionPrice.invoke(reader)
                }
            }
        }

        /**
         * Refers to the fragment model by its full name, since this enclosing class shares the
         * simple name PromotionPrice.
         */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice,
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    writer ->
                    writer.writeFragment(promotionPrice.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null,
                    ),
                )

                /**
                 * The !! fails parsing if the fragment reader returns null for a promotion price
                 * element.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        promotionPrice = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader) }!!,
                    )
                }

                /**
                 * Mapper for reading just the promotion-price fragment part.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
                }
            }
        }
    }

    /**
     * Top of the response tree. shopCategory may be null, but smartTag is non-null and parsing
     * fails without it.
     */
    data class Data(
        val shopCategory: ShopCategory?,
        val smartTag: SmartTag,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
                // smartTag needs no ?. because its type is non-null.
                writer.writeObject(RESPONSE_FIELDS[1], smartTag.marshaller())
            }
        }

        companion object {
            /**
             * Both root fields take shopId from the variables through a Variable reference. Only
             * the optional flag differs: true for shopCategory and false for smartTag.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "shopCategory",
                    "shopCategory",
                    mapOf(
                        Pair(
                            "shopId",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "shopId"),
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
                ResponseField.forObject(
                    "smartTag",
                    "smartTag",
                    mapOf(
                        Pair(
                            "shopId",
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "shopId"),
                            ),
                        ),
                    ),
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): Data {
                val shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader -> ShopCategory.invoke(reader) }
                // The !! matches the non-null smartTag property, so a null or missing smartTag
                // throws instead of producing Data.
                val smartTag = reader.readObject<SmartTag>(RESPONSE_FIELDS[1]) { reader -> SmartTag.invoke(reader) }!!
                return Data(
                    shopCategory = shopCategory,
                    smartTag = smartTag,
                )
            }

            /**
             * Same entry point as responseFieldMapper above, exposed on the companion.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data.invoke(reader)
                }
            }
        }
    }

    /**
     * One entry in a sale page group, holding a page id, title and link, all nullable.
     */
    data class GroupItem(
        val __typename: String = "SalePageGroupItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], itemTitle)
                writer.writeString(RESPONSE_FIELDS[3], itemUrl)
            }
        }

        companion object {
            /**
             * Four descriptors, of which only __typename is required.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forInt(
                    "salePageId",
                    "salePageId",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "itemTitle",
                    "itemTitle",
                    null,
                    true,
                    null,
                ),
                ResponseField.forString(
                    "itemUrl",
                    "itemUrl",
                    null,
                    true,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): GroupItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val salePageId = reader.readInt(RESPONSE_FIELDS[1])
                val itemTitle = reader.readString(RESPONSE_FIELDS[2])
                val itemUrl = reader.readString(RESPONSE_FIELDS[3])
                return GroupItem(
                    __typename = __typename,
                    salePageId = salePageId,
                    itemTitle = itemTitle,
                    itemUrl = itemUrl,
                )
            }

            /**
             * Standalone mapper for GroupItem, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<GroupItem> {
                return ResponseFieldMapper { reader ->
                    GroupItem.invoke(reader)
                }
            }
        }
    }

    /**
     * Paging cursor returned with the product list. next and length are both required ints.
     */
    data class Paging(
        val __typename: String = "Paging",
        val next: Int,
        val length: Int,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], next)
                writer.writeInt(RESPONSE_FIELDS[2], length)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forInt(
                    "next",
                    "next",
                    null,
                    false,
                    null,
                ),
                ResponseField.forInt(
                    "length",
                    "length",
                    null,
                    false,
                    null,
                ),
            )

            operator fun invoke(reader: ResponseReader): Paging {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Both !! reads throw on null, so a reply such as {"next":20,"length":null} fails
                // the parse instead of producing Paging.
                val next = reader.readInt(RESPONSE_FIELDS[1])!!
                val length = reader.readInt(RESPONSE_FIELDS[2])!!
                return Paging(
                    __typename = __typename,
                    next = next,
                    length = length,
                )
            }

            /**
             * Standalone mapper for Paging, delegating to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Paging> {
                return ResponseFieldMapper { reader ->
                    Paging.invoke(reader)
                }
            }
        }
    }

    /**
     * Constants shared by all instances: the persisted-query id, the query text and the operation
     * name.
     */
    companion object {
        /**
         * Identifies the stored query when autoPersistQueries is on. It must stay in step with
         * QUERY_DOCUMENT and with the literal returned by operationId().
         */
        const val OPERATION_ID: String = "bd715d964517426e74467b9cb45297f3b1527ce6bf3fa7f47c2b5071ac533182"

        /**
         * trimMargin strips indentation up to each |, and QueryDocumentMinifier then collapses
         * whitespace once at class load. ${'$'} yields a literal $, since a bare $ in a Kotlin raw
         * string starts a template, so ${'$'}shopId becomes $shopId. The two fragment definitions
         * must stay in the document, because GraphQL requires each spread fragment to be defined
         * alongside the query.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
      |query android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}primaryKey: String!, ${'$'}isLoadProductInfo: Boolean!, ${'$'}paging: PagingInput, ${'$'}sort: String, ${'$'}includeSalePageGroup: Boolean) {
      |  shopCategory(shopId: ${'$'}shopId) {
      |    __typename
      |    productCardAttribute {
      |      __typename
      |      imgRatio
      |      isFavButtonVisible
      |      isShoppingCartButtonVisible
      |      isSoldCountVisible
      |    }
      |  }
      |  smartTag(shopId: ${'$'}shopId) {
      |    __typename
      |    page(includeSalePageGroup: ${'$'}includeSalePageGroup, pageType: ${'$'}pageType, primaryKey: ${'$'}primaryKey, sort: ${'$'}sort, paging: ${'$'}paging) {
      |      __typename
      |      tags {
      |        __typename
      |        text
      |        textList
      |      }
      |      productInfo @include(if: ${'$'}isLoadProductInfo) {
      |        __typename
      |        productList {
      |          __typename
      |          id
      |          title
      |          imageUrl
      |          linkUrl
      |          currency
      |          salePrice
      |          suggestPrice
      |          isSoldOut
      |          soldOutActionType
      |          isComingSoon
      |          sellingStartDateTime
      |          priceDisplayType
      |          pairsPrice
      |          pairsPoints
      |          displayTags {
      |            __typename
      |            ...DisplayTag
      |          }
      |          salePageGroup {
      |            __typename
      |            groupTitle
      |            groupIconStyle
      |            groupItems {
      |              __typename
      |              salePageId
      |              itemTitle
      |              itemUrl
      |            }
      |          }
      |          promotionPrices {
      |            __typename
      |            ... PromotionPrice
      |          }
      |          isRestricted
      |          listingStartDateTime
      |          isShowSellingStartDateTime
      |          enableIsComingSoon
      |          metafields
      |        }
      |        paging {
      |          __typename
      |          next
      |          length
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment DisplayTag on DisplayTagGroup {
      |  __typename
      |  group
      |  keys {
      |    __typename
      |    id
      |    startTime
      |    endTime
      |    picUrl {
      |      __typename
      |      ratioOneToOne
      |    }
      |  }
      |}
      |fragment PromotionPrice on PromotionPrice {
      |  __typename
      |  promotionEngineId
      |  memberCollectionId
      |  price
      |  startDateTime
      |  endDateTime
      |  label
      |}
      """.trimMargin(),
        )

        /**
         * Single shared instance returned by name(). Its string matches the operation name in
         * QUERY_DOCUMENT and is sent by the request body composer alongside the query.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_smartTagData"
            }
        }
    }
}
