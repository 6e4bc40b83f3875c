/*
 * Defines one GraphQL query for a sale page's secondary data, sends its variables, and turns the
 * JSON reply into a tree of immutable Kotlin data classes. The query object carries the request
 * variables, and variables() hands Apollo an Operation.Variables whose valueMap and marshaller
 * read those properties, leaving out any optional Input that is absent. composeRequestBody and
 * parse delegate to Apollo's OperationRequestBodyComposer and SimpleOperationResponseParser. The
 * parser uses responseFieldMapper to build Data, and Data's reader then descends through SalePage
 * and every nested type by way of each companion's invoke. Each nested type pairs a private
 * RESPONSE_FIELDS table with an invoke that reads by index and a marshaller that writes the same
 * indices back, so the table, the reader and the writer must change together. QUERY_DOCUMENT, with
 * two fragment definitions appended, is the text sent to the server and the input hashed into
 * OPERATION_ID.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import java.security.MessageDigest
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The secondary sale page information that SalePageRepo.querySalePage loads after the basic query (Android_salePageQuery): promotions, coupons, installments and shipping tags of the main info, the description and video, the shop's hot list, layout templates, regular-order setting, shop categories, related brands, listing extras and add-on products.
 */
data class Android_salePage_extraQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType,
    val hotListOrderBy: Input<String> = Input.absent(),
    val layoutPageType: String,
    val layoutPosition: String,
    val categoryType: Input<String> = Input.absent(),
    val isAddOnsEnabled: Boolean,
    val promotionSourcePage: Input<PromotionSourcePageType> = Input.absent()
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {

    /**
     * Returns the SHA-256 hex digest kept in the companion, so it changes with every edit to
     * QUERY_DOCUMENT or to either appended fragment definition. When a request body is composed
     * with autoPersistQueries set to true, this is the hash that goes with it.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified document built once in the companion. The request composer puts it into
     * the body when withQueryDocument is true, and both short composeRequestBody overloads pass
     * true.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the shared OPERATION_NAME object. The composer writes its string as operationName
     * next to the document, so it should keep naming the query declared at the start of
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Creates a mapper that builds the root Data from the top-level reader. The response parser
     * uses it, and everything below salePage is read by the nested invoke functions that
     * Data(reader) calls in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Data is both the raw type and the wrapped type in the Query signature, so the parsed value
     * passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Exposes the single variables object created when the query is constructed. Its methods read
     * the query's immutable properties each time they run.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds the variables in a LinkedHashMap, so keys come out in the order they are put,
        // which is the same order the marshaller writes them. The six required variables are
        // always present, and the three Input-wrapped ones appear only when defined.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            // Required variables go in unconditionally. For example, shopId 12 and salePageId "A1"
            // become the entries shopId=12 and salePageId="A1" no matter what the optional inputs
            // hold.
            put("shopId", shopId)
            put("salePageId", salePageId)
            // The enum goes in as its rawValue string, not as the Kotlin enum object, which
            // matches the String written for it by the marshaller.
            put("source", source.rawValue)
            // An absent Input leaves the key out entirely, while Input.optional(null) counts as
            // defined and puts hotListOrderBy=null. GraphQL treats an omitted variable and an
            // explicit null differently, so the two choices are not interchangeable.
            if (hotListOrderBy.defined) put("hotListOrderBy", hotListOrderBy.value)
            put("layoutPageType", layoutPageType)
            put("layoutPosition", layoutPosition)
            // Same rule as hotListOrderBy: an absent categoryType is not sent, so the
            // salePageWelneRex field argument that refers to it receives no value from the
            // request.
            if (categoryType.defined) put("categoryType", categoryType.value)
            put("isAddOnsEnabled", isAddOnsEnabled)
            // The safe call lets a defined null pass through: Input.optional(null) yields
            // promotionSourcePage=null instead of trying to read rawValue from a missing enum.
            if (promotionSourcePage.defined) put("promotionSourcePage", promotionSourcePage.value?.rawValue)
        }

        // Writes the same variables through Apollo's typed JSON writer, in the same order and
        // under the same defined checks as valueMap. A variable added to or removed from one
        // method must be changed in the other too, or the JSON body and the map will disagree.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            // The Int, String and Boolean writers used here match the declared GraphQL types Int!,
            // String! and Boolean! of the variables in QUERY_DOCUMENT. The enum travels as a plain
            // string.
            writer.writeString("source", source.rawValue)
            // Only a defined Input is written, so an absent hotListOrderBy never shows up in the
            // JSON variables object.
            if (hotListOrderBy.defined) writer.writeString("hotListOrderBy", hotListOrderBy.value)
            writer.writeString("layoutPageType", layoutPageType)
            writer.writeString("layoutPosition", layoutPosition)
            if (categoryType.defined) writer.writeString("categoryType", categoryType.value)
            writer.writeBoolean("isAddOnsEnabled", isAddOnsEnabled)
            // When promotionSourcePage is defined as null, writeString receives null, which writes
            // an explicit JSON null instead of skipping the key.
            if (promotionSourcePage.defined) writer.writeString("promotionSourcePage", promotionSourcePage.value?.rawValue)
        }
    }

    /**
     * Root of the parsed reply. salePage is nullable, and when the server returns null for it
     * every section is missing at once, so callers must check it before reaching mainInfo or any
     * sibling.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        /**
         * Lets a parsed result be written back through Apollo's response writer, such as into its
         * normalized cache. Each child supplies its own marshaller, so the tree is written in the
         * same shape it was read.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
            }
        }

        companion object {
            /**
             * The salePage field passes three arguments, each a reference to an operation variable
             * rather than a literal: shopId from shopId, id from salePageId, and source from
             * source. The argument is named id while the variable is salePageId, and both strings
             * must match QUERY_DOCUMENT exactly.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "id" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * Reads the single salePage object. readObject hands the lambda a reader scoped to
             * that JSON object, and it returns null without calling the lambda when the value is
             * null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { reader -> SalePage(reader) }
                )
            }

            /**
             * Wraps the same construction as invoke in a ResponseFieldMapper for callers that need
             * a mapper object. Every nested type below offers the same helper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * The salePage object holds nine optional sections, each read on its own, so one section
     * coming back null leaves the others intact. layoutTemplate is a list whose entries may
     * themselves be null.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate?>?,
        val regularSalePageSetting: RegularSalePageSetting?,
        val salePageWelneRex: SalePageWelneRex?,
        val salePageRelatedProductBrand: SalePageRelatedProductBrand?,
        val salePageListingAdditionalInfo: SalePageListingAdditionalInfo?,
        val salePageListingAddOnsInfo: SalePageListingAddOnsInfo?
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order. A null child passes a null marshaller, so no
         * nested writes happen for it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], subInfo?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], hotList?.marshaller())
                // The list writer receives the whole list and emits one item per element. A null
                // element inside a non-null list is passed on as writeObject(null), so element
                // positions are kept, and if layoutTemplate itself is null the lambda writes no
                // items.
                writer.writeList(RESPONSE_FIELDS[4], layoutTemplate) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeObject(RESPONSE_FIELDS[5], regularSalePageSetting?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[6], salePageWelneRex?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[7], salePageRelatedProductBrand?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[8], salePageListingAdditionalInfo?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[9], salePageListingAddOnsInfo?.marshaller())
            }
        }

        companion object {
            /**
             * Field descriptions by index: 0 __typename, 1 mainInfo, 2 subInfo, 3 hotList, 4
             * layoutTemplate, 5 regularSalePageSetting, 6 salePageWelneRex, 7
             * salePageRelatedProductBrand, 8 salePageListingAdditionalInfo and 9
             * salePageListingAddOnsInfo. Four entries carry arguments taken from variables:
             * hotList from hotListOrderBy, layoutTemplate from layoutPageType and layoutPosition,
             * salePageWelneRex from categoryType, and salePageListingAddOnsInfo, whose isEnabled
             * comes from isAddOnsEnabled.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("subInfo", "subInfo", null, true, null),
                ResponseField.forObject("hotList", "hotList", mapOf("orderBy" to mapOf("kind" to "Variable", "variableName" to "hotListOrderBy")), true, null),
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf("pageType" to mapOf("kind" to "Variable", "variableName" to "layoutPageType"), "position" to mapOf("kind" to "Variable", "variableName" to "layoutPosition")), true, null),
                ResponseField.forObject("regularSalePageSetting", "regularSalePageSetting", null, true, null),
                ResponseField.forObject("salePageWelneRex", "salePageWelneRex", mapOf("categoryType" to mapOf("kind" to "Variable", "variableName" to "categoryType")), true, null),
                ResponseField.forObject("salePageRelatedProductBrand", "salePageRelatedProductBrand", null, true, null),
                ResponseField.forObject("salePageListingAdditionalInfo", "salePageListingAdditionalInfo", null, true, null),
                ResponseField.forObject("salePageListingAddOnsInfo", "salePageListingAddOnsInfo", mapOf("isEnabled" to mapOf("kind" to "Variable", "variableName" to "isAddOnsEnabled")), true, null)
            )

            /**
             * __typename is described as non-optional and forced with !!, so a reply that lacks it
             * fails here with a NullPointerException. The nine sections are read as nullable and
             * come back null when they are null or not present.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = reader.readObject<MainInfo>(RESPONSE_FIELDS[1]) { reader -> MainInfo(reader) },
                    subInfo = reader.readObject<SubInfo>(RESPONSE_FIELDS[2]) { reader -> SubInfo(reader) },
                    hotList = reader.readObject<HotList>(RESPONSE_FIELDS[3]) { reader -> HotList(reader) },
                    layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[4]) { reader -> reader.readObject<LayoutTemplate> { reader -> LayoutTemplate(reader) } },
                    regularSalePageSetting = reader.readObject<RegularSalePageSetting>(RESPONSE_FIELDS[5]) { reader -> RegularSalePageSetting(reader) },
                    salePageWelneRex = reader.readObject<SalePageWelneRex>(RESPONSE_FIELDS[6]) { reader -> SalePageWelneRex(reader) },
                    salePageRelatedProductBrand = reader.readObject<SalePageRelatedProductBrand>(RESPONSE_FIELDS[7]) { reader -> SalePageRelatedProductBrand(reader) },
                    salePageListingAdditionalInfo = reader.readObject<SalePageListingAdditionalInfo>(RESPONSE_FIELDS[8]) { reader -> SalePageListingAdditionalInfo(reader) },
                    salePageListingAddOnsInfo = reader.readObject<SalePageListingAddOnsInfo>(RESPONSE_FIELDS[9]) { reader -> SalePageListingAddOnsInfo(reader) }
                )
            }

            /**
             * The index each field is read from must stay in step with the marshaller above.
             * Swapping two entries in RESPONSE_FIELDS without touching both methods would read one
             * section's data into another's type.
             */
            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { reader -> SalePage(reader) }
        }
    }

    /**
     * Main info of the page: mostly nullable flags, counts and labels, plus four lists
     * (installmentList, eCoupons, promotions, promotionSkuPrices), two nested objects and three
     * TIMESTAMP custom scalars. Primitive-typed values are boxed, so a JSON null stays null
     * instead of turning into false or 0.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val installmentList: List<InstallmentList?>?,
        val isShowSoldQty: Boolean?,
        val soldQty: Int?,
        val isShowStockQty: Boolean?,
        val isShowTradesOrderList: Boolean?,
        val tradesOrderListUri: TradesOrderListUri?,
        val isDisplayExcludeCyteRoDiscount: Boolean?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        val purchaseExtraAmountThresholdV2: Double?,
        val isPurchaseExtra: Boolean?,
        val salePageKindDef: String?,
        val canOverseaShipping: Boolean?,
        val isAPPOnlyPromotion: Boolean?,
        val isEnableBookingPickupDate: Boolean?,
        val prepareDays: Int?,
        val availablePickupStartDateTime: TimestampDate?,
        val availablePickupEndDateTime: TimestampDate?,
        val eCoupons: List<CyteRo?>?,
        val promotions: List<Promotion?>?,
        val locationId: Int?,
        val serviceType: String?,
        val promotionSkuPrices: List<PromotionSkuPrice?>?,
        val listingStartDateTime: TimestampDate?,
        val isShowSellingStartDateTime: Boolean?,
        val enableIsComingSoon: Boolean?
    ) {
        /**
         * Writes all 26 fields back at the same indices invoke reads them from. List fields hand
         * each element to that element's own marshaller, and scalar fields are written directly.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Installment entries are written one by one through their own marshaller, with
                // null entries kept as null items.
                writer.writeList(RESPONSE_FIELDS[1], installmentList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeBoolean(RESPONSE_FIELDS[2], isShowSoldQty)
                writer.writeInt(RESPONSE_FIELDS[3], soldQty)
                writer.writeBoolean(RESPONSE_FIELDS[4], isShowStockQty)
                writer.writeBoolean(RESPONSE_FIELDS[5], isShowTradesOrderList)
                writer.writeObject(RESPONSE_FIELDS[6], tradesOrderListUri?.marshaller())
                writer.writeBoolean(RESPONSE_FIELDS[7], isDisplayExcludeCyteRoDiscount)
                writer.writeObject(RESPONSE_FIELDS[8], freeShippingTypeTag?.marshaller())
                // purchaseExtraAmountThresholdV2 is a Double and is both read and written with the
                // Double accessors. Changing the Kotlin type would also require changing forDouble
                // in RESPONSE_FIELDS.
                writer.writeDouble(RESPONSE_FIELDS[9], purchaseExtraAmountThresholdV2)
                writer.writeBoolean(RESPONSE_FIELDS[10], isPurchaseExtra)
                writer.writeString(RESPONSE_FIELDS[11], salePageKindDef)
                writer.writeBoolean(RESPONSE_FIELDS[12], canOverseaShipping)
                writer.writeBoolean(RESPONSE_FIELDS[13], isAPPOnlyPromotion)
                writer.writeBoolean(RESPONSE_FIELDS[14], isEnableBookingPickupDate)
                writer.writeInt(RESPONSE_FIELDS[15], prepareDays)
                // The cast is needed because writeCustom takes a CustomTypeField. It holds only
                // while index 16 stays a forCustomType entry, and moving entries in
                // RESPONSE_FIELDS without updating these indices makes the cast throw
                // ClassCastException.
                writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, availablePickupStartDateTime)
                writer.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, availablePickupEndDateTime)
                writer.writeList(RESPONSE_FIELDS[18], eCoupons) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[19], promotions) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[20], locationId)
                writer.writeString(RESPONSE_FIELDS[21], serviceType)
                writer.writeList(RESPONSE_FIELDS[22], promotionSkuPrices) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // Index 23 is the third TIMESTAMP entry. The writer turns listingStartDateTime
                // back into its JSON form through the adapter for CustomType.TIMESTAMP.
                writer.writeCustom(RESPONSE_FIELDS[23] as ResponseField.CustomTypeField, listingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[24], isShowSellingStartDateTime)
                writer.writeBoolean(RESPONSE_FIELDS[25], enableIsComingSoon)
            }
        }

        companion object {
            /**
             * Index map for MainInfo: 16, 17 and 23 are TIMESTAMP custom scalars, 1, 18, 19 and 22
             * are lists, and 6 and 8 are objects. Only promotions at 19 takes an argument,
             * sourcePage, fed from the promotionSourcePage variable, and when that Input is absent
             * the variable is not sent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("installmentList", "installmentList", null, true, null),
                ResponseField.forBoolean("isShowSoldQty", "isShowSoldQty", null, true, null),
                ResponseField.forInt("soldQty", "soldQty", null, true, null),
                ResponseField.forBoolean("isShowStockQty", "isShowStockQty", null, true, null),
                ResponseField.forBoolean("isShowTradesOrderList", "isShowTradesOrderList", null, true, null),
                ResponseField.forObject("tradesOrderListUri", "tradesOrderListUri", null, true, null),
                ResponseField.forBoolean("isDisplayExcludeCyteRoDiscount", "isDisplayExcludeCyteRoDiscount", null, true, null),
                ResponseField.forObject("freeShippingTypeTag", "freeShippingTypeTag", null, true, null),
                ResponseField.forDouble("purchaseExtraAmountThresholdV2", "purchaseExtraAmountThresholdV2", null, true, null),
                ResponseField.forBoolean("isPurchaseExtra", "isPurchaseExtra", null, true, null),
                ResponseField.forString("salePageKindDef", "salePageKindDef", null, true, null),
                ResponseField.forBoolean("canOverseaShipping", "canOverseaShipping", null, true, null),
                ResponseField.forBoolean("isAPPOnlyPromotion", "isAPPOnlyPromotion", null, true, null),
                ResponseField.forBoolean("isEnableBookingPickupDate", "isEnableBookingPickupDate", null, true, null),
                ResponseField.forInt("prepareDays", "prepareDays", null, true, null),
                ResponseField.forCustomType("availablePickupStartDateTime", "availablePickupStartDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("availablePickupEndDateTime", "availablePickupEndDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forList("eCoupons", "eCoupons", null, true, null),
                ResponseField.forList("promotions", "promotions", mapOf("sourcePage" to mapOf("kind" to "Variable", "variableName" to "promotionSourcePage")), true, null),
                ResponseField.forInt("locationId", "locationId", null, true, null),
                ResponseField.forString("serviceType", "serviceType", null, true, null),
                ResponseField.forList("promotionSkuPrices", "promotionSkuPrices", null, true, null),
                ResponseField.forCustomType("listingStartDateTime", "listingStartDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forBoolean("isShowSellingStartDateTime", "isShowSellingStartDateTime", null, true, null),
                ResponseField.forBoolean("enableIsComingSoon", "enableIsComingSoon", null, true, null)
            )

            /**
             * Reads each field by its description. readList gives one item reader per element and
             * readObject on that reader builds the element type, so lists of objects come back as
             * List<T?> with nulls preserved. The TIMESTAMP fields are converted into TimestampDate
             * by the scalar adapters passed to parse before the constructor runs.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                return MainInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    installmentList = reader.readList<InstallmentList>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<InstallmentList> { reader -> InstallmentList(reader) } },
                    isShowSoldQty = reader.readBoolean(RESPONSE_FIELDS[2]),
                    soldQty = reader.readInt(RESPONSE_FIELDS[3]),
                    isShowStockQty = reader.readBoolean(RESPONSE_FIELDS[4]),
                    isShowTradesOrderList = reader.readBoolean(RESPONSE_FIELDS[5]),
                    tradesOrderListUri = reader.readObject<TradesOrderListUri>(RESPONSE_FIELDS[6]) { reader -> TradesOrderListUri(reader) },
                    isDisplayExcludeCyteRoDiscount = reader.readBoolean(RESPONSE_FIELDS[7]),
                    freeShippingTypeTag = reader.readObject<FreeShippingTypeTag>(RESPONSE_FIELDS[8]) { reader -> FreeShippingTypeTag(reader) },
                    purchaseExtraAmountThresholdV2 = reader.readDouble(RESPONSE_FIELDS[9]),
                    isPurchaseExtra = reader.readBoolean(RESPONSE_FIELDS[10]),
                    salePageKindDef = reader.readString(RESPONSE_FIELDS[11]),
                    canOverseaShipping = reader.readBoolean(RESPONSE_FIELDS[12]),
                    isAPPOnlyPromotion = reader.readBoolean(RESPONSE_FIELDS[13]),
                    isEnableBookingPickupDate = reader.readBoolean(RESPONSE_FIELDS[14]),
                    prepareDays = reader.readInt(RESPONSE_FIELDS[15]),
                    availablePickupStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField),
                    availablePickupEndDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField),
                    eCoupons = reader.readList<CyteRo>(RESPONSE_FIELDS[18]) { reader -> reader.readObject<CyteRo> { reader -> CyteRo(reader) } },
                    promotions = reader.readList<Promotion>(RESPONSE_FIELDS[19]) { reader -> reader.readObject<Promotion> { reader -> Promotion(reader) } },
                    locationId = reader.readInt(RESPONSE_FIELDS[20]),
                    serviceType = reader.readString(RESPONSE_FIELDS[21]),
                    promotionSkuPrices = reader.readList<PromotionSkuPrice>(RESPONSE_FIELDS[22]) { reader -> reader.readObject<PromotionSkuPrice> { reader -> PromotionSkuPrice(reader) } },
                    listingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[23] as ResponseField.CustomTypeField),
                    isShowSellingStartDateTime = reader.readBoolean(RESPONSE_FIELDS[24]),
                    enableIsComingSoon = reader.readBoolean(RESPONSE_FIELDS[25])
                )
            }

            /**
             * A failure in any nested invoke, such as a null element in a bankList array,
             * propagates out of this invoke and aborts the whole parse, not only this section.
             */
            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { reader -> MainInfo(reader) }
        }
    }

    /**
     * One installment option. bankList holds plain strings, and hasInterest is a nullable flag.
     */
    data class InstallmentList(
        val __typename: String = "Installment",
        val hasInterest: Boolean?,
        val bankList: List<String>?,
        val displayName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], hasInterest)
                // Strings are written one at a time with writeString. A null list writes no items.
                writer.writeList(RESPONSE_FIELDS[2], bankList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item) }
                }
                writer.writeString(RESPONSE_FIELDS[3], displayName)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasInterest", "hasInterest", null, true, null),
                ResponseField.forList("bankList", "bankList", null, true, null),
                ResponseField.forString("displayName", "displayName", null, true, null)
            )

            /**
             * bankList is declared List<String>, so each read item is forced non-null with !!. A
             * null entry inside the JSON array throws NullPointerException and fails the whole
             * parse, while a null or missing array gives a null list.
             */
            operator fun invoke(reader: ResponseReader): InstallmentList {
                return InstallmentList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    hasInterest = reader.readBoolean(RESPONSE_FIELDS[1]),
                    bankList = reader.readList<String>(RESPONSE_FIELDS[2]) { reader -> reader.readString() }?.map { it!! },
                    displayName = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<InstallmentList> = ResponseFieldMapper { reader -> InstallmentList(reader) }
        }
    }

    /**
     * Holder for a single nullable path string with no further structure.
     */
    data class TradesOrderListUri(
        val __typename: String = "Uri",
        val path: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], path)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("path", "path", null, true, null)
            )

            /**
             * Shows the shape shared by the readers here: __typename is read as required and
             * forced with !!, and each remaining field is read as nullable.
             */
            operator fun invoke(reader: ResponseReader): TradesOrderListUri {
                return TradesOrderListUri(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    path = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<TradesOrderListUri> = ResponseFieldMapper { reader -> TradesOrderListUri(reader) }
        }
    }

    /**
     * Free-shipping tag data: a nullable flag and a nullable tag string, read and written at
     * indices 1 and 2.
     */
    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag",
        val hasFreeShippingTypeTag: Boolean?,
        val bestFreeShippingTypeTag: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], hasFreeShippingTypeTag)
                writer.writeString(RESPONSE_FIELDS[2], bestFreeShippingTypeTag)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("hasFreeShippingTypeTag", "hasFreeShippingTypeTag", null, true, null),
                ResponseField.forString("bestFreeShippingTypeTag", "bestFreeShippingTypeTag", null, true, null)
            )

            /**
             * A missing hasFreeShippingTypeTag reads as null, not false, so callers must decide
             * how to treat the unknown case.
             */
            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag {
                return FreeShippingTypeTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    hasFreeShippingTypeTag = reader.readBoolean(RESPONSE_FIELDS[1]),
                    bestFreeShippingTypeTag = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = ResponseFieldMapper { reader -> FreeShippingTypeTag(reader) }
        }
    }

    /**
     * One entry of mainInfo.eCoupons, GraphQL type ECoupon. startDateTime and endDateTime are
     * TIMESTAMP custom scalars decoded into TimestampDate.
     */
    data class CyteRo(
        val __typename: String = "ECoupon",
        val cyteRoWording: String?,
        val typeDef: String?,
        val startDateTime: TimestampDate?,
        val endDateTime: TimestampDate?,
        val id: Int?,
        val name: String?,
        val discountTypeDef: String?,
        val isOfferBySystem: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], cyteRoWording)
                writer.writeString(RESPONSE_FIELDS[2], typeDef)
                // Indices 3 and 4 must stay forCustomType entries for these casts to hold.
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startDateTime)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, endDateTime)
                writer.writeInt(RESPONSE_FIELDS[5], id)
                writer.writeString(RESPONSE_FIELDS[6], name)
                writer.writeString(RESPONSE_FIELDS[7], discountTypeDef)
                writer.writeBoolean(RESPONSE_FIELDS[8], isOfferBySystem)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("cyteRoWording", "cyteRoWording", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forBoolean("isOfferBySystem", "isOfferBySystem", null, true, null)
            )

            /**
             * Reads nine fields. The two date fields are converted by the TIMESTAMP adapter during
             * reading, so an adapter failure aborts the whole reply rather than just this coupon.
             */
            operator fun invoke(reader: ResponseReader): CyteRo {
                return CyteRo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cyteRoWording = reader.readString(RESPONSE_FIELDS[1]),
                    typeDef = reader.readString(RESPONSE_FIELDS[2]),
                    startDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    endDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                    id = reader.readInt(RESPONSE_FIELDS[5]),
                    name = reader.readString(RESPONSE_FIELDS[6]),
                    discountTypeDef = reader.readString(RESPONSE_FIELDS[7]),
                    isOfferBySystem = reader.readBoolean(RESPONSE_FIELDS[8])
                )
            }

            fun Mapper(): ResponseFieldMapper<CyteRo> = ResponseFieldMapper { reader -> CyteRo(reader) }
        }
    }

    /**
     * One promotion from mainInfo.promotions, whose list is filtered by the sourcePage argument.
     * It nests a list of target member tiers.
     */
    data class Promotion(
        val __typename: String = "Promotion",
        val promotionId: Int?,
        val name: String?,
        val isPromotionEngine: Boolean?,
        val typeDef: String?,
        val targetRegionTypeDef: String?,
        val discountTypeDef: String?,
        val startDateTime: TimestampDate?,
        val endDateTime: TimestampDate?,
        val salePagePromotionLabel: String?,
        val displaySetting: String?,
        val promotionEngineMemberCollectionId: String?,
        val promotionEngineTargetMemberType: String?,
        val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], promotionId)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeBoolean(RESPONSE_FIELDS[3], isPromotionEngine)
                writer.writeString(RESPONSE_FIELDS[4], typeDef)
                writer.writeString(RESPONSE_FIELDS[5], targetRegionTypeDef)
                writer.writeString(RESPONSE_FIELDS[6], discountTypeDef)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, startDateTime)
                writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, endDateTime)
                writer.writeString(RESPONSE_FIELDS[9], salePagePromotionLabel)
                writer.writeString(RESPONSE_FIELDS[10], displaySetting)
                writer.writeString(RESPONSE_FIELDS[11], promotionEngineMemberCollectionId)
                writer.writeString(RESPONSE_FIELDS[12], promotionEngineTargetMemberType)
                // Tiers are written element by element through their own marshaller, keeping null
                // entries in place.
                writer.writeList(RESPONSE_FIELDS[13], promotionTargetMemberTierList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * Index map: 7 and 8 are TIMESTAMP custom scalars and 13 is the tier list. None of
             * these fields takes arguments; the sourcePage argument belongs to the promotions
             * field in MainInfo.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionId", "promotionId", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("targetRegionTypeDef", "targetRegionTypeDef", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("salePagePromotionLabel", "salePagePromotionLabel", null, true, null),
                ResponseField.forString("displaySetting", "displaySetting", null, true, null),
                ResponseField.forString("promotionEngineMemberCollectionId", "promotionEngineMemberCollectionId", null, true, null),
                ResponseField.forString("promotionEngineTargetMemberType", "promotionEngineTargetMemberType", null, true, null),
                ResponseField.forList("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null)
            )

            /**
             * Builds the tier list by calling PromotionTargetMemberTierList(reader) for each item,
             * and a null item stays null in the list. Both dates go through the TIMESTAMP adapter.
             */
            operator fun invoke(reader: ResponseReader): Promotion {
                return Promotion(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    promotionId = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    isPromotionEngine = reader.readBoolean(RESPONSE_FIELDS[3]),
                    typeDef = reader.readString(RESPONSE_FIELDS[4]),
                    targetRegionTypeDef = reader.readString(RESPONSE_FIELDS[5]),
                    discountTypeDef = reader.readString(RESPONSE_FIELDS[6]),
                    startDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
                    endDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField),
                    salePagePromotionLabel = reader.readString(RESPONSE_FIELDS[9]),
                    displaySetting = reader.readString(RESPONSE_FIELDS[10]),
                    promotionEngineMemberCollectionId = reader.readString(RESPONSE_FIELDS[11]),
                    promotionEngineTargetMemberType = reader.readString(RESPONSE_FIELDS[12]),
                    promotionTargetMemberTierList = reader.readList<PromotionTargetMemberTierList>(RESPONSE_FIELDS[13]) { reader -> reader.readObject<PromotionTargetMemberTierList> { reader -> PromotionTargetMemberTierList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper { reader -> Promotion(reader) }
        }
    }

    /**
     * One member tier of a promotion. isPromotionEngine also appears on Promotion itself, and the
     * two values are read independently from different JSON objects.
     */
    data class PromotionTargetMemberTierList(
        val __typename: String = "PromotionTargetMemberTier",
        val promotionTargetMemberTierId: Int?,
        val crmShopMemberCardName: String?,
        val isPromotionEngine: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], promotionTargetMemberTierId)
                writer.writeString(RESPONSE_FIELDS[2], crmShopMemberCardName)
                writer.writeBoolean(RESPONSE_FIELDS[3], isPromotionEngine)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionTargetMemberTierId", "promotionTargetMemberTierId", null, true, null),
                ResponseField.forString("crmShopMemberCardName", "crmShopMemberCardName", null, true, null),
                ResponseField.forBoolean("isPromotionEngine", "isPromotionEngine", null, true, null)
            )

            /**
             * All three non-typename fields are nullable, so a tier with only __typename still
             * parses.
             */
            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList {
                return PromotionTargetMemberTierList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    promotionTargetMemberTierId = reader.readInt(RESPONSE_FIELDS[1]),
                    crmShopMemberCardName = reader.readString(RESPONSE_FIELDS[2]),
                    isPromotionEngine = reader.readBoolean(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionTargetMemberTierList> = ResponseFieldMapper { reader -> PromotionTargetMemberTierList(reader) }
        }
    }

    /**
     * Groups per-SKU prices with a promotionEngineId, a memberCollectionId, start and end
     * TIMESTAMPs and a label.
     */
    data class PromotionSkuPrice(
        val __typename: String = "PromotionSkuPrice",
        val skuPrices: List<SkuPrice?>?,
        val promotionEngineId: Int?,
        val memberCollectionId: String?,
        val startDateTime: TimestampDate?,
        val endDateTime: TimestampDate?,
        val label: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // SkuPrice elements are written through their own marshaller, keeping null
                // entries.
                writer.writeList(RESPONSE_FIELDS[1], skuPrices) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], promotionEngineId)
                writer.writeString(RESPONSE_FIELDS[3], memberCollectionId)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
                writer.writeString(RESPONSE_FIELDS[6], label)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuPrices", "skuPrices", null, true, null),
                ResponseField.forInt("promotionEngineId", "promotionEngineId", null, true, null),
                ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("label", "label", null, true, null)
            )

            /**
             * SkuPrice lists are read with nulls kept, and the two date fields at 4 and 5 go
             * through the TIMESTAMP adapter.
             */
            operator fun invoke(reader: ResponseReader): PromotionSkuPrice {
                return PromotionSkuPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuPrices = reader.readList<SkuPrice>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<SkuPrice> { reader -> SkuPrice(reader) } },
                    promotionEngineId = reader.readInt(RESPONSE_FIELDS[2]),
                    memberCollectionId = reader.readString(RESPONSE_FIELDS[3]),
                    startDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                    endDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                    label = reader.readString(RESPONSE_FIELDS[6])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionSkuPrice> = ResponseFieldMapper { reader -> PromotionSkuPrice(reader) }
        }
    }

    /**
     * A SKU id and its price. price is a nullable Double, so a missing price is null, not 0.0.
     */
    data class SkuPrice(
        val __typename: String = "SkuPrice",
        val skuId: Int?,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], skuId)
                // price is written with writeDouble to match forDouble at index 2. The writer
                // needs the same number type the reader used.
                writer.writeDouble(RESPONSE_FIELDS[2], price)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            /**
             * skuId and price are read independently, so an entry may carry one without the other.
             */
            operator fun invoke(reader: ResponseReader): SkuPrice {
                return SkuPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuId = reader.readInt(RESPONSE_FIELDS[1]),
                    price = reader.readDouble(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<SkuPrice> = ResponseFieldMapper { reader -> SkuPrice(reader) }
        }
    }

    /**
     * Secondary content section: the description block, the video and the list of non-key
     * properties, each nullable.
     */
    data class SubInfo(
        val __typename: String = "SalePageSubInfo",
        val moreInfo: MoreInfo?,
        val moreInfoVideo: MoreInfoVideo?,
        val notKeyPropertyList: List<NotKeyPropertyList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], moreInfo?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], moreInfoVideo?.marshaller())
                // Properties are written element by element, with null entries passed on as null
                // items.
                writer.writeList(RESPONSE_FIELDS[3], notKeyPropertyList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
                ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null),
                ResponseField.forList("notKeyPropertyList", "notKeyPropertyList", null, true, null)
            )

            /**
             * The three children are read independently, so a null moreInfoVideo does not affect
             * moreInfo.
             */
            operator fun invoke(reader: ResponseReader): SubInfo {
                return SubInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    moreInfo = reader.readObject<MoreInfo>(RESPONSE_FIELDS[1]) { reader -> MoreInfo(reader) },
                    moreInfoVideo = reader.readObject<MoreInfoVideo>(RESPONSE_FIELDS[2]) { reader -> MoreInfoVideo(reader) },
                    notKeyPropertyList = reader.readList<NotKeyPropertyList>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<NotKeyPropertyList> { reader -> NotKeyPropertyList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SubInfo> = ResponseFieldMapper { reader -> SubInfo(reader) }
        }
    }

    /**
     * Description block. salePageId here is a String, while Data1, AddOnsProduct and
     * SalePageWelneRex carry salePageId as Int, so values must be converted before comparing
     * across them.
     */
    data class MoreInfo(
        val __typename: String = "SalePageMoreInfo",
        val salePageId: String?,
        val saleProductId: Int?,
        val saleProductTitle: String?,
        val saleProductDescContent: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], salePageId)
                writer.writeInt(RESPONSE_FIELDS[2], saleProductId)
                writer.writeString(RESPONSE_FIELDS[3], saleProductTitle)
                writer.writeString(RESPONSE_FIELDS[4], saleProductDescContent)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("salePageId", "salePageId", null, true, null),
                ResponseField.forInt("saleProductId", "saleProductId", null, true, null),
                ResponseField.forString("saleProductTitle", "saleProductTitle", null, true, null),
                ResponseField.forString("saleProductDescContent", "saleProductDescContent", null, true, null)
            )

            /**
             * saleProductDescContent is read as a plain nullable string, with no further decoding
             * here.
             */
            operator fun invoke(reader: ResponseReader): MoreInfo {
                return MoreInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readString(RESPONSE_FIELDS[1]),
                    saleProductId = reader.readInt(RESPONSE_FIELDS[2]),
                    saleProductTitle = reader.readString(RESPONSE_FIELDS[3]),
                    saleProductDescContent = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfo> = ResponseFieldMapper { reader -> MoreInfo(reader) }
        }
    }

    /**
     * Video section, where videoUrl is the only field beyond __typename.
     */
    data class MoreInfoVideo(
        val __typename: String = "SalePageVideo",
        val videoUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], videoUrl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("videoUrl", "videoUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MoreInfoVideo {
                return MoreInfoVideo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    videoUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfoVideo> = ResponseFieldMapper { reader -> MoreInfoVideo(reader) }
        }
    }

    /**
     * A titled property with a list of content strings. contentList items are non-null in Kotlin,
     * unlike most lists in this query.
     */
    data class NotKeyPropertyList(
        val __typename: String = "NotKeyProperty",
        val title: String?,
        val contentList: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                // Each content string is written with writeString, and a null list writes no
                // items.
                writer.writeList(RESPONSE_FIELDS[2], contentList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("contentList", "contentList", null, true, null)
            )

            /**
             * As with bankList, each content string is forced with !!, so a null inside the array
             * fails the parse while a null array gives a null list.
             */
            operator fun invoke(reader: ResponseReader): NotKeyPropertyList {
                return NotKeyPropertyList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1]),
                    contentList = reader.readList<String>(RESPONSE_FIELDS[2]) { reader -> reader.readString() }?.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<NotKeyPropertyList> = ResponseFieldMapper { reader -> NotKeyPropertyList(reader) }
        }
    }

    /**
     * Result of the hotList(orderBy:) field: entries in data plus a count, both nullable. count
     * comes from the server and is not derived from data.size, so the two can differ.
     */
    data class HotList(
        val __typename: String = "SalePageHotList",
        val data: List<Data1?>?,
        val count: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Entries are written through Data1's marshaller, which in turn writes its
                // fragment-backed lists.
                writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], count)
            }
        }

        companion object {
            /**
             * data is index 1 and count is index 2. The orderBy argument belongs to the hotList
             * field in SalePage, not to this table.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forInt("count", "count", null, true, null)
            )

            /**
             * Each element is built with Data1(reader), and null elements remain null in the list.
             */
            operator fun invoke(reader: ResponseReader): HotList {
                return HotList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Data1> { reader -> Data1(reader) } },
                    count = reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<HotList> = ResponseFieldMapper { reader -> HotList(reader) }
        }
    }

    /**
     * One hot-list entry: prices as Doubles, an Int point value and two lists of fragment-backed
     * types. displayTags and promotionPrices hold DisplayTag and PromotionPrice wrappers whose
     * real fields live in the shared fragment models.
     */
    data class Data1(
        val __typename: String = "SalePageHotInfo",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], picUrl)
                writer.writeDouble(RESPONSE_FIELDS[4], price)
                writer.writeDouble(RESPONSE_FIELDS[5], suggestPrice)
                writer.writeString(RESPONSE_FIELDS[6], priceDisplayType)
                writer.writeDouble(RESPONSE_FIELDS[7], pairsPrice)
                writer.writeInt(RESPONSE_FIELDS[8], pairsPoints)
                // Each wrapper's marshaller writes its __typename and then its fragment fields
                // into the same list item.
                writer.writeList(RESPONSE_FIELDS[9], displayTags) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeList(RESPONSE_FIELDS[10], promotionPrices) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forList("promotionPrices", "promotionPrices", null, true, null)
            )

            /**
             * The two fragment lists are read last, and each element builds its wrapper, which
             * reads both __typename and the fragment from the same item reader.
             */
            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    price = reader.readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                    priceDisplayType = reader.readString(RESPONSE_FIELDS[6]),
                    pairsPrice = reader.readDouble(RESPONSE_FIELDS[7]),
                    pairsPoints = reader.readInt(RESPONSE_FIELDS[8]),
                    displayTags = reader.readList<DisplayTag>(RESPONSE_FIELDS[9]) { reader -> reader.readObject<DisplayTag> { reader -> DisplayTag(reader) } },
                    promotionPrices = reader.readList<PromotionPrice>(RESPONSE_FIELDS[10]) { reader -> reader.readObject<PromotionPrice> { reader -> PromotionPrice(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { reader -> Data1(reader) }
        }
    }

    /**
     * Wrapper for one displayTags entry. __typename is read here, and all other fields come from
     * the DisplayTag fragment model held in fragments.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Marshals the fragment into this same writer, so the fragment's fields land in
                // the same object as __typename instead of in a nested one.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only __typename is declared here, and the fragment's own field table covers the
             * rest.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then the fragment from the same reader, so both draw on the
             * same JSON object.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader -> DisplayTag(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(displayTag.marshaller())
                }
            }

            companion object {
                /**
                 * A forFragment entry with null conditions. readFragment uses it to run the
                 * fragment reader against the current object.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment returns a nullable value that is forced with !!, so a reply from
                 * which the fragment cannot be produced fails with NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * Wrapper for one promotionPrices entry, built the same way as DisplayTag but holding the
     * PromotionPrice fragment model.
     */
    data class PromotionPrice(
        val __typename: String = "PromotionPrice",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields into this same object after __typename, as in
                // DisplayTag.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * fragments is non-null, so every element of promotionPrices carries a fragment or the
             * read fails.
             */
            operator fun invoke(reader: ResponseReader): PromotionPrice {
                return PromotionPrice(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { reader -> PromotionPrice(reader) }
        }

        /** The fragment models this object spreads; they are read from the same reader. */
        data class Fragments(
            val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(promotionPrice.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Forces the fragment with !!, so a missing fragment result throws during parsing.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        promotionPrice = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    /**
     * One entry of layoutTemplate(pageType:, position:), where only title is fetched.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplate",
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * title is nullable, so a template without a title still parses.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                return LayoutTemplate(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper { reader -> LayoutTemplate(reader) }
        }
    }

    /**
     * Regular-order settings: delivery periods as a list of Ints, a maximum count and two strings.
     */
    data class RegularSalePageSetting(
        val __typename: String = "RegularSalePageSetting",
        val deliverPeriodList: List<Int?>?,
        val maxDeliverCount: Int?,
        val regularOrderProvider: String?,
        val salePageOption: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Ints are written one at a time, and a null element is passed to writeInt as
                // null.
                writer.writeList(RESPONSE_FIELDS[1], deliverPeriodList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeInt(item) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], maxDeliverCount)
                writer.writeString(RESPONSE_FIELDS[3], regularOrderProvider)
                writer.writeString(RESPONSE_FIELDS[4], salePageOption)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("deliverPeriodList", "deliverPeriodList", null, true, null),
                ResponseField.forInt("maxDeliverCount", "maxDeliverCount", null, true, null),
                ResponseField.forString("regularOrderProvider", "regularOrderProvider", null, true, null),
                ResponseField.forString("salePageOption", "salePageOption", null, true, null)
            )

            /**
             * Unlike bankList and contentList, deliverPeriodList is read without !!, so a null
             * element stays in the list as null instead of failing the parse.
             */
            operator fun invoke(reader: ResponseReader): RegularSalePageSetting {
                return RegularSalePageSetting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    deliverPeriodList = reader.readList<Int>(RESPONSE_FIELDS[1]) { reader -> reader.readInt() },
                    maxDeliverCount = reader.readInt(RESPONSE_FIELDS[2]),
                    regularOrderProvider = reader.readString(RESPONSE_FIELDS[3]),
                    salePageOption = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<RegularSalePageSetting> = ResponseFieldMapper { reader -> RegularSalePageSetting(reader) }
        }
    }

    /**
     * Shop categories of the page, from salePageWelneRex(categoryType:): one major category and a
     * list of mirror categories, each with its own hierarchy list.
     */
    data class SalePageWelneRex(
        val __typename: String = "SalePageShopCategory",
        val salePageId: Int?,
        val majorShopCategory: MajorShopCategory?,
        val mirrorShopCategoryList: List<MirrorShopCategoryList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeObject(RESPONSE_FIELDS[2], majorShopCategory?.marshaller())
                // Mirror categories are written through MirrorShopCategoryList's marshaller,
                // keeping null entries.
                writer.writeList(RESPONSE_FIELDS[3], mirrorShopCategoryList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * Index map: 1 is salePageId as an Int, 2 the major category object and 3 the mirror
             * list. The categoryType argument belongs to the SalePage field, not to this table.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forObject("majorShopCategory", "majorShopCategory", null, true, null),
                ResponseField.forList("mirrorShopCategoryList", "mirrorShopCategoryList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageWelneRex {
                return SalePageWelneRex(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    majorShopCategory = reader.readObject<MajorShopCategory>(RESPONSE_FIELDS[2]) { reader -> MajorShopCategory(reader) },
                    mirrorShopCategoryList = reader.readList<MirrorShopCategoryList>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<MirrorShopCategoryList> { reader -> MirrorShopCategoryList(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageWelneRex> = ResponseFieldMapper { reader -> SalePageWelneRex(reader) }
        }
    }

    /**
     * Major category of the page. Its hierarchy uses CategoryHierarchy elements.
     */
    data class MajorShopCategory(
        val __typename: String = "ShopCategory",
        val categoryId: Int?,
        val categoryName: String?,
        val categoryHierarchy: List<CategoryHierarchy?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], categoryId)
                writer.writeString(RESPONSE_FIELDS[2], categoryName)
                // Hierarchy levels are written in list order, so their order round-trips
                // unchanged.
                writer.writeList(RESPONSE_FIELDS[3], categoryHierarchy) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forList("categoryHierarchy", "categoryHierarchy", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MajorShopCategory {
                return MajorShopCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    categoryId = reader.readInt(RESPONSE_FIELDS[1]),
                    categoryName = reader.readString(RESPONSE_FIELDS[2]),
                    categoryHierarchy = reader.readList<CategoryHierarchy>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<CategoryHierarchy> { reader -> CategoryHierarchy(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<MajorShopCategory> = ResponseFieldMapper { reader -> MajorShopCategory(reader) }
        }
    }

    /**
     * Same fields and __typename as MajorShopCategory, but a distinct class with
     * CategoryHierarchy1 elements. Kotlin data-class equals checks the class, so a
     * MajorShopCategory never equals a MirrorShopCategoryList, even with identical values.
     */
    data class MirrorShopCategoryList(
        val __typename: String = "ShopCategory",
        val categoryId: Int?,
        val categoryName: String?,
        val categoryHierarchy: List<CategoryHierarchy1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], categoryId)
                writer.writeString(RESPONSE_FIELDS[2], categoryName)
                // Written exactly like the major category's hierarchy, but through
                // CategoryHierarchy1's marshaller.
                writer.writeList(RESPONSE_FIELDS[3], categoryHierarchy) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("categoryId", "categoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forList("categoryHierarchy", "categoryHierarchy", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MirrorShopCategoryList {
                return MirrorShopCategoryList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    categoryId = reader.readInt(RESPONSE_FIELDS[1]),
                    categoryName = reader.readString(RESPONSE_FIELDS[2]),
                    categoryHierarchy = reader.readList<CategoryHierarchy1>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<CategoryHierarchy1> { reader -> CategoryHierarchy1(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<MirrorShopCategoryList> = ResponseFieldMapper { reader -> MirrorShopCategoryList(reader) }
        }
    }

    /**
     * One hierarchy level, with id, name and level number all nullable.
     */
    data class CategoryHierarchy(
        val __typename: String = "CategoryHierarchy",
        val id: Int?,
        val name: String?,
        val level: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeInt(RESPONSE_FIELDS[3], level)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("level", "level", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryHierarchy {
                return CategoryHierarchy(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    level = reader.readInt(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<CategoryHierarchy> = ResponseFieldMapper { reader -> CategoryHierarchy(reader) }
        }
    }

    /**
     * Field-for-field copy of CategoryHierarchy, used here only under MirrorShopCategoryList.
     * Lists of the two types cannot be assigned to each other, so code handling both must convert
     * between them or read the shared fields.
     */
    data class CategoryHierarchy1(
        val __typename: String = "CategoryHierarchy",
        val id: Int?,
        val name: String?,
        val level: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeInt(RESPONSE_FIELDS[3], level)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("level", "level", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryHierarchy1 {
                return CategoryHierarchy1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    level = reader.readInt(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<CategoryHierarchy1> = ResponseFieldMapper { reader -> CategoryHierarchy1(reader) }
        }
    }

    /**
     * Brand tags related to the page. productBrandTags elements may be null.
     */
    data class SalePageRelatedProductBrand(
        val __typename: String = "SalePageRelatedProductBrand",
        val productBrandTags: List<ProductBrandTag?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Tags are written through ProductBrandTag's marshaller, keeping null entries.
                writer.writeList(RESPONSE_FIELDS[1], productBrandTags) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("productBrandTags", "productBrandTags", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageRelatedProductBrand {
                return SalePageRelatedProductBrand(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    productBrandTags = reader.readList<ProductBrandTag>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<ProductBrandTag> { reader -> ProductBrandTag(reader) } }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageRelatedProductBrand> = ResponseFieldMapper { reader -> SalePageRelatedProductBrand(reader) }
        }
    }

    /**
     * A brand tag with a nullable name and a nullable tagKey string.
     */
    data class ProductBrandTag(
        val __typename: String = "ProductBrandTag",
        val name: String?,
        val tagKey: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], tagKey)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("tagKey", "tagKey", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ProductBrandTag {
                return ProductBrandTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    tagKey = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductBrandTag> = ResponseFieldMapper { reader -> ProductBrandTag(reader) }
        }
    }

    /**
     * Listing extras: a loyalty-point exclusion flag, a promotion info list and an optional spec
     * chart object.
     */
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
                // Promotion info entries are written element by element, keeping null entries.
                writer.writeList(RESPONSE_FIELDS[2], promotionInfoList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // specChartData is written as a nested object through its own marshaller, or with
                // no nested writes when it is null.
                writer.writeObject(RESPONSE_FIELDS[3], specChartData?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isLoyaltyPointExcluded", "isLoyaltyPointExcluded", null, true, null),
                ResponseField.forList("promotionInfoList", "promotionInfoList", null, true, null),
                ResponseField.forObject("specChartData", "specChartData", null, true, null)
            )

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
     * One promotion info entry. id is an Int while memberCollectionId is a String, the same type
     * as memberCollectionId in PromotionSkuPrice.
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
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], promotionType)
                writer.writeString(RESPONSE_FIELDS[3], label)
                writer.writeString(RESPONSE_FIELDS[4], memberCollectionId)
            }
        }

        companion object {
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
     * Spec chart reference: an Int id, a title and a version kept as a String, so versions are
     * compared as text.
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
     * Add-on products section from salePageListingAddOnsInfo(isEnabled:). totalCount is read from
     * the server, so it may differ from addOnsProducts.size.
     */
    data class SalePageListingAddOnsInfo(
        val __typename: String = "SalePageListingAddOnsInfo",
        val addOnsProducts: List<AddOnsProduct?>?,
        val totalCount: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Products are written through AddOnsProduct's marshaller, keeping null entries.
                writer.writeList(RESPONSE_FIELDS[1], addOnsProducts) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
            }
        }

        companion object {
            /**
             * Index map: 1 is the product list and 2 is totalCount. The isEnabled argument belongs
             * to the SalePage field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("addOnsProducts", "addOnsProducts", null, true, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageListingAddOnsInfo {
                return SalePageListingAddOnsInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    addOnsProducts = reader.readList<AddOnsProduct>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<AddOnsProduct> { reader -> AddOnsProduct(reader) } },
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageListingAddOnsInfo> = ResponseFieldMapper { reader -> SalePageListingAddOnsInfo(reader) }
        }
    }

    /**
     * One add-on product: identity, image, sold-out state, three Double price values (price,
     * suggestPrice, minAddOnsPrice) and an isShowOriginPrice flag.
     */
    data class AddOnsProduct(
        val __typename: String = "AddOnsSalePage",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val minAddOnsPrice: Double?,
        val isShowOriginPrice: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], picUrl)
                writer.writeBoolean(RESPONSE_FIELDS[4], isSoldOut)
                writer.writeString(RESPONSE_FIELDS[5], soldOutActionType)
                writer.writeDouble(RESPONSE_FIELDS[6], price)
                writer.writeDouble(RESPONSE_FIELDS[7], suggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[8], minAddOnsPrice)
                writer.writeBoolean(RESPONSE_FIELDS[9], isShowOriginPrice)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("minAddOnsPrice", "minAddOnsPrice", null, true, null),
                ResponseField.forBoolean("isShowOriginPrice", "isShowOriginPrice", null, true, null)
            )

            /**
             * Reads ten fields, and all but __typename are nullable, so a sold-out flag or price
             * the server omits comes back null.
             */
            operator fun invoke(reader: ResponseReader): AddOnsProduct {
                return AddOnsProduct(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    isSoldOut = reader.readBoolean(RESPONSE_FIELDS[4]),
                    soldOutActionType = reader.readString(RESPONSE_FIELDS[5]),
                    price = reader.readDouble(RESPONSE_FIELDS[6]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[7]),
                    minAddOnsPrice = reader.readDouble(RESPONSE_FIELDS[8]),
                    isShowOriginPrice = reader.readBoolean(RESPONSE_FIELDS[9])
                )
            }

            fun Mapper(): ResponseFieldMapper<AddOnsProduct> = ResponseFieldMapper { reader -> AddOnsProduct(reader) }
        }
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds the same body but with caller-supplied adapters. None of the variables the marshaller
     * writes is a custom scalar.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller choose both flags. With autoPersistQueries true the composer adds
     * OPERATION_ID as the persisted-query hash, and with withQueryDocument false the query text is
     * left out, so only that hash identifies the query.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Parses a full reply from a stream. SimpleOperationResponseParser builds data through
     * responseFieldMapper and collects any errors, and TIMESTAMP fields are decoded with the given
     * adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Delegates with ScalarTypeAdapters.DEFAULT, so an adapter for CustomType.TIMESTAMP that was
     * registered elsewhere is not used here. Pass adapters explicitly to apply one.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an Okio Buffer, which is a BufferedSource, and hands them to the stream
     * overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Chains through the ByteString overload and then the stream overload, using the default
     * adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Holds values computed once when the class is loaded and shared by every instance: the
     * document, its hash and the name object.
     */
    companion object {
        // Built at class load. The query text is minified, then the DisplayTag and PromotionPrice
        // fragment definitions are appended after newlines, because the query spreads
        // ...DisplayTag and ...PromotionPrice and GraphQL rejects a document whose spread
        // fragments are undefined. ${'$'} inserts a literal dollar sign so GraphQL variables are
        // not read as Kotlin templates. OPERATION_ID reads this value, so it must stay declared
        // first. Its hex formatting writes each digest byte as two digits: -1 gives ff and 10
        // gives 0a, so the 32 bytes give 64 characters.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_salePage_extra(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!, ${'$'}hotListOrderBy: String, ${'$'}layoutPageType: String!, ${'$'}layoutPosition: String!, ${'$'}categoryType: String, ${'$'}isAddOnsEnabled: Boolean!, ${'$'}promotionSourcePage: PromotionSourcePageType) {\n  salePage(shopId: ${'$'}shopId, id: ${'$'}salePageId, source: ${'$'}source) {\n    __typename\n    mainInfo {\n      __typename\n      installmentList {\n        __typename\n        hasInterest\n        bankList\n        displayName\n      }\n      isShowSoldQty\n      soldQty\n      isShowStockQty\n      isShowTradesOrderList\n      tradesOrderListUri {\n        __typename\n        path\n      }\n      isDisplayExcludeCyteRoDiscount\n      freeShippingTypeTag {\n        __typename\n        hasFreeShippingTypeTag\n        bestFreeShippingTypeTag\n      }\n      purchaseExtraAmountThresholdV2\n      isPurchaseExtra\n      salePageKindDef\n      canOverseaShipping\n      isAPPOnlyPromotion\n      isEnableBookingPickupDate\n      prepareDays\n      availablePickupStartDateTime\n      availablePickupEndDateTime\n      eCoupons {\n        __typename\n        cyteRoWording\n        typeDef\n        startDateTime\n        endDateTime\n        id\n        name\n        discountTypeDef\n        isOfferBySystem\n      }\n      promotions(sourcePage: ${'$'}promotionSourcePage) {\n        __typename\n        promotionId\n        name\n        isPromotionEngine\n        typeDef\n        targetRegionTypeDef\n        discountTypeDef\n        startDateTime\n        endDateTime\n        salePagePromotionLabel\n        displaySetting\n        promotionEngineMemberCollectionId\n        promotionEngineTargetMemberType\n        promotionTargetMemberTierList {\n          __typename\n          promotionTargetMemberTierId\n          crmShopMemberCardName\n          isPromotionEngine\n        }\n      }\n      locationId\n      serviceType\n      promotionSkuPrices {\n        __typename\n        skuPrices {\n          __typename\n          skuId\n          price\n        }\n        promotionEngineId\n        memberCollectionId\n        startDateTime\n        endDateTime\n        label\n      }\n      listingStartDateTime\n      isShowSellingStartDateTime\n      enableIsComingSoon\n    }\n    subInfo {\n      __typename\n      moreInfo {\n        __typename\n        salePageId\n        saleProductId\n        saleProductTitle\n        saleProductDescContent\n      }\n      moreInfoVideo {\n        __typename\n        videoUrl\n      }\n      notKeyPropertyList {\n        __typename\n        title\n        contentList\n      }\n    }\n    hotList(orderBy: ${'$'}hotListOrderBy) {\n      __typename\n      data {\n        __typename\n        salePageId\n        title\n        picUrl\n        price\n        suggestPrice\n        priceDisplayType\n        pairsPrice\n        pairsPoints\n        displayTags {\n          __typename\n          ...DisplayTag\n        }\n        promotionPrices {\n          __typename\n          ...PromotionPrice\n        }\n      }\n      count\n    }\n    layoutTemplate(pageType: ${'$'}layoutPageType, position: ${'$'}layoutPosition) {\n      __typename\n      title\n    }\n    regularSalePageSetting {\n      __typename\n      deliverPeriodList\n      maxDeliverCount\n      regularOrderProvider\n      salePageOption\n    }\n    salePageWelneRex(categoryType: ${'$'}categoryType) {\n      __typename\n      salePageId\n      majorShopCategory {\n        __typename\n        categoryId\n        categoryName\n        categoryHierarchy {\n          __typename\n          id\n          name\n          level\n        }\n      }\n      mirrorShopCategoryList {\n        __typename\n        categoryId\n        categoryName\n        categoryHierarchy {\n          __typename\n          id\n          name\n          level\n        }\n      }\n    }\n    salePageRelatedProductBrand {\n      __typename\n      productBrandTags {\n        __typename\n        name\n        tagKey\n      }\n    }\n    salePageListingAdditionalInfo {\n      __typename\n      isLoyaltyPointExcluded\n      promotionInfoList {\n        __typename\n        id\n        promotionType\n        label\n        memberCollectionId\n      }\n      specChartData {\n        __typename\n        specChartId\n        title\n        specChartVersion\n      }\n    }\n    salePageListingAddOnsInfo(isEnabled: ${'$'}isAddOnsEnabled) {\n      __typename\n      addOnsProducts {\n        __typename\n        salePageId\n        title\n        picUrl\n        isSoldOut\n        soldOutActionType\n        price\n        suggestPrice\n        minAddOnsPrice\n        isShowOriginPrice\n      }\n      totalCount\n    }\n  }\n}" + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION + "\n" + com.torlanix.graphql.api.fragment.PromotionPrice.FRAGMENT_DEFINITION)

        /** SHA-256 of QUERY_DOCUMENT (which takes in the fragment definitions it spreads). */
        val OPERATION_ID: String = MessageDigest.getInstance("SHA-256")
            .digest(QUERY_DOCUMENT.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

        // Anonymous OperationName whose name() matches the operation declared at the start of
        // QUERY_DOCUMENT, shared by every instance of the query.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_extra"
        }
    }
}
