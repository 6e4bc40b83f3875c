/*
 * Defines one Apollo GraphQL query that fetches a shop's welcomePage settings by shop id and turns
 * the JSON reply into nested immutable data classes. The outer class supplies the variables, the
 * minified document, its SHA-256 operation id and the name. Every parse and request-body overload
 * ends in Apollo's SimpleOperationResponseParser or OperationRequestBodyComposer. Parsing descends
 * from Data through WelcomePage into one class per sub-object, each reading its fields through its
 * own RESPONSE_FIELDS array, and each class's marshaller writes the same fields back in the same
 * order. Fields typed with the JSON custom scalar are read as RawValue through the
 * ScalarTypeAdapters passed to parse.
 */
package com.torlanix.graphql.api

import app.metafield.RawValue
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Reads the welcome page's shop sections for the shop ([shopId]) in one request: the shop
 * contract, the shop contract (CRM) setting, the static third-party auth settings, the CMS state,
 * the promote (invite) code setting, the referrer, the store list setting, the member card levels
 * with their CMS style and key values, and the home page member card module's key values. Style
 * and key-value maps come as the JSON scalar.
 *
 * The operation document is reconstructed from the fields of app.cms2.WelcomeComposeData, which
 * WelcomeDataRepository builds from it; it is not the original document.
 */
