/*
 * Builds the GraphQL request for a shop's Android remote config and maps the reply into typed
 * objects. The query holds shopId and hands itself to Apollo's OperationRequestBodyComposer and
 * SimpleOperationResponseParser. Its variables marshaller, its response mapper and several object
 * and list reads and writes are delegated to separately named mappers, readers and marshallers,
 * while types such as DcForceWebViewList, StoreStock, FeatureFlag and PageInfo read themselves
 * through their companion invoke. Reading goes from Data to RemoteConfig, whose settings exist
 * only when the inline fragment on AndroidRemoteConfig matches, and then into each settings
 * section. Each marshaller writes fields in the order invoke reads them.
 */
package com.torlanix.graphql.api.remoteConfig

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
 * Reads the shop's Android remote config ([shopId]) that the welcome page needs: session management
 * check list, search order-by list, Zendesk FAB, currency-rate refresh, the DC force-WebView rules and the app's feature flags.
 *
 * The query text is reconstructed from the fields the readers, mappers and marshallers of this package
 * read (and the keys of app.cms2.RemoteConfig); it is not the original document.
 */
data class Android_getRemoteConfig_welcomePageQuery(
    val shopId: Int
) : Query<Android_getRemoteConfig_welcomePageQuery.Data, Android_getRemoteConfig_welcomePageQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the variableName in Data's argument map, which Apollo resolves from
        // this map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // The marshaller is given the whole query rather than this Variables object, and a new one
        // is built on each call.
        override fun marshaller(): InputFieldMarshaller = ShopIdVariablesMarshaller(this@Android_getRemoteConfig_welcomePageQuery)
    }

    /**
     * Shared by all instances, because shopId changes only the variables and never the hashed
     * document.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the wrapped type, so the result passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing goes through a new DataMapper on each call, not through Data's companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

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

    /**
     * remoteConfig is nullable, so a null field in the reply gives a Data with no config rather
     * than a parse failure.
     */
    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
        }

        companion object {
            /**
             * shopId is held as a variable reference and resolved against variables() when Apollo
             * needs the field's arguments, for example for a normalized-cache key, so each shop's
             * config is kept apart.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "remoteConfig", "remoteConfig",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")),
                    true, null
                )
            )

            /**
             * A fresh RemoteConfigMapper is made for each object read; readObject skips the block
             * when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                remoteConfig = reader.readObject(RESPONSE_FIELDS[0]) { RemoteConfigMapper().map(it) }
            )
        }
    }

    /**
     * Only __typename is always present; every Android setting lives in asAndroidRemoteConfig.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // With no Android part, only __typename is written. Otherwise the Android fields go
            // into this same object, not a nested one, matching the inline fragment in the
            // document.
            asAndroidRemoteConfig?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * Both entries use the name __typename. The second is a fragment field that carries
             * the AndroidRemoteConfig type condition, and only this entry is passed to
             * readFragment.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig")))
                )
            )

            /**
             * __typename is non-optional, so a null value throws NullPointerException at the !!
             * and fails the parse.
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                // Null unless the config is the Android one.
                asAndroidRemoteConfig = reader.readFragment(RESPONSE_FIELDS[1], AsAndroidRemoteConfigReader)
            )
        }
    }

    /**
     * Holds the fields of the inline fragment on AndroidRemoteConfig. Its __typename is the one
     * selected on remoteConfig itself, because the fragment's fields sit on the same JSON object.
     * storeStock and featureFlags default to null, so code that builds an instance by hand may
     * leave them out.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val sessionManagement: SessionManagement?,
        val searchConfig: SearchConfig?,
        val zendeskFABConfig: ZendeskFABConfig?,
        val updateCurrencyRateConfig: UpdateCurrencyRateConfig?,
        val dcForceWebViewList: DcForceWebViewList?,
        val storeStock: StoreStock? = null,
        val featureFlags: List<FeatureFlag>? = null
    ) {
        /**
         * Each section is written in RESPONSE_FIELDS order, and a null section becomes JSON null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], sessionManagement?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], searchConfig?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], zendeskFABConfig?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], updateCurrencyRateConfig?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], dcForceWebViewList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], storeStock?.marshaller())
            // featureFlags elements are typed non-null, so each one is written through its own
            // marshaller without a null check.
            writer.writeList(RESPONSE_FIELDS[7], featureFlags) { items, listItemWriter -> items?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * Index i here, the i-th named argument in invoke and the i-th write in marshaller
             * refer to the same field, so adding or removing a section means changing all three.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("sessionManagement", "sessionManagement", null, true, null),
                ResponseField.forObject("searchConfig", "searchConfig", null, true, null),
                ResponseField.forObject("zendeskFABConfig", "zendeskFABConfig", null, true, null),
                ResponseField.forObject("updateCurrencyRateConfig", "updateCurrencyRateConfig", null, true, null),
                ResponseField.forObject("dcForceWebViewList", "dcForceWebViewList", null, true, null),
                ResponseField.forObject("storeStock", "storeStock", null, true, null),
                ResponseField.forList("featureFlags", "featureFlags", null, true, null)
            )

            /**
             * Each object section is read only when present. featureFlags is mapped with !!, so
             * one null flag in the list throws NullPointerException and fails the whole parse,
             * while a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                sessionManagement = reader.readObject(RESPONSE_FIELDS[1]) { SessionManagementMapper().map(it) },
                searchConfig = reader.readObject(RESPONSE_FIELDS[2]) { SearchConfigMapper().map(it) },
                zendeskFABConfig = reader.readObject(RESPONSE_FIELDS[3]) { ZendeskFABConfigMapper().map(it) },
                updateCurrencyRateConfig = reader.readObject(RESPONSE_FIELDS[4]) { UpdateCurrencyRateConfigMapper().map(it) },
                dcForceWebViewList = reader.readObject(RESPONSE_FIELDS[5]) { DcForceWebViewList(it) },
                storeStock = reader.readObject(RESPONSE_FIELDS[6]) { StoreStock(it) },
                featureFlags = reader.readList(RESPONSE_FIELDS[7]) { item -> item.readObject { FeatureFlag(it) } }?.map { it!! }
            )
        }
    }

    /** Whether sessions are checked, and which paths log out on which return code. */
    data class SessionManagement(
        val __typename: String = "SessionManagement",
        val isEnable: Boolean?,
        val checkItems: List<CheckItem>?
    ) {
        /**
         * checkItems is written through SessionManagementCheckItemsMarshaller, the counterpart of
         * CheckItemListItemReader in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
            writer.writeList(RESPONSE_FIELDS[2], checkItems, SessionManagementCheckItemsMarshaller)
        }

        companion object {
            /**
             * checkItems is the response name and loginChecklist the schema field. The reader
             * looks the list up by response name, so the alias checkItems: loginChecklist in
             * QUERY_DOCUMENT must stay, or the list cannot be found under checkItems.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
                ResponseField.forList("checkItems", "loginChecklist", null, true, null)
            )

            /**
             * checkItems elements are forced non-null with !!, so a null entry throws
             * NullPointerException, while a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): SessionManagement = SessionManagement(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
                checkItems = reader.readList(RESPONSE_FIELDS[2], CheckItemListItemReader)?.map { it!! }
            )
        }
    }

    /**
     * Both path and logoutReturnCode may be null; only __typename is required.
     */
    data class CheckItem(
        val __typename: String = "LoginCheckItem",
        val path: String?,
        val logoutReturnCode: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], path)
            writer.writeString(RESPONSE_FIELDS[2], logoutReturnCode)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("path", "path", null, true, null),
                ResponseField.forString("logoutReturnCode", "logoutReturnCode", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CheckItem = CheckItem(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                path = reader.readString(RESPONSE_FIELDS[1]),
                logoutReturnCode = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * orderByList values are plain strings. SearchConfigOrderByListReader reads each element, and
     * SearchConfigMarshaller writes them back.
     */
    data class SearchConfig(
        val __typename: String = "SearchConfig",
        val orderByList: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], orderByList, SearchConfigMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("orderByList", "orderByList", null, true, null)
            )

            /**
             * A null entry in orderByList throws NullPointerException at the !! and fails the
             * parse, while a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): SearchConfig = SearchConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                orderByList = reader.readList(RESPONSE_FIELDS[1], SearchConfigOrderByListReader)?.map { it!! }
            )
        }
    }

    /** One of the app's remote feature flags (RemoteConfig "featureFlags.app.<name>"): a switch ([isEnable]) or a text value (e.g. a colour). */
    data class FeatureFlag(
        val __typename: String = "FeatureFlag",
        val name: String,
        val isEnable: Boolean?,
        val value: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeBoolean(RESPONSE_FIELDS[2], isEnable)
            // value is free text beside isEnable. Either may be null, so callers must handle a
            // flag that has neither.
            writer.writeString(RESPONSE_FIELDS[3], value)
        }

        companion object {
            /**
             * Apart from __typename, name is the only non-optional field, so a flag with a null
             * name fails the parse at the !! in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
                ResponseField.forString("value", "value", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): FeatureFlag = FeatureFlag(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                name = reader.readString(RESPONSE_FIELDS[1])!!,
                isEnable = reader.readBoolean(RESPONSE_FIELDS[2]),
                value = reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /** Whether the shop offers the store stock lookup on its sale pages (RemoteConfig "storeStock.isEnable"). */
    data class StoreStock(
        val __typename: String = "StoreStock",
        val isEnable: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * isEnable stays null when the server sends null; this class sets no default for it.
             */
            operator fun invoke(reader: ResponseReader): StoreStock = StoreStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnable = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * isEnable and channelKey may each be null independently, so an enabled config with a null
     * channelKey can reach callers.
     */
    data class ZendeskFABConfig(
        val __typename: String = "ZendeskFABConfig",
        val isEnable: Boolean?,
        val channelKey: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
            writer.writeString(RESPONSE_FIELDS[2], channelKey)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
                ResponseField.forString("channelKey", "channelKey", null, true, null)
            )

            /**
             * channelKey is read as a nullable string after isEnable, with no check that it is
             * non-empty.
             */
            operator fun invoke(reader: ResponseReader): ZendeskFABConfig = ZendeskFABConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
                channelKey = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * intervalSec and shouldFrequentlyUpdate may each be null. Nothing here sets a default
     * interval or checks its range, so a zero or negative value reaches callers as sent.
     */
    data class UpdateCurrencyRateConfig(
        val __typename: String = "UpdateCurrencyRateConfig",
        val intervalSec: Int?,
        val shouldFrequentlyUpdate: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], intervalSec)
            writer.writeBoolean(RESPONSE_FIELDS[2], shouldFrequentlyUpdate)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("intervalSec", "intervalSec", null, true, null),
                ResponseField.forBoolean("shouldFrequentlyUpdate", "shouldFrequentlyUpdate", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): UpdateCurrencyRateConfig = UpdateCurrencyRateConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                intervalSec = reader.readInt(RESPONSE_FIELDS[1]),
                shouldFrequentlyUpdate = reader.readBoolean(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Wraps platformInfo. The default typename DCForceWebViewList differs in case from the class
     * name and applies only to instances built by hand.
     */
    data class DcForceWebViewList(
        val __typename: String = "DCForceWebViewList",
        val platformInfo: PlatformInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null platformInfo is written as JSON null, mirroring the nullable read.
            writer.writeObject(RESPONSE_FIELDS[1], platformInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("platformInfo", "platformInfo", null, true, null)
            )

            /**
             * readObject builds PlatformInfo through its companion invoke and skips the block when
             * platformInfo is null.
             */
            operator fun invoke(reader: ResponseReader): DcForceWebViewList = DcForceWebViewList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                platformInfo = reader.readObject(RESPONSE_FIELDS[1]) { PlatformInfo(it) }
            )
        }
    }

    /** Force-WebView switch for the whole platform, its app-version rule and the per-page entries. */
    data class PlatformInfo(
        val __typename: String = "PlatformInfo",
        val forceEnable: Boolean?,
        val rule: Rule?,
        val pages: List<PageInfo>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], forceEnable)
            // The platform rule goes through Rule's marshaller and the page rules through Rule1's;
            // both write __typename and then ecAppVersion.
            writer.writeObject(RESPONSE_FIELDS[2], rule?.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], pages, PlatformInfoPagesMarshaller)
        }

        companion object {
            /**
             * pages is the response name for the schema field pageInfo, matching the alias pages:
             * pageInfo in QUERY_DOCUMENT. The reader looks the list up under pages, so the alias
             * must stay.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("forceEnable", "forceEnable", null, true, null),
                ResponseField.forObject("rule", "rule", null, true, null),
                ResponseField.forList("pages", "pageInfo", null, true, null)
            )

            /**
             * rule goes through RuleMapper, while each page goes through PageInfo's companion
             * invoke. A null page entry throws NullPointerException at the !!, while a null list
             * stays null.
             */
            operator fun invoke(reader: ResponseReader): PlatformInfo = PlatformInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                forceEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
                rule = reader.readObject(RESPONSE_FIELDS[2]) { RuleMapper().map(it) },
                pages = reader.readList(RESPONSE_FIELDS[3]) { item -> item.readObject { PageInfo(it) } }?.map { it!! }
            )
        }
    }

    /** App versions the platform-wide rule applies to. */
    data class Rule(
        val __typename: String = "Rule",
        val ecAppVersion: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // ecAppVersion is written through RuleMarshaller, the counterpart of
            // RuleEcAppVersionReader in invoke.
            writer.writeList(RESPONSE_FIELDS[1], ecAppVersion, RuleMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ecAppVersion", "ecAppVersion", null, true, null)
            )

            /**
             * Each app version is read by RuleEcAppVersionReader and forced non-null, so a null
             * version fails the parse.
             */
            operator fun invoke(reader: ResponseReader): Rule = Rule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                ecAppVersion = reader.readList(RESPONSE_FIELDS[1], RuleEcAppVersionReader)?.map { it!! }
            )
        }
    }

    /**
     * Holds one page's own force-WebView switch, its path and its Rule1. Every field except
     * __typename may be null.
     */
    data class PageInfo(
        val __typename: String = "PageInfo",
        val forceEnable: Boolean?,
        val path: String?,
        val rule: Rule1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], forceEnable)
            writer.writeString(RESPONSE_FIELDS[2], path)
            writer.writeObject(RESPONSE_FIELDS[3], rule?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("forceEnable", "forceEnable", null, true, null),
                ResponseField.forString("path", "path", null, true, null),
                ResponseField.forObject("rule", "rule", null, true, null)
            )

            /**
             * The page's rule is read through Rule1Mapper as a Rule1, not a Rule, even though both
             * carry the GraphQL type Rule and the same fields.
             */
            operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                forceEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
                path = reader.readString(RESPONSE_FIELDS[2]),
                rule = reader.readObject(RESPONSE_FIELDS[3]) { Rule1Mapper().map(it) }
            )
        }
    }

    /** App versions a single page's rule applies to. */
    data class Rule1(
        val __typename: String = "Rule",
        val ecAppVersion: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], ecAppVersion, Rule1Marshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("ecAppVersion", "ecAppVersion", null, true, null)
            )

            /**
             * As with Rule, a null version in the list throws NullPointerException at the !!;
             * Rule1EcAppVersionReader reads each element.
             */
            operator fun invoke(reader: ResponseReader): Rule1 = Rule1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                ecAppVersion = reader.readList(RESPONSE_FIELDS[1], Rule1EcAppVersionReader)?.map { it!! }
            )
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT. The lazy delegate defers the hash until
     * first use, after QUERY_DOCUMENT is assigned, whereas a plain initializer would see it
     * unassigned.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The inline fragment on AndroidRemoteConfig decides whether asAndroidRemoteConfig is
         * filled. Selections need not follow the order of the RESPONSE_FIELDS arrays, since each
         * field is looked up by its response name. Any edit to this text changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getRemoteConfig_welcomePage(\$shopId: Int!) {\n" +
            "  remoteConfig(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    ... on AndroidRemoteConfig {\n" +
            "      sessionManagement { __typename isEnable checkItems: loginChecklist { __typename path logoutReturnCode } }\n" +
            "      searchConfig { __typename orderByList }\n" +
            "      zendeskFABConfig { __typename isEnable channelKey }\n" +
            "      updateCurrencyRateConfig { __typename intervalSec shouldFrequentlyUpdate }\n" +
            "      storeStock { __typename isEnable }\n" +
            "      featureFlags { __typename name isEnable value }\n" +
            "      dcForceWebViewList {\n" +
            "        __typename\n" +
            "        platformInfo {\n" +
            "          __typename forceEnable rule { __typename ecAppVersion }\n" +
            "          pages: pageInfo { __typename forceEnable path rule { __typename ecAppVersion } }\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name in QUERY_DOCUMENT, because the request body carries
            // both.
            override fun name(): String = "android_getRemoteConfig_welcomePage"
        }
    }
}
