/*
 * Defines one GraphQL query for the Apollo client: the query text, the three variables it takes
 * and a tree of nested data classes that mirrors the selection set under salePage.mainInfo. To
 * decode a response, parse hands the bytes to SimpleOperationResponseParser, which calls
 * responseFieldMapper; Data's companion invoke then reads salePage, which reads mainInfo, and so
 * on down through nested objects and lists. Each nested type reads its fields from a
 * ResponseReader by position in its private RESPONSE_FIELDS array, and its marshaller writes them
 * back through the same positions. The query document, the RESPONSE_FIELDS arrays, the invoke
 * readers and the marshallers must stay in step, because a field added to only one of them is
 * dropped or misread.
 */
package com.torlanix.graphql.api.salePage

import app.metafield.TimestampDate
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
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Basic sale page information (title, prices, images, SKUs, shipping and payment types) of one
 * sale page of a shop, as SalePageRepo.querySalePageInfo reads it into SalePageMainInfoResponse.
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {

    /**
     * Returns the fixed OPERATION_ID; Apollo sends it as the persisted-query hash when a request
     * body is composed with autoPersistQueries set to true.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text. The two shorter composeRequestBody overloads pass
     * withQueryDocument as true, so that text goes into their request bodies.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The returned name "Android_salePage" has to match the operation name written at the head of
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser calls this mapper on the response's data object. Data(reader)
     * here resolves to the companion's operator invoke, not to the constructor, because its
     * argument is a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * The operation's data type and its wrapped type are both Data, so the value passes through
     * unchanged, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands back the one variables object created with this query instance, not a new object per
     * call.
     */
    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables = object : Operation.Variables() {
        // A LinkedHashMap keeps the order shopId, salePageId, source. The keys must match the
        // $-names declared in QUERY_DOCUMENT, or the server finds those variables missing.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            // source is sent as its rawValue string, the form a GraphQL enum value takes in JSON,
            // not as the Kotlin enum object.
            put("source", source.rawValue)
        }

        // Writes the same three variables, under the same names and in the same forms as valueMap,
        // into the request's variables JSON. shopId goes out as an Int and salePageId as a String,
        // matching Int! and String! in the query signature.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // salePageId is sent as a String even though the returned MainInfo.id and the gift and
            // group salePageId fields are Ints.
            writer.writeString("salePageId", salePageId)
            // As in valueMap, the enum is written as its rawValue so both paths produce the same
            // JSON.
            writer.writeString("source", source.rawValue)
        }
    }

    /**
     * Root of the response tree with the single salePage field. It is null when the response
     * carries a null salePage for the given shop, id and source.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        /**
         * Writes salePage under its response name, and a null salePage as null. This is the top of
         * the marshaller chain that the nested types continue.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // The lambda runs only when a writer is supplied, so building the marshaller costs
            // nothing until it is used.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
            }
        }

        /**
         * Holds the field table and the reader for the root object; the nested types below follow
         * the same companion layout.
         */
        companion object {
            /**
             * The argument map ties each salePage argument to the variable that supplies it:
             * shopId from shopId, id from salePageId and source from source. Apollo resolves these
             * against variables() when it needs concrete argument values, for example to build a
             * normalized-cache field key. The argument is named id while the variable is named
             * salePageId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "id" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * Reads salePage as a nested object. The lambda runs only for a present, non-null
             * value; otherwise salePage comes back null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                // Only one field is read, at index 0 of RESPONSE_FIELDS, which the marshaller also
                // uses.
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { reader -> SalePage(reader) }
                )
            }

            /**
             * Does the same reading as responseFieldMapper, for callers that want a mapper for
             * Data on its own.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * Wraps the page's mainInfo. The __typename default only applies when an instance is built by
     * hand, since invoke passes the value read from the response.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?
    ) {
        /**
         * Writes __typename first and then mainInfo, following positions 0 and 1 of
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            // A null mainInfo writes null for that field instead of leaving it out.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // mainInfo?.marshaller() is null for a missing mainInfo, and writeObject then
                // records a null object.
                writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
            }
        }

        /**
         * The field table, reader and mapper for SalePage.
         */
        companion object {
            /**
             * __typename is declared non-optional (fourth argument false) while mainInfo is
             * optional (true). Indices 0 and 1 are what marshaller and invoke use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null)
            )

            /**
             * A null or missing __typename fails the read, both because the field is non-optional
             * and because of the !!. A null mainInfo is allowed and leaves mainInfo null.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                // The nested MainInfo is built by MainInfo's companion invoke when the object is
                // present.
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = reader.readObject<MainInfo>(RESPONSE_FIELDS[1]) { reader -> MainInfo(reader) }
                )
            }

            /**
             * Builds SalePage objects from a reader, for use outside the Data path.
             */
            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { reader -> SalePage(reader) }
        }
    }

    /**
     * Holds all sale page data the query selects. Every field except __typename is nullable, so
     * callers must handle null for each price, list and flag. For example, the server can send
     * price without minPrice, and then minPrice is null rather than zero.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val id: Int?,
        val shopId: Int?,
        val shopName: String?,
        val shopCategoryId: Int?,
        val categoryName: String?,
        val title: String?,
        val shortDescription: String?,
        val subDescript: String?,
        val suggestPrice: Double?,
        val price: Double?,
        val minSuggestPrice: Double?,
        val minPrice: Double?,
        val maxSuggestPrice: Double?,
        val maxPrice: Double?,
        val sellingStartDateTime: TimestampDate?,
        val imageList: List<ImageList?>?,
        val mainImageVideo: MainImageVideo?,
        val hasSKU: Boolean?,
        val statusDef: String?,
        val skuPropertySetList: List<SkuPropertySetList?>?,
        val pointsPayPairsList: List<PointsPayPairsList?>?,
        val isShareToBuy: Boolean?,
        val majorList: List<MajorList?>?,
        val salePageGiftList: List<SalePageGiftList?>?,
        val payProfileTypeDefList: List<String>?,
        val payProfileTypeList: List<PayProfileTypeList?>?,
        val shippingTypeList: List<ShippingTypeList?>?,
        val soldOutActionType: String?,
        val displayTags: List<DisplayTag?>?,
        val isComingSoon: Boolean?,
        val salePageGroup: SalePageGroup?,
        val isRestricted: Boolean?,
        val isSelraRel: Boolean?,
        val hiddenCodeOrSalePageId: String?
    ) {
        /**
         * Writes the 35 fields in index order 0 to 34. Prices go out as doubles, the start date
         * goes through the TIMESTAMP adapter, and lists go item by item, with a null list or a
         * null item written as null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            // The writer order matches the RESPONSE_FIELDS array, so a field inserted in the
            // middle needs its index shifted here as well.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is an Int? and writeInt records null when it is absent.
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeInt(RESPONSE_FIELDS[2], shopId)
                writer.writeString(RESPONSE_FIELDS[3], shopName)
                writer.writeInt(RESPONSE_FIELDS[4], shopCategoryId)
                writer.writeString(RESPONSE_FIELDS[5], categoryName)
                writer.writeString(RESPONSE_FIELDS[6], title)
                writer.writeString(RESPONSE_FIELDS[7], shortDescription)
                writer.writeString(RESPONSE_FIELDS[8], subDescript)
                // The price fields, indices 9 to 14, are Doubles; a value such as 199.0 is written
                // as a JSON number, not as a string.
                writer.writeDouble(RESPONSE_FIELDS[9], suggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[10], price)
                writer.writeDouble(RESPONSE_FIELDS[11], minSuggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[12], minPrice)
                writer.writeDouble(RESPONSE_FIELDS[13], maxSuggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[14], maxPrice)
                // The cast to CustomTypeField holds because entry 15 is made with forCustomType.
                // Converting the TimestampDate back to JSON uses the adapter registered for
                // CustomType.TIMESTAMP.
                writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, sellingStartDateTime)
                // For a null imageList the lambda receives null, forEach is skipped and the writer
                // records null. A null element becomes a null object entry, so list positions are
                // kept.
                writer.writeList(RESPONSE_FIELDS[16], imageList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // mainImageVideo is a single object, not a list, so it goes through writeObject
                // like salePageGroup below.
                writer.writeObject(RESPONSE_FIELDS[17], mainImageVideo?.marshaller())
                // Booleans such as hasSKU are Boolean?, so three states reach the JSON: true,
                // false or null.
                writer.writeBoolean(RESPONSE_FIELDS[18], hasSKU)
                writer.writeString(RESPONSE_FIELDS[19], statusDef)
                // The SKU entries are written as objects through SkuPropertySetList.marshaller,
                // keeping their order.
                writer.writeList(RESPONSE_FIELDS[20], skuPropertySetList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // Each points-and-price pair is written with its own marshaller; a null pair stays
                // a null entry.
                writer.writeList(RESPONSE_FIELDS[21], pointsPayPairsList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeBoolean(RESPONSE_FIELDS[22], isShareToBuy)
                // majorList entries carry their own nested skuList, so writing one entry recurses
                // two more levels.
                writer.writeList(RESPONSE_FIELDS[23], majorList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // Gift entries are written as objects in the order they were read.
                writer.writeList(RESPONSE_FIELDS[24], salePageGiftList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // payProfileTypeDefList holds plain strings, so items are written with writeString
                // rather than as objects.
                writer.writeList(RESPONSE_FIELDS[25], payProfileTypeDefList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item) }
                }
                // The pay profile objects each write their limitedBanks list and their extraInfo
                // object.
                writer.writeList(RESPONSE_FIELDS[26], payProfileTypeList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // Shipping types are written as objects, one per list item.
                writer.writeList(RESPONSE_FIELDS[27], shippingTypeList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // soldOutActionType is a raw string; no enum mapping is applied on either write or
                // read.
                writer.writeString(RESPONSE_FIELDS[28], soldOutActionType)
                // Each display tag group writes its keys list, which in turn writes each key's
                // picUrl object.
                writer.writeList(RESPONSE_FIELDS[29], displayTags) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                // isComingSoon, isRestricted and isSelraRel are independent nullable flags;
                // nothing here checks them against each other.
                writer.writeBoolean(RESPONSE_FIELDS[30], isComingSoon)
                // salePageGroup's marshaller writes its enum as a raw string before its item list.
                writer.writeObject(RESPONSE_FIELDS[31], salePageGroup?.marshaller())
                writer.writeBoolean(RESPONSE_FIELDS[32], isRestricted)
                writer.writeBoolean(RESPONSE_FIELDS[33], isSelraRel)
                // hiddenCodeOrSalePageId is the last position, 34, and is written as a plain
                // string.
                writer.writeString(RESPONSE_FIELDS[34], hiddenCodeOrSalePageId)
            }
        }

        /**
         * The field table, reader and mapper for MainInfo.
         */
        companion object {
            /**
             * Positions here are shared by marshaller and invoke. For example, index 10 is price
             * and index 15 is the TIMESTAMP custom field, so inserting a field means shifting
             * every later index in both methods.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null),
                ResponseField.forString("shopName", "shopName", null, true, null),
                ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
                ResponseField.forString("categoryName", "categoryName", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("shortDescription", "shortDescription", null, true, null),
                ResponseField.forString("subDescript", "subDescript", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("minSuggestPrice", "minSuggestPrice", null, true, null),
                ResponseField.forDouble("minPrice", "minPrice", null, true, null),
                ResponseField.forDouble("maxSuggestPrice", "maxSuggestPrice", null, true, null),
                ResponseField.forDouble("maxPrice", "maxPrice", null, true, null),
                ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forObject("mainImageVideo", "mainImageVideo", null, true, null),
                ResponseField.forBoolean("hasSKU", "hasSKU", null, true, null),
                ResponseField.forString("statusDef", "statusDef", null, true, null),
                ResponseField.forList("skuPropertySetList", "skuPropertySetList", null, true, null),
                ResponseField.forList("pointsPayPairsList", "pointsPayPairsList", null, true, null),
                ResponseField.forBoolean("isShareToBuy", "isShareToBuy", null, true, null),
                ResponseField.forList("majorList", "majorList", null, true, null),
                ResponseField.forList("salePageGiftList", "salePageGiftList", null, true, null),
                ResponseField.forList("payProfileTypeDefList", "payProfileTypeDefList", null, true, null),
                ResponseField.forList("payProfileTypeList", "payProfileTypeList", null, true, null),
                ResponseField.forList("shippingTypeList", "shippingTypeList", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
                ResponseField.forList("displayTags", "displayTags", null, true, null),
                ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
                ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null),
                ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null),
                ResponseField.forBoolean("isSelraRel", "isSelraRel", null, true, null),
                ResponseField.forString("hiddenCodeOrSalePageId", "hiddenCodeOrSalePageId", null, true, null)
            )

            /**
             * Reads the fields in array order. Scalars map straight through, and nested objects
             * and lists recurse into the nested types' invoke. payProfileTypeDefList is read as
             * nullable strings and then forced with !!, so a list such as ["A", null] fails the
             * whole read, while a null list stays null because of ?.map.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                // sellingStartDateTime is converted by the TIMESTAMP adapter in the
                // ScalarTypeAdapters given to parse; the list reads wrap each element in
                // readObject.
                return MainInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    shopId = reader.readInt(RESPONSE_FIELDS[2]),
                    shopName = reader.readString(RESPONSE_FIELDS[3]),
                    shopCategoryId = reader.readInt(RESPONSE_FIELDS[4]),
                    categoryName = reader.readString(RESPONSE_FIELDS[5]),
                    title = reader.readString(RESPONSE_FIELDS[6]),
                    shortDescription = reader.readString(RESPONSE_FIELDS[7]),
                    subDescript = reader.readString(RESPONSE_FIELDS[8]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[9]),
                    price = reader.readDouble(RESPONSE_FIELDS[10]),
                    minSuggestPrice = reader.readDouble(RESPONSE_FIELDS[11]),
                    minPrice = reader.readDouble(RESPONSE_FIELDS[12]),
                    maxSuggestPrice = reader.readDouble(RESPONSE_FIELDS[13]),
                    maxPrice = reader.readDouble(RESPONSE_FIELDS[14]),
                    sellingStartDateTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField),
                    imageList = reader.readList<ImageList>(RESPONSE_FIELDS[16]) { reader -> reader.readObject<ImageList> { reader -> ImageList(reader) } },
                    mainImageVideo = reader.readObject<MainImageVideo>(RESPONSE_FIELDS[17]) { reader -> MainImageVideo(reader) },
                    hasSKU = reader.readBoolean(RESPONSE_FIELDS[18]),
                    statusDef = reader.readString(RESPONSE_FIELDS[19]),
                    skuPropertySetList = reader.readList<SkuPropertySetList>(RESPONSE_FIELDS[20]) { reader -> reader.readObject<SkuPropertySetList> { reader -> SkuPropertySetList(reader) } },
                    pointsPayPairsList = reader.readList<PointsPayPairsList>(RESPONSE_FIELDS[21]) { reader -> reader.readObject<PointsPayPairsList> { reader -> PointsPayPairsList(reader) } },
                    isShareToBuy = reader.readBoolean(RESPONSE_FIELDS[22]),
                    majorList = reader.readList<MajorList>(RESPONSE_FIELDS[23]) { reader -> reader.readObject<MajorList> { reader -> MajorList(reader) } },
                    salePageGiftList = reader.readList<SalePageGiftList>(RESPONSE_FIELDS[24]) { reader -> reader.readObject<SalePageGiftList> { reader -> SalePageGiftList(reader) } },
                    payProfileTypeDefList = reader.readList<String>(RESPONSE_FIELDS[25]) { reader -> reader.readString() }?.map { it!! },
                    payProfileTypeList = reader.readList<PayProfileTypeList>(RESPONSE_FIELDS[26]) { reader -> reader.readObject<PayProfileTypeList> { reader -> PayProfileTypeList(reader) } },
                    shippingTypeList = reader.readList<ShippingTypeList>(RESPONSE_FIELDS[27]) { reader -> reader.readObject<ShippingTypeList> { reader -> ShippingTypeList(reader) } },
                    soldOutActionType = reader.readString(RESPONSE_FIELDS[28]),
                    displayTags = reader.readList<DisplayTag>(RESPONSE_FIELDS[29]) { reader -> reader.readObject<DisplayTag> { reader -> DisplayTag(reader) } },
                    isComingSoon = reader.readBoolean(RESPONSE_FIELDS[30]),
                    salePageGroup = reader.readObject<SalePageGroup>(RESPONSE_FIELDS[31]) { reader -> SalePageGroup(reader) },
                    isRestricted = reader.readBoolean(RESPONSE_FIELDS[32]),
                    isSelraRel = reader.readBoolean(RESPONSE_FIELDS[33]),
                    hiddenCodeOrSalePageId = reader.readString(RESPONSE_FIELDS[34])
                )
            }

            /**
             * Builds MainInfo objects from a reader without going through Data or SalePage.
             */
            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { reader -> MainInfo(reader) }
        }
    }

    /**
     * Holds one image entry of the page. skuPropertyNameSet and type arrive as raw strings and are
     * not parsed here.
     */
    data class ImageList(
        val __typename: String = "SalePageImage",
        val picUrl: String?,
        val skuPropertyNameSet: String?,
        val type: String?
    ) {
        /**
         * Writes the four image fields in array order; a null picUrl is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], picUrl)
                writer.writeString(RESPONSE_FIELDS[2], skuPropertyNameSet)
                writer.writeString(RESPONSE_FIELDS[3], type)
            }
        }

        /**
         * Only __typename is non-optional; the other three image fields may be null.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forString("skuPropertyNameSet", "skuPropertyNameSet", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )

            /**
             * Called once per non-null element of imageList. A null element never reaches this
             * method and stays null in the list.
             */
            operator fun invoke(reader: ResponseReader): ImageList {
                return ImageList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    picUrl = reader.readString(RESPONSE_FIELDS[1]),
                    skuPropertyNameSet = reader.readString(RESPONSE_FIELDS[2]),
                    type = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Builds ImageList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<ImageList> = ResponseFieldMapper { reader -> ImageList(reader) }
        }
    }

    /**
     * The page's main video, carrying only a videoUrl. mainInfo.mainImageVideo is null when the
     * response has no such object.
     */
    data class MainImageVideo(
        val __typename: String = "SalePageVideo",
        val videoUrl: String?
    ) {
        /**
         * Writes __typename and videoUrl, in that order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], videoUrl)
            }
        }

        /**
         * Two entries: the required __typename and the optional videoUrl.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("videoUrl", "videoUrl", null, true, null)
            )

            /**
             * Reads the optional videoUrl; a null value leaves it null rather than empty.
             */
            operator fun invoke(reader: ResponseReader): MainImageVideo {
                return MainImageVideo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    videoUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds MainImageVideo objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<MainImageVideo> = ResponseFieldMapper { reader -> MainImageVideo(reader) }
        }
    }

    /**
     * Holds one SKU entry: its ids, per-order quantities, display flag, and its own price and
     * suggestPrice alongside the page-level prices in MainInfo.
     */
    data class SkuPropertySetList(
        val __typename: String = "SKUPropertySet",
        val goodsSKUId: Int?,
        val propertySet: String?,
        val saleProductSKUId: Int?,
        val onceQty: Int?,
        val propertyNameSet: String?,
        val isShow: Boolean?,
        val price: Double?,
        val suggestPrice: Double?,
        val cartonQty: Int?
    ) {
        /**
         * Writes ints, strings, a boolean and doubles, each through the writer method matching its
         * RESPONSE_FIELDS type; a null scalar is written as null, not skipped.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], goodsSKUId)
                writer.writeString(RESPONSE_FIELDS[2], propertySet)
                writer.writeInt(RESPONSE_FIELDS[3], saleProductSKUId)
                writer.writeInt(RESPONSE_FIELDS[4], onceQty)
                writer.writeString(RESPONSE_FIELDS[5], propertyNameSet)
                writer.writeBoolean(RESPONSE_FIELDS[6], isShow)
                writer.writeDouble(RESPONSE_FIELDS[7], price)
                writer.writeDouble(RESPONSE_FIELDS[8], suggestPrice)
                writer.writeInt(RESPONSE_FIELDS[9], cartonQty)
            }
        }

        /**
         * Ten entries, indices 0 to 9. forInt pairs with writeInt and readInt, and forDouble with
         * writeDouble and readDouble, so changing a field's type means changing all three.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("goodsSKUId", "goodsSKUId", null, true, null),
                ResponseField.forString("propertySet", "propertySet", null, true, null),
                ResponseField.forInt("saleProductSKUId", "saleProductSKUId", null, true, null),
                ResponseField.forInt("onceQty", "onceQty", null, true, null),
                ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null),
                ResponseField.forBoolean("isShow", "isShow", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forInt("cartonQty", "cartonQty", null, true, null)
            )

            /**
             * Reads the ten SKU fields. goodsSKUId and saleProductSKUId are separate Int? values
             * and are not checked against each other.
             */
            operator fun invoke(reader: ResponseReader): SkuPropertySetList {
                return SkuPropertySetList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    goodsSKUId = reader.readInt(RESPONSE_FIELDS[1]),
                    propertySet = reader.readString(RESPONSE_FIELDS[2]),
                    saleProductSKUId = reader.readInt(RESPONSE_FIELDS[3]),
                    onceQty = reader.readInt(RESPONSE_FIELDS[4]),
                    propertyNameSet = reader.readString(RESPONSE_FIELDS[5]),
                    isShow = reader.readBoolean(RESPONSE_FIELDS[6]),
                    price = reader.readDouble(RESPONSE_FIELDS[7]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[8]),
                    cartonQty = reader.readInt(RESPONSE_FIELDS[9])
                )
            }

            /**
             * Builds SkuPropertySetList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<SkuPropertySetList> = ResponseFieldMapper { reader -> SkuPropertySetList(reader) }
        }
    }

    /**
     * Holds one points-plus-cash pair. pairsPrice is a Double and pairsPoints an Int, read as
     * separate nullable values.
     */
    data class PointsPayPairsList(
        val __typename: String = "PointsPayPair",
        val pointsPayId: Int?,
        val pairsPrice: Double?,
        val pairsPoints: Int?
    ) {
        /**
         * Writes the pair's id, price and points, in index order 1 to 3.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], pointsPayId)
                writer.writeDouble(RESPONSE_FIELDS[2], pairsPrice)
                writer.writeInt(RESPONSE_FIELDS[3], pairsPoints)
            }
        }

        /**
         * pairsPrice uses forDouble and the two other numbers use forInt, matching the Kotlin
         * types.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("pointsPayId", "pointsPayId", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null)
            )

            /**
             * A pair with a null pairsPoints is still built; only a missing __typename stops the
             * read.
             */
            operator fun invoke(reader: ResponseReader): PointsPayPairsList {
                return PointsPayPairsList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    pointsPayId = reader.readInt(RESPONSE_FIELDS[1]),
                    pairsPrice = reader.readDouble(RESPONSE_FIELDS[2]),
                    pairsPoints = reader.readInt(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Builds PointsPayPairsList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<PointsPayPairsList> = ResponseFieldMapper { reader -> PointsPayPairsList(reader) }
        }
    }

    /**
     * Holds shipping and product settings with a nested skuList. It has two TIMESTAMP fields,
     * shippingDate and shippingEndDate, while shippingWaitingDays is a string and pickupPeriodDays
     * an Int.
     */
    data class MajorList(
        val __typename: String = "SalePageMajor",
        val skuList: List<SkuList?>?,
        val shippingTypeDef: String?,
        val shippingDate: TimestampDate?,
        val shippingWaitingDays: String?,
        val shippingEndDate: TimestampDate?,
        val orderFrequencySelectionDesc: String?,
        val pickupPeriodDays: Int?,
        val productTypeDef: String?,
        val virtualProductDisplayTypeDef: String?
    ) {
        /**
         * Writes skuList item by item before the scalar fields; both date fields pass through the
         * TIMESTAMP adapter via writeCustom.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null skuList is written as null, and a null SkuList element as a null entry.
                writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeString(RESPONSE_FIELDS[2], shippingTypeDef)
                // The casts to CustomTypeField at indices 3 and 5 hold because both entries are
                // made with forCustomType.
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, shippingDate)
                writer.writeString(RESPONSE_FIELDS[4], shippingWaitingDays)
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, shippingEndDate)
                writer.writeString(RESPONSE_FIELDS[6], orderFrequencySelectionDesc)
                writer.writeInt(RESPONSE_FIELDS[7], pickupPeriodDays)
                writer.writeString(RESPONSE_FIELDS[8], productTypeDef)
                writer.writeString(RESPONSE_FIELDS[9], virtualProductDisplayTypeDef)
            }
        }

        /**
         * Entries 3 and 5 carry CustomType.TIMESTAMP, which selects the adapter used to convert
         * the dates in both directions.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("skuList", "skuList", null, true, null),
                ResponseField.forString("shippingTypeDef", "shippingTypeDef", null, true, null),
                ResponseField.forCustomType("shippingDate", "shippingDate", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("shippingWaitingDays", "shippingWaitingDays", null, true, null),
                ResponseField.forCustomType("shippingEndDate", "shippingEndDate", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forString("orderFrequencySelectionDesc", "orderFrequencySelectionDesc", null, true, null),
                ResponseField.forInt("pickupPeriodDays", "pickupPeriodDays", null, true, null),
                ResponseField.forString("productTypeDef", "productTypeDef", null, true, null),
                ResponseField.forString("virtualProductDisplayTypeDef", "virtualProductDisplayTypeDef", null, true, null)
            )

            /**
             * skuList recurses into SkuList.invoke, which recurses into PropertyList.invoke, so
             * one MajorList read walks three levels.
             */
            operator fun invoke(reader: ResponseReader): MajorList {
                return MajorList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuList = reader.readList<SkuList>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<SkuList> { reader -> SkuList(reader) } },
                    shippingTypeDef = reader.readString(RESPONSE_FIELDS[2]),
                    shippingDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    shippingWaitingDays = reader.readString(RESPONSE_FIELDS[4]),
                    shippingEndDate = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
                    orderFrequencySelectionDesc = reader.readString(RESPONSE_FIELDS[6]),
                    pickupPeriodDays = reader.readInt(RESPONSE_FIELDS[7]),
                    productTypeDef = reader.readString(RESPONSE_FIELDS[8]),
                    virtualProductDisplayTypeDef = reader.readString(RESPONSE_FIELDS[9])
                )
            }

            /**
             * Builds MajorList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<MajorList> = ResponseFieldMapper { reader -> MajorList(reader) }
        }
    }

    /**
     * Holds one SKU group inside a major entry: a title, its property list and a
     * displayPropertyName string.
     */
    data class SkuList(
        val __typename: String = "SKUData",
        val title: String?,
        val propertyList: List<PropertyList?>?,
        val displayPropertyName: String?
    ) {
        /**
         * Writes title, then each property object, then displayPropertyName.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                // Each property is written through PropertyList.marshaller; a null property
                // becomes a null entry.
                writer.writeList(RESPONSE_FIELDS[2], propertyList) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
                writer.writeString(RESPONSE_FIELDS[3], displayPropertyName)
            }
        }

        /**
         * propertyList is declared with forList and read below as a list of objects.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("propertyList", "propertyList", null, true, null),
                ResponseField.forString("displayPropertyName", "displayPropertyName", null, true, null)
            )

            /**
             * A null propertyList comes back as null, not as an empty list.
             */
            operator fun invoke(reader: ResponseReader): SkuList {
                return SkuList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1]),
                    propertyList = reader.readList<PropertyList>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<PropertyList> { reader -> PropertyList(reader) } },
                    displayPropertyName = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Builds SkuList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { reader -> SkuList(reader) }
        }
    }

    /**
     * Holds one SKU property: name, propertySet and propertyNameSet, all raw strings.
     */
    data class PropertyList(
        val __typename: String = "SKUProperty",
        val name: String?,
        val propertySet: String?,
        val propertyNameSet: String?
    ) {
        /**
         * Writes the three strings after __typename, in array order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], propertySet)
                writer.writeString(RESPONSE_FIELDS[3], propertyNameSet)
            }
        }

        /**
         * Four entries; only __typename is required.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("propertySet", "propertySet", null, true, null),
                ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null)
            )

            /**
             * Reads the three strings as they arrive, without trimming or parsing.
             */
            operator fun invoke(reader: ResponseReader): PropertyList {
                return PropertyList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    propertySet = reader.readString(RESPONSE_FIELDS[2]),
                    propertyNameSet = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Builds PropertyList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<PropertyList> = ResponseFieldMapper { reader -> PropertyList(reader) }
        }
    }

    /**
     * Holds one gift attached to the page. Its salePageId is an Int, unlike the String salePageId
     * variable of the query.
     */
    data class SalePageGiftList(
        val __typename: String = "SalePageGift",
        val salePageId: Int?,
        val picUrl: String?,
        val title: String?,
        val sellingQty: Int?
    ) {
        /**
         * Writes the gift's id, picture, title and sellingQty in index order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], picUrl)
                writer.writeString(RESPONSE_FIELDS[3], title)
                writer.writeInt(RESPONSE_FIELDS[4], sellingQty)
            }
        }

        /**
         * salePageId and sellingQty use forInt, matching their Int? types.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forInt("sellingQty", "sellingQty", null, true, null)
            )

            /**
             * A gift with a null sellingQty is built with null, not zero.
             */
            operator fun invoke(reader: ResponseReader): SalePageGiftList {
                return SalePageGiftList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    picUrl = reader.readString(RESPONSE_FIELDS[2]),
                    title = reader.readString(RESPONSE_FIELDS[3]),
                    sellingQty = reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Builds SalePageGiftList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<SalePageGiftList> = ResponseFieldMapper { reader -> SalePageGiftList(reader) }
        }
    }

    /**
     * Holds one payment profile. limitedBanks is a List<String?>, so it keeps null entries, unlike
     * payProfileTypeDefList in MainInfo, whose elements must be non-null.
     */
    data class PayProfileTypeList(
        val __typename: String = "PayProfileType",
        val limitedBanks: List<String?>?,
        val displayString: String?,
        val payProfileTypeDef: String?,
        val description: String?,
        val declaration: String?,
        val extraInfo: ExtraInfo?
    ) {
        /**
         * Writes limitedBanks as strings, then the text fields, then extraInfo as an object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each bank entry, including a null one, is written with writeString, so null
                // entries survive the round trip.
                writer.writeList(RESPONSE_FIELDS[1], limitedBanks) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item) }
                }
                writer.writeString(RESPONSE_FIELDS[2], displayString)
                writer.writeString(RESPONSE_FIELDS[3], payProfileTypeDef)
                writer.writeString(RESPONSE_FIELDS[4], description)
                writer.writeString(RESPONSE_FIELDS[5], declaration)
                writer.writeObject(RESPONSE_FIELDS[6], extraInfo?.marshaller())
            }
        }

        /**
         * extraInfo is declared with forObject and read through ExtraInfo.invoke.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("limitedBanks", "limitedBanks", null, true, null),
                ResponseField.forString("displayString", "displayString", null, true, null),
                ResponseField.forString("payProfileTypeDef", "payProfileTypeDef", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("declaration", "declaration", null, true, null),
                ResponseField.forObject("extraInfo", "extraInfo", null, true, null)
            )

            /**
             * limitedBanks is read without a !! step, so ["X", null] yields a two-item list with a
             * null second item.
             */
            operator fun invoke(reader: ResponseReader): PayProfileTypeList {
                return PayProfileTypeList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    limitedBanks = reader.readList<String>(RESPONSE_FIELDS[1]) { reader -> reader.readString() },
                    displayString = reader.readString(RESPONSE_FIELDS[2]),
                    payProfileTypeDef = reader.readString(RESPONSE_FIELDS[3]),
                    description = reader.readString(RESPONSE_FIELDS[4]),
                    declaration = reader.readString(RESPONSE_FIELDS[5]),
                    extraInfo = reader.readObject<ExtraInfo>(RESPONSE_FIELDS[6]) { reader -> ExtraInfo(reader) }
                )
            }

            /**
             * Builds PayProfileTypeList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<PayProfileTypeList> = ResponseFieldMapper { reader -> PayProfileTypeList(reader) }
        }
    }

    /**
     * Holds the extra data of a payment profile, here only customIconUrl.
     */
    data class ExtraInfo(
        val __typename: String = "PayProfileTypeExtraInfo",
        val customIconUrl: String?
    ) {
        /**
         * Writes __typename and customIconUrl.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], customIconUrl)
            }
        }

        /**
         * Two entries; customIconUrl is optional.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("customIconUrl", "customIconUrl", null, true, null)
            )

            /**
             * A null customIconUrl stays null.
             */
            operator fun invoke(reader: ResponseReader): ExtraInfo {
                return ExtraInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    customIconUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds ExtraInfo objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<ExtraInfo> = ResponseFieldMapper { reader -> ExtraInfo(reader) }
        }
    }

    /**
     * Holds one shipping option: a numeric id plus raw strings for the profile type, display text
     * and fee type.
     */
    data class ShippingTypeList(
        val __typename: String = "ShippingType",
        val id: Int?,
        val shippingProfileTypeDef: String?,
        val displayString: String?,
        val feeTypeDef: String?
    ) {
        /**
         * Writes id as an Int and the three definition strings after it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], shippingProfileTypeDef)
                writer.writeString(RESPONSE_FIELDS[3], displayString)
                writer.writeString(RESPONSE_FIELDS[4], feeTypeDef)
            }
        }

        /**
         * id uses forInt here, while Key.id below uses forString.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("shippingProfileTypeDef", "shippingProfileTypeDef", null, true, null),
                ResponseField.forString("displayString", "displayString", null, true, null),
                ResponseField.forString("feeTypeDef", "feeTypeDef", null, true, null)
            )

            /**
             * Reads the shipping fields without mapping the Def strings to enums.
             */
            operator fun invoke(reader: ResponseReader): ShippingTypeList {
                return ShippingTypeList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    shippingProfileTypeDef = reader.readString(RESPONSE_FIELDS[2]),
                    displayString = reader.readString(RESPONSE_FIELDS[3]),
                    feeTypeDef = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            /**
             * Builds ShippingTypeList objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<ShippingTypeList> = ResponseFieldMapper { reader -> ShippingTypeList(reader) }
        }
    }

    /**
     * Holds a named group of display tags with its keys list.
     */
    data class DisplayTag(
        val __typename: String = "DisplayTagGroup",
        val group: String?,
        val keys: List<Key?>?
    ) {
        /**
         * Writes group, then each key through Key.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], group)
                // A null keys list is written as null; a null key as a null entry.
                writer.writeList(RESPONSE_FIELDS[2], keys) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        /**
         * Three entries; keys is a list of objects.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("group", "group", null, true, null),
                ResponseField.forList("keys", "keys", null, true, null)
            )

            /**
             * keys recurses into Key.invoke, which reads a nested PicUrl.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag {
                return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    group = reader.readString(RESPONSE_FIELDS[1]),
                    keys = reader.readList<Key>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Key> { reader -> Key(reader) } }
                )
            }

            /**
             * Builds DisplayTag objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader -> DisplayTag(reader) }
        }
    }

    /**
     * Holds one display tag key with a string id, a start and end TIMESTAMP and a picture object.
     */
    data class Key(
        val __typename: String = "DisplayTagKey",
        val id: String?,
        val startTime: TimestampDate?,
        val endTime: TimestampDate?,
        val picUrl: PicUrl?
    ) {
        /**
         * Writes id, both times through the TIMESTAMP adapter, then picUrl.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], id)
                // Indices 2 and 3 are custom-type fields, so the casts hold; nothing here compares
                // startTime with endTime.
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startTime)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endTime)
                writer.writeObject(RESPONSE_FIELDS[4], picUrl?.marshaller())
            }
        }

        /**
         * startTime and endTime carry CustomType.TIMESTAMP, which picks their adapter.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forObject("picUrl", "picUrl", null, true, null)
            )

            /**
             * Both times are converted by the TIMESTAMP adapter in the ScalarTypeAdapters given to
             * parse; a null time stays null.
             */
            operator fun invoke(reader: ResponseReader): Key {
                return Key(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1]),
                    startTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    endTime = reader.readCustomType<TimestampDate>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    picUrl = reader.readObject<PicUrl>(RESPONSE_FIELDS[4]) { reader -> PicUrl(reader) }
                )
            }

            /**
             * Builds Key objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper { reader -> Key(reader) }
        }
    }

    /**
     * Holds the picture of a tag key, given as the ratioOneToOne string.
     */
    data class PicUrl(
        val __typename: String = "ProductBadgeImageUrl",
        val ratioOneToOne: String?
    ) {
        /**
         * Writes __typename and ratioOneToOne.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], ratioOneToOne)
            }
        }

        /**
         * Two entries; ratioOneToOne is optional.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("ratioOneToOne", "ratioOneToOne", null, true, null)
            )

            /**
             * A null ratioOneToOne stays null.
             */
            operator fun invoke(reader: ResponseReader): PicUrl {
                return PicUrl(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    ratioOneToOne = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds PicUrl objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<PicUrl> = ResponseFieldMapper { reader -> PicUrl(reader) }
        }
    }

    /**
     * Holds a group of related sale pages: a title, an icon style enum and a list of items.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroupData",
        val groupTitle: String?,
        val groupIconStyle: SalePageGroupIconStyle?,
        val groupItems: List<GroupItem?>?
    ) {
        /**
         * Writes the icon style back as its rawValue string, the same form it was read from.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], groupTitle)
                // A null groupIconStyle writes null, because the ?. skips rawValue.
                writer.writeString(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
                writer.writeList(RESPONSE_FIELDS[3], groupItems) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
            }
        }

        /**
         * groupIconStyle is declared with forEnum, but both the read and the write handle it as a
         * string.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupTitle", "groupTitle", null, true, null),
                ResponseField.forEnum("groupIconStyle", "groupIconStyle", null, true, null),
                ResponseField.forList("groupItems", "groupItems", null, true, null)
            )

            /**
             * groupIconStyle is read as a string and passed to SalePageGroupIconStyle.safeValueOf;
             * a null string stays null without that call.
             */
            operator fun invoke(reader: ResponseReader): SalePageGroup {
                return SalePageGroup(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    groupTitle = reader.readString(RESPONSE_FIELDS[1]),
                    groupIconStyle = reader.readString(RESPONSE_FIELDS[2])?.let { SalePageGroupIconStyle.safeValueOf(it) },
                    groupItems = reader.readList<GroupItem>(RESPONSE_FIELDS[3]) { reader -> reader.readObject<GroupItem> { reader -> GroupItem(reader) } }
                )
            }

            /**
             * Builds SalePageGroup objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<SalePageGroup> = ResponseFieldMapper { reader -> SalePageGroup(reader) }
        }
    }

    /**
     * Holds one item of a sale page group: an Int salePageId, a title and a URL string.
     */
    data class GroupItem(
        val __typename: String = "SalePageGroupItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?
    ) {
        /**
         * Writes the item's id, title and URL in index order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], itemTitle)
                writer.writeString(RESPONSE_FIELDS[3], itemUrl)
            }
        }

        /**
         * Four entries; only __typename is required.
         */
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("itemTitle", "itemTitle", null, true, null),
                ResponseField.forString("itemUrl", "itemUrl", null, true, null)
            )

            /**
             * An item with a null itemUrl is still built.
             */
            operator fun invoke(reader: ResponseReader): GroupItem {
                return GroupItem(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    itemTitle = reader.readString(RESPONSE_FIELDS[2]),
                    itemUrl = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Builds GroupItem objects from a reader on their own.
             */
            fun Mapper(): ResponseFieldMapper<GroupItem> = ResponseFieldMapper { reader -> GroupItem(reader) }
        }
    }

    /**
     * Uses autoPersistQueries false and withQueryDocument true, so the body carries the full query
     * text, the variables and the operation name, with the default scalar adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Same body as above, but custom scalars in the variables go through the given adapters. These
     * three variables are all plain Int, String and enum values.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Lets the caller choose the body shape. With autoPersistQueries true and withQueryDocument
     * false, the body carries OPERATION_ID instead of the query text.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Parses a JSON response into Response<Data>, using responseFieldMapper for the data part and
     * the given adapters for the TIMESTAMP fields.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT for the custom scalar fields.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into an okio Buffer so they can be read as a BufferedSource by the overload
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Chains through the ByteString overload with ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Holds the constants shared by all instances. QUERY_DOCUMENT is built once, not per query.
     */
    companion object {
        /** SHA-256 of QUERY_DOCUMENT; it must change whenever the document does. */
        const val OPERATION_ID: String = "d9e0e95db1235c802f64ce4fb4e41b4a012c9269f59391bb18b93ce68497009f"

        // ${'$'} produces a literal dollar sign, since a bare $shopId inside the string would be
        // read as a Kotlin template. The minifier collapses the indentation and line breaks before
        // the text is sent.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Android_salePage(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) {\n  salePage(shopId: ${'$'}shopId, id: ${'$'}salePageId, source: ${'$'}source) {\n    __typename\n    mainInfo {\n      __typename\n      id\n      shopId\n      shopName\n      shopCategoryId\n      categoryName\n      title\n      shortDescription\n      subDescript\n      suggestPrice\n      price\n      minSuggestPrice\n      minPrice\n      maxSuggestPrice\n      maxPrice\n      sellingStartDateTime\n      imageList {\n        __typename\n        picUrl\n        skuPropertyNameSet\n        type\n      }\n      mainImageVideo {\n        __typename\n        videoUrl\n      }\n      hasSKU\n      statusDef\n      skuPropertySetList {\n        __typename\n        goodsSKUId\n        propertySet\n        saleProductSKUId\n        onceQty\n        propertyNameSet\n        isShow\n        price\n        suggestPrice\n        cartonQty\n      }\n      pointsPayPairsList {\n        __typename\n        pointsPayId\n        pairsPrice\n        pairsPoints\n      }\n      isShareToBuy\n      majorList {\n        __typename\n        skuList {\n          __typename\n          title\n          propertyList {\n            __typename\n            name\n            propertySet\n            propertyNameSet\n          }\n          displayPropertyName\n        }\n        shippingTypeDef\n        shippingDate\n        shippingWaitingDays\n        shippingEndDate\n        orderFrequencySelectionDesc\n        pickupPeriodDays\n        productTypeDef\n        virtualProductDisplayTypeDef\n      }\n      salePageGiftList {\n        __typename\n        salePageId\n        picUrl\n        title\n        sellingQty\n      }\n      payProfileTypeDefList\n      payProfileTypeList {\n        __typename\n        limitedBanks\n        displayString\n        payProfileTypeDef\n        description\n        declaration\n        extraInfo {\n          __typename\n          customIconUrl\n        }\n      }\n      shippingTypeList {\n        __typename\n        id\n        shippingProfileTypeDef\n        displayString\n        feeTypeDef\n      }\n      soldOutActionType\n      displayTags {\n        __typename\n        group\n        keys {\n          __typename\n          id\n          startTime\n          endTime\n          picUrl {\n            __typename\n            ratioOneToOne\n          }\n        }\n      }\n      isComingSoon\n      salePageGroup {\n        __typename\n        groupTitle\n        groupIconStyle\n        groupItems {\n          __typename\n          salePageId\n          itemTitle\n          itemUrl\n        }\n      }\n      isRestricted\n      isSelraRel\n      hiddenCodeOrSalePageId\n    }\n  }\n}")

        // The single name object returned by name() for every instance.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage"
        }
    }
}
