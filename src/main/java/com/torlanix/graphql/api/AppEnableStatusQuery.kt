/*
 * Builds an Apollo GraphQL query that sends a shop id and an OS type, and maps the JSON reply into
 * the nested Data, AppState and AppEnableStatus classes. A request body is composed from the
 * minified query document plus the variables object. A response is parsed by
 * SimpleOperationResponseParser, which calls Data's invoke through responseFieldMapper, and each
 * nested level reads its fields by index from its own RESPONSE_FIELDS array. The marshallers take
 * the reverse path and write the same fields back by the same indices, so each array's order must
 * match both its reader and its writer.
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
 * Query for the app's enable status of a shop and OS type.
 *
 * Query document:
 * ```
 * query appEnableStatus($shopId: Int!, $osType: String!) {
 *   appState {
 *     __typename
 *     appEnableStatus(shopId: $shopId, osType: $osType) {
 *       __typename
 *       isEnable
 *     }
 *   }
 * }
 * ```
 */
data class AppEnableStatusQuery(
  val shopId: Int,
  val osType: String
) : Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data,
    Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Always embeds the full query text and never asks for automatic persisted queries, whatever
   * adapters the caller passes.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same as the overload above, but with ScalarTypeAdapters.DEFAULT filled in.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes the caller's persisted-query and document flags through to the composer unchanged.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Keeps the anonymous variables object, which holds a reference to this query, out of Java
   * serialization.
   */
  @Transient

  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // These keys must match $shopId and $osType in QUERY_DOCUMENT and the variableName entries
      // in AppState's RESPONSE_FIELDS.
      result["shopId"] = this@AppEnableStatusQuery.shopId
      result["osType"] = this@AppEnableStatusQuery.osType
      return result
    }

    // Writes the same two values as valueMap, typed as Int and String, for the JSON variables in
    // the request.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller { writer ->
          writer.writeInt("shopId", shopId)
          writer.writeString("osType", osType)
        }
  }

  /**
   * Root mapper used by the parser; every nested object is reached from Data's invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * Wraps the bytes in an okio Buffer so ByteString input takes the same BufferedSource path as
   * streamed input.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Both single-argument parse overloads end up in the BufferedSource variant with default
   * adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the data unchanged, because this query's raw data type and its result type are both
   * Data.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val appState: AppState?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
    }
    companion object {
      /**
       * appState is optional and takes no arguments, so the reply may carry null for it.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forObject("appState", "appState", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
      /**
       * If the reply holds null for appState, the AppState mapper is not reached and appState
       * stays null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        appState = reader.readObject<AppState>(RESPONSE_FIELDS[0]) { reader ->
          AppState(reader)
        }
      )
    }
  }

  data class AppState(
    val __typename: String = "AppState",
    val appEnableStatus: AppEnableStatus?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], appEnableStatus?.marshaller())
    }
    companion object {
      /**
       * appEnableStatus's arguments are stored as variable references to shopId and osType, not as
       * literal values.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("appEnableStatus", "appEnableStatus", mapOf<String,
            Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")
            , "osType" to mapOf<String, Any>("kind" to "Variable", "variableName" to "osType")), true, null)
      )

      fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { reader -> AppState(reader) }
      /**
       * __typename is declared non-optional, so a reply without it throws at !!; the "AppState"
       * default only applies when the class is built by hand.
       */
      operator fun invoke(reader: ResponseReader): AppState = AppState(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        appEnableStatus = reader.readObject<AppEnableStatus>(RESPONSE_FIELDS[1]) { reader ->
          AppEnableStatus(reader)
        }
      )
    }
  }

  data class AppEnableStatus(
    val __typename: String = "AppEnableStatus",
    val isEnable: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // isEnable is nullable, so a null value is passed straight to writeBoolean.
      writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<AppEnableStatus> = ResponseFieldMapper { reader -> AppEnableStatus(reader) }
      /**
       * A reply of isEnable: null gives a null isEnable, which is neither true nor false; the
       * __typename rule is the same as in AppState.
       */
      operator fun invoke(reader: ResponseReader): AppEnableStatus = AppEnableStatus(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        isEnable = reader.readBoolean(RESPONSE_FIELDS[1])
      )
    }
  }
  companion object {
    const val OPERATION_ID: String =
        "b8ff9200738cc9b4bd362b867a01acdc06fbbb1466df6b0f663ea611e625e680"

    /**
     * ${'$'} puts a literal dollar sign into the text instead of starting Kotlin string
     * interpolation, and trimMargin strips the | margins before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query appEnableStatus(${'$'}shopId: Int!, ${'$'}osType: String!) {
        |  appState {
        |    __typename
        |    appEnableStatus(shopId: ${'$'}shopId, osType: ${'$'}osType) {
        |      __typename
        |      isEnable
        |    }
        |  }
        |}
      """.trimMargin())
    /**
     * This name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "appEnableStatus"
    }
  }
}
