package com.torlanix.graphql.api

import h0.n_2
import h0.o_2
import h0.p_2
import h0.q_2
import h0.r_2
import h0.t_2

import util.optional.f_2
import util.optional.g_2
import util.optional.i
import util.optional.l_2
import util.optional.u_2
import util.optional.v_2

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class AppForcedLogoutVersionListQuery(val shopId: Int) : p_2<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, n_2.b_2> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The response data and the wrapped result are the same type, so the value is handed back
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): o_2 = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): q_2<Data> {
        // This delegates with t_2.c_4 as the adapters, so every parse overload ends in the same
        // two-argument BufferedSource path.
        return parse(
            byteString,
            t_2.c_4
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): q_2<Data> {
        return parse(
            source,
            t_2.c_4
        )
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: t_2
    ): q_2<Data> {
        return v_2.b(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: t_2
    ): q_2<Data> {
        // The bytes are copied into a Buffer so the ByteString form reuses the BufferedSource
        // overload instead of keeping a second parsing path.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(
            buffer,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // This gives the same result as the three-argument overload called with autoPersistQueries
        // = false and withQueryDocument = true.
        return i.a(
            this,
            t_2.c_4,
            false,
            true
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: t_2): ByteString {
        return i.a(
            this,
            scalarTypeAdapters,
            false,
            true
        )
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: t_2
    ): ByteString {
        return i.a(
            this,
            scalarTypeAdapters,
            autoPersistQueries,
            withQueryDocument
        )
    }

    @Transient
    private val variables: n_2.b_2 = object : n_2.b_2() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps the variables in insertion order. There is only one variable
            // today, but the order stays fixed if more are added.
            val result = LinkedHashMap<String, Any?>()
            result["shopId"] = this@AppForcedLogoutVersionListQuery.shopId
            return result
        }

        override fun marshaller(): f_2 {
            return object : f_2 {
                @Throws(IOException::class)
                override fun marshal(writer: g_2) {
                    writer.b(
                        this@AppForcedLogoutVersionListQuery.shopId,
                        "shopId"
                    )
                }
            }
        }
    }

    override fun variables(): n_2.b_2 = variables

    override fun responseFieldMapper(): j0.n_2<Data> = object : j0.n_2<Data> {
        override fun map(responseReader: j0.q_2): Data {
            return Data(responseReader)
        }
    }

    data class Data(
        val welcomePage: WelcomePage?
    ) : n_2.a_2 {
        override fun marshaller(): j0.o_2 = object : j0.o_2 {
            override fun marshal(writer: u_2) {
                writer.h(
                    RESPONSE_FIELDS[0],
                    this@Data.welcomePage?.marshaller()
                )
            }
        }

        companion object {
            /**
             * Fields are looked up by index in both the marshaller and invoke. Reordering this
             * array, or the others like it, breaks reading and writing together.
             */
            private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                r_2.b_2.h(
                    "welcomePage", "welcomePage", null, true,
                    null
                )
            )

            fun Mapper(): j0.n_2<Data> = object : j0.n_2<Data> {
                override fun map(responseReader: j0.q_2): Data {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: j0.q_2): Data {
                return Data(
                    welcomePage = reader.a<WelcomePage>(RESPONSE_FIELDS[0]) { reader -> WelcomePage(reader) }
                )
            }
        }
    }

    companion object {
        /**
         * This constant is kept apart from the document text, so editing QUERY_DOCUMENT without
         * also changing this value leaves the two out of step.
         */
        const val OPERATION_ID: String = "6c11bbcaf8164ccd135fd16a8dbba6e854ae642ea4952bcbbf738d28f88971ad"
        /**
         * The document declares $shopId as Int!, matching the non-null Int property. The name
         * "shopId" must be the same here, in valueMap, in the marshaller and in the argument map
         * of WelcomePage's RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = l_2.a("query appForcedLogoutVersionList(\$shopId: Int!) {\n" +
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
        val OPERATION_NAME: o_2 = object : o_2 {
            override fun name(): String = "appForcedLogoutVersionList"
        }
    }

    data class WelcomePage(
        val `__typename`: String = "WelcomePage",
        val forcedLogoutVersionList: ForcedLogoutVersionList?
    ) {
        fun marshaller(): j0.o_2 = object : j0.o_2 {
            override fun marshal(writer: u_2) {
                writer.b(RESPONSE_FIELDS[0], this@WelcomePage.`__typename`)
                writer.h(
                    RESPONSE_FIELDS[1],
                    this@WelcomePage.forcedLogoutVersionList?.marshaller()
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.h(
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

            fun Mapper(): j0.n_2<WelcomePage> = object : j0.n_2<WelcomePage> {
                override fun map(responseReader: j0.q_2): WelcomePage {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: j0.q_2): WelcomePage {
                return WelcomePage(
                    `__typename` = reader.g(RESPONSE_FIELDS[0])!!,
                    forcedLogoutVersionList = reader.a<ForcedLogoutVersionList>(RESPONSE_FIELDS[1]) { reader -> ForcedLogoutVersionList(reader) }
                )
            }
        }

    }

    data class ForcedLogoutVersionList(
        val `__typename`: String = "ForcedLogoutVersionList",
        val versionList: List<VersionList?>?
    ) {
        fun marshaller(): j0.o_2 = object : j0.o_2 {
            override fun marshal(writer: u_2) {
                writer.b(RESPONSE_FIELDS[0], this@ForcedLogoutVersionList.`__typename`)
                // A null list writes no items. A null element passes a null marshaller, so its
                // position in the list is kept.
                writer.e(RESPONSE_FIELDS[1], this@ForcedLogoutVersionList.versionList) { list, listItemWriter ->
                    if (list != null) {
                        for (element in list) {
                            listItemWriter.d(element?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.g("versionList", "versionList", null, true, null)
            )

            fun Mapper(): j0.n_2<ForcedLogoutVersionList> = object : j0.n_2<ForcedLogoutVersionList> {
                override fun map(responseReader: j0.q_2): ForcedLogoutVersionList {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: j0.q_2): ForcedLogoutVersionList {
                return ForcedLogoutVersionList(
                    `__typename` = reader.g(RESPONSE_FIELDS[0])!!,
                    versionList = reader.b<VersionList>(RESPONSE_FIELDS[1]) { reader ->
                        reader.b<VersionList> { reader ->
                            VersionList(reader)
                        }
                    }
                )
            }
        }

    }

    data class VersionList(
        val `__typename`: String = "LogoutVersion",
        val message: String?,
        val version: String?
    ) {
        fun marshaller(): j0.o_2 = object : j0.o_2 {
            override fun marshal(writer: u_2) {
                writer.b(RESPONSE_FIELDS[0], this@VersionList.`__typename`)
                writer.b(RESPONSE_FIELDS[1], this@VersionList.message)
                writer.b(RESPONSE_FIELDS[2], this@VersionList.version)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<r_2> = arrayOf(
                r_2.b_2.i("__typename", "__typename", false),
                r_2.b_2.i("message", "message", true),
                r_2.b_2.i("version", "version", true)
            )

            fun Mapper(): j0.n_2<VersionList> = object : j0.n_2<VersionList> {
                override fun map(responseReader: j0.q_2): VersionList {
                    return invoke(responseReader)
                }
            }

            operator fun invoke(reader: j0.q_2): VersionList {
                return VersionList(
                    `__typename` = reader.g(RESPONSE_FIELDS[0])!!,
                    message = reader.g(RESPONSE_FIELDS[1]),
                    version = reader.g(RESPONSE_FIELDS[2])
                )
            }
        }

    }
}
