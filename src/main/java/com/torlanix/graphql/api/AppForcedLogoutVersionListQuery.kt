/*
 * Defines a GraphQL query that sends one shop id and reads back a nested welcomePage →
 * forcedLogoutVersionList → versionList structure of message/version entries. The request body is
 * built by OperationRequestBodyComposer from the minified document and the variables object.
 * Response bytes go through the parse overloads to SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data. Each nested class then reads its fields by index from its own
 * RESPONSE_FIELDS array. The marshaller methods write those same fields back in the same order, so
 * readers and writers must keep the same indexes.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only shopId is in the primary constructor, so equals, hashCode and copy depend on it alone; two
 * queries for the same shop compare equal.
 */
data class AppForcedLogoutVersionListQuery(val shopId: Int) : Query<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type here, so it is returned unchanged, and null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // This delegates with ScalarTypeAdapters.DEFAULT as the adapters, so every parse overload ends in the same
        // two-argument BufferedSource path.
        return parse(
            byteString,
            ScalarTypeAdapters.DEFAULT
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters, like the ByteString overload, and ends in the same
        // two-argument path.
        return parse(
            source,
            ScalarTypeAdapters.DEFAULT
        )
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // The parser reads the JSON and builds the result through responseFieldMapper below, so
        // parsing depends on the RESPONSE_FIELDS arrays of every nested class.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource
        // by the overload above.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(
            buffer,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // Fixed flags: autoPersistQueries false and withQueryDocument true, so the body carries
        // the full minified document together with the variables.
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same fixed flags as the no-argument overload; only the scalar adapters come from the
        // caller.
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes the caller's two flags through unchanged; the shorter overloads pin them to false
        // and true.
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps insertion order; with shopId = 42 the map is {"shopId": 42}.
            val result = LinkedHashMap<String, Any?>()
            result["shopId"] = this@AppForcedLogoutVersionListQuery.shopId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // Uses the same key as valueMap so both views of the variables agree; shopId
                    // is a non-null Int, matching Int! in the document.
                    writer.writeInt("shopId", this@AppForcedLogoutVersionListQuery.shopId)
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper that builds Data from the root response reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data(responseReader)
        }
    }

    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // When welcomePage is null, a null marshaller is passed and the field is written
                // as null.
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    this@Data.welcomePage?.marshaller()
                )
            }
        }

        companion object {
            /**
             * Arguments are response name, field name, no field arguments, and optional = true,
             * which matches the nullable welcomePage property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "welcomePage", "welcomePage", null, true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data {
                    return invoke(responseReader)
                }
            }

            /**
             * The lambda builds a WelcomePage from the nested object's reader; a null welcomePage
             * in the response gives a null property.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { reader -> WelcomePage(reader) }
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "6c11bbcaf8164ccd135fd16a8dbba6e854ae642ea4952bcbbf738d28f88971ad"
        /**
         * Minified once when the class loads; the escaped \$ keeps Kotlin from string
         * interpolation, so the GraphQL variable $shopId reaches the server as written, and every
         * selected __typename matches a RESPONSE_FIELDS entry.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query appForcedLogoutVersionList(\$shopId: Int!) {\n" +
                "  welcomePage {\n" +
                "    __typename\n" +
                "    forcedLogoutVersionList(shopId:\$shopId) {\n" +
                "      __typename\n" +
                "      versionList {\n" +
                "        __typename\n" +
                "        message\n" +
                "        version\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "appForcedLogoutVersionList"
        }
    }

    /**
     * The default __typename only applies when the class is built directly; invoke always takes
     * the value from the response.
     */
    data class WelcomePage(
        val `__typename`: String = "WelcomePage",
        val forcedLogoutVersionList: ForcedLogoutVersionList?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.`__typename`)
                writer.writeObject(
                    RESPONSE_FIELDS[1],
                    this@WelcomePage.forcedLogoutVersionList?.marshaller()
                )
            }
        }

        companion object {
            /**
             * The argument map ties the shopId argument of forcedLogoutVersionList to the
             * operation variable named shopId, so the value comes from variables() rather than a
             * literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "forcedLogoutVersionList",
                    "forcedLogoutVersionList",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        )
                    ),
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<WelcomePage> = object : ResponseFieldMapper<WelcomePage> {
                override fun map(responseReader: ResponseReader): WelcomePage {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                    forcedLogoutVersionList = reader.readObject<ForcedLogoutVersionList>(RESPONSE_FIELDS[1]) { reader -> ForcedLogoutVersionList(reader) }
                )
            }
        }

    }

    data class ForcedLogoutVersionList(
        val `__typename`: String = "ForcedLogoutVersionList",
        val versionList: List<VersionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@ForcedLogoutVersionList.`__typename`)
                // If versionList is null the lambda gets null and writes no items; null elements
                // are written as null objects, so list positions are kept.
                writer.writeList(RESPONSE_FIELDS[1], this@ForcedLogoutVersionList.versionList) { list, listItemWriter ->
                    if (list != null) {
                        for (element in list) {
                            listItemWriter.writeObject(element?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("versionList", "versionList", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<ForcedLogoutVersionList> = object : ResponseFieldMapper<ForcedLogoutVersionList> {
                override fun map(responseReader: ResponseReader): ForcedLogoutVersionList {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): ForcedLogoutVersionList {
                return ForcedLogoutVersionList(
                    `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                    versionList = reader.readList<VersionList>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<VersionList> { reader ->
                            VersionList(reader)
                        }
                    }
                )
            }
        }

    }

    /**
     * Its default __typename is "LogoutVersion", not the class name, and message and version may
     * both be null.
     */
    data class VersionList(
        val `__typename`: String = "LogoutVersion",
        val message: String?,
        val version: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes at indexes 0, 1 and 2, the same order in which RESPONSE_FIELDS declares
                // and invoke reads them.
                writer.writeString(RESPONSE_FIELDS[0], this@VersionList.`__typename`)
                writer.writeString(RESPONSE_FIELDS[1], this@VersionList.message)
                writer.writeString(RESPONSE_FIELDS[2], this@VersionList.version)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forString("version", "version", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<VersionList> = object : ResponseFieldMapper<VersionList> {
                override fun map(responseReader: ResponseReader): VersionList {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): VersionList {
                // Only __typename is required; a missing or null message or version stays null
                // rather than failing the parse.
                return VersionList(
                    `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                    message = reader.readString(RESPONSE_FIELDS[1]),
                    version = reader.readString(RESPONSE_FIELDS[2])
                )
            }
        }

    }
}
