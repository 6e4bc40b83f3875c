/*
 * Defines an Apollo GraphQL query that asks for the welcome page's login member status and turns
 * the JSON reply into nested Kotlin objects. The query class supplies its document, name and id,
 * builds request bodies through Apollo's composer, and parses replies through Apollo's parser,
 * which calls back into responseFieldMapper. Parsing runs top-down: Data reads welcomePage,
 * WelcomePage reads loginMemberStatus, and LoginMemberStatus reads its strings. The marshallers
 * walk the same tree back out to a writer. Each class keeps a private RESPONSE_FIELDS array, and
 * its reader and marshaller must use the same indexes into it.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer

/**
 * The query takes no variables, and its data type is also its wrapped result type, so wrapData
 * passes the parsed Data through unchanged.
 */
class LoginStateQuery : Query<LoginStateQuery.Data, LoginStateQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this mapper with a reader on the reply's data object. It delegates to
     * Data.invoke, the same path that Data.Mapper builds.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.invoke(it)
        }
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Uses the same settings as the one-argument overload above: no automatic persisted queries,
     * the full query text included, and the default scalar adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Every parse overload ends in SimpleOperationResponseParser, with the default adapters unless
     * others are passed. Read errors surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource,
              scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString,
              scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // the bytes are handed to the parser as a source
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    data class Data(
            val welcomePage: WelcomePage?
    ) : Operation.Data {

        companion object {
            /**
             * welcomePage is marked optional (fourth argument true), so a null in the reply gives
             * a Data whose welcomePage is null instead of a failure.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("welcomePage", "welcomePage", null, true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // readObject runs the lambda only for a non-null JSON object and hands it a nested
                // reader for that object.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) {
                    WelcomePage.invoke(it)
                })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    Data.invoke(it)
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // A null welcomePage writes null for the field rather than leaving the field out.
                it.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
            }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand. invoke always passes
     * the value read from the reply.
     */
    data class WelcomePage(

            val __typename: String = "WelcomePage",

            val loginMemberStatus: LoginMemberStatus?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeObject(RESPONSE_FIELDS[1], loginMemberStatus?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is __typename, which is declared non-optional, and index 1 is
             * loginMemberStatus. invoke and the marshaller both rely on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("loginMemberStatus", "loginMemberStatus", null, true, null))

            operator fun invoke(reader: ResponseReader): WelcomePage {
                // The !! means that if __typename comes back null, a NullPointerException is
                // thrown here and ends the whole parse.
                return WelcomePage(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) {
                            LoginMemberStatus.invoke(it)
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> {
                return ResponseFieldMapper {
                    WelcomePage.invoke(it)
                }
            }
        }
    }

    data class LoginMemberStatus(

            val __typename: String = "LoginMemberStatus",

            val status: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], status)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("status", "status", null, true, null))

            /**
             * status is optional and may stay null. Only __typename is forced non-null.
             */
            operator fun invoke(reader: ResponseReader): LoginMemberStatus {
                return LoginMemberStatus(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<LoginMemberStatus> {
                return ResponseFieldMapper {
                    LoginMemberStatus.invoke(it)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). Apollo's composer uses it when autoPersistQueries is true.
         */
        const val OPERATION_ID = "bb6d791442b258212c6342669890e2cb65a7f78e3b087b618ed121e5e1141022"

        /**
         * trimMargin strips each line up to and including its leading |. The minifier then
         * collapses the whitespace to give the compact string sent as the query.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier
                .minify("""query loginState {
                  |  welcomePage {
                  |    __typename
                  |    loginMemberStatus {
                  |      __typename
                  |      status
                  |    }
                  |  }
                  |}""".trimMargin())

        /**
         * Returns loginState, which is the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "loginState"
            }
        }
    }
}
