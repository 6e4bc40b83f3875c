/*
 * Fetches the welcome-page announcements of one shop through Apollo and maps them into nested
 * immutable classes: Data holds WelcomePage, which holds AppAnnouncementList, which holds a list
 * of Action entries. The shopId variable goes into the request body. SimpleOperationResponseParser
 * passes the reply through responseFieldMapper, which builds each level with its invoke(reader)
 * factory. Every level is nullable, so a caller reaches the actions only after checking
 * welcomePage, appAnnouncementList and actions in turn. Marshallers write the same tree back in
 * RESPONSE_FIELDS order.
 */
package com.torlanix.graphql.api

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
 * Reads the app announcements the welcome page shows for the shop ([shopId]); each action carries a
 * numeric code as text, the message, the announcement id and how often it is shown.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class AppAnnouncementQuery(
    val shopId: Int,
) : Query<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, Operation.Variables> {

    /**
     * Built per instance and marked transient. Only shopId takes part in the data-class equals and
     * hashCode.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must equal the variableName "shopId" in Data's argument map, because Apollo
        // resolves the welcomePage argument from here.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // Written as Int to match the Int! declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo applies this mapper to the data object of the reply.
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
     * No persisted-query hash is sent, and the full document is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val welcomePage: WelcomePage?,
    ) : Operation.Data {
        // A null welcomePage is written as an explicit null field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * Because shopId is a variable reference, a normalized cache keeps one welcomePage per
             * shop. For example, shopId 1 and shopId 2 never share announcements.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage(it) },
            )
        }
    }

    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val appAnnouncementList: AppAnnouncementList?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], appAnnouncementList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appAnnouncementList", "appAnnouncementList", null, true, null),
            )

            /**
             * The `!!` makes a reply without __typename fail during parsing. A missing
             * appAnnouncementList reads as null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                appAnnouncementList = reader.readObject<AppAnnouncementList>(RESPONSE_FIELDS[1]) { AppAnnouncementList(it) },
            )
        }
    }

    data class AppAnnouncementList(
        val __typename: String = "AppAnnouncementList",
        val actions: List<Action?>?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null actions list is written as null. A null item inside the list is written as a
            // null object, so positions are kept.
            writer.writeList(RESPONSE_FIELDS[1], actions) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("actions", "actions", null, true, null),
            )

            /**
             * Each element is read as an Action object. A JSON null element becomes a null entry,
             * so callers must skip nulls as well as check for a null list.
             */
            operator fun invoke(reader: ResponseReader): AppAnnouncementList = AppAnnouncementList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                actions = reader.readList<Action>(RESPONSE_FIELDS[1]) { item -> item.readObject<Action> { Action(it) } },
            )
        }
    }

    /**
     * The default typename applies only to direct construction. code and frequency are kept as the
     * exact strings the server sends, and any numeric meaning of code is left to callers.
     */
    data class Action(
        val __typename: String = "AppAnnouncement",
        val code: String?,
        val message: String?,
        val announcementId: Int?,
        val frequency: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], code)
            writer.writeString(RESPONSE_FIELDS[2], message)
            // writeInt with a null announcementId writes a null field.
            writer.writeInt(RESPONSE_FIELDS[3], announcementId)
            writer.writeString(RESPONSE_FIELDS[4], frequency)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, true, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forInt("announcementId", "announcementId", null, true, null),
                ResponseField.forString("frequency", "frequency", null, true, null),
            )

            /**
             * Every field except __typename is optional, so a partial action still parses, with
             * the missing values as null.
             */
            operator fun invoke(reader: ResponseReader): Action = Action(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                code = reader.readString(RESPONSE_FIELDS[1]),
                message = reader.readString(RESPONSE_FIELDS[2]),
                announcementId = reader.readInt(RESPONSE_FIELDS[3]),
                frequency = reader.readString(RESPONSE_FIELDS[4]),
            )
        }
    }

    /**
     * The lazy delegate waits until operationId() is first called, after QUERY_DOCUMENT below has
     * been assigned.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        /**
         * The selection must cover every field the RESPONSE_FIELDS arrays read, and any edit to it
         * changes OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query AppAnnouncement(\$shopId: Int!) {\n" +
            "  welcomePage(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    appAnnouncementList { __typename actions { __typename code message announcementId frequency } }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Sent as operationName and must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppAnnouncement"
        }
    }
}
