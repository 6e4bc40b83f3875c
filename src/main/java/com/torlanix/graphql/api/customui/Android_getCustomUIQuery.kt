/*
 * Describes the Android_getCustomUI GraphQL query to the Apollo runtime: the document, its hashed
 * id and name, the four variables, and a tree of immutable types for the answer. variables()
 * always exposes shopId, appVersion and screenType, and exposes pageType only when it is defined.
 * composeRequestBody sends these variables with the full document unless told otherwise. parse
 * passes the bytes to SimpleOperationResponseParser, which uses responseFieldMapper for the data;
 * each type's companion invoke then reads its own fields and children. The non-nullable lists
 * pages and sections come out non-null with null items dropped, while the other lists stay null
 * when missing.
 */
package com.torlanix.graphql.api.customui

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
import com.torlanix.graphql.api.type.ScreenType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Reads the custom UI config of one screen (home or side bar) for this app version: its pages
 * (header, footer, frequently used) with their layout and sections. [pageType] narrows the answer
 * to one page; left absent, every page of the screen comes back. Sent through the CDN client.
 */
data class Android_getCustomUIQuery(
    val shopId: Int,
    val appVersion: String,
    val screenType: ScreenType,
    val pageType: Input<String> = Input.absent(),
) : Query<Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Data, Operation.Variables> {

    /**
     * Transient keeps it out of Java serialization. Because it sits outside the constructor, it
     * takes no part in the data-class equals, hashCode or toString, so two queries with the same
     * four properties compare equal.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writing the variables into the request is handed to
        // Android_getCustomUIQueryVariablesMarshaller, which is given this query instance.
        override fun marshaller(): InputFieldMarshaller =
            Android_getCustomUIQueryVariablesMarshaller(this@Android_getCustomUIQuery)

        // An absent pageType is left out of the map, as the marshaller leaves it out of the request.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // mutableMapOf returns a LinkedHashMap, so the keys keep this order. screenType is put
            // in as the ScreenType value itself, not as a string.
            this["shopId"] = this@Android_getCustomUIQuery.shopId
            this["appVersion"] = this@Android_getCustomUIQuery.appVersion
            this["screenType"] = this@Android_getCustomUIQuery.screenType
            // defined is false for Input.absent(). A pageType that is defined but holds null is
            // put in as null, which differs from leaving the key out.
            if (this@Android_getCustomUIQuery.pageType.defined) {
                this["pageType"] = this@Android_getCustomUIQuery.pageType.value
            }
        }
    }

    /**
     * Returns the same OperationName object on every call.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reads OPERATION_ID, which is computed lazily on its first access and then reused.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns a new Android_getCustomUIQueryResponseFieldMapper on each call; it is the mapper the
     * parser is given for the data part of the response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Android_getCustomUIQueryResponseFieldMapper()

    override fun variables(): Operation.Variables = variables

    /**
     * Data is returned as given; a null data stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads meet here; the others only supply the default adapters or wrap a
     * ByteString in an okio Buffer.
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
     * Both short overloads fix autoPersistQueries to false and withQueryDocument to true, so the
     * whole document text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Only this overload lets a caller leave the document out and rely on the hashed id instead.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the answer; customUI is null when the server returns null for the field.
     */
    data class Data(
        val customUI: CustomUI?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customUI?.marshaller())
        }

        companion object {
            /**
             * Each customUI argument names the variable that feeds it. pageType is listed even
             * though the variables may leave it out. The true flag marks customUI optional,
             * matching CustomUI?.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "customUI", "customUI",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "appVersion" to mapOf("kind" to "Variable", "variableName" to "appVersion"),
                        "screenType" to mapOf("kind" to "Variable", "variableName" to "screenType"),
                        "pageType" to mapOf("kind" to "Variable", "variableName" to "pageType"),
                    ),
                    true, null,
                ),
            )

            /**
             * customUI is parsed only when the response holds an object there; the lambda then
             * builds the whole CustomUI subtree.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                customUI = reader.readObject<CustomUI>(RESPONSE_FIELDS[0]) { CustomUI(it) },
            )
        }
    }

    /**
     * pages is non-null in Kotlin even though the response may omit it; invoke turns a missing
     * list into an empty one.
     */
    data class CustomUI(
        val __typename: String = "CustomUI",
        val screenType: String?,
        val apiVersion: String?,
        val pages: List<Page>,
    ) {
        /**
         * Fields are written by index into RESPONSE_FIELDS, so the array, this marshaller and
         * invoke must change together or values land under the wrong names. pages is never null,
         * so its forEach always runs.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], screenType)
            writer.writeString(RESPONSE_FIELDS[2], apiVersion)
            writer.writeList(RESPONSE_FIELDS[3], pages) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Apart from __typename, pages is the only field flagged not optional (false),
             * matching its non-null property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("screenType", "screenType", null, true, null),
                ResponseField.forString("apiVersion", "apiVersion", null, true, null),
                ResponseField.forList("pages", "pages", null, false, null),
            )

            /**
             * __typename with !! throws a NullPointerException if the answer lacks it, while the
             * other strings may be null. For pages, null items are dropped and a null list becomes
             * empty: [P1, null, P2] gives [P1, P2], and a missing pages gives [].
             */
            operator fun invoke(reader: ResponseReader): CustomUI = CustomUI(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                screenType = reader.readString(RESPONSE_FIELDS[1]),
                apiVersion = reader.readString(RESPONSE_FIELDS[2]),
                pages = reader.readList<Page>(RESPONSE_FIELDS[3]) { listItemReader ->
                    listItemReader.readObject<Page> { Page(it) }
                }?.filterNotNull().orEmpty(),
            )
        }
    }

    /**
     * sections follows the same rule as CustomUI.pages: never null and free of null items. Every
     * other field here is nullable.
     */
    data class Page(
        val __typename: String = "CustomUIPage",
        val configVersion: Int?,
        val pageId: String?,
        val pageType: String?,
        val layoutType: String?,
        val layoutStructure: LayoutStructure?,
        val pageAttribute: PageAttribute?,
        val sections: List<Section>,
    ) {
        /**
         * configVersion is written with writeInt to match its forInt entry. Nested objects are
         * written through their own marshallers, or as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], configVersion)
            writer.writeString(RESPONSE_FIELDS[2], pageId)
            writer.writeString(RESPONSE_FIELDS[3], pageType)
            writer.writeString(RESPONSE_FIELDS[4], layoutType)
            writer.writeObject(RESPONSE_FIELDS[5], layoutStructure?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], pageAttribute?.marshaller())
            writer.writeList(RESPONSE_FIELDS[7], sections) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Two entries are flagged not optional: __typename and sections.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("configVersion", "configVersion", null, true, null),
                ResponseField.forString("pageId", "pageId", null, true, null),
                ResponseField.forString("pageType", "pageType", null, true, null),
                ResponseField.forString("layoutType", "layoutType", null, true, null),
                ResponseField.forObject("layoutStructure", "layoutStructure", null, true, null),
                ResponseField.forObject("pageAttribute", "pageAttribute", null, true, null),
                ResponseField.forList("sections", "sections", null, false, null),
            )

            /**
             * sections is read like pages: [S1, null] becomes [S1], and a missing list becomes [].
             * layoutStructure and pageAttribute are parsed only when the response holds them.
             */
            operator fun invoke(reader: ResponseReader): Page = Page(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                configVersion = reader.readInt(RESPONSE_FIELDS[1]),
                pageId = reader.readString(RESPONSE_FIELDS[2]),
                pageType = reader.readString(RESPONSE_FIELDS[3]),
                layoutType = reader.readString(RESPONSE_FIELDS[4]),
                layoutStructure = reader.readObject<LayoutStructure>(RESPONSE_FIELDS[5]) { LayoutStructure(it) },
                pageAttribute = reader.readObject<PageAttribute>(RESPONSE_FIELDS[6]) { PageAttribute(it) },
                sections = reader.readList<Section>(RESPONSE_FIELDS[7]) { listItemReader ->
                    listItemReader.readObject<Section> { Section(it) }
                }?.filterNotNull().orEmpty(),
            )
        }
    }

    /**
     * Each of the five string lists stays null when the response omits it, unlike Page.sections.
     */
    data class LayoutStructure(
        val __typename: String = "CustomUILayoutStructure",
        val left: List<String>?,
        val right: List<String>?,
        val top: List<String>?,
        val bottom: List<String>?,
        val center: List<String>?,
    ) {
        /**
         * Each list is written item by item as strings, and a null list is passed on as null. The
         * five calls follow RESPONSE_FIELDS indices 1 to 5.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], left) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeList(RESPONSE_FIELDS[2], right) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeList(RESPONSE_FIELDS[3], top) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeList(RESPONSE_FIELDS[4], bottom) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeList(RESPONSE_FIELDS[5], center) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("left", "left", null, true, null),
                ResponseField.forList("right", "right", null, true, null),
                ResponseField.forList("top", "top", null, true, null),
                ResponseField.forList("bottom", "bottom", null, true, null),
                ResponseField.forList("center", "center", null, true, null),
            )

            /**
             * Null strings are dropped, but a missing list stays null, so an omitted list stays
             * distinguishable from an empty one. For example, top [a, null] reads as [a], while a
             * missing top reads as null.
             */
            operator fun invoke(reader: ResponseReader): LayoutStructure = LayoutStructure(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                left = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }?.filterNotNull(),
                right = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }?.filterNotNull(),
                top = reader.readList<String>(RESPONSE_FIELDS[3]) { it.readString() }?.filterNotNull(),
                bottom = reader.readList<String>(RESPONSE_FIELDS[4]) { it.readString() }?.filterNotNull(),
                center = reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() }?.filterNotNull(),
            )
        }
    }

    /**
     * Holds only backgroundColor, kept as the plain string the response gives, with no parsing.
     */
    data class PageAttribute(
        val __typename: String = "CustomUIPageAttribute",
        val backgroundColor: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], backgroundColor)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("backgroundColor", "backgroundColor", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): PageAttribute = PageAttribute(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                backgroundColor = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * The widest type in the answer. Every field but __typename may be null, and nested objects
     * are present only when the response holds them.
     */
    data class Section(
        val __typename: String = "CustomUISection",
        val sectionBaseInfo: SectionBaseInfo?,
        val action: String?,
        val icon: Icon?,
        val customIcon: CustomIcon?,
        val iconName: String?,
        val customName: CustomName?,
        val notificationBadgeSource: String?,
        val customShopLogoUrl: String?,
        val imageUrl: String?,
        val widthHeightRatio: Double?,
    ) {
        /**
         * widthHeightRatio is the only Double field in this type; it is written with writeDouble
         * to match its forDouble entry.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], sectionBaseInfo?.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], action)
            writer.writeObject(RESPONSE_FIELDS[3], icon?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], customIcon?.marshaller())
            writer.writeString(RESPONSE_FIELDS[5], iconName)
            writer.writeObject(RESPONSE_FIELDS[6], customName?.marshaller())
            writer.writeString(RESPONSE_FIELDS[7], notificationBadgeSource)
            writer.writeString(RESPONSE_FIELDS[8], customShopLogoUrl)
            writer.writeString(RESPONSE_FIELDS[9], imageUrl)
            writer.writeDouble(RESPONSE_FIELDS[10], widthHeightRatio)
        }

        companion object {
            /**
             * Eleven entries, indexed 0 to 10 by both marshaller and invoke; only __typename is
             * not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("sectionBaseInfo", "sectionBaseInfo", null, true, null),
                ResponseField.forString("action", "action", null, true, null),
                ResponseField.forObject("icon", "icon", null, true, null),
                ResponseField.forObject("customIcon", "customIcon", null, true, null),
                ResponseField.forString("iconName", "iconName", null, true, null),
                ResponseField.forObject("customName", "customName", null, true, null),
                ResponseField.forString("notificationBadgeSource", "notificationBadgeSource", null, true, null),
                ResponseField.forString("customShopLogoUrl", "customShopLogoUrl", null, true, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forDouble("widthHeightRatio", "widthHeightRatio", null, true, null),
            )

            /**
             * Each object field is parsed by its own companion invoke only when present.
             * widthHeightRatio reads as null when the response omits it.
             */
            operator fun invoke(reader: ResponseReader): Section = Section(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                sectionBaseInfo = reader.readObject<SectionBaseInfo>(RESPONSE_FIELDS[1]) { SectionBaseInfo(it) },
                action = reader.readString(RESPONSE_FIELDS[2]),
                icon = reader.readObject<Icon>(RESPONSE_FIELDS[3]) { Icon(it) },
                customIcon = reader.readObject<CustomIcon>(RESPONSE_FIELDS[4]) { CustomIcon(it) },
                iconName = reader.readString(RESPONSE_FIELDS[5]),
                customName = reader.readObject<CustomName>(RESPONSE_FIELDS[6]) { CustomName(it) },
                notificationBadgeSource = reader.readString(RESPONSE_FIELDS[7]),
                customShopLogoUrl = reader.readString(RESPONSE_FIELDS[8]),
                imageUrl = reader.readString(RESPONSE_FIELDS[9]),
                widthHeightRatio = reader.readDouble(RESPONSE_FIELDS[10]),
            )
        }
    }

    /**
     * Carries its own action, separate from Section.action; the two are read and written
     * independently.
     */
    data class SectionBaseInfo(
        val __typename: String = "CustomUISectionBaseInfo",
        val sectionId: String?,
        val sectionType: String?,
        val index: Int?,
        val action: String?,
        val actionMeta: ActionMeta?,
        val sectionAttribute: SectionAttribute?,
    ) {
        /**
         * index is written with writeInt to match its forInt entry. actionMeta and
         * sectionAttribute are nested objects, written as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], sectionId)
            writer.writeString(RESPONSE_FIELDS[2], sectionType)
            writer.writeInt(RESPONSE_FIELDS[3], index)
            writer.writeString(RESPONSE_FIELDS[4], action)
            writer.writeObject(RESPONSE_FIELDS[5], actionMeta?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], sectionAttribute?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("sectionId", "sectionId", null, true, null),
                ResponseField.forString("sectionType", "sectionType", null, true, null),
                ResponseField.forInt("index", "index", null, true, null),
                ResponseField.forString("action", "action", null, true, null),
                ResponseField.forObject("actionMeta", "actionMeta", null, true, null),
                ResponseField.forObject("sectionAttribute", "sectionAttribute", null, true, null),
            )

            /**
             * Same reading pattern as the other types: __typename must be present, and every other
             * field may be null.
             */
            operator fun invoke(reader: ResponseReader): SectionBaseInfo = SectionBaseInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                sectionId = reader.readString(RESPONSE_FIELDS[1]),
                sectionType = reader.readString(RESPONSE_FIELDS[2]),
                index = reader.readInt(RESPONSE_FIELDS[3]),
                action = reader.readString(RESPONSE_FIELDS[4]),
                actionMeta = reader.readObject<ActionMeta>(RESPONSE_FIELDS[5]) { ActionMeta(it) },
                sectionAttribute = reader.readObject<SectionAttribute>(RESPONSE_FIELDS[6]) { SectionAttribute(it) },
            )
        }
    }

    data class ActionMeta(
        val __typename: String = "CustomUIActionMeta",
        val url: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null),
            )

            /**
             * url is read as the plain string the response gives.
             */
            operator fun invoke(reader: ResponseReader): ActionMeta = ActionMeta(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                url = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    data class SectionAttribute(
        val __typename: String = "CustomUISectionAttribute",
        val iconColor: String?,
        val notificationBadge: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], iconColor)
            writer.writeString(RESPONSE_FIELDS[2], notificationBadge)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("iconColor", "iconColor", null, true, null),
                ResponseField.forString("notificationBadge", "notificationBadge", null, true, null),
            )

            /**
             * Both attributes are read as plain strings, and either may be null.
             */
            operator fun invoke(reader: ResponseReader): SectionAttribute = SectionAttribute(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                iconColor = reader.readString(RESPONSE_FIELDS[1]),
                notificationBadge = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    data class Icon(
        val __typename: String = "CustomUIIcon",
        val normal: String?,
        val active: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], normal)
            writer.writeString(RESPONSE_FIELDS[2], active)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("normal", "normal", null, true, null),
                ResponseField.forString("active", "active", null, true, null),
            )

            /**
             * normal and active are read as plain strings, either of which may be null.
             */
            operator fun invoke(reader: ResponseReader): Icon = Icon(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                normal = reader.readString(RESPONSE_FIELDS[1]),
                active = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    data class CustomIcon(
        val __typename: String = "CustomUICustomIcon",
        val normalUrl: String?,
        val activeUrl: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], normalUrl)
            writer.writeString(RESPONSE_FIELDS[2], activeUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("normalUrl", "normalUrl", null, true, null),
                ResponseField.forString("activeUrl", "activeUrl", null, true, null),
            )

            /**
             * normalUrl and activeUrl are read as plain strings, either of which may be null.
             */
            operator fun invoke(reader: ResponseReader): CustomIcon = CustomIcon(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                normalUrl = reader.readString(RESPONSE_FIELDS[1]),
                activeUrl = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * translate keeps null as a meaning of its own: a missing translate stays null, while null
     * items inside it are dropped.
     */
    data class CustomName(
        val __typename: String = "CustomUICustomName",
        val text: String?,
        val translate: List<Translate>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], text)
            // A null translate list is written as null. Its items are never null, since the Kotlin
            // type List<Translate> rules them out.
            writer.writeList(RESPONSE_FIELDS[2], translate) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forList("translate", "translate", null, true, null),
            )

            /**
             * [T1, null, T2] reads as [T1, T2]. There is no orEmpty here, so a missing list reads
             * as null, unlike pages and sections.
             */
            operator fun invoke(reader: ResponseReader): CustomName = CustomName(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                text = reader.readString(RESPONSE_FIELDS[1]),
                translate = reader.readList<Translate>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<Translate> { Translate(it) }
                }?.filterNotNull(),
            )
        }
    }

    /**
     * One entry of CustomName.translate: a lang and text pair, both nullable strings.
     */
    data class Translate(
        val __typename: String = "CustomUITranslate",
        val lang: String?,
        val text: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], lang)
            writer.writeString(RESPONSE_FIELDS[2], text)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("lang", "lang", null, true, null),
                ResponseField.forString("text", "text", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): Translate = Translate(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                lang = reader.readString(RESPONSE_FIELDS[1]),
                text = reader.readString(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * OPERATION_ID is declared above QUERY_DOCUMENT, and companion properties initialize top to
     * bottom. It is therefore computed lazily, on first access, when QUERY_DOCUMENT is already
     * set; an eager initializer here would read the document before it is assigned.
     */
    companion object {
        /**
         * The persisted-query id: the SHA-256 (hex) of QUERY_DOCUMENT, so it always matches the
         * document that is sent.
         */
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * trimMargin strips each line up to its | marker, then minify collapses the whitespace.
         * The document has no fragment spreads, so no fragment definitions are appended to it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Android_getCustomUI(${'$'}shopId: Int!, ${'$'}appVersion: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) {
            |  customUI(shopId: ${'$'}shopId, appVersion: ${'$'}appVersion, screenType: ${'$'}screenType, pageType: ${'$'}pageType) {
            |    __typename
            |    screenType
            |    apiVersion
            |    pages {
            |      __typename
            |      configVersion
            |      pageId
            |      pageType
            |      layoutType
            |      layoutStructure {
            |        __typename
            |        left
            |        right
            |        top
            |        bottom
            |        center
            |      }
            |      pageAttribute {
            |        __typename
            |        backgroundColor
            |      }
            |      sections {
            |        __typename
            |        sectionBaseInfo {
            |          __typename
            |          sectionId
            |          sectionType
            |          index
            |          action
            |          actionMeta {
            |            __typename
            |            url
            |          }
            |          sectionAttribute {
            |            __typename
            |            iconColor
            |            notificationBadge
            |          }
            |        }
            |        action
            |        icon {
            |          __typename
            |          normal
            |          active
            |        }
            |        customIcon {
            |          __typename
            |          normalUrl
            |          activeUrl
            |        }
            |        iconName
            |        customName {
            |          __typename
            |          text
            |          translate {
            |            __typename
            |            lang
            |            text
            |          }
            |        }
            |        notificationBadgeSource
            |        customShopLogoUrl
            |        imageUrl
            |        widthHeightRatio
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * The operation name sent with the request; it matches Android_getCustomUI, the name
         * declared after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getCustomUI"
        }
    }
}
