/*
 * Describes one GraphQL query for the Apollo client. It supplies the eleven variables, the
 * minified document with its three fragment definitions, the operation id and name, and the types
 * the shop sidebar response is parsed into. A response goes through the parse overloads into
 * SimpleOperationResponseParser, then responseFieldMapper, then Data's companion invoke, and each
 * nested type's invoke reads its own fields by index into its RESPONSE_FIELDS array. Each
 * marshaller walks the same array in the same order to write the object back out, so the array,
 * invoke and marshaller of every type must stay index-aligned. The nested link and category trees
 * are read to the fixed depth the document asks for.
 */
package com.torlanix.graphql.api.sidebar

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
import app.metafield.TimestampDate
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Everything the sidebar shows for the shop: e-coupons, activities, promotions, the CMS sidebar
 * settings and links, the category tree (single- or multi-layer), O2O coupons, reward points and the
 * referee switch of the Android remote config. Each block is loaded only when its load* flag is true.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getSidebarQuery(
    val shopId: Int,
    val locationId: Int,
    val serviceType: String,
    val isMultiLayer: Boolean,
    val loadCyteroList: Boolean,
    val loadActivityList: Boolean,
    val loadShopIntroduction: Boolean,
    val loadCmsSidebarInfo: Boolean,
    val loadCategoryList: Boolean,
    val loadCouponList: Boolean,
    val loadRewardPoingList: Boolean,
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys are the variable names declared in QUERY_DOCUMENT and named by the kind=Variable
        // argument maps in Data's RESPONSE_FIELDS. linkedMapOf keeps them in declaration order.
        // Renaming a key without changing the document breaks the match, while renaming a
        // constructor parameter only changes the value side.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "locationId" to locationId, "serviceType" to serviceType, "isMultiLayer" to isMultiLayer, "loadCyteroList" to loadCyteroList, "loadActivityList" to loadActivityList, "loadShopIntroduction" to loadShopIntroduction, "loadCmsSidebarInfo" to loadCmsSidebarInfo, "loadCategoryList" to loadCategoryList, "loadCouponList" to loadCouponList, "loadRewardPoingList" to loadRewardPoingList)

        // Writes the same eleven values as valueMap, each with a scalar type that must match the
        // non-null type declared for its variable in the document: the two ids as Int, serviceType
        // as String and the eight flags as Boolean.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // locationId is only an argument of shopCategoryListV2; every other root field takes
            // shopId alone.
            writer.writeInt("locationId", locationId)
            // serviceType is declared String! in the document; the Kotlin type is non-null too, so
            // no null can be written here.
            writer.writeString("serviceType", serviceType)
            // isMultiLayer is the only Boolean that feeds no @include; it is passed as an argument
            // of shopCategoryListV2. The mapper still picks the category shape from __typename,
            // not from this flag.
            writer.writeBoolean("isMultiLayer", isMultiLayer)
            // Each load flag drives one @include in the document. When a flag is false the server
            // leaves that root field out, and the matching Data property reads as null.
            writer.writeBoolean("loadCyteroList", loadCyteroList)
            writer.writeBoolean("loadActivityList", loadActivityList)
            writer.writeBoolean("loadShopIntroduction", loadShopIntroduction)
            writer.writeBoolean("loadCmsSidebarInfo", loadCmsSidebarInfo)
            // loadCategoryList guards shopCategoryListV2 as a whole; isMultiLayer only changes
            // what that block returns.
            writer.writeBoolean("loadCategoryList", loadCategoryList)
            writer.writeBoolean("loadCouponList", loadCouponList)
            // The variable name loadRewardPoingList must be spelled exactly as in the document's
            // declaration and its @include, because variables are matched by name.
            writer.writeBoolean("loadRewardPoingList", loadRewardPoingList)
        }
    }

    /**
     * Returns the lazily computed SHA-256 hex of QUERY_DOCUMENT. Any edit to the document,
     * including one of the appended fragment definitions, yields a new id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the full minified text, with the SidebarCmsLink, SidebarCategoryListItem and
     * MultiLayerCategoryItem definitions appended after the operation.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the operation's data type and its wrapped type, so wrapping is the identity and
     * null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the one Variables object built with this instance, not a new one per call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the shared companion OperationName rather than a new object.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo passes the root ResponseReader here. Parsing then recurses through each nested type's
     * companion invoke, so a failure anywhere below, such as a missing __typename, surfaces from
     * this mapper.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * All four parse overloads end here. SimpleOperationResponseParser reads the JSON and uses
     * responseFieldMapper to build Data. scalarTypeAdapters is where the custom TIMESTAMP fields
     * of RewardPointList are converted.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer, which is itself a BufferedSource, and delegates to the
     * source overload with the same adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Same as the two-argument form, with ScalarTypeAdapters.DEFAULT in place of adapters from the
     * caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Chains from ByteString to Buffer to the source parser, with DEFAULT adapters at each step.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries decides whether the body carries a persisted-query extension whose hash
     * is OPERATION_ID. withQueryDocument decides whether the document text itself is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the body always carries
     * the whole document and no persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT used to write the variables.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val shopCyteRoList: List<ShopCyteRoList?>?,
        val activityList: List<ActivityList?>?,
        val shopIntroduction: ShopIntroduction?,
        val cmsSidebarInfo: CmsSidebarInfo?,
        val shopCategoryListV2: ShopCategoryListV2?,
        val couponList: CouponList?,
        val rewardPointList: List<RewardPointList?>?,
        val remoteConfig: RemoteConfig?,
    ) : Operation.Data {
        // Writes Data back through a ResponseWriter in RESPONSE_FIELDS order. A null block is
        // written as a null value under its key, not skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // The item lambda runs only when the list is non-null. A null item becomes
            // writeObject(null), so the list keeps its length and positions.
            writer.writeList(RESPONSE_FIELDS[1], activityList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // shopIntroduction is a single object, not a list, although it wraps a promotion list.
            writer.writeObject(RESPONSE_FIELDS[2], shopIntroduction?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], cmsSidebarInfo?.marshaller())
            // The category block's marshaller decides which inline fragment to write, depending on
            // which one was filled when parsing.
            writer.writeObject(RESPONSE_FIELDS[4], shopCategoryListV2?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], couponList?.marshaller())
            // Same list handling as shopCyteRoList; each reward point writes its TIMESTAMP fields
            // through writeCustom.
            writer.writeList(RESPONSE_FIELDS[6], rewardPointList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // remoteConfig has no load flag and is always requested, so it is the one block whose
            // null does not come from a false flag.
            writer.writeObject(RESPONSE_FIELDS[7], remoteConfig?.marshaller())
        }

        companion object {
            /**
             * The index order here is the contract shared with invoke and marshaller: inserting a
             * field in the middle means shifting every index below it in both. Each argument map
             * names a document variable with kind Variable instead of carrying a value. The fourth
             * argument marks each root field optional, so an excluded block reads as null instead
             * of failing.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("shopCyteRoList", "shopCyteRoList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forList("activityList", "activityList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("shopIntroduction", "shopIntroduction", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("shopCategoryListV2", "shopCategoryListV2", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "locationId" to mapOf("kind" to "Variable", "variableName" to "locationId"), "serviceType" to mapOf("kind" to "Variable", "variableName" to "serviceType"), "isMultiLayer" to mapOf("kind" to "Variable", "variableName" to "isMultiLayer")), true, null),
                ResponseField.forObject("couponList", "couponList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forList("rewardPointList", "rewardPointList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            /**
             * Reads each root field by its RESPONSE_FIELDS index. List fields read every element
             * as an object through the item reader, and absent or null blocks come back as null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[0]) { item -> item.readObject<ShopCyteRoList> { ShopCyteRoList(it) } },
                activityList = reader.readList<ActivityList>(RESPONSE_FIELDS[1]) { item -> item.readObject<ActivityList> { ActivityList(it) } },
                shopIntroduction = reader.readObject<ShopIntroduction>(RESPONSE_FIELDS[2]) { ShopIntroduction(it) },
                cmsSidebarInfo = reader.readObject<CmsSidebarInfo>(RESPONSE_FIELDS[3]) { CmsSidebarInfo(it) },
                shopCategoryListV2 = reader.readObject<ShopCategoryListV2>(RESPONSE_FIELDS[4]) { ShopCategoryListV2(it) },
                couponList = reader.readObject<CouponList>(RESPONSE_FIELDS[5]) { CouponList(it) },
                rewardPointList = reader.readList<RewardPointList>(RESPONSE_FIELDS[6]) { item -> item.readObject<RewardPointList> { RewardPointList(it) } },
                remoteConfig = reader.readObject<RemoteConfig>(RESPONSE_FIELDS[7]) { RemoteConfig(it) },
            )
        }
    }

    /** E-coupons of one shop. */
    data class ShopCyteRoList(
        val __typename: String = "ShopCyteRoList",
        val cyteRoList: List<CyteRoList?>?,
    ) {
        /**
         * Writes __typename first and then the coupon list, in the same order as invoke reads
         * them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * __typename is declared non-optional (false), and invoke adds !!, so a response
             * object without it throws during parsing.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cyteRoList", "cyteRoList", null, true, null),
            )

            /**
             * The default __typename in the constructor only matters for objects built in code;
             * parsing always passes the value the server sent.
             */
            operator fun invoke(reader: ResponseReader): ShopCyteRoList = ShopCyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                cyteRoList = reader.readList<CyteRoList>(RESPONSE_FIELDS[1]) { item -> item.readObject<CyteRoList> { CyteRoList(it) } },
            )
        }
    }

    /**
     * One coupon entry. Its start and end are nested DateTime objects holding a Double timestamp,
     * not the TIMESTAMP custom scalar that RewardPointList uses.
     */
    data class CyteRoList(
        val __typename: String = "CyteRo",
        val typeDef: String?,
        val couponTotalCount: Int?,
        val startDateTime: StartDateTime?,
        val endDateTime: EndDateTime?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            // couponTotalCount is a nullable Int and is written as null when the server sent none.
            writer.writeInt(RESPONSE_FIELDS[2], couponTotalCount)
            // A null startDateTime writes a null object under its key rather than omitting it.
            writer.writeObject(RESPONSE_FIELDS[3], startDateTime?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], endDateTime?.marshaller())
        }

        companion object {
            /**
             * The two DateTime entries carry no arguments and are optional, so either may be null
             * independently.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forInt("couponTotalCount", "couponTotalCount", null, true, null),
                ResponseField.forObject("startDateTime", "startDateTime", null, true, null),
                ResponseField.forObject("endDateTime", "endDateTime", null, true, null),
            )

            /**
             * Reads the five fields in index order. startDateTime and endDateTime recurse into
             * their own mappers and each may be null.
             */
            operator fun invoke(reader: ResponseReader): CyteRoList = CyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                typeDef = reader.readString(RESPONSE_FIELDS[1]),
                couponTotalCount = reader.readInt(RESPONSE_FIELDS[2]),
                startDateTime = reader.readObject<StartDateTime>(RESPONSE_FIELDS[3]) { StartDateTime(it) },
                endDateTime = reader.readObject<EndDateTime>(RESPONSE_FIELDS[4]) { EndDateTime(it) },
            )
        }
    }

    /**
     * StartDateTime and EndDateTime have identical fields and mappers but stay separate types, one
     * per field of the selection.
     */
    data class StartDateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // timestamp is carried as a nullable Double exactly as received; nothing here converts
            // its unit or type.
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            /**
             * Reads __typename and timestamp; a missing or null timestamp gives null.
             */
            operator fun invoke(reader: ResponseReader): StartDateTime = StartDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Same shape as StartDateTime, used for the endDateTime field.
     */
    data class EndDateTime(
        val __typename: String = "DateTime",
        val timestamp: Double?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeDouble(RESPONSE_FIELDS[1], timestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("timestamp", "timestamp", null, true, null),
            )

            /**
             * Same reading as StartDateTime.invoke.
             */
            operator fun invoke(reader: ResponseReader): EndDateTime = EndDateTime(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                timestamp = reader.readDouble(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * One activity, with a nullable String id and name. It is read only when loadActivityList is
     * true.
     */
    data class ActivityList(
        val __typename: String = "Activity",
        val id: String?,
        val name: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
            )

            /**
             * id and name are optional, so either may be null while __typename is still required.
             */
            operator fun invoke(reader: ResponseReader): ActivityList = ActivityList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * Wraps the shop's promotion list; it is requested only when loadShopIntroduction is true.
     */
    data class ShopIntroduction(
        val __typename: String = "ShopIntroduction",
        val promotionList: List<PromotionList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null),
            )

            /**
             * promotionList is read element by element, and each element goes through
             * PromotionList's own mapper.
             */
            operator fun invoke(reader: ResponseReader): ShopIntroduction = ShopIntroduction(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[1]) { item -> item.readObject<PromotionList> { PromotionList(it) } },
            )
        }
    }

    /**
     * The three condition and target strings pass through as received; nothing here parses them
     * into enums or checks them.
     */
    data class PromotionList(
        val __typename: String = "Promotion",
        val promotionConditionType: String?,
        val promotionConditionDiscountType: String?,
        val promotionTargetType: String?,
        val promotionTargetList: List<Int?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], promotionConditionType)
            writer.writeString(RESPONSE_FIELDS[2], promotionConditionDiscountType)
            writer.writeString(RESPONSE_FIELDS[3], promotionTargetType)
            // The list items are scalars, so each is written with writeInt rather than as an
            // object; a null item writes null.
            writer.writeList(RESPONSE_FIELDS[4], promotionTargetList) { value, listItemWriter -> value?.forEach { listItemWriter.writeInt(it) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
                ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
                ResponseField.forString("promotionTargetType", "promotionTargetType", null, true, null),
                ResponseField.forList("promotionTargetList", "promotionTargetList", null, true, null),
            )

            /**
             * The Int list reader calls readInt on each item, keeping null entries in place.
             */
            operator fun invoke(reader: ResponseReader): PromotionList = PromotionList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                promotionConditionType = reader.readString(RESPONSE_FIELDS[1]),
                promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[2]),
                promotionTargetType = reader.readString(RESPONSE_FIELDS[3]),
                promotionTargetList = reader.readList<Int>(RESPONSE_FIELDS[4]) { it.readInt() },
            )
        }
    }

    /** Which sidebar menus are on, the activity menu texts and the custom link menu. */
    data class CmsSidebarInfo(
        val __typename: String = "CmsSidebarInfo",
        val categoryMenuSwitch: Boolean,
        val activityMenuSwitch: Boolean,
        val customLinkListMenuSwitch: Boolean,
        val activityMenu: ActivityMenu?,
        val customLinkListMenu: CustomLinkListMenu?,
    ) {
        /**
         * Writes the three non-null switches before the two nullable menus, in RESPONSE_FIELDS
         * order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], categoryMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[2], activityMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[3], customLinkListMenuSwitch)
            writer.writeObject(RESPONSE_FIELDS[4], activityMenu?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], customLinkListMenu?.marshaller())
        }

        companion object {
            /**
             * The three switches are declared non-optional (false), unlike the two menus, which
             * may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("categoryMenuSwitch", "categoryMenuSwitch", null, false, null),
                ResponseField.forBoolean("activityMenuSwitch", "activityMenuSwitch", null, false, null),
                ResponseField.forBoolean("customLinkListMenuSwitch", "customLinkListMenuSwitch", null, false, null),
                ResponseField.forObject("activityMenu", "activityMenu", null, true, null),
                ResponseField.forObject("customLinkListMenu", "customLinkListMenu", null, true, null),
            )

            /**
             * The switches are read with !!, so a null switch throws and fails the parse of the
             * whole response instead of defaulting to false.
             */
            operator fun invoke(reader: ResponseReader): CmsSidebarInfo = CmsSidebarInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                categoryMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[1])!!,
                activityMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[2])!!,
                customLinkListMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[3])!!,
                activityMenu = reader.readObject<ActivityMenu>(RESPONSE_FIELDS[4]) { ActivityMenu(it) },
                customLinkListMenu = reader.readObject<CustomLinkListMenu>(RESPONSE_FIELDS[5]) { CustomLinkListMenu(it) },
            )
        }
    }

    /**
     * Title and caption of the activity menu, both nullable.
     */
    data class ActivityMenu(
        val __typename: String = "CmsSidebarActivityMenu",
        val title: String?,
        val caption: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], caption)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("caption", "caption", null, true, null),
            )

            /**
             * Both texts are optional, so a menu object may come back with null title and caption.
             */
            operator fun invoke(reader: ResponseReader): ActivityMenu = ActivityMenu(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1]),
                caption = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * Title of the custom link menu together with its top-level links.
     */
    data class CustomLinkListMenu(
        val __typename: String = "CmsSidebarCustomLinkListMenu",
        val title: String?,
        val customLinkList: List<CustomLinkList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            // Each top-level link is written with its child list and its fragment fields.
            writer.writeList(RESPONSE_FIELDS[2], customLinkList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("customLinkList", "customLinkList", null, true, null),
            )

            /**
             * customLinkList is read through CustomLinkList's mapper, which in turn reads two
             * further levels of children.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkListMenu = CustomLinkListMenu(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1]),
                customLinkList = reader.readList<CustomLinkList>(RESPONSE_FIELDS[2]) { item -> item.readObject<CustomLinkList> { CustomLinkList(it) } },
            )
        }
    }

    /**
     * Top level of the link tree. Its own selection is __typename and childList; the rest of its
     * fields come from the SidebarCmsLink fragment and live in Fragments.
     */
    data class CustomLinkList(
        val __typename: String = "CmsSidebarLink",
        val childList: List<ChildList?>?,
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename and childList, then lets the fragment add its fields to the same
         * writer, so the output is one flat object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // Uses this writer directly rather than writeObject, because the fragment's fields
            // belong to the same JSON object, not to a nested one.
            fragments.marshaller().marshal(writer)
        }

        /**
         * Holds the parsed SidebarCmsLink. It is non-null because the fragment spread has no type
         * condition.
         */
        data class Fragments(
            val sidebarCmsLink: SidebarCmsLink,
        ) {
            /**
             * writeFragment merges the fragment marshaller's fields into the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sidebarCmsLink.marshaller())
            }

            companion object {
                /**
                 * A fragment entry with null conditions, so the reader applies it to every object
                 * whatever its __typename.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * Reads the SidebarCmsLink fields from the same reader as the enclosing link; the
                 * !! throws if the reader yields no fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { SidebarCmsLink(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null),
            )

            /**
             * Fragments(reader) is given the link's own reader, so the fragment parses the same
             * JSON object as __typename and childList.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkList = CustomLinkList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                childList = reader.readList<ChildList>(RESPONSE_FIELDS[1]) { item -> item.readObject<ChildList> { ChildList(it) } },
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Second level of the link tree. It has the same shape as CustomLinkList, but its children are
     * ChildList1, which has no childList, so the tree stops at three levels as in the document.
     */
    data class ChildList(
        val __typename: String = "CmsSidebarLink",
        val childList: List<ChildList1?>?,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // Same merge as at the top level: the fragment's fields are written into this link's
            // object.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val sidebarCmsLink: SidebarCmsLink,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sidebarCmsLink.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * Same fragment read as in CustomLinkList.Fragments, applied to a second-level
                 * link.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { SidebarCmsLink(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null),
            )

            /**
             * childList here holds ChildList1 items, the third and last level.
             */
            operator fun invoke(reader: ResponseReader): ChildList = ChildList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                childList = reader.readList<ChildList1>(RESPONSE_FIELDS[1]) { item -> item.readObject<ChildList1> { ChildList1(it) } },
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Third and deepest link level, with only __typename and the fragment. The document requests
     * nothing below it, so deeper children in the data are never read.
     */
    data class ChildList1(
        val __typename: String = "CmsSidebarLink",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val sidebarCmsLink: SidebarCmsLink,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sidebarCmsLink.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { SidebarCmsLink(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Parses only __typename and the fragment; there is no childList entry to read.
             */
            operator fun invoke(reader: ResponseReader): ChildList1 = ChildList1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Holds the category list; the whole block is present only when loadCategoryList is true.
     */
    data class ShopCategoryListV2(
        val __typename: String = "ShopCategoryListV2",
        val categoryList: List<CategoryList?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], categoryList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryList", "categoryList", null, true, null),
            )

            /**
             * Each entry is read as a CategoryList, which picks its concrete shape from
             * __typename.
             */
            operator fun invoke(reader: ResponseReader): ShopCategoryListV2 = ShopCategoryListV2(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                categoryList = reader.readList<CategoryList>(RESPONSE_FIELDS[1]) { item -> item.readObject<CategoryList> { CategoryList(it) } },
            )
        }
    }

    /** A category is either single-layer or multi-layer, by the isMultiLayer variable. */
    data class CategoryList(
        val __typename: String = "CategoryListItemUnion",
        val asCategoryListItem: AsCategoryListItem?,
        val asMultiLayerCategoryListItem: AsMultiLayerCategoryListItem?,
    ) {
        /**
         * Writes __typename, then the fields of whichever inline fragment matched. The one that
         * did not match is null and writes nothing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            asCategoryListItem?.marshaller()?.marshal(writer)
            asMultiLayerCategoryListItem?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * Entries 1 and 2 are inline fragments keyed on __typename with type conditions. The
             * reader returns a value only when the object's __typename is in the condition list.
             * For example, __typename MultiLayerCategoryListItem fills
             * asMultiLayerCategoryListItem and leaves asCategoryListItem null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CategoryListItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MultiLayerCategoryListItem")))),
            )

            /**
             * Both fragment reads run on the same object. With two distinct conditions at most one
             * yields a value, and a __typename matching neither leaves both null.
             */
            operator fun invoke(reader: ResponseReader): CategoryList = CategoryList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asCategoryListItem = reader.readFragment<AsCategoryListItem>(RESPONSE_FIELDS[1]) { AsCategoryListItem(it) },
                asMultiLayerCategoryListItem = reader.readFragment<AsMultiLayerCategoryListItem>(RESPONSE_FIELDS[2]) { AsMultiLayerCategoryListItem(it) },
            )
        }
    }

    /**
     * Single-layer category: SidebarCategoryListItem fields plus one level of children, two levels
     * in total.
     */
    data class AsCategoryListItem(
        val __typename: String = "CategoryListItem",
        val childList: List<ChildList2?>?,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            // Fragment fields are merged into the same object after __typename and childList.
            fragments.marshaller().marshal(writer)
        }

        /**
         * An unconditional spread of SidebarCategoryListItem, hence the non-null property.
         */
        data class Fragments(
            val sidebarCategoryListItem: SidebarCategoryListItem,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sidebarCategoryListItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * The !! turns a missing fragment into an exception during parsing.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    sidebarCategoryListItem = reader.readFragment<SidebarCategoryListItem>(RESPONSE_FIELDS[0]) { SidebarCategoryListItem(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null),
            )

            /**
             * childList items are ChildList2, which carry no further children.
             */
            operator fun invoke(reader: ResponseReader): AsCategoryListItem = AsCategoryListItem(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                childList = reader.readList<ChildList2>(RESPONSE_FIELDS[1]) { item -> item.readObject<ChildList2> { ChildList2(it) } },
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Child of a single-layer category. It has no childList, so the single-layer tree ends here.
     */
    data class ChildList2(
        val __typename: String = "CategoryListItem",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val sidebarCategoryListItem: SidebarCategoryListItem,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(sidebarCategoryListItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    sidebarCategoryListItem = reader.readFragment<SidebarCategoryListItem>(RESPONSE_FIELDS[0]) { SidebarCategoryListItem(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads __typename and then the fragment from the same object.
             */
            operator fun invoke(reader: ResponseReader): ChildList2 = ChildList2(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Multi-layer category: MultiLayerCategoryItem fields plus children that have children of
     * their own, three levels in total.
     */
    data class AsMultiLayerCategoryListItem(
        val __typename: String = "MultiLayerCategoryListItem",
        val childList: List<ChildList3?>?,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val multiLayerCategoryItem: MultiLayerCategoryItem,
        ) {
            /**
             * writeFragment adds the MultiLayerCategoryItem fields to the category's own object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(multiLayerCategoryItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    multiLayerCategoryItem = reader.readFragment<MultiLayerCategoryItem>(RESPONSE_FIELDS[0]) { MultiLayerCategoryItem(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null),
            )

            /**
             * childList items are ChildList3, the middle level.
             */
            operator fun invoke(reader: ResponseReader): AsMultiLayerCategoryListItem = AsMultiLayerCategoryListItem(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                childList = reader.readList<ChildList3>(RESPONSE_FIELDS[1]) { item -> item.readObject<ChildList3> { ChildList3(it) } },
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Middle level of the multi-layer tree; its children are ChildList4.
     */
    data class ChildList3(
        val __typename: String = "MultiLayerCategoryListItem",
        val childList: List<ChildList4?>?,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val multiLayerCategoryItem: MultiLayerCategoryItem,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(multiLayerCategoryItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    multiLayerCategoryItem = reader.readFragment<MultiLayerCategoryItem>(RESPONSE_FIELDS[0]) { MultiLayerCategoryItem(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null),
            )

            /**
             * Reads the middle level's children and then its fragment, both from the same reader.
             */
            operator fun invoke(reader: ResponseReader): ChildList3 = ChildList3(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                childList = reader.readList<ChildList4>(RESPONSE_FIELDS[1]) { item -> item.readObject<ChildList4> { ChildList4(it) } },
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Deepest multi-layer level, holding only the fragment; the document asks for nothing below
     * it.
     */
    data class ChildList4(
        val __typename: String = "MultiLayerCategoryListItem",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val multiLayerCategoryItem: MultiLayerCategoryItem,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(multiLayerCategoryItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    multiLayerCategoryItem = reader.readFragment<MultiLayerCategoryItem>(RESPONSE_FIELDS[0]) { MultiLayerCategoryItem(it) }!!,
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * No childList is read here, which matches the document's selection at this depth.
             */
            operator fun invoke(reader: ResponseReader): ChildList4 = ChildList4(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    /**
     * Holds the coupon feed, requested only when loadCouponList is true.
     */
    data class CouponList(
        val __typename: String = "PhpCouponList",
        val feed: List<Feed?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], feed) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null),
            )

            /**
             * Each feed item goes through Feed's mapper; null items stay null.
             */
            operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                feed = reader.readList<Feed>(RESPONSE_FIELDS[1]) { item -> item.readObject<Feed> { Feed(it) } },
            )
        }
    }

    /** One O2O coupon of the feed. */
    data class Feed(
        val __typename: String = "PhpCouponItem",
        val id: Double?,
        val startDate: String?,
        val endDate: String?,
        val startDateTimestamp: Double?,
        val endDateTimestamp: Double?,
    ) {
        /**
         * Writes the six fields in RESPONSE_FIELDS order. The dates go out both as strings and as
         * Double timestamps, exactly as they were read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id stays a Double on the way out, as it was on the way in.
            writer.writeDouble(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], startDate)
            writer.writeString(RESPONSE_FIELDS[3], endDate)
            // The timestamp forms are kept apart from the string dates; nothing here checks that
            // the two agree.
            writer.writeDouble(RESPONSE_FIELDS[4], startDateTimestamp)
            writer.writeDouble(RESPONSE_FIELDS[5], endDateTimestamp)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("id", "id", null, true, null),
                ResponseField.forString("startDate", "startDate", null, true, null),
                ResponseField.forString("endDate", "endDate", null, true, null),
                ResponseField.forDouble("startDateTimestamp", "startDateTimestamp", null, true, null),
                ResponseField.forDouble("endDateTimestamp", "endDateTimestamp", null, true, null),
            )

            /**
             * Reads id and both timestamps with readDouble and the two dates with readString; any
             * of them may be null.
             */
            operator fun invoke(reader: ResponseReader): Feed = Feed(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readDouble(RESPONSE_FIELDS[1]),
                startDate = reader.readString(RESPONSE_FIELDS[2]),
                endDate = reader.readString(RESPONSE_FIELDS[3]),
                startDateTimestamp = reader.readDouble(RESPONSE_FIELDS[4]),
                endDateTimestamp = reader.readDouble(RESPONSE_FIELDS[5]),
            )
        }
    }

    /**
     * One reward point entry. Its four dates use the TIMESTAMP custom scalar and parse into
     * TimestampDate through the ScalarTypeAdapters given to parse.
     */
    data class RewardPointList(
        val __typename: String = "RewardPoint",
        val id: Int?,
        val name: String?,
        val imageUrl: String?,
        val startDate: TimestampDate?,
        val endDate: TimestampDate?,
        val exchangeStartDate: TimestampDate?,
        val exchangeEndDate: TimestampDate?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], imageUrl)
            // The array is typed as ResponseField, so the cast recovers the CustomTypeField that
            // forCustomType built; writeCustom needs it to find the scalar adapter.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDate)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDate)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, exchangeStartDate)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, exchangeEndDate)
        }

        companion object {
            /**
             * Entries 4 to 7 are custom-type fields tied to CustomType.TIMESTAMP. Their indexes
             * must stay in step with the casts in invoke and marshaller, or a cast fails at
             * runtime with a ClassCastException.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("exchangeStartDate", "exchangeStartDate", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("exchangeEndDate", "exchangeEndDate", null, true, CustomType.TIMESTAMP, null),
            )

            /**
             * readCustomType converts the raw value with the adapter registered for TIMESTAMP; a
             * null value gives null.
             */
            operator fun invoke(reader: ResponseReader): RewardPointList = RewardPointList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                imageUrl = reader.readString(RESPONSE_FIELDS[3]),
                startDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                endDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                exchangeStartDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
                exchangeEndDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
            )
        }
    }

    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Writes the Android fields only when the inline fragment matched; otherwise only
            // __typename is written.
            asAndroidRemoteConfig?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * The inline fragment applies only when __typename is AndroidRemoteConfig; any other
             * type leaves asAndroidRemoteConfig null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig")))),
            )

            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asAndroidRemoteConfig = reader.readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { AsAndroidRemoteConfig(it) },
            )
        }
    }

    /**
     * isSidebarRefereeEnabled is a nullable Boolean, so a missing value reads as null and callers
     * must tell it apart from false.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val isSidebarRefereeEnabled: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isSidebarRefereeEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, null),
            )

            /**
             * The flag is optional (true), so unlike the CmsSidebarInfo switches a null here does
             * not fail the parse.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isSidebarRefereeEnabled = reader.readBoolean(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT, and by lazy is what lets it read the
     * document: the hash is taken on first access, after the companion has set QUERY_DOCUMENT, and
     * then cached.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * Minify collapses the whitespace of the operation and the three appended fragment
         * definitions, and the resulting text is what OPERATION_ID hashes. Every spread used in
         * the operation needs its definition appended here, or the document refers to an undefined
         * fragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getSidebar(\$shopId: Int!, \$locationId: Int!, \$serviceType: String!, \$isMultiLayer: Boolean!, \$loadCyteroList: Boolean!, \$loadActivityList: Boolean!, \$loadShopIntroduction: Boolean!, \$loadCmsSidebarInfo: Boolean!, \$loadCategoryList: Boolean!, \$loadCouponList: Boolean!, \$loadRewardPoingList: Boolean!) {\n" +
            "  shopCyteRoList(shopId: \$shopId) @include(if: \$loadCyteroList) { __typename cyteRoList { __typename typeDef couponTotalCount startDateTime { __typename timestamp } endDateTime { __typename timestamp } } }\n" +
            "  activityList(shopId: \$shopId) @include(if: \$loadActivityList) { __typename id name }\n" +
            "  shopIntroduction(shopId: \$shopId) @include(if: \$loadShopIntroduction) { __typename promotionList { __typename promotionConditionType promotionConditionDiscountType promotionTargetType promotionTargetList } }\n" +
            "  cmsSidebarInfo(shopId: \$shopId) @include(if: \$loadCmsSidebarInfo) { __typename categoryMenuSwitch activityMenuSwitch customLinkListMenuSwitch activityMenu { __typename title caption } customLinkListMenu { __typename title customLinkList { __typename ...SidebarCmsLink childList { __typename ...SidebarCmsLink childList { __typename ...SidebarCmsLink } } } } }\n" +
            "  shopCategoryListV2(shopId: \$shopId, locationId: \$locationId, serviceType: \$serviceType, isMultiLayer: \$isMultiLayer) @include(if: \$loadCategoryList) { __typename categoryList { __typename ... on CategoryListItem { ...SidebarCategoryListItem childList { __typename ...SidebarCategoryListItem } } ... on MultiLayerCategoryListItem { ...MultiLayerCategoryItem childList { __typename ...MultiLayerCategoryItem childList { __typename ...MultiLayerCategoryItem } } } } }\n" +
            "  couponList(shopId: \$shopId) @include(if: \$loadCouponList) { __typename feed { __typename id startDate endDate startDateTimestamp endDateTimestamp } }\n" +
            "  rewardPointList(shopId: \$shopId) @include(if: \$loadRewardPoingList) { __typename id name imageUrl startDate endDate exchangeStartDate exchangeEndDate }\n" +
            "  remoteConfig(shopId: \$shopId) { __typename ... on AndroidRemoteConfig { isSidebarRefereeEnabled } }\n" +
            "}\n" + SidebarCmsLink.FRAGMENT_DEFINITION + "\n" + SidebarCategoryListItem.FRAGMENT_DEFINITION + "\n" + MultiLayerCategoryItem.FRAGMENT_DEFINITION
        )

        /**
         * name() must match the name after query in the document; the request body sends it as
         * operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSidebar"
        }
    }
}
