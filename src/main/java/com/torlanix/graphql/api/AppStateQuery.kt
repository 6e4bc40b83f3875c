/*
 * Defines a GraphQL query, with no variables, that fetches the app state's web API status through
 * Apollo and maps the JSON reply into nested data classes. Request bodies are built by
 * OperationRequestBodyComposer from this query's companion constants: ID, minified document and
 * name. Replies go through SimpleOperationResponseParser, which uses responseFieldMapper, so
 * Data.invoke reads appState and AppState.invoke reads webAPIStatus in turn. Each nested class
 * keeps a private RESPONSE_FIELDS array whose order is shared by its reader and its marshaller,
 * and marshaller writes the same tree back out.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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

class AppStateQuery : Query<AppStateQuery.Data, AppStateQuery.Data,
        Operation.Variables> {
    override fun operationId(): String {
        return AppStateQuery.OPERATION_ID
    }

    override fun queryDocument(): String {
        return AppStateQuery.QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return AppStateQuery.OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<AppStateQuery.Data> {
        // Each call builds a new mapper that hands the root reader to Data.invoke, the same as
        // Data.Mapper().
        return ResponseFieldMapper.invoke { reader: ResponseReader -> Data.invoke(reader) }
    }

    /**
     * The parsed data is already the result type, so it is returned unchanged and both type
     * parameters are Data.
     */
    override fun wrapData(data: AppStateQuery.Data?): AppStateQuery.Data? {
        return data
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The body carries the query document with automatic persisted queries turned off, using
        // the caller's scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Lets the caller set both flags, where the other two overloads fix them at false and
        // true.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AppStateQuery.Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<AppStateQuery.Data> {
        // Falls back to the default scalar adapters, and the byte-string overload below does the
        // same.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    // Copies the bytes into a buffer and parses that as the response source.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AppStateQuery.Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<AppStateQuery.Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Root of the reply, and appState is nullable because its field is declared optional.
     */
    data class Data constructor (
        val appState: AppState?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            // Writes appState under RESPONSE_FIELDS[0], writing null when it is absent and
            // otherwise nesting AppState's own marshaller.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(
                    AppStateQuery.Data.RESPONSE_FIELDS[0],
                    if (appState == null) null else appState.marshaller()
                )
            }
        }

        companion object {
            /**
             * Holds a single entry, and index 0 is what both invoke and marshaller use.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<AppStateQuery.Data> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    Data.invoke(reader)
                }

            operator fun invoke(reader: ResponseReader): AppStateQuery.Data {
                    // readObject gives the lambda a reader scoped to the nested object and yields
                    // null when the reply has no appState value.
                    val appState = reader.readObject<AppState>(
                        Data.RESPONSE_FIELDS.get(
                            0
                        )
                    )
                    { reader: ResponseReader ->
                        AppState.invoke(
                            reader
                        )
                    }
                    return Data(appState)
            }
        }
    }

    /**
     * The __typename default applies only when built in code, because parsing passes the value
     * read from the reply.
     */
    data class AppState constructor (
        val __typename: String = "AppState",
        val webAPIStatus: WebAPIStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(AppStateQuery.AppState.RESPONSE_FIELDS[0], `__typename`)
                writer.writeObject(
                    AppStateQuery.AppState.RESPONSE_FIELDS[1],
                    if ((webAPIStatus == null)) null else webAPIStatus.marshaller()
                )
            }
        }

        companion object {
            /**
             * __typename sits at index 0 and is marked required, and webAPIStatus sits at 1 and is
             * optional, and these indexes must stay in step with invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("webAPIStatus", "webAPIStatus", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<AppStateQuery.AppState> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    AppState.invoke(
                        reader
                    )
                }

            operator fun invoke(reader: ResponseReader): AppStateQuery.AppState {
                // Throws NullPointerException if the reply omits __typename, since the field is
                // declared non-optional.
                val `__typename` = reader.readString(RESPONSE_FIELDS.get(0))!!
                // Like the root read, this yields null when webAPIStatus is null in the reply,
                // leaving AppState with a null status object.
                val webAPIStatus = reader.readObject<WebAPIStatus>(
                    RESPONSE_FIELDS.get(
                        1
                    )
                )
                { reader: ResponseReader ->
                    WebAPIStatus.invoke(
                        reader
                    )
                }
                return AppState(`__typename`, webAPIStatus)
            }
        }
    }

    /**
     * Leaf of the reply tree, with status and offlineMessage as optional strings.
     */
    data class WebAPIStatus constructor(
        val __typename: String = "WebAPIStatus",
        val status: String?,
        val offlineMessage: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(AppStateQuery.WebAPIStatus.RESPONSE_FIELDS[0], `__typename`)
                writer.writeString(AppStateQuery.WebAPIStatus.RESPONSE_FIELDS[1], status)
                writer.writeString(AppStateQuery.WebAPIStatus.RESPONSE_FIELDS[2], offlineMessage)
            }
        }

        companion object {
            /**
             * Three fields at indexes 0 to 2, read and written in the same order.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forString("offlineMessage", "offlineMessage", null, true, null)
            )
            fun Mapper(): ResponseFieldMapper<AppStateQuery.WebAPIStatus> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    WebAPIStatus.invoke(
                        reader
                    )
                }

            operator fun invoke(reader: ResponseReader): AppStateQuery.WebAPIStatus {
                // The same non-null assertion as in AppState, so a missing __typename fails the
                // whole parse.
                val `__typename` = reader.readString(RESPONSE_FIELDS.get(0))!!
                // status and offlineMessage are passed through as-is, null included.
                val status = reader.readString(RESPONSE_FIELDS.get(1))
                val offlineMessage = reader.readString(RESPONSE_FIELDS.get(2))
                return AppStateQuery.WebAPIStatus(`__typename`, status, offlineMessage)
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId() and used by the composer when persisted
         * queries are requested.
         */
        const val OPERATION_ID = "fcd7b4eb7f912a75d7fb55c3f297f34096128f24211abc8074ba34fae6ac2e12"

        /**
         * Minified once when the class loads. The selected fields must match the response names in
         * the RESPONSE_FIELDS arrays, because the readers look values up by those names.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query appState {\n" +
                    "  appState {\n" +
                    "    __typename\n" +
                    "    webAPIStatus {\n" +
                    "      __typename\n" +
                    "      status\n" +
                    "      offlineMessage\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * Returns "appState", the same operation name the query document declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                var appState = "appState"
                return appState
            }
        }
    }
}
