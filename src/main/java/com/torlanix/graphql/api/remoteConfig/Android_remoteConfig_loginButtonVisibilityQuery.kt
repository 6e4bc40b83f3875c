/*
 * Defines an Apollo GraphQL query that asks for one shop's remote config and reads from it the
 * login display flags, which say which social logins the login page offers. The query object
 * carries the shopId variable, the minified query document and the operation id. Apollo calls
 * composeRequestBody to build the HTTP body, and parse (through SimpleOperationResponseParser and
 * responseFieldMapper) to turn the JSON reply into nested data classes. Parsing walks Data →
 * RemoteConfig → AsAndroidRemoteConfig → LoginDisplayConfig, and each class is built by its
 * companion's invoke. Each marshaller writes the same fields back, so every RESPONSE_FIELDS array
 * serves both reading and writing.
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

/**
 * Reads the shop's Android remote config ([shopId]); only the Android part
 * ([RemoteConfig.asAndroidRemoteConfig]) carries values, other platforms' configs read as null.
 */
data class Android_remoteConfig_loginButtonVisibilityQuery(
    val shopId: Int
) : Query<Android_remoteConfig_loginButtonVisibilityQuery.Data, Android_remoteConfig_loginButtonVisibilityQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match $shopId in QUERY_DOCUMENT and the variableName in Data's field
        // arguments; linkedMapOf keeps the insertion order.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        // Writes shopId as a GraphQL Int into the request's variables JSON;
        // OperationRequestBodyComposer calls this when composing the body.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The parsed Data is returned unwrapped, which is why Data fills both of the first two Query
     * type parameters.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser hands this mapper a reader on the response's data object, and
     * Data.invoke descends from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { reader -> Data(reader) }

    /**
     * The other three parse overloads all end here: the ByteString ones copy into an okio Buffer,
     * and the ones without adapters pass ScalarTypeAdapters.DEFAULT. Malformed or truncated input
     * surfaces as an IOException.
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
     * With autoPersistQueries, the body carries OPERATION_ID as a persisted-query hash;
     * withQueryDocument decides whether the query text is included. The two shorter overloads fix
     * these to false and true, so by default the full document is sent with no hash.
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
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        // A null remoteConfig is written as JSON null, matching the optional flag (true) of its
        // field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's shopId argument to the operation's shopId
             * variable. Apollo resolves it from variables() when it keys the field, so shopId 5
             * and shopId 6 give different field keys.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "remoteConfig", "remoteConfig",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")),
                    true, null
                )
            )

            /**
             * The lambda runs only for a non-null object, so a null remoteConfig in the response
             * yields Data(remoteConfig = null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                remoteConfig = reader.readObject(RESPONSE_FIELDS[0]) { RemoteConfig(it) }
            )
        }
    }

    /**
     * __typename defaults to RemoteConfig, but invoke always fills it from the response, so it
     * holds whatever type name the server returned.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Has no writeObject: the fragment's fields go into the same object as __typename,
            // matching the flat shape the server sent. When asAndroidRemoteConfig is null, nothing
            // beyond __typename is written.
            asAndroidRemoteConfig?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * Both entries use the __typename key. The second is a fragment field whose type
             * condition lists AndroidRemoteConfig, which is what lets readFragment skip its lambda
             * for any other type name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig")))
                )
            )

            /**
             * The !! turns a missing __typename into a NullPointerException rather than a partly
             * built object; the field is declared non-optional (false).
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                // Null unless the config is the Android one.
                asAndroidRemoteConfig = reader.readFragment(RESPONSE_FIELDS[1]) { AsAndroidRemoteConfig(it) }
            )
        }
    }

    /**
     * Holds the fields of the AndroidRemoteConfig inline fragment, read from the same JSON object
     * as RemoteConfig's __typename.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val loginDisplayConfig: LoginDisplayConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null loginDisplayConfig is written as JSON null.
            writer.writeObject(RESPONSE_FIELDS[1], loginDisplayConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("loginDisplayConfig", "loginDisplayConfig", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                loginDisplayConfig = reader.readObject(RESPONSE_FIELDS[1]) { LoginDisplayConfig(it) }
            )
        }
    }

    /**
     * Which social logins the login page offers, and whether they must verify a cellphone.
     */
    data class LoginDisplayConfig(
        val __typename: String = "LoginDisplayConfig",
        val isEnableFaceBookLogin: Boolean?,
        val isEnableLineLogin: Boolean?,
        val isFacebookVerifyCellphone: Boolean?,
        val isLineVerifyCellphone: Boolean?
    ) {
        /**
         * Writes the four flags in RESPONSE_FIELDS order; a null flag stays null instead of
         * becoming false.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnableFaceBookLogin)
            writer.writeBoolean(RESPONSE_FIELDS[2], isEnableLineLogin)
            writer.writeBoolean(RESPONSE_FIELDS[3], isFacebookVerifyCellphone)
            writer.writeBoolean(RESPONSE_FIELDS[4], isLineVerifyCellphone)
        }

        companion object {
            /**
             * All four flags are optional, so each may be null when the server returns null, and
             * callers must pick their own default for that case.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnableFaceBookLogin", "isEnableFaceBookLogin", null, true, null),
                ResponseField.forBoolean("isEnableLineLogin", "isEnableLineLogin", null, true, null),
                ResponseField.forBoolean("isFacebookVerifyCellphone", "isFacebookVerifyCellphone", null, true, null),
                ResponseField.forBoolean("isLineVerifyCellphone", "isLineVerifyCellphone", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): LoginDisplayConfig = LoginDisplayConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnableFaceBookLogin = reader.readBoolean(RESPONSE_FIELDS[1]),
                isEnableLineLogin = reader.readBoolean(RESPONSE_FIELDS[2]),
                isFacebookVerifyCellphone = reader.readBoolean(RESPONSE_FIELDS[3]),
                isLineVerifyCellphone = reader.readBoolean(RESPONSE_FIELDS[4])
            )
        }
    }

    companion object {
        /**
         * Returned by operationId(); composeRequestBody sends it as the persisted-query hash only
         * when autoPersistQueries is true.
         */
        const val OPERATION_ID: String = "975b8be4194d7866bf9917fefd6b4e5ee7acbd501bdc9a4c07a1c63ebbaf257c"

        /**
         * The \$ escapes stop Kotlin from reading $shopId as string interpolation, and minify runs
         * once when the companion is initialized. The selection here must stay in step with every
         * RESPONSE_FIELDS array and with OPERATION_ID.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_remoteConfig_loginButtonVisibility(\$shopId: Int!) {\n" +
            "  remoteConfig(shopId: \$shopId) {\n" +
            "    __typename\n" +
            "    ... on AndroidRemoteConfig {\n" +
            "      loginDisplayConfig {\n" +
            "        __typename\n" +
            "        isEnableFaceBookLogin\n" +
            "        isEnableLineLogin\n" +
            "        isFacebookVerifyCellphone\n" +
            "        isLineVerifyCellphone\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )

        /**
         * Matches the name in QUERY_DOCUMENT exactly, including the lowercase first letter; the
         * request body carries it as operationName.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_remoteConfig_loginButtonVisibility"
        }
    }
}
