/*
 * Builds a GraphQL query for one page of a brand's shop category, with paging, sort, filter and
 * isGroup variables, and parses the whole TelreMexResponse fragment spread under telreMex.
 * Variables go out through valueMap and marshaller, which read the same constructor properties in
 * the same order. These must be edited together with the document and the telreMex argument map.
 * Parsing starts at responseFieldMapper and builds Data, ShopCategory and TelreMex, whose
 * Fragments holds the TelreMexResponse model read from the same JSON object. The companion appends
 * five fragment definitions to the minified document and hashes the result into the operation id.
 */
package com.torlanix.graphql.api.productBrand

import app.metafield.TimestampDate
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One page of the sale pages of a brand's category, with the category's product tags and price range (the TelreMexResponse fragment), filtered by shipping and pay type, product tags and price; BrandTelreMexRepo builds it.
 */
data class Android_getBrandTelreMexQuery(
    val brand: Int,
    val shopCategory: Int,
    val orderByType: Input<String> = Input.absent(),
    val isCuratorableProductShow: Input<Boolean> = Input.absent(),
    val page: Int,
    val rowCount: Int,
    val shippingType: Input<List<String>> = Input.absent(),
    val payType: Input<List<String>> = Input.absent(),
    val tagFilterList: Input<List<ItemTagFilter>> = Input.absent(),
    val nameIntro: Input<Boolean> = Input.absent(),
    val priceFrom: Input<Double> = Input.absent(),
    val priceTo: Input<Double> = Input.absent(),
    val isGroup: Input<Boolean> = Input.absent()
) : Query<Android_getBrandTelreMexQuery.Data, Android_getBrandTelreMexQuery.Data, Operation.Variables> {

    /**
     * The id is a hash of the full text, including all five appended fragment definitions, so
     * editing any of those fragments changes it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing enters here at the top-level data object; Data(reader) is the companion invoke,
     * which recurses down to the fragment.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands back the single Variables object made at construction; its methods read the val
     * properties on each call.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // Insertion-ordered map: required Int variables are always present, and each Input adds
        // its key only when defined, with a null value when it was defined as null.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("brand", brand)
            put("shopCategory", shopCategory)
            if (orderByType.defined) put("orderByType", orderByType.value)
            if (isCuratorableProductShow.defined) put("isCuratorableProductShow", isCuratorableProductShow.value)
            put("page", page)
            put("rowCount", rowCount)
            if (shippingType.defined) put("shippingType", shippingType.value)
            if (payType.defined) put("payType", payType.value)
            if (tagFilterList.defined) put("tagFilterList", tagFilterList.value)
            if (nameIntro.defined) put("nameIntro", nameIntro.value)
            if (priceFrom.defined) put("priceFrom", priceFrom.value)
            if (priceTo.defined) put("priceTo", priceTo.value)
            // isGroup is taken only by this query's variables, and there is no locationNo here, so
            // the two brand queries do not accept the same filter set.
            if (isGroup.defined) put("isGroup", isGroup.value)
        }

        // Writes the same variables, typed and in the same order as valueMap; an absent Input
        // writes nothing, so it is left out of the variables JSON.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("brand", brand)
            writer.writeInt("shopCategory", shopCategory)
            if (orderByType.defined) writer.writeString("orderByType", orderByType.value)
            if (isCuratorableProductShow.defined) writer.writeBoolean("isCuratorableProductShow", isCuratorableProductShow.value)
            writer.writeInt("page", page)
            writer.writeInt("rowCount", rowCount)
            // For a defined null list, the cast picks the null ListWriter overload, which writes
            // null. A non-null list writes each string in order, and an empty one writes no items.
            if (shippingType.defined) { val v = shippingType.value; if (v == null) writer.writeList("shippingType", null as InputFieldWriter.ListWriter?) else writer.writeList("shippingType") { w -> v.forEach { w.writeString(it) } } }
            if (payType.defined) { val v = payType.value; if (v == null) writer.writeList("payType", null as InputFieldWriter.ListWriter?) else writer.writeList("payType") { w -> v.forEach { w.writeString(it) } } }
            // Tag filters are written one object each through the ItemTagFilter marshaller,
            // keeping list order.
            if (tagFilterList.defined) { val v = tagFilterList.value; if (v == null) writer.writeList("tagFilterList", null as InputFieldWriter.ListWriter?) else writer.writeList("tagFilterList") { w -> v.forEach { w.writeObject(it.marshaller()) } } }
            if (nameIntro.defined) writer.writeBoolean("nameIntro", nameIntro.value)
            // The Double prices fill the Float variables declared in the document.
            if (priceFrom.defined) writer.writeDouble("priceFrom", priceFrom.value)
            if (priceTo.defined) writer.writeDouble("priceTo", priceTo.value)
            if (isGroup.defined) writer.writeBoolean("isGroup", isGroup.value)
        }
    }

    /**
     * Reply root; shopCategory is nullable and stays null when the reply sends null for it.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
            }
        }

        companion object {
            /**
             * shopId takes the brand variable, as in shopCategory(shopId: $brand); the field is
             * marked optional and has no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "brand")), true, null)
            )

            /**
             * readObject runs the lambda only for a non-null object, so no ShopCategory is built
             * for a null field.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader -> ShopCategory(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val telreMex: TelreMex?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], telreMex?.marshaller())
            }
        }

        companion object {
            /**
             * __typename is required, and telreMex's argument map lists the twelve variables the
             * document passes to it, with isGroup in place of locationNo in the sale-page tags
             * query.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("telreMex", "telreMex", mapOf("shopCategory" to mapOf("kind" to "Variable", "variableName" to "shopCategory"), "orderByType" to mapOf("kind" to "Variable", "variableName" to "orderByType"), "isCuratorableProductShow" to mapOf("kind" to "Variable", "variableName" to "isCuratorableProductShow"), "page" to mapOf("kind" to "Variable", "variableName" to "page"), "rowCount" to mapOf("kind" to "Variable", "variableName" to "rowCount"), "shippingType" to mapOf("kind" to "Variable", "variableName" to "shippingType"), "payType" to mapOf("kind" to "Variable", "variableName" to "payType"), "tagFilterList" to mapOf("kind" to "Variable", "variableName" to "tagFilterList"), "nameIntro" to mapOf("kind" to "Variable", "variableName" to "nameIntro"), "priceFrom" to mapOf("kind" to "Variable", "variableName" to "priceFrom"), "priceTo" to mapOf("kind" to "Variable", "variableName" to "priceTo"), "isGroup" to mapOf("kind" to "Variable", "variableName" to "isGroup")), true, null)
            )

            /**
             * A missing __typename throws NullPointerException at the !!, while a null telreMex is
             * simply read as null.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory {
                return ShopCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    telreMex = reader.readObject<TelreMex>(RESPONSE_FIELDS[1]) { reader -> TelreMex(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { reader -> ShopCategory(reader) }
        }
    }

    /**
     * TelreMex keeps only __typename directly; every other field comes from the TelreMexResponse
     * spread held in Fragments.
     */
    data class TelreMex(
        val __typename: String = "TelreMexResponse",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its fields into this same writer, beside __typename,
                // matching how a spread flattens into its parent object in the JSON.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) reads from the same reader as __typename, since the spread fields
             * live on the telreMex object itself.
             */
            operator fun invoke(reader: ResponseReader): TelreMex {
                return TelreMex(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<TelreMex> = ResponseFieldMapper { reader -> TelreMex(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val telreMexResponse: com.torlanix.graphql.api.fragment.TelreMexResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(telreMexResponse.marshaller())
                }
            }

            companion object {
                /**
                 * No type conditions are given, so the TelreMexResponse fragment is read for every
                 * telreMex object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment read throw NullPointerException, so
                 * telreMexResponse is never null once built.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        telreMexResponse = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.TelreMexResponse.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Sends the full document without the persisted-query hash mode, using the default scalar
     * adapters.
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
     * Every parse overload ends here; the parser reads the JSON reply and builds Data through
     * responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The bytes go into a new okio Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        // The ${'$'} escape keeps each dollar sign literal for the GraphQL variables. After
        // minifying, the TelreMexResponse, SalePage, DisplayTag, PromotionPrice and ProductTag
        // definitions are appended after newlines to form one text, because GraphQL needs every
        // spread fragment defined in the same document.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_getBrandTelreMex(${'$'}brand: Int!, ${'$'}shopCategory: Int!, ${'$'}orderByType: String, ${'$'}isCuratorableProductShow: Boolean, ${'$'}page: Int!, ${'$'}rowCount: Int!, ${'$'}shippingType: [String], ${'$'}payType: [String], ${'$'}tagFilterList: [ItemTagFilter], ${'$'}nameIntro: Boolean, ${'$'}priceFrom: Float, ${'$'}priceTo: Float, ${'$'}isGroup: Boolean) {\n  shopCategory(shopId: ${'$'}brand) {\n    __typename\n    telreMex(shopCategory: ${'$'}shopCategory, orderByType: ${'$'}orderByType, isCuratorableProductShow: ${'$'}isCuratorableProductShow, page: ${'$'}page, rowCount: ${'$'}rowCount, shippingType: ${'$'}shippingType, payType: ${'$'}payType, tagFilterList: ${'$'}tagFilterList, nameIntro: ${'$'}nameIntro, priceFrom: ${'$'}priceFrom, priceTo: ${'$'}priceTo, isGroup: ${'$'}isGroup) {\n      __typename\n      ...TelreMexResponse\n    }\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.TelreMexResponse.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.SalePage.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.ProductTag.FRAGMENT_DEFINITION)

        /** SHA-256 of QUERY_DOCUMENT (which takes in the fragment definitions it spreads). */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        // Matches the operation name declared in QUERY_DOCUMENT, Android_getBrandTelreMex.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getBrandTelreMex"
        }
    }
}
