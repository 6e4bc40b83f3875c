/*
 * Defines a GraphQL query that fetches one shop's mobile app settings, chosen by the integer
 * shopId, and the typed response models for the result. For a request, the client takes
 * QUERY_DOCUMENT, OPERATION_NAME and the variables object that carries shopId, and
 * composeRequestBody turns them into a request body. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper, and the read descends Data,
 * AppState, MobileAppSettings and then the nested setting types. Each type reads and writes its
 * fields by position in its own private RESPONSE_FIELDS array, so the reader in invoke and the
 * writer in marshaller must use the same indexes as the array and the selections in the query
 * text.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupShowType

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId is the only primary-constructor parameter, so the data-class equals, hashCode and copy
 * compare or copy only shopId. Two queries for the same shop are therefore equal, and the
 * variables object built below plays no part in equality.
 */
data class AppSettingsQuery(val shopId: Int) : Query<AppSettingsQuery.Data, AppSettingsQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips this field. It is built once per query instance
     * and reads shopId through the captured outer reference, so it always reflects the shopId this
     * query was constructed with.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        
        // Writes shopId as a GraphQL Int under the key "shopId". The key must match the $shopId
        // variable declared in QUERY_DOCUMENT and the variableName in AppState's argument map, or
        // the server and the argument lookup will not find the value.
        public override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeInt("shopId", this@AppSettingsQuery.shopId)
            }
        }

        // Builds a new mutable map with exactly one entry on every call, for example {"shopId":
        // 42} for AppSettingsQuery(42). The mobileAppSettings argument in AppState refers to this
        // map by the variable name "shopId".
        public override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["shopId"] = this@AppSettingsQuery.shopId
            return result
        }
    }
    
    public override fun name(): OperationName = OPERATION_NAME
    
    /**
     * Returns the fixed OPERATION_ID constant from the companion. It is not computed here from
     * QUERY_DOCUMENT, so this method and the query text are independent of each other.
     */
    public override fun operationId(): String = OPERATION_ID
    
    public override fun queryDocument(): String = QUERY_DOCUMENT
    
    /**
     * Root of the parse chain: for each response, the mapper hands the reader to Data.invoke. That
     * call then reads appState and everything nested below it.
     */
    public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    
    public override fun variables(): Operation.Variables = variables
    
    /**
     * Identity: this query's raw data type and wrapped data type are both Data, so no conversion
     * is needed and a null input stays null.
     */
    public override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads end up here. The library parser reads the response from the source,
     * uses this query's responseFieldMapper for the data part, and decodes scalars with the given
     * adapters. An IOException from reading the source propagates to the caller.
     */
    @Throws(IOException::class)
    public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Writes the bytes into a new okio Buffer so they can be read as a BufferedSource. It then
     * reuses the source overload above, keeping a single parsing path.
     */
    @Throws(IOException::class)
    public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Same as the two-argument source overload, but scalars are decoded with
     * ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    public override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * ByteString variant with default adapters: it goes through the ByteString overload, then the
     * Buffer copy, then the main parse.
     */
    @Throws(IOException::class)
    public override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always includes the full query text and never asks for automatic persisted queries, so the
     * server receives the whole document together with the variables written by the marshaller
     * above.
     */
    @Throws(IOException::class)
    public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same fixed flags as the overload above (full document, no persisted query), with
     * ScalarTypeAdapters.DEFAULT for encoding variables.
     */
    @Throws(IOException::class)
    public override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * The only overload that lets the caller choose whether to request persisted-query handling
     * and whether to include the query text. The flags are passed to the library composer
     * unchanged.
     */
    @Throws(IOException::class)
    public override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }
    
    /**
     * Root of the response: holds only appState, which may be null when the server returns no
     * value for that field.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        /**
         * Writes appState back out under the field at index 0. When appState is null, a null
         * marshaller is passed and the field is written as null.
         */
        public override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
                }
            }
        }
        
        companion object {
            /**
             * Returns a new mapper object on every call. The mapper only forwards to invoke, so
             * Mapper() and direct invoke calls always produce the same result.
             */
            public final fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    public override fun map(reader: ResponseReader): Data {
                        return invoke(reader)
                    }
                }
            }
            
            /**
             * readObject returns null when the field is missing or null, and the lambda is not run
             * then. The lambda's reader parameter is the nested reader for the appState object,
             * and it shadows the outer reader of the same name.
             */
            public operator fun invoke(reader: ResponseReader): Data {
                val appState = reader.readObject<AppState>(RESPONSE_FIELDS[0]) { reader ->
                    AppState(reader)
                }
                return Data(
                    appState = appState
                )
            }
            
            /**
             * One optional object field with no arguments. Index 0 is used by both invoke and
             * marshaller, so adding a field means updating both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState",
                        "appState",
                        null,
                        true,
                        null)
            )
        }
    }
    
    /**
     * The default __typename only applies when code builds an AppState directly. invoke always
     * passes the value read from the response.
     */
    data class AppState(
        public final val __typename: String = "AppState",
        val mobileAppSettings: MobileAppSettings?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    // __typename is written first at index 0, mirroring the read order in invoke
                    // and the order of the selection in the query text.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], mobileAppSettings?.marshaller())
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<AppState> {
                return object : ResponseFieldMapper<AppState> {
                    public override fun map(reader: ResponseReader): AppState {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): AppState {
                // The typename field is declared non-optional, and the non-null assertion throws
                // NullPointerException if the response lacks it. That aborts parsing of this
                // object rather than producing a partial AppState.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val mobileAppSettings = reader.readObject<MobileAppSettings>(RESPONSE_FIELDS[1]) { reader ->
                    MobileAppSettings(reader)
                }
                return AppState(
                    __typename = __typename,
                    mobileAppSettings = mobileAppSettings
                )
            }
            
            /**
             * The argument map binds mobileAppSettings's shopId argument to the operation variable
             * named "shopId" instead of a literal. Its value therefore comes from the variables
             * valueMap of the query being run, and changing the variable name in one place
             * requires the same change in valueMap and QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mobileAppSettings",
                        "mobileAppSettings",
                        mapOf<String, Any>("shopId" to mapOf<String, String>("kind" to "Variable", "variableName" to "shopId")),
                        true,
                        null)
            )
        }
    }
    
    /**
     * Every field except __typename is nullable, matching the optional flag true on each of the
     * array entries at indexes 1 to 28. A setting the server omits or returns as null stays null
     * here, with no default value.
     */
    data class MobileAppSettings(
        public final val __typename: String = "MobileAppSettings",
        val isEnabledMultiLayerCategory: Boolean?,
        val cdnDomain: String?,
        val officialShopAvailable: Boolean?,
        val officialShopDomain: String?,
        val isForcedOfficialDomain: Boolean?,
        val mobileDomain: String?,
        val isFBFanPageWebView: Boolean?,
        val isAntiFraud: Boolean?,
        val soldOutType: Int?,
        val isEnabledCartPreview: Boolean?,
        val serviceTypeList: List<ServiceTypeList?>?,
        val isEnabledDefaultRetailStorePage: Boolean?,
        val isEnableAddMultipleQuantities: Boolean?,
        val isPassOuterMemberCode: Boolean?,
        val isEnabledBackInStockAlert: Boolean?,
        val enableCmsModuleTypes: List<String?>?,
        val isPriceOnTop: Boolean?,
        val isEnableComingSoon: Boolean?,
        val isEnableShoppingCartV2: Boolean?,
        val salePageGroupSetting: SalePageGroupSetting?,
        val isAlwaysUpdateBarCodeValue: Boolean?,
        val isSuggestPriceShowPrice: Boolean?,
        val skuOuterIdSearchSetting: SkuOuterIdSearchSetting?,
        val isEnabledCartP1Guest: Boolean?,
        val isShowStoreCreditInfo: Boolean?,
        val isHiddenMemberBarcode: Boolean?,
        val extendInfo: ExtendInfo?,
        val isVerifyCellphoneBeforeGetOuterId: Boolean?
    ) {
        /**
         * Writes the 29 fields in the same index order as invoke reads them. Each scalar writer
         * gets the nullable property directly, so null settings are written as null rather than
         * skipped.
         */
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], isEnabledMultiLayerCategory)
                    writer.writeString(RESPONSE_FIELDS[2], cdnDomain)
                    writer.writeBoolean(RESPONSE_FIELDS[3], officialShopAvailable)
                    writer.writeString(RESPONSE_FIELDS[4], officialShopDomain)
                    writer.writeBoolean(RESPONSE_FIELDS[5], isForcedOfficialDomain)
                    writer.writeString(RESPONSE_FIELDS[6], mobileDomain)
                    writer.writeBoolean(RESPONSE_FIELDS[7], isFBFanPageWebView)
                    writer.writeBoolean(RESPONSE_FIELDS[8], isAntiFraud)
                    writer.writeInt(RESPONSE_FIELDS[9], soldOutType)
                    writer.writeBoolean(RESPONSE_FIELDS[10], isEnabledCartPreview)
                    // For a null list, forEach does not run, so no items are written. A null
                    // element inside the list is written as an object with a null marshaller,
                    // which keeps the element's position in the list.
                    writer.writeList(RESPONSE_FIELDS[11], serviceTypeList) { value, listItemWriter ->
                        value?.forEach { serviceTypeList ->
                            listItemWriter.writeObject(serviceTypeList?.marshaller())
                        }
                    }
                    writer.writeBoolean(RESPONSE_FIELDS[12], isEnabledDefaultRetailStorePage)
                    writer.writeBoolean(RESPONSE_FIELDS[13], isEnableAddMultipleQuantities)
                    writer.writeBoolean(RESPONSE_FIELDS[14], isPassOuterMemberCode)
                    writer.writeBoolean(RESPONSE_FIELDS[15], isEnabledBackInStockAlert)
                    // Each string item is written as is, including null items, so the list keeps
                    // its length and order on the way back out.
                    writer.writeList(RESPONSE_FIELDS[16], enableCmsModuleTypes) { value, listItemWriter ->
                        value?.forEach { enableCmsModuleTypes ->
                            listItemWriter.writeString(enableCmsModuleTypes)
                        }
                    }
                    writer.writeBoolean(RESPONSE_FIELDS[17], isPriceOnTop)
                    writer.writeBoolean(RESPONSE_FIELDS[18], isEnableComingSoon)
                    writer.writeBoolean(RESPONSE_FIELDS[19], isEnableShoppingCartV2)
                    // Nested objects pass their own marshaller, or null when the object is absent.
                    // Each nested type then writes its own fields with its own RESPONSE_FIELDS.
                    writer.writeObject(RESPONSE_FIELDS[20], salePageGroupSetting?.marshaller())
                    writer.writeBoolean(RESPONSE_FIELDS[21], isAlwaysUpdateBarCodeValue)
                    writer.writeBoolean(RESPONSE_FIELDS[22], isSuggestPriceShowPrice)
                    writer.writeObject(RESPONSE_FIELDS[23], skuOuterIdSearchSetting?.marshaller())
                    writer.writeBoolean(RESPONSE_FIELDS[24], isEnabledCartP1Guest)
                    writer.writeBoolean(RESPONSE_FIELDS[25], isShowStoreCreditInfo)
                    writer.writeBoolean(RESPONSE_FIELDS[26], isHiddenMemberBarcode)
                    writer.writeObject(RESPONSE_FIELDS[27], extendInfo?.marshaller())
                    writer.writeBoolean(RESPONSE_FIELDS[28], isVerifyCellphoneBeforeGetOuterId)
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<MobileAppSettings> {
                return object : ResponseFieldMapper<MobileAppSettings> {
                    public override fun map(reader: ResponseReader): MobileAppSettings {
                        return invoke(reader)
                    }
                }
            }
            
            /**
             * Reads fields strictly by index into RESPONSE_FIELDS below. An index here that does
             * not match the array entry's type (for example reading index 9 as Boolean) would read
             * the wrong field or fail.
             */
            public operator fun invoke(reader: ResponseReader): MobileAppSettings {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isEnabledMultiLayerCategory = reader.readBoolean(RESPONSE_FIELDS[1])
                val cdnDomain = reader.readString(RESPONSE_FIELDS[2])
                val officialShopAvailable = reader.readBoolean(RESPONSE_FIELDS[3])
                val officialShopDomain = reader.readString(RESPONSE_FIELDS[4])
                val isForcedOfficialDomain = reader.readBoolean(RESPONSE_FIELDS[5])
                val mobileDomain = reader.readString(RESPONSE_FIELDS[6])
                val isFBFanPageWebView = reader.readBoolean(RESPONSE_FIELDS[7])
                val isAntiFraud = reader.readBoolean(RESPONSE_FIELDS[8])
                val soldOutType = reader.readInt(RESPONSE_FIELDS[9])
                val isEnabledCartPreview = reader.readBoolean(RESPONSE_FIELDS[10])
                // The outer reader yields one list-item reader per element. Each element is read
                // as an object and built through ServiceTypeList's invoke, and a null element
                // stays null in the list.
                val serviceTypeList = reader.readList<ServiceTypeList>(RESPONSE_FIELDS[11]) { reader ->
                    reader.readObject<ServiceTypeList> { reader ->
                        ServiceTypeList(reader)
                    }
                }
                val isEnabledDefaultRetailStorePage = reader.readBoolean(RESPONSE_FIELDS[12])
                val isEnableAddMultipleQuantities = reader.readBoolean(RESPONSE_FIELDS[13])
                val isPassOuterMemberCode = reader.readBoolean(RESPONSE_FIELDS[14])
                val isEnabledBackInStockAlert = reader.readBoolean(RESPONSE_FIELDS[15])
                // Items are read as nullable strings, giving List<String?>; the list itself is
                // null when the field is missing.
                val enableCmsModuleTypes = reader.readList<String>(RESPONSE_FIELDS[16]) { reader ->
                    reader.readString()
                }
                val isPriceOnTop = reader.readBoolean(RESPONSE_FIELDS[17])
                val isEnableComingSoon = reader.readBoolean(RESPONSE_FIELDS[18])
                val isEnableShoppingCartV2 = reader.readBoolean(RESPONSE_FIELDS[19])
                // Nested objects are built by their own invoke from a reader scoped to that
                // object. The same pattern is used for skuOuterIdSearchSetting and extendInfo
                // below.
                val salePageGroupSetting = reader.readObject<SalePageGroupSetting>(RESPONSE_FIELDS[20]) { reader ->
                    SalePageGroupSetting(reader)
                }
                val isAlwaysUpdateBarCodeValue = reader.readBoolean(RESPONSE_FIELDS[21])
                val isSuggestPriceShowPrice = reader.readBoolean(RESPONSE_FIELDS[22])
                val skuOuterIdSearchSetting = reader.readObject<SkuOuterIdSearchSetting>(RESPONSE_FIELDS[23]) { reader ->
                    SkuOuterIdSearchSetting(reader)
                }
                val isEnabledCartP1Guest = reader.readBoolean(RESPONSE_FIELDS[24])
                val isShowStoreCreditInfo = reader.readBoolean(RESPONSE_FIELDS[25])
                val isHiddenMemberBarcode = reader.readBoolean(RESPONSE_FIELDS[26])
                val extendInfo = reader.readObject<ExtendInfo>(RESPONSE_FIELDS[27]) { reader ->
                    ExtendInfo(reader)
                }
                val isVerifyCellphoneBeforeGetOuterId = reader.readBoolean(RESPONSE_FIELDS[28])
                // Named arguments tie each local to its property, so the construction does not
                // depend on parameter order, even though the reads above do depend on index order.
                return MobileAppSettings(
                    __typename = __typename,
                    isEnabledMultiLayerCategory = isEnabledMultiLayerCategory,
                    cdnDomain = cdnDomain,
                    officialShopAvailable = officialShopAvailable,
                    officialShopDomain = officialShopDomain,
                    isForcedOfficialDomain = isForcedOfficialDomain,
                    mobileDomain = mobileDomain,
                    isFBFanPageWebView = isFBFanPageWebView,
                    isAntiFraud = isAntiFraud,
                    soldOutType = soldOutType,
                    isEnabledCartPreview = isEnabledCartPreview,
                    serviceTypeList = serviceTypeList,
                    isEnabledDefaultRetailStorePage = isEnabledDefaultRetailStorePage,
                    isEnableAddMultipleQuantities = isEnableAddMultipleQuantities,
                    isPassOuterMemberCode = isPassOuterMemberCode,
                    isEnabledBackInStockAlert = isEnabledBackInStockAlert,
                    enableCmsModuleTypes = enableCmsModuleTypes,
                    isPriceOnTop = isPriceOnTop,
                    isEnableComingSoon = isEnableComingSoon,
                    isEnableShoppingCartV2 = isEnableShoppingCartV2,
                    salePageGroupSetting = salePageGroupSetting,
                    isAlwaysUpdateBarCodeValue = isAlwaysUpdateBarCodeValue,
                    isSuggestPriceShowPrice = isSuggestPriceShowPrice,
                    skuOuterIdSearchSetting = skuOuterIdSearchSetting,
                    isEnabledCartP1Guest = isEnabledCartP1Guest,
                    isShowStoreCreditInfo = isShowStoreCreditInfo,
                    isHiddenMemberBarcode = isHiddenMemberBarcode,
                    extendInfo = extendInfo,
                    isVerifyCellphoneBeforeGetOuterId = isVerifyCellphoneBeforeGetOuterId
                )
            }
            
            /**
             * Position in this array is the contract: entry i must match the type read and written
             * at RESPONSE_FIELDS[i] and follow the order of selections under mobileAppSettings in
             * QUERY_DOCUMENT. For example, index 9 is the Int soldOutType, and indexes 11, 20, 23
             * and 27 are the list and object fields handled by nested readers.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabledMultiLayerCategory", "isEnabledMultiLayerCategory", null, true, null),
                ResponseField.forString("cdnDomain", "cdnDomain", null, true, null),
                ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, null),
                ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, null),
                ResponseField.forBoolean("isForcedOfficialDomain", "isForcedOfficialDomain", null, true, null),
                ResponseField.forString("mobileDomain", "mobileDomain", null, true, null),
                ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, null),
                ResponseField.forBoolean("isAntiFraud", "isAntiFraud", null, true, null),
                ResponseField.forInt("soldOutType", "soldOutType", null, true, null),
                ResponseField.forBoolean("isEnabledCartPreview", "isEnabledCartPreview", null, true, null),
                ResponseField.forList("serviceTypeList", "serviceTypeList", null, true, null),
                ResponseField.forBoolean("isEnabledDefaultRetailStorePage", "isEnabledDefaultRetailStorePage", null, true, null),
                ResponseField.forBoolean("isEnableAddMultipleQuantities", "isEnableAddMultipleQuantities", null, true, null),
                ResponseField.forBoolean("isPassOuterMemberCode", "isPassOuterMemberCode", null, true, null),
                ResponseField.forBoolean("isEnabledBackInStockAlert", "isEnabledBackInStockAlert", null, true, null),
                ResponseField.forList("enableCmsModuleTypes", "enableCmsModuleTypes", null, true, null),
                ResponseField.forBoolean("isPriceOnTop", "isPriceOnTop", null, true, null),
                ResponseField.forBoolean("isEnableComingSoon", "isEnableComingSoon", null, true, null),
                ResponseField.forBoolean("isEnableShoppingCartV2", "isEnableShoppingCartV2", null, true, null),
                ResponseField.forObject("salePageGroupSetting", "salePageGroupSetting", null, true, null),
                ResponseField.forBoolean("isAlwaysUpdateBarCodeValue", "isAlwaysUpdateBarCodeValue", null, true, null),
                ResponseField.forBoolean("isSuggestPriceShowPrice", "isSuggestPriceShowPrice", null, true, null),
                ResponseField.forObject("skuOuterIdSearchSetting", "skuOuterIdSearchSetting", null, true, null),
                ResponseField.forBoolean("isEnabledCartP1Guest", "isEnabledCartP1Guest", null, true, null),
                ResponseField.forBoolean("isShowStoreCreditInfo", "isShowStoreCreditInfo", null, true, null),
                ResponseField.forBoolean("isHiddenMemberBarcode", "isHiddenMemberBarcode", null, true, null),
                ResponseField.forObject("extendInfo", "extendInfo", null, true, null),
                ResponseField.forBoolean("isVerifyCellphoneBeforeGetOuterId", "isVerifyCellphoneBeforeGetOuterId", null, true, null)
            )
        }
    }
    
    /**
     * The default __typename is "ServiceType", not the class name. invoke replaces it with
     * whatever the server sends.
     */
    data class ServiceTypeList(
        public final val __typename: String = "ServiceType",
        val text: String?,
        val type: String?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], text)
                    writer.writeString(RESPONSE_FIELDS[2], type)
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<ServiceTypeList> {
                return object : ResponseFieldMapper<ServiceTypeList> {
                    public override fun map(reader: ResponseReader): ServiceTypeList {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): ServiceTypeList {
                // A missing typename throws through the non-null assertion; text and type are both
                // optional and may be null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val text = reader.readString(RESPONSE_FIELDS[1])
                val type = reader.readString(RESPONSE_FIELDS[2])
                return ServiceTypeList(
                    __typename = __typename,
                    text = text,
                    type = type
                )
            }
            
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )
        }
    }
    
    /**
     * iconStyle and showType are typed enums in Kotlin but travel as strings in the response, so
     * they are converted on read and on write.
     */
    data class SalePageGroupSetting(
        public final val __typename: String = "SalePageGroupSetting",
        val isEnableSalePageGroup: Boolean?,
        val iconStyle: SalePageGroupIconStyle?,
        val showType: SalePageGroupShowType?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], isEnableSalePageGroup)
                    // The enum's rawValue is written back as a plain string; a null enum writes
                    // null.
                    writer.writeString(RESPONSE_FIELDS[2], iconStyle?.rawValue)
                    writer.writeString(RESPONSE_FIELDS[3], showType?.rawValue)
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<SalePageGroupSetting> {
                return object : ResponseFieldMapper<SalePageGroupSetting> {
                    public override fun map(reader: ResponseReader): SalePageGroupSetting {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): SalePageGroupSetting {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isEnableSalePageGroup = reader.readBoolean(RESPONSE_FIELDS[1])
                // The conversion only runs when the string is non-null, because of the safe call;
                // a null or missing value leaves iconStyle null without calling safeValueOf.
                // showType below follows the same rule.
                val iconStyle = reader.readString(RESPONSE_FIELDS[2])?.let { SalePageGroupIconStyle.safeValueOf(it) }
                val showType = reader.readString(RESPONSE_FIELDS[3])?.let { SalePageGroupShowType.safeValueOf(it) }
                return SalePageGroupSetting(
                    __typename = __typename,
                    isEnableSalePageGroup = isEnableSalePageGroup,
                    iconStyle = iconStyle,
                    showType = showType
                )
            }
            
            /**
             * Entries 2 and 3 are declared as enum fields, yet invoke reads them with readString
             * and converts them afterwards. The array order must still match the read order of 0
             * to 3.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnableSalePageGroup", "isEnableSalePageGroup", null, true, null),
                ResponseField.forEnum("iconStyle", "iconStyle", null, true, null),
                ResponseField.forEnum("showType", "showType", null, true, null)
            )
        }
    }
    
    /**
     * Two optional settings under a required __typename; the marshaller and invoke both use
     * indexes 0 to 2 in the same order.
     */
    data class SkuOuterIdSearchSetting(
        public final val __typename: String = "SkuOuterIdSearchSetting",
        val isEnabled: Boolean?,
        val fieldDefinition: String?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], isEnabled)
                    writer.writeString(RESPONSE_FIELDS[2], fieldDefinition)
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<SkuOuterIdSearchSetting> {
                return object : ResponseFieldMapper<SkuOuterIdSearchSetting> {
                    public override fun map(reader: ResponseReader): SkuOuterIdSearchSetting {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): SkuOuterIdSearchSetting {
                // Throws on a missing typename; isEnabled and fieldDefinition are stored exactly
                // as read, null included.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val isEnabled = reader.readBoolean(RESPONSE_FIELDS[1])
                val fieldDefinition = reader.readString(RESPONSE_FIELDS[2])
                return SkuOuterIdSearchSetting(
                    __typename = __typename,
                    isEnabled = isEnabled,
                    fieldDefinition = fieldDefinition
                )
            }
            
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
                ResponseField.forString("fieldDefinition", "fieldDefinition", null, true, null)
            )
        }
    }
    
    /**
     * Wrapper object whose only payload is the nested stripeConfiguration. A null
     * stripeConfiguration is kept as null and written back as null.
     */
    data class ExtendInfo(
        public final val __typename: String = "ExtendInfo",
        val stripeConfiguration: StripeConfiguration?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], stripeConfiguration?.marshaller())
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<ExtendInfo> {
                return object : ResponseFieldMapper<ExtendInfo> {
                    public override fun map(reader: ResponseReader): ExtendInfo {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): ExtendInfo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Built through StripeConfiguration's invoke from a reader scoped to the nested
                // object; not run when the field is null.
                val stripeConfiguration = reader.readObject<StripeConfiguration>(RESPONSE_FIELDS[1]) { reader ->
                    StripeConfiguration(reader)
                }
                return ExtendInfo(
                    __typename = __typename,
                    stripeConfiguration = stripeConfiguration
                )
            }
            
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("stripeConfiguration", "stripeConfiguration", null, true, null)
            )
        }
    }
    
    /**
     * Holds three optional strings copied unchanged from the response. No checks or transforms are
     * applied on read or write.
     */
    data class StripeConfiguration(
        public final val __typename: String = "StripeConfiguration",
        val publishableKey: String?,
        val merchantCountryCode: String?,
        val merchantName: String?
    ) {
        public fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                public override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], publishableKey)
                    writer.writeString(RESPONSE_FIELDS[2], merchantCountryCode)
                    writer.writeString(RESPONSE_FIELDS[3], merchantName)
                }
            }
        }
        
        companion object {
            public final fun Mapper(): ResponseFieldMapper<StripeConfiguration> {
                return object : ResponseFieldMapper<StripeConfiguration> {
                    public override fun map(reader: ResponseReader): StripeConfiguration {
                        return invoke(reader)
                    }
                }
            }
            
            public operator fun invoke(reader: ResponseReader): StripeConfiguration {
                // Same pattern as the other nested types: a required typename followed by optional
                // strings, read at the indexes declared below.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val publishableKey = reader.readString(RESPONSE_FIELDS[1])
                val merchantCountryCode = reader.readString(RESPONSE_FIELDS[2])
                val merchantName = reader.readString(RESPONSE_FIELDS[3])
                return StripeConfiguration(
                    __typename = __typename,
                    publishableKey = publishableKey,
                    merchantCountryCode = merchantCountryCode,
                    merchantName = merchantName
                )
            }
            
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("publishableKey", "publishableKey", null, true, null),
                ResponseField.forString("merchantCountryCode", "merchantCountryCode", null, true, null),
                ResponseField.forString("merchantName", "merchantName", null, true, null)
            )
        }
    }
    
    /**
     * Constants shared by every instance; AppSettingsQuery's name, operationId and queryDocument
     * methods return these fields.
     */
    companion object {
        /**
         * Fixed identifier string returned by operationId(). It is stored as is and not derived
         * from QUERY_DOCUMENT at runtime.
         */
        public const val OPERATION_ID: String = "9c595e91a5b523b0e6e079af74ef73e6a35765055897cf7f31f70d03ed6b8d68"
        
        /**
         * The dollar signs are escaped so Kotlin does not treat $shopId as a string template. The
         * text is minified once, when the companion is initialized. Its selection order mirrors
         * the RESPONSE_FIELDS arrays above, and its variable $shopId is declared Int!, so a
         * request needs a non-null shopId, which the Int constructor parameter guarantees.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query appSettings(\$shopId: Int!) {\n  appState {\n    __typename\n    mobileAppSettings(shopId:\$shopId) {\n      __typename\n      isEnabledMultiLayerCategory\n      cdnDomain\n      officialShopAvailable\n      officialShopDomain\n      isForcedOfficialDomain\n      mobileDomain\n      isFBFanPageWebView\n      isAntiFraud\n      soldOutType\n      isEnabledCartPreview\n      serviceTypeList {\n        __typename\n        text\n        type\n      }\n      isEnabledDefaultRetailStorePage\n      isEnableAddMultipleQuantities\n      isPassOuterMemberCode\n      isEnabledBackInStockAlert\n      enableCmsModuleTypes\n      isPriceOnTop\n      isEnableComingSoon\n      isEnableShoppingCartV2\n      salePageGroupSetting {\n        __typename\n        isEnableSalePageGroup\n        iconStyle\n        showType\n      }\n      isAlwaysUpdateBarCodeValue\n      isSuggestPriceShowPrice\n      skuOuterIdSearchSetting {\n        __typename\n        isEnabled\n        fieldDefinition\n      }\n      isEnabledCartP1Guest\n      isShowStoreCreditInfo\n      isHiddenMemberBarcode\n      extendInfo {\n        __typename\n        stripeConfiguration {\n          __typename\n          publishableKey\n          merchantCountryCode\n          merchantName\n        }\n      }\n      isVerifyCellphoneBeforeGetOuterId\n    }\n  }\n}")
        
        /**
         * Returns "appSettings", which matches the operation name declared at the start of
         * QUERY_DOCUMENT.
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appSettings"
        }
    }
}
