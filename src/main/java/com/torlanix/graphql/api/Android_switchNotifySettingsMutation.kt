/*
 * Sends one member's notification settings to the server as a GraphQL mutation through Apollo and
 * maps the reply into Data and SwitchNotifySettings. The three variables are written into the
 * request body, with notifySettings marshalled as a nested input object by NotificationInput's own
 * marshaller. SimpleOperationResponseParser passes the reply through responseFieldMapper, and
 * SwitchNotifySettings keeps only the typename and a message.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Mutation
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

import com.torlanix.graphql.api.type.NotificationInput

/**
 * Saves the notify settings ([notifySettings]) of one member ([memberCode]) of the shop
 * ([shopId]); the server answers with a message.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_switchNotifySettingsMutation(
    val shopId: Int,
    val memberCode: String,
    val notifySettings: NotificationInput,
) : Mutation<Android_switchNotifySettingsMutation.Data, Android_switchNotifySettingsMutation.Data, Operation.Variables> {

    /**
     * Built per instance and marked transient, so it stays out of Java serialization and out of
     * the data-class equality. Equality covers shopId, memberCode and notifySettings.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap holds the NotificationInput object itself, while marshaller writes it field by
        // field. Both must use the same three keys that Data's RESPONSE_FIELDS refers to.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["memberCode"] = memberCode
            this["notifySettings"] = notifySettings
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
            // notifySettings is non-null, so its marshaller always runs, matching
            // NotificationInput! in QUERY_DOCUMENT. The inner field names come from
            // NotificationInput, not from this class.
            writer.writeObject("notifySettings", notifySettings.marshaller())
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo applies this mapper to the data object of the mutation reply.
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

    /**
     * The mutation goes through the same composer as a query. With autoPersistQueries true, the
     * body carries the hash from OPERATION_ID.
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
        val switchNotifySettings: SwitchNotifySettings?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], switchNotifySettings?.marshaller())
        }

        companion object {
            /**
             * All three arguments are variable references, so a normalized cache key for this
             * field includes the whole input object. Saving different settings for the same member
             * gives a distinct entry.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("switchNotifySettings", "switchNotifySettings", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"), "notifySettings" to mapOf("kind" to "Variable", "variableName" to "notifySettings")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                switchNotifySettings = reader.readObject<SwitchNotifySettings>(RESPONSE_FIELDS[0]) { SwitchNotifySettings(it) },
            )
        }
    }

    /**
     * The default typename applies only when code builds this class directly, because invoke
     * always passes the server's value.
     */
    data class SwitchNotifySettings(
        val __typename: String = "NotifySettingsResult",
        val message: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
            )

            /**
             * A missing __typename throws through `!!` while parsing, whereas a missing message
             * just stays null.
             */
            operator fun invoke(reader: ResponseReader): SwitchNotifySettings = SwitchNotifySettings(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                message = reader.readString(RESPONSE_FIELDS[1]),
            )
        }
    }

    /**
     * Hashing is deferred until operationId() first runs, after QUERY_DOCUMENT has been assigned
     * below.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * Any change to this text, including its variable list, changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation android_switchNotifySettings(\$shopId: Int!, \$memberCode: String!, \$notifySettings: NotificationInput!) {\n" +
            "  switchNotifySettings(shopId: \$shopId, memberCode: \$memberCode, notifySettings: \$notifySettings) {\n" +
            "    __typename\n" +
            "    message\n" +
            "  }\n" +
            "}\n" +
            ""
        )

        /**
         * Sent as operationName and must equal the name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_switchNotifySettings"
        }
    }
}
