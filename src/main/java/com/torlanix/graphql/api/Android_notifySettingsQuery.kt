/*
 * Loads one member's notification settings through Apollo and maps them into nested immutable
 * classes. NotifySettings holds an app-push section and an e-mail section, each with a list of
 * switches, and the e-mail section also carries language type and address. The request carries
 * shopId and memberCode. SimpleOperationResponseParser passes the reply through
 * responseFieldMapper, which builds Data, then NotifySettings, then each section and each switch
 * with their invoke(reader) factories. Marshallers write the same tree back field by field, so
 * every RESPONSE_FIELDS index must agree between its array, invoke and marshaller.
 */
package com.torlanix.graphql.api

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

import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum

/**
 * The notify settings of one member ([memberCode]) of the shop ([shopId]): the app push switches
 * and the e-mail switches with the mail language and address.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_notifySettingsQuery(
    val shopId: Int,
    val memberCode: String,
) : Query<Android_notifySettingsQuery.Data, Android_notifySettingsQuery.Data, Operation.Variables> {

    /**
     * Built per instance and marked transient. Only shopId and memberCode take part in the
     * data-class equals and hashCode, not this object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the variables appear as shopId, then memberCode.
        // The keys must equal the variableName entries in Data's RESPONSE_FIELDS, or the field
        // arguments will not resolve.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["memberCode"] = memberCode
        }

        // The Int and String written here must match the Int! and String! declared in
        // QUERY_DOCUMENT. Both properties are non-null in Kotlin, so a value is always written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo applies this mapper to the data object of the reply, and the whole tree below is
     * built from it in one pass.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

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

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses the defaults of the three-argument overload: no persisted-query hash, and the full
     * document in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val notifySettings: NotifySettings?,
    ) : Operation.Data {
        // A null notifySettings is written as an explicit null field rather than being skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], notifySettings?.marshaller())
        }

        companion object {
            /**
             * Both arguments are variable references, so a normalized cache keeps a separate
             * notifySettings entry for each shop and member pair. For example, shopId 3 with
             * memberCode "A" and with "B" gives two entries.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("notifySettings", "notifySettings", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                notifySettings = reader.readObject<NotifySettings>(RESPONSE_FIELDS[0]) { NotifySettings(it) },
            )
        }
    }

    /**
     * The two sections are independent and nullable. A reply can carry push settings with no
     * e-mail section, so callers must check each one.
     */
    data class NotifySettings(
        val __typename: String = "NotifySettings",
        val appPushNotification: AppPushNotification?,
        val emailNotification: EmailNotification?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], appPushNotification?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], emailNotification?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appPushNotification", "appPushNotification", null, true, null),
                ResponseField.forObject("emailNotification", "emailNotification", null, true, null),
            )

            /**
             * A reply without __typename fails here with a NullPointerException from `!!`, while
             * either section missing simply reads as null.
             */
            operator fun invoke(reader: ResponseReader): NotifySettings = NotifySettings(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                appPushNotification = reader.readObject<AppPushNotification>(RESPONSE_FIELDS[1]) { AppPushNotification(it) },
                emailNotification = reader.readObject<EmailNotification>(RESPONSE_FIELDS[2]) { EmailNotification(it) },
            )
        }
    }

    data class AppPushNotification(
        val __typename: String = "AppPushNotification",
        val notificationSwitches: List<NotificationSwitch?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is written as null. Each null item in a non-null list is written as a
            // null object, so item positions are kept.
            writer.writeList(RESPONSE_FIELDS[1], notificationSwitches) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null),
            )

            /**
             * readList passes each element to the item reader. A JSON null element becomes a null
             * entry, so the list can hold nulls and can also be null itself.
             */
            operator fun invoke(reader: ResponseReader): AppPushNotification = AppPushNotification(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                notificationSwitches = reader.readList<NotificationSwitch>(RESPONSE_FIELDS[1]) { item -> item.readObject<NotificationSwitch> { NotificationSwitch(it) } },
            )
        }
    }

    /**
     * Switch under appPushNotification, which decodes type into AppPushNotificationEnum. The
     * e-mail switches share the GraphQL typename NotificationSwitch but need NotificationSwitch1
     * because their type uses a different enum.
     */
    data class NotificationSwitch(
        val __typename: String = "NotificationSwitch",
        val type: AppPushNotificationEnum?,
        val isEnable: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum is written as its rawValue string, the same form invoke reads back, so a
            // marshalled switch parses to the same type.
            writer.writeString(RESPONSE_FIELDS[1], type?.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[2], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, true, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): NotificationSwitch = NotificationSwitch(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                type = reader.readString(RESPONSE_FIELDS[1])?.let { AppPushNotificationEnum.safeValueOf(it) },
                isEnable = reader.readBoolean(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * languageType and email are kept as the strings sent, with no parsing or validation. The
     * switch list follows the same null rules as the push list.
     */
    data class EmailNotification(
        val __typename: String = "EmailNotification",
        val notificationSwitches: List<NotificationSwitch1?>?,
        val languageType: String?,
        val email: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], notificationSwitches) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeString(RESPONSE_FIELDS[2], languageType)
            writer.writeString(RESPONSE_FIELDS[3], email)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null),
                ResponseField.forString("languageType", "languageType", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): EmailNotification = EmailNotification(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                notificationSwitches = reader.readList<NotificationSwitch1>(RESPONSE_FIELDS[1]) { item -> item.readObject<NotificationSwitch1> { NotificationSwitch1(it) } },
                languageType = reader.readString(RESPONSE_FIELDS[2]),
                email = reader.readString(RESPONSE_FIELDS[3]),
            )
        }
    }

    /**
     * Identical in shape to NotificationSwitch, except that type decodes into
     * EmailNotificationEnum.
     */
    data class NotificationSwitch1(
        val __typename: String = "NotificationSwitch",
        val type: EmailNotificationEnum?,
        val isEnable: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type?.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[2], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, true, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): NotificationSwitch1 = NotificationSwitch1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                type = reader.readString(RESPONSE_FIELDS[1])?.let { EmailNotificationEnum.safeValueOf(it) },
                isEnable = reader.readBoolean(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * The lazy delegate defers the hash until operationId() first runs, after QUERY_DOCUMENT has
     * been assigned, even though it is declared later.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The selection must list every field that the RESPONSE_FIELDS arrays read. Any edit to
         * this text also changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_notifySettings(\$shopId: Int!, \$memberCode: String!) {\n" +
            "  notifySettings(shopId: \$shopId, memberCode: \$memberCode) {\n" +
            "    __typename\n" +
            "    appPushNotification { __typename notificationSwitches { __typename type isEnable } }\n" +
            "    emailNotification { __typename notificationSwitches { __typename type isEnable } languageType email }\n" +
            "  }\n" +
            "}\n" +
            ""
        )

        /**
         * Sent as operationName and must match the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_notifySettings"
        }
    }
}