data class WelcomeComposeQuery(
    val shopId: Int,
) : Query<WelcomeComposeQuery.Data, WelcomeComposeQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $shopId variable in the document and the variableName in Data's
        // argument map, because Apollo resolves field arguments by looking names up in this map.
        // linkedMapOf keeps insertion order.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // Writes the JSON variables object of the request body. shopId is a non-null Int, matching
        // Int! in the document, so it is written directly with no null or Input wrapping.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    /**
     * Returns the lazily computed hash from the companion. composeRequestBody uses it to identify
     * the document when automatic persisted queries are turned on.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The same minified string is the input hashed for OPERATION_ID, so the text sent and the id
     * always describe one document.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped type, so the mapped data is handed back
     * unchanged, including null when the reply carried no data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The name is kept apart from the document string and must stay equal to the name after
     * "query" in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo's entry point for mapping. Each call builds a fresh Data from a reader positioned at
     * the top-level data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * Every other parse overload ends here. The parser reads the reply from the source, maps its
     * data through responseFieldMapper and converts custom scalars with the given adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so they take the same streaming path as the overload
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so the RawValue fields depend on whatever the default
     * adapters do for CustomType.JSON. Pass explicit adapters to control that conversion.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same default-adapter path, reached through the ByteString-to-Buffer overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * When autoPersistQueries is true, the composer adds the OPERATION_ID hash as a
     * persisted-query extension. When withQueryDocument is false, the document text is left out,
     * which only works if the server already knows that hash.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixed to false and true, so the full document is always sent and no persisted-query hash is
     * added.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT supplied.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the reply. welcomePage is declared optional, so a null welcomePage maps to
     * Data(null) instead of failing the parse.
     */
    data class Data(
        val welcomePage: WelcomePage?,
    ) : Operation.Data {
        // Writes the tree back through the same field descriptors used for reading. A null
        // welcomePage is written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * The argument map records that welcomePage's shopId argument comes from the variable
             * named shopId. Apollo resolves it against variables().valueMap(), so renaming only
             * one side breaks that lookup.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * readObject calls the lambda only for a non-null object, passing a reader scoped to
             * that object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage(it) },
            )
        }
    }

    /**
     * Each nullable section maps to one optional field of the reply. The __typename default
     * applies only when the class is built by hand, because invoke always passes the value it
     * read.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val shopContract: ShopContract?,
        val shopContractSetting: ShopContractSetting?,
        val shopStaticSetting: ShopStaticSetting?,
        val cmsState: CmsState?,
        val promoteCodeSetting: PromoteCodeSetting?,
        val referrerInfo: ReferrerInfo?,
        val displayStoreListSetting: DisplayStoreListSetting?,
        val memberCardLevelDataList: List<MemberCardLevelData?>?,
        val homePageMemberCardModuleConfig: RawValue?,
    ) {
        /**
         * Write order and indexes match RESPONSE_FIELDS below: 0 is __typename, 1 to 7 are the
         * single objects, 8 is the list and 9 is the JSON scalar.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], shopContract?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], shopContractSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], shopStaticSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], cmsState?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], promoteCodeSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], referrerInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], displayStoreListSetting?.marshaller())
            // A null list is written as null. Each element is written as its own item, with a null
            // element passed as a null marshaller, so positions survive. For example, [levelA,
            // null, levelB] is written back as three items.
            writer.writeList(RESPONSE_FIELDS[8], memberCardLevelDataList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // The cast is needed because the array's element type is ResponseField. Index 9 is
            // built with forCustomType, so the cast holds, but reordering the array without
            // updating these indexes would throw ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, homePageMemberCardModuleConfig)
        }

        companion object {
            /**
             * Index order is the contract shared by marshaller and invoke. Only __typename is
             * marked non-optional (false); every other entry accepts null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("shopContract", "shopContract", null, true, null),
                ResponseField.forObject("shopContractSetting", "shopContractSetting", null, true, null),
                ResponseField.forObject("shopStaticSetting", "shopStaticSetting", null, true, null),
                ResponseField.forObject("cmsState", "cmsState", null, true, null),
                ResponseField.forObject("promoteCodeSetting", "promoteCodeSetting", null, true, null),
                ResponseField.forObject("referrerInfo", "referrerInfo", null, true, null),
                ResponseField.forObject("displayStoreListSetting", "displayStoreListSetting", null, true, null),
                ResponseField.forList("memberCardLevelDataList", "memberCardLevelDataList", null, true, null),
                ResponseField.forCustomType("homePageMemberCardModuleConfig", "homePageMemberCardModuleConfig", null, true, CustomType.JSON, null),
            )

            /**
             * __typename is required, so the !! ends the mapping with an exception when it is
             * null. All sections and the list stay null when absent, and null elements inside the
             * list stay null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                shopContract = reader.readObject<ShopContract>(RESPONSE_FIELDS[1]) { ShopContract(it) },
                shopContractSetting = reader.readObject<ShopContractSetting>(RESPONSE_FIELDS[2]) { ShopContractSetting(it) },
                shopStaticSetting = reader.readObject<ShopStaticSetting>(RESPONSE_FIELDS[3]) { ShopStaticSetting(it) },
                cmsState = reader.readObject<CmsState>(RESPONSE_FIELDS[4]) { CmsState(it) },
                promoteCodeSetting = reader.readObject<PromoteCodeSetting>(RESPONSE_FIELDS[5]) { PromoteCodeSetting(it) },
                referrerInfo = reader.readObject<ReferrerInfo>(RESPONSE_FIELDS[6]) { ReferrerInfo(it) },
                displayStoreListSetting = reader.readObject<DisplayStoreListSetting>(RESPONSE_FIELDS[7]) { DisplayStoreListSetting(it) },
                memberCardLevelDataList = reader.readList<MemberCardLevelData>(RESPONSE_FIELDS[8]) { item ->
                    item.readObject<MemberCardLevelData> { MemberCardLevelData(it) }
                },
                homePageMemberCardModuleConfig = reader.readCustomType<RawValue>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
            )
        }
    }

    /**
     * Two independent flags. readBoolean gives null when the value is missing, so null stays
     * distinct from false all the way to callers.
     */
    data class ShopContract(
        val __typename: String = "ShopContract",
        val locationMember: Boolean?,
        val memberModule: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], locationMember)
            writer.writeBoolean(RESPONSE_FIELDS[2], memberModule)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("locationMember", "locationMember", null, true, null),
                ResponseField.forBoolean("memberModule", "memberModule", null, true, null),
            )

            /**
             * Values are looked up by the names in RESPONSE_FIELDS, so the order of keys in the
             * JSON reply does not matter.
             */
            operator fun invoke(reader: ResponseReader): ShopContract = ShopContract(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                locationMember = reader.readBoolean(RESPONSE_FIELDS[1]),
                memberModule = reader.readBoolean(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * Holds a single flag. It is kept as its own object so that a missing section (null
     * ShopContractSetting) can be told apart from a section whose isCrmEnable is null.
     */
    data class ShopContractSetting(
        val __typename: String = "ShopContractSetting",
        val isCrmEnable: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isCrmEnable)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCrmEnable", "isCrmEnable", null, true, null),
            )

            /**
             * Same pattern as the other sections: a required __typename, then a nullable Boolean.
             */
            operator fun invoke(reader: ResponseReader): ShopContractSetting = ShopContractSetting(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isCrmEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Two independent nullable flags for third-party authentication. Neither is derived from the
     * other here.
     */
    data class ShopStaticSetting(
        val __typename: String = "ShopStaticSetting",
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isThirdPartyBasedAuthEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[2], isThirdPartyAppSSOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, null),
                ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): ShopStaticSetting = ShopStaticSetting(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isThirdPartyBasedAuthEnabled = reader.readBoolean(RESPONSE_FIELDS[1]),
                isThirdPartyAppSSOEnabled = reader.readBoolean(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * Mixes plain flags with two JSON-scalar style blobs. themeColorInfo and globalStyleData stay
     * as RawValue and are not parsed further in this class.
     */
    data class CmsState(
        val __typename: String = "CmsState",
        val state: Boolean?,
        val themeColorInfo: RawValue?,
        val globalStyleData: RawValue?,
        val isShowTagCategory: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], state)
            // Indexes 2 and 3 are the forCustomType entries; swapping them with the Boolean
            // entries would make these casts fail.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, themeColorInfo)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, globalStyleData)
            writer.writeBoolean(RESPONSE_FIELDS[4], isShowTagCategory)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("state", "state", null, true, null),
                ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, null),
                ResponseField.forBoolean("isShowTagCategory", "isShowTagCategory", null, true, null),
            )

            /**
             * readCustomType converts each raw JSON value with the adapter that the
             * ScalarTypeAdapters given to parse registers for CustomType.JSON.
             */
            operator fun invoke(reader: ResponseReader): CmsState = CmsState(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                state = reader.readBoolean(RESPONSE_FIELDS[1]),
                themeColorInfo = reader.readCustomType<RawValue>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                globalStyleData = reader.readCustomType<RawValue>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                isShowTagCategory = reader.readBoolean(RESPONSE_FIELDS[4]),
            )
        }
    }

    /**
     * Holds the single isMGOEnabled flag; null when the server sent none.
     */
    data class PromoteCodeSetting(
        val __typename: String = "PromoteCodeSetting",
        val isMGOEnabled: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isMGOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isMGOEnabled", "isMGOEnabled", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PromoteCodeSetting = PromoteCodeSetting(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isMGOEnabled = reader.readBoolean(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * shopName is the only payload besides __typename and stays null when absent.
     */
    data class ReferrerInfo(
        val __typename: String = "ReferrerInfo",
        val shopName: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], shopName)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("shopName", "shopName", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): ReferrerInfo = ReferrerInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                shopName = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Holds one isEnabled flag, kept nullable like every other flag in the reply.
     */
    data class DisplayStoreListSetting(
        val __typename: String = "DisplayStoreListSetting",
        val isEnabled: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): DisplayStoreListSetting = DisplayStoreListSetting(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnabled = reader.readBoolean(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * One entry per item of memberCardLevelDataList. This code neither sorts the entries nor keys
     * them by level, so they keep reply order, and level itself may be null.
     */
    data class MemberCardLevelData(
        val __typename: String = "MemberCardLevelData",
        val level: Int?,
        val cmsState: MemberCardLevelCmsState?,
        val homePageMemberCardModule: RawValue?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], level)
            // The nested cmsState uses MemberCardLevelCmsState, which carries only the two style
            // blobs and has no state or isShowTagCategory, unlike WelcomePage's CmsState.
            writer.writeObject(RESPONSE_FIELDS[2], cmsState?.marshaller())
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, homePageMemberCardModule)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("level", "level", null, true, null),
                ResponseField.forObject("cmsState", "cmsState", null, true, null),
                ResponseField.forCustomType("homePageMemberCardModule", "homePageMemberCardModule", null, true, CustomType.JSON, null),
            )

            /**
             * Reads level as a nullable Int, the nested object only when present, and the JSON
             * module value through the CustomType.JSON adapter.
             */
            operator fun invoke(reader: ResponseReader): MemberCardLevelData = MemberCardLevelData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                level = reader.readInt(RESPONSE_FIELDS[1]),
                cmsState = reader.readObject<MemberCardLevelCmsState>(RESPONSE_FIELDS[2]) { MemberCardLevelCmsState(it) },
                homePageMemberCardModule = reader.readCustomType<RawValue>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
            )
        }
    }

    /**
     * A separate class even though its two fields share names with CmsState, because the selection
     * under memberCardLevelDataList asks only for these two.
     */
    data class MemberCardLevelCmsState(
        val __typename: String = "MemberCardLevelCmsState",
        val themeColorInfo: RawValue?,
        val globalStyleData: RawValue?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, themeColorInfo)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, globalStyleData)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, null),
            )

            /**
             * Both blobs go through the same CustomType.JSON adapter as the other RawValue fields.
             */
            operator fun invoke(reader: ResponseReader): MemberCardLevelCmsState = MemberCardLevelCmsState(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                themeColorInfo = reader.readCustomType<RawValue>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                globalStyleData = reader.readCustomType<RawValue>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            )
        }
    }

    /**
     * Shared by every instance: the document and the name are constants, and the id is computed
     * once per class load.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * OPERATION_ID is declared above this property yet reads it. Its lazy delegate defers the
         * hash until first access, after this property is set, whereas an eager initializer there
         * would read it before assignment. Any edit that survives minify changes the hash.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query welcomeCompose(\$shopId: Int!) {\n" +
            "  welcomePage(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    shopContract { __typename locationMember memberModule }\n" +
            "    shopContractSetting { __typename isCrmEnable }\n" +
            "    shopStaticSetting { __typename isThirdPartyBasedAuthEnabled isThirdPartyAppSSOEnabled }\n" +
            "    cmsState { __typename state themeColorInfo globalStyleData isShowTagCategory }\n" +
            "    promoteCodeSetting { __typename isMGOEnabled }\n" +
            "    referrerInfo { __typename shopName }\n" +
            "    displayStoreListSetting { __typename isEnabled }\n" +
            "    memberCardLevelDataList { __typename level cmsState { __typename themeColorInfo globalStyleData } homePageMemberCardModule }\n" +
            "    homePageMemberCardModuleConfig\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Must equal the name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "welcomeCompose"
        }
    }
}
