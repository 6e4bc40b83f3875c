/*
 * Builds the GraphQL request for one brand page's settings in a shop and turns the reply into
 * typed objects. The instance holds shopId and productBrandId, exposes both through its variables
 * object, and hands itself to Apollo's OperationRequestBodyComposer and
 * SimpleOperationResponseParser. Reading goes from Data to ProductBrandPage and then to each
 * AdList entry, and writing follows the same path through the marshallers. Within each type,
 * RESPONSE_FIELDS index i, the i-th argument in invoke and the i-th write in marshaller refer to
 * the same field, so adding or removing a field means changing all three together.
 */
package com.torlanix.graphql.api.productBrand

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

/**
 * The settings of one brand page ([productBrandId]) of the shop ([shopId]): whether it is valid, its
 * name, logo and banner, default sort, promotion banners and whether the advanced filter is on.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getProductBrandSettingQuery(
    val shopId: Int,
    val productBrandId: String,
) : Query<Android_getProductBrandSettingQuery.Data, Android_getProductBrandSettingQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both keys must match the variableName entries in Data's argument map, which are resolved
        // from this map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["productBrandId"] = productBrandId
        }

        // Writes a JSON number and a JSON string to match Int! and String! in QUERY_DOCUMENT; both
        // properties are non-null, so both variables are always sent.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("productBrandId", productBrandId)
        }
    }

    /**
     * Shared by all instances, because the ids change only the variables and not the document that
     * is hashed.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The ByteString and default-adapter overloads all end here; an IOException from the source
     * reaches the caller.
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
     * The other two overloads fix autoPersistQueries to false and withQueryDocument to true, so
     * only this one can ask for a persisted-query body.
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

    data class Data(
        val productBrandPage: ProductBrandPage?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], productBrandPage?.marshaller())
        }

        companion object {
            /**
             * Both arguments are stored as variable references. Apollo resolves them against
             * variables() when it needs the field's arguments, such as for a normalized-cache key,
             * so each shop and brand pair is kept apart. The optional flag lets productBrandPage
             * be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("productBrandPage", "productBrandPage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "productBrandId" to mapOf("kind" to "Variable", "variableName" to "productBrandId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                productBrandPage = reader.readObject<ProductBrandPage>(RESPONSE_FIELDS[0]) { ProductBrandPage(it) },
            )
        }
    }

    /**
     * Every field except __typename is nullable, so a reply with a null value for any of them
     * still parses.
     */
    data class ProductBrandPage(
        val __typename: String = "ProductBrandPage",
        val isValid: Boolean?,
        val name: String?,
        val logoImageUrl: String?,
        val bannerImageUrl: String?,
        val defaultSortMode: String?,
        val adList: List<AdList?>?,
        val isEnableShopAttribute: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isValid)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], logoImageUrl)
            writer.writeString(RESPONSE_FIELDS[4], bannerImageUrl)
            // defaultSortMode is carried as a plain string, with no check against a fixed set of
            // modes.
            writer.writeString(RESPONSE_FIELDS[5], defaultSortMode)
            // Each ad is written through its own marshaller; a null entry becomes JSON null, so ad
            // positions stay as read.
            writer.writeList(RESPONSE_FIELDS[6], adList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeBoolean(RESPONSE_FIELDS[7], isEnableShopAttribute)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isValid", "isValid", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("logoImageUrl", "logoImageUrl", null, true, null),
                ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, null),
                ResponseField.forString("defaultSortMode", "defaultSortMode", null, true, null),
                ResponseField.forList("adList", "adList", null, true, null),
                ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", null, true, null),
            )

            /**
             * __typename is non-optional, so a null value throws NullPointerException at the !!
             * and fails the parse. adList reads each element as an AdList, and null elements stay
             * null.
             */
            operator fun invoke(reader: ResponseReader): ProductBrandPage = ProductBrandPage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isValid = reader.readBoolean(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                logoImageUrl = reader.readString(RESPONSE_FIELDS[3]),
                bannerImageUrl = reader.readString(RESPONSE_FIELDS[4]),
                defaultSortMode = reader.readString(RESPONSE_FIELDS[5]),
                adList = reader.readList<AdList>(RESPONSE_FIELDS[6]) { item -> item.readObject<AdList> { AdList(it) } },
                isEnableShopAttribute = reader.readBoolean(RESPONSE_FIELDS[7]),
            )
        }
    }

    /**
     * One promotion banner with its image URL, alt text and target URL, each of which may be null.
     */
    data class AdList(
        val __typename: String = "ProductBrandAd",
        val imageUrl: String?,
        val imageAlt: String?,
        val targetUrl: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageUrl)
            writer.writeString(RESPONSE_FIELDS[2], imageAlt)
            writer.writeString(RESPONSE_FIELDS[3], targetUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forString("imageAlt", "imageAlt", null, true, null),
                ResponseField.forString("targetUrl", "targetUrl", null, true, null),
            )

            /**
             * The default "ProductBrandAd" typename matters only for instances built by hand,
             * because invoke always passes the value it read.
             */
            operator fun invoke(reader: ResponseReader): AdList = AdList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imageUrl = reader.readString(RESPONSE_FIELDS[1]),
                imageAlt = reader.readString(RESPONSE_FIELDS[2]),
                targetUrl = reader.readString(RESPONSE_FIELDS[3]),
            )
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT. The lazy delegate defers the hash to first
     * use, after QUERY_DOCUMENT is assigned, whereas a plain initializer would see it unassigned.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * No fragment definition is appended because this document spreads no fragments.
         * Minification collapses whitespace, and any edit to the text changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getProductBrandSetting(\$shopId: Int!, \$productBrandId: String!) {\n" +
            "  productBrandPage(shopId: \$shopId, productBrandId: \$productBrandId) {\n" +
            "    __typename\n" +
            "    isValid\n" +
            "    name\n" +
            "    logoImageUrl\n" +
            "    bannerImageUrl\n" +
            "    defaultSortMode\n" +
            "    adList { __typename imageUrl imageAlt targetUrl }\n" +
            "    isEnableShopAttribute\n" +
            "  }\n" +
            "}\n"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name in QUERY_DOCUMENT, because the request body carries
            // both.
            override fun name(): String = "android_getProductBrandSetting"
        }
    }
}
