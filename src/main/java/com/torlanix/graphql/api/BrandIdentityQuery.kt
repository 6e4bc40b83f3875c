/*
 * Describes a single GraphQL query, brandIdentity, that takes a shop id and reads the welcome
 * page's brand identity settings: two custom link groups and an outer user point, each with
 * display text and a URL. The query class supplies the minified query text, operation id, name and
 * variables to the request composer, and hands parsing to the response parser. Parsing goes
 * through responseFieldMapper into Data, which reads WelcomePage, then
 * CustomizedBrandIdentityDisplaySettings, then the three leaf link types. Each nested type keeps a
 * private RESPONSE_FIELDS array whose indexes its reader and marshaller share, so reading and
 * writing walk the fields in the same order.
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

/**
 * Equality and hashing come only from shopId, so two queries for the same shop compare equal
 * whatever state the private variables object holds.
 */
data class BrandIdentityQuery(val shopId: Int) : Query<BrandIdentityQuery.Data, BrandIdentityQuery.Data, Operation.Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Builds the root Data from the reader the parser supplies; every nested object is then read
     * recursively through the companion invoke operators below.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    /**
     * Data is both the raw and the wrapped type here, so the parsed value is passed on unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Kept out of Java serialization; it is rebuilt from shopId, so nothing is lost.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps insertion order; with shopId = 42 the map is {"shopId": 42},
            // and its key matches the $shopId variable in QUERY_DOCUMENT.
            return linkedMapOf<String, Any?>().run {
                put("shopId", shopId)
                this
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same single variable as valueMap, so both views of the variables must be
            // changed together if an argument is added.
            return InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
        }
    }

    /**
     * welcomePage is the only top-level field; a null value means the server returned no welcome
     * page.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes a null object when welcomePage is null, otherwise delegates to the nested
            // marshaller.
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller()) }
        }

        companion object {
            /**
             * The true flag marks welcomePage as optional, which is why the property is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * Index 0 must stay aligned with the single entry of RESPONSE_FIELDS above.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        welcomePage = reader.readObject(RESPONSE_FIELDS[0]) { fieldReader ->
                            fieldReader.let { WelcomePage(it) }
                        }
                )
            }

            /**
             * Exposes the same reading logic as invoke in the form of a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader)
                }
            }
        }
    }

    /**
     * __typename defaults to the schema type name but is overwritten by whatever the server sends
     * when parsed.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
    ) {
        override fun toString(): String = "WelcomePage(__typename=$__typename, customizedBrandIdentityDisplaySettings=$customizedBrandIdentityDisplaySettings)"

        /**
         * Writes __typename first and then the nested settings, the same order as RESPONSE_FIELDS
         * and the reader.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], customizedBrandIdentityDisplaySettings?.marshaller())
            }
        }

        companion object {
            /**
             * The settings field takes a shopId argument whose map names kind Variable and
             * variableName shopId, tying it to the query's $shopId rather than a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings",
                            GraphqlApiUtil.createMap("shopId", mapOf(Pair("kind", "Variable"), Pair("variableName", "shopId"))),
                            true, null)
            )

            operator fun invoke(reader: ResponseReader): WelcomePage {
                // __typename is non-optional, so the !! throws NullPointerException if the
                // response omits it; the settings object may be null.
                return WelcomePage(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { fieldReader ->
                            fieldReader.let { CustomizedBrandIdentityDisplaySettings(it) }
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> {
                return ResponseFieldMapper { reader ->
                    WelcomePage(reader)
                }
            }
        }
    }

    /**
     * Groups three optional link-like objects; any of them may be absent independently.
     */
    data class CustomizedBrandIdentityDisplaySettings(
        val __typename: String = "CustomizedBrandIdentityDisplaySetting",
        val vipMemberCustomLinkGroup01: VipMemberCustomLinkGroup01?,
        val vipMemberCustomLinkGroup02: VipMemberCustomLinkGroup02?,
        val outerUserPoint: OuterUserPoint?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Field indexes 0 to 3 follow RESPONSE_FIELDS exactly, and reordering that array
            // without updating these writes would write values under the wrong names.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], vipMemberCustomLinkGroup01?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], vipMemberCustomLinkGroup02?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], outerUserPoint?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
                    ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
                    ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
            )

            /**
             * Reads the arguments positionally in the constructor's order: type name, group 01,
             * group 02, outer user point.
             */
            operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings {
                return CustomizedBrandIdentityDisplaySettings(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { fieldReader ->
                            fieldReader.let { VipMemberCustomLinkGroup01(it) }
                        },
                        reader.readObject(RESPONSE_FIELDS[2]) { fieldReader ->
                            fieldReader.let { VipMemberCustomLinkGroup02(it) }
                        },
                        reader.readObject(RESPONSE_FIELDS[3]) { fieldReader ->
                            fieldReader.let { OuterUserPoint(it) }
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<CustomizedBrandIdentityDisplaySettings> {
                return ResponseFieldMapper { reader ->
                    CustomizedBrandIdentityDisplaySettings(reader)
                }
            }
        }
    }

    /**
     * displayText and url are both nullable, so a link may arrive with either part missing.
     */
    data class VipMemberCustomLinkGroup01(
        val __typename: String = "BrandIdentityConfig",
        val displayText: String?,
        val url: String?
    ) {
        override fun toString(): String = "VipMemberCustomLinkGroup01(__typename=$__typename, displayText=$displayText, url=$url)"

        /**
         * Null displayText or url are written as null values under their field names.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayText)
                writer.writeString(RESPONSE_FIELDS[2], url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("displayText", "displayText", null, true, null),
                    ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup01 {
                // Only __typename is forced non-null; the other two strings pass through as they
                // are.
                return VipMemberCustomLinkGroup01(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup01> {
                return ResponseFieldMapper { reader ->
                    VipMemberCustomLinkGroup01(reader)
                }
            }
        }
    }

    /**
     * Same shape and schema type as VipMemberCustomLinkGroup01 but a separate class, so the two
     * groups cannot be mixed up by type.
     */
    data class VipMemberCustomLinkGroup02(
        val __typename: String = "BrandIdentityConfig",
        val displayText: String?,
        val url: String?
    ) {
        override fun toString(): String = "VipMemberCustomLinkGroup02(__typename=$__typename, displayText=$displayText, url=$url)"

        /**
         * Writes the three string fields in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayText)
                writer.writeString(RESPONSE_FIELDS[2], url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("displayText", "displayText", null, true, null),
                    ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup02 {
                // A missing __typename throws here just as in the other leaf types.
                return VipMemberCustomLinkGroup02(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup02> {
                return ResponseFieldMapper { reader ->
                    VipMemberCustomLinkGroup02(reader)
                }
            }
        }
    }

    /**
     * Shares the three-field shape of the link groups; its toString prints all three values.
     */
    data class OuterUserPoint(
        val __typename: String = "BrandIdentityConfig",
        val displayText: String?,
        val url: String?
    ) {
        override fun toString(): String = "OuterUserPoint(__typename=$__typename, displayText=$displayText, url=$url)"

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], displayText)
                writer.writeString(RESPONSE_FIELDS[2], url)
            }
        }

        companion object {
            /**
             * Field order and optional flags match the two link group arrays.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("displayText", "displayText", null, true, null),
                    ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): OuterUserPoint {
                // Reads positionally, so the constructor order must match RESPONSE_FIELDS.
                return OuterUserPoint(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<OuterUserPoint> {
                return ResponseFieldMapper { reader ->
                    OuterUserPoint(reader)
                }
            }
        }
    }

    /**
     * Default body: no automatic persisted query, full query text included, default scalar
     * adapters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Gives the caller control of both flags, for example sending only the operation id when
        // the server already knows the query.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser reads the JSON from the source and builds Data through responseFieldMapper,
        // so parsing depends on the field arrays above.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh Okio Buffer so the BufferedSource overload can consume
        // them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        /**
         * Identifies this exact query text; if QUERY_DOCUMENT changes, this value no longer
         * matches it.
         */
        const val OPERATION_ID = "6a4ede379d3112fab77aef90addc380c0170a7b7705489ce24aac99aa99b5a8a"

        /**
         * The ${'$'} escapes give a literal $shopId in the text; minify strips the newlines and
         * indentation before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query brandIdentity(${'$'}shopId: Int!) {\n  welcomePage {\n    __typename\n    customizedBrandIdentityDisplaySettings(shopId:${'$'}shopId) {\n      __typename\n      vipMemberCustomLinkGroup01 {\n        __typename\n        displayText\n        url\n      }\n      vipMemberCustomLinkGroup02 {\n        __typename\n        displayText\n        url\n      }\n      outerUserPoint {\n        __typename\n        displayText\n        url\n      }\n    }\n  }\n}")

        /**
         * A single shared instance returned by name(); the string must match the operation name in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "brandIdentity"
            }
        }
    }
}
