/*
 * Fetches one event's app info over GraphQL with Apollo and maps the reply into nested immutable
 * classes. Data holds the nullable appInfo, AppInfo holds the typename and an optional Android
 * fragment, and AsAndroidAppInfo holds the package name and distribution flag. A request body is
 * composed from QUERY_DOCUMENT plus the eventId variable. The reply goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper, and Data(reader) then calls each
 * nested invoke(reader) in turn. Each marshaller writes the same RESPONSE_FIELDS array back out,
 * so a field's index must agree in the array, in invoke and in marshaller.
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
 * Reads the Android app info for [eventId]: the package name to open and whether the app is
 * distributed outside Google Play; other platforms' app infos read as null.
 *
 * The operation document is reconstructed from the fields the callers, mappers and marshallers read;
 * it is not the original document.
 */
data class Android_getAppInfoQuery(
    val eventId: Int,
) : Query<Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must equal the variableName "eventId" in Data's argument map, because Apollo
        // resolves the appInfo field's argument from this map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("eventId" to eventId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("eventId", eventId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
     * actual parsing.
     */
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
     * With no flags, the body carries the full query document and no persisted-query hash, the
     * same as calling the three-argument overload with false and true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val appInfo: AppInfo?,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appInfo?.marshaller())
        }

        companion object {
            /**
             * The argument map tells Apollo to take eventId from the operation variables, so a
             * normalized cache keys this field by event. For example, eventId 7 and eventId 8 give
             * two separate appInfo entries.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appInfo", "appInfo", mapOf("eventId" to mapOf("kind" to "Variable", "variableName" to "eventId")), true, null),
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                appInfo = reader.readObject<AppInfo>(RESPONSE_FIELDS[0]) { AppInfo(it) },
            )
        }
    }

    data class AppInfo(
        val __typename: String = "AppInfo",
        val asAndroidAppInfo: AsAndroidAppInfo?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer, so packageName and isNonGooglePlay land
            // beside __typename at the appInfo level rather than under a nested object. A null
            // fragment adds nothing.
            asAndroidAppInfo?.marshaller()?.marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidAppInfo")))),
            )

            /**
             * The `!!` throws while parsing if the reply lacks __typename. For a non-Android type,
             * __typename still keeps the server's value even though the fragment is null.
             */
            operator fun invoke(reader: ResponseReader): AppInfo = AppInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asAndroidAppInfo = reader.readFragment<AsAndroidAppInfo>(RESPONSE_FIELDS[1]) { AsAndroidAppInfo(it) },
            )
        }
    }

    data class AsAndroidAppInfo(
        val __typename: String = "AndroidAppInfo",
        val packageName: String?,
        val isNonGooglePlay: Boolean?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], packageName)
            writer.writeBoolean(RESPONSE_FIELDS[2], isNonGooglePlay)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("packageName", "packageName", null, true, null),
                ResponseField.forBoolean("isNonGooglePlay", "isNonGooglePlay", null, true, null),
            )

            operator fun invoke(reader: ResponseReader): AsAndroidAppInfo = AsAndroidAppInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                packageName = reader.readString(RESPONSE_FIELDS[1]),
                isNonGooglePlay = reader.readBoolean(RESPONSE_FIELDS[2]),
            )
        }
    }

    /**
     * OPERATION_ID is declared before QUERY_DOCUMENT. The lazy delegate delays hashing until the
     * first operationId() call, by which time QUERY_DOCUMENT is set; an eager initializer would
     * read it before it is assigned.
     */
    companion object {
        // The persisted-query id is the SHA-256 of the document that is sent.
        val OPERATION_ID: String by lazy { QUERY_DOCUMENT.encodeUtf8().sha256().hex() }

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getAppInfo(\$eventId: Int!) {\n" +
            "  appInfo(eventId: \$eventId) {\n" +
            "    __typename\n" +
            "    ... on AndroidAppInfo { packageName isNonGooglePlay }\n" +
            "  }\n" +
            "}\n"
        )

        /**
         * Sent as operationName in the request body, and it matches the name inside
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getAppInfo"
        }
    }
}
