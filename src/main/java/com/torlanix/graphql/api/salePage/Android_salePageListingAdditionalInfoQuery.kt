/*
 * Defines an Apollo GraphQL query that fetches the additional listing info of one sale page of a
 * shop: a loyalty-point exclusion flag, a list of promotions and spec chart data. The query holds
 * three variables, shopId, salePageIdOrCode and channel (sent as the enum's rawValue), and pairs
 * them with the minified query document and operation id. Apollo builds the request through
 * composeRequestBody and turns the JSON reply into Data → SalePage →
 * SalePageListingAdditionalInfo, which holds PromotionInfoList items and SpecChartData. Each class
 * is built by its companion's invoke and written back by its marshaller in the order of its
 * RESPONSE_FIELDS array, and each companion's Mapper() wraps that invoke as a ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The listing extras of one sale page (by id, or by code for hidden pages): whether loyalty
 * points are excluded, the promotions it takes part in and its spec chart.
 */
data class Android_salePageListingAdditionalInfoQuery(
    val shopId: Int,
    val salePageIdOrCode: String,
    val channel: SalePageSourceType
) : Query<Android_salePageListingAdditionalInfoQuery.Data, Android_salePageListingAdditionalInfoQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser hands this mapper the reader for the response's data object, and Data.invoke then
     * reads the tree top-down.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the property declared below. It is initialized while the query is constructed,
     * before this method can be called, and as a class-body property it is excluded from the data
     * class's equals, hashCode and copy.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // The keys must match the $-variables in QUERY_DOCUMENT and the variableName entries in
        // Data's field arguments. channel is stored as its rawValue string, not as the enum.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageIdOrCode", salePageIdOrCode)
            put("channel", channel.rawValue)
        }

        // Writes channel as a plain string because the enum's wire form is rawValue.
        // salePageIdOrCode is typed String! in QUERY_DOCUMENT as well, so it always goes out as a
        // string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageIdOrCode", salePageIdOrCode)
            writer.writeString("channel", channel.rawValue)
        }
    }

    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        /**
         * A null salePage is written as JSON null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
            }
        }

        companion object {
            /**
             * Maps the field's shopId, id and source arguments to the shopId, salePageIdOrCode and
             * channel variables, as in salePage(shopId:, id:, source:) in QUERY_DOCUMENT. The
             * server argument is id while the variable is salePageIdOrCode, so a rename must touch
             * both names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "id" to mapOf("kind" to "Variable", "variableName" to "salePageIdOrCode"), "source" to mapOf("kind" to "Variable", "variableName" to "channel")), true, null)
            )

            /**
             * salePage is optional, so a null in the response yields Data(salePage = null) without
             * calling SalePage's invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { reader -> SalePage(reader) }
                )
            }

            /**
             * Builds the same mapper that responseFieldMapper() on the query returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    data class SalePage(
        val __typename: String = "SalePage",
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], salePageListingAdditionalInfo?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("salePageListingAdditionalInfo", "salePageListingAdditionalInfo", null, true, null)
            )

            /**
             * The !! makes a missing __typename fail with a NullPointerException, while the nested
             * info object is optional and may come back null.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageListingAdditionalInfo = reader.readObject<SalePageListingAdditionalInfo>(RESPONSE_FIELDS[1]) { reader -> SalePageListingAdditionalInfo(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { reader -> SalePage(reader) }
        }
    }

    data class SalePageListingAdditionalInfo(
        val __typename: String = "SalePageListingAdditionalInfo",
        val isLoyaltyPointExcluded: Boolean?,
        val promotionInfoList: List<PromotionInfoList?>?,
        val specChartData: SpecChartData?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], isLoyaltyPointExcluded)
                // Sends each item through its own marshaller. A null item is written as null so
                // list positions are kept, and a null list reaches writeList as null.
                writer.writeList(RESPONSE_FIELDS[2], promotionInfoList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[3], specChartData?.marshaller())
            }
        }

        companion object {
            /**
             * promotionInfoList is declared with forList, so its element type comes only from the
             * lambda passed to readList in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isLoyaltyPointExcluded", "isLoyaltyPointExcluded", null, true, null),
                ResponseField.forList("promotionInfoList", "promotionInfoList", null, true, null),
                ResponseField.forObject("specChartData", "specChartData", null, true, null)
            )

            /**
             * readList runs the outer lambda once per element, and each element is read as an
             * object. Both the list and its elements may be null, hence List<PromotionInfoList?>?:
             * a JSON list [{…}, null] gives two entries, the second one null.
             */
            operator fun invoke(reader: ResponseReader): SalePageListingAdditionalInfo {
                return SalePageListingAdditionalInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isLoyaltyPointExcluded = reader.readBoolean(RESPONSE_FIELDS[1]),
                    promotionInfoList = reader.readList<PromotionInfoList>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<PromotionInfoList> { reader -> PromotionInfoList(reader) } },
                    specChartData = reader.readObject<SpecChartData>(RESPONSE_FIELDS[3]) { reader -> SpecChartData(reader) }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageListingAdditionalInfo> = ResponseFieldMapper { reader -> SalePageListingAdditionalInfo(reader) }
        }
    }

    /**
     * Despite the List in its name, one instance is one promotion entry. __typename defaults to
     * SalePagePromotionInfo, but invoke fills it from the response.
     */
    data class PromotionInfoList(
        val __typename: String = "SalePagePromotionInfo",
        val id: Int?,
        val promotionType: String?,
        val label: String?,
        val memberCollectionId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is optional, so writeInt receives null as-is.
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], promotionType)
                writer.writeString(RESPONSE_FIELDS[3], label)
                writer.writeString(RESPONSE_FIELDS[4], memberCollectionId)
            }
        }

        companion object {
            /**
             * Only __typename is required; id, promotionType, label and memberCollectionId may
             * each be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("promotionType", "promotionType", null, true, null),
                ResponseField.forString("label", "label", null, true, null),
                ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionInfoList {
                return PromotionInfoList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    promotionType = reader.readString(RESPONSE_FIELDS[2]),
                    label = reader.readString(RESPONSE_FIELDS[3]),
                    memberCollectionId = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionInfoList> = ResponseFieldMapper { reader -> PromotionInfoList(reader) }
        }
    }

    /**
     * Holds the page's spec chart fields; specChartId, title and specChartVersion are all
     * optional.
     */
    data class SpecChartData(
        val __typename: String = "SpecChartData",
        val specChartId: Int?,
        val title: String?,
        val specChartVersion: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], specChartId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], specChartVersion)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("specChartId", "specChartId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("specChartVersion", "specChartVersion", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SpecChartData {
                return SpecChartData(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    specChartId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    specChartVersion = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<SpecChartData> = ResponseFieldMapper { reader -> SpecChartData(reader) }
        }
    }

    /**
     * The shorter overloads default to sending the full query text with no persisted-query hash
     * (false, true), and this one also uses ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * autoPersistQueries adds OPERATION_ID to the body as the persisted-query hash, and
     * withQueryDocument decides whether the text of QUERY_DOCUMENT is sent.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Every other parse overload ends here. The parser reads the JSON envelope and uses
     * responseFieldMapper for the data part.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into an okio Buffer so they can go through the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        /** SHA-256 of QUERY_DOCUMENT; it must change whenever the document does. */
        const val OPERATION_ID: String = "ff14838097062dd9d5eed03a16dda55a54f70dfd8a7414ed17db102399bfcc80"

        // ${'$'} yields a literal dollar sign so the GraphQL variables are not taken as Kotlin
        // templates, and the text is minified once when the companion is initialized. Any change
        // to the selection must be reflected in the RESPONSE_FIELDS arrays and in OPERATION_ID.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_salePageListingAdditionalInfo(${'$'}shopId: Int!, ${'$'}salePageIdOrCode: String!, ${'$'}channel: SalePageSourceType!) {\n  salePage(shopId: ${'$'}shopId, id: ${'$'}salePageIdOrCode, source: ${'$'}channel) {\n    __typename\n    salePageListingAdditionalInfo {\n      __typename\n      isLoyaltyPointExcluded\n      promotionInfoList {\n        __typename\n        id\n        promotionType\n        label\n        memberCollectionId\n      }\n      specChartData {\n        __typename\n        specChartId\n        title\n        specChartVersion\n      }\n    }\n  }\n}")

        // Must match the operation name in QUERY_DOCUMENT; the request body carries it as
        // operationName.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePageListingAdditionalInfo"
        }
    }
}
