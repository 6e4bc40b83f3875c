package com.torlanix.graphql.api

import h0.n_2
import h0.o_2
import h0.p_2
import h0.q_2
import h0.r_2
import h0.t_2
import util.optional.i
import util.optional.l_2
import util.optional.v_2
import v10.g_2
import v10.h_2
import java.io.IOException

class LoginStateQuery : p_2<LoginStateQuery.Data, LoginStateQuery.Data, n_2.b_2> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): o_2 = OPERATION_NAME

    /**
     * The query declares no variables, so the shared empty value is returned.
     */
    override fun variables(): n_2.b_2 = n_2.a

    /**
     * Data serves as both the raw and the wrapped result type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): j0.n_2<Data> {
        return j0.n_2 {
            Data.invoke(it)
        }
    }

    @Throws(IOException::class)
    fun composeRequestBody(scalarTypeAdapters: t_2): h_2 {
        return i.a(this, scalarTypeAdapters, false, true)
    }

    @Throws(IOException::class)
    fun composeRequestBody(): h_2 {
        // Defaults: automatic persisted queries off, the full query document included, and the
        // default scalar adapters.
        return composeRequestBody(false, true, t_2.c_4)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: t_2): h_2 {
        return i.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
    }

    @Throws(IOException::class)
    fun parse(source: g_2): q_2<Data> {
        // Uses the default scalar adapters; pass custom ones through the two-argument overload.
        return parse(source, t_2.c_4)
    }

    @Throws(IOException::class)
    fun parse(source: g_2,
              scalarTypeAdapters: t_2): q_2<Data> {
        return v_2.b(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(byteString: h_2): q_2<Data> {
        return parse(byteString, t_2.c_4)
    }

    @Throws(IOException::class)
    fun parse(byteString: h_2,
              scalarTypeAdapters: t_2): q_2<Data> {
        // the bytes are handed to the parser as a source
        return parse(androidx.appcompat.view.a_2.b(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
                byteString), scalarTypeAdapters)
    }

    data class Data(
            val welcomePage: WelcomePage?
    ) : n_2.a_2 {

        companion object {
            /**
             * Entries are read and written by index, so the array order must match the [0] lookups
             * in invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.h("welcomePage", "welcomePage", null, true, null))

            operator fun invoke(reader: j0.q_2): Data {
                // welcomePage is nullable, so a response without it still yields a Data.
                return Data(reader.a(RESPONSE_FIELDS[0]) {
                    WelcomePage.invoke(it)
                })
            }

            fun Mapper(): j0.n_2<Data> {
                return j0.n_2 {
                    Data.invoke(it)
                }
            }
        }

        override fun marshaller(): j0.o_2 {
            return j0.o_2 {
                it.h(RESPONSE_FIELDS[0], welcomePage?.marshaller())
            }
        }
    }

    data class WelcomePage(

            val __typename: String = "WelcomePage",

            val loginMemberStatus: LoginMemberStatus?
    ) {

        fun marshaller(): j0.o_2 {
            return j0.o_2 {
                it.b(RESPONSE_FIELDS[0], __typename)
                it.h(RESPONSE_FIELDS[1], loginMemberStatus?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 must stay __typename and index 1 loginMemberStatus, because invoke and
             * marshaller address the fields by position.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.i("__typename", "__typename", false),
                    r_2.b_2.h("loginMemberStatus", "loginMemberStatus", null, true, null))

            operator fun invoke(reader: j0.q_2): WelcomePage {
                // __typename is declared non-null, so a missing value fails here with a
                // NullPointerException instead of producing a partial object.
                return WelcomePage(
                        reader.g(RESPONSE_FIELDS[0])!!,
                        reader.a(RESPONSE_FIELDS[1]) {
                            LoginMemberStatus.invoke(it)
                        }
                )
            }

            fun Mapper(): j0.n_2<WelcomePage> {
                return j0.n_2 {
                    WelcomePage.invoke(it)
                }
            }
        }
    }

    data class LoginMemberStatus(

            val __typename: String = "LoginMemberStatus",

            val status: String?
    ) {

        fun marshaller(): j0.o_2 {
            return j0.o_2 {
                it.b(RESPONSE_FIELDS[0], __typename)
                // status may be null and is written as given.
                it.b(RESPONSE_FIELDS[1], status)
            }
        }

        companion object {
            /**
             * Only __typename is forced with !!; status stays nullable, so a null status maps to a
             * null property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    r_2.b_2.i("__typename", "__typename", false),
                    r_2.b_2.i("status", "status", true))

            operator fun invoke(reader: j0.q_2): LoginMemberStatus {
                return LoginMemberStatus(
                        reader.g(RESPONSE_FIELDS[0])!!,
                        reader.g(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): j0.n_2<LoginMemberStatus> {
                return j0.n_2 {
                    LoginMemberStatus.invoke(it)
                }
            }
        }
    }

    companion object {
        /**
         * operationId returns this fixed string, so it does not change automatically when
         * QUERY_DOCUMENT is edited.
         */
        const val OPERATION_ID = "bb6d791442b258212c6342669890e2cb65a7f78e3b087b618ed121e5e1141022"

        /**
         * trimMargin strips everything up to each '|', so the document keeps only the indentation
         * after the margin character.
         */
        val QUERY_DOCUMENT: String = l_2
                .a("""query loginState {
                  |  welcomePage {
                  |    __typename
                  |    loginMemberStatus {
                  |      __typename
                  |      status
                  |    }
                  |  }
                  |}""".trimMargin())

        /**
         * The name must stay "loginState" to match the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: o_2 = object : o_2 {
            override fun name(): String {
                return "loginState"
            }
        }
    }
}
