/*
 * Connects HostApi to the Zipline bridge in both directions. ServiceClient sends each member as a
 * call on the handler, identified by a fixed number, with its arguments packed into an array. The
 * binding classes work the other way: they unpack a positional argument list and invoke the real
 * HostApi. ziplineFunctions lists those bindings with their serializers, and each binding's
 * position in that list equals the number ServiceClient uses for the same member, so the two must
 * be changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package host

import app.cash.zipline.internal.bridge.OutboundCallHandler as WebApiClient
import app.cash.zipline.internal.bridge.ReturningZiplineFunction as ServiceBinding
import app.cash.zipline.internal.bridge.SerializableZiplineServiceType
import app.cash.zipline.internal.bridge.ZiplineServiceAdapter as ServiceDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import app.cash.zipline.ZiplineFunction as Binding
import app.cash.zipline.ZiplineService as ServiceBase

/**
 * The serializers list is exposed as given, but ziplineFunctions does not read it and builds its
 * own codecs instead.
 */
internal class HostService(
  override val serializers: List<KSerializer<*>>,
) : ServiceDescriptor<HostApi>() {
  /**
   * serialName and simpleName are constants, so every instance reports the same identity whatever
   * serializers it was given.
   */
  public override val serialName: String = "app.cash.zipline.internal.HostService"

  public override val simpleName: String = "HostService"

  /**
   * Each member builds an argument array, calls the handler with that member's fixed number, and
   * casts the result, so a result of another type fails with ClassCastException.
   */
  class ServiceClient(
    val handler: WebApiClient,
  ) : HostApi {
    /**
     * As a getter, every read of serviceNames makes a new call numbered 6, and nothing is cached.
     */
    override val serviceNames: Set<String>
      get() {
        // Members without parameters pass an empty array, matching the empty serializer lists of
        // CloseBinding and ServiceNamesBinding.
        val arguments = emptyArray<Any?>()
        val result = handler.call(this, 6, *arguments)
        return result as Set<String>
      }

    override fun close() {
      val arguments = emptyArray<Any?>()
      handler.call(this, 5, *arguments) as Unit
    }

    override fun serviceLeaked(name: String) {
      val arguments = arrayOf<Any?>(
        name
      )
      handler.call(this, 3, *arguments) as Unit
    }

    override fun serviceType(name: String): SerializableZiplineServiceType? {
      val arguments = arrayOf<Any?>(
        name
      )
      // The cast is nullable, so a null result passes through as "no such service type".
      return handler.call(this, 4, *arguments) as SerializableZiplineServiceType?
    }

    override fun setTimeout(id: Int, delayMillis: Int) {
      val arguments = arrayOf<Any?>(
        id,
        delayMillis
      )
      // id comes before delayMillis because SetTimeoutBinding reads them as args[0] and args[1].
      handler.call(this, 0, *arguments) as Unit
    }

    override fun clearTimeout(id: Int) {
      val arguments = arrayOf<Any?>(
        id
      )
      handler.call(this, 1, *arguments) as Unit
    }

    override fun log(
      level: String,
      message: String,
      exception: Throwable?,
    ) {
      val arguments = arrayOf<Any?>(
        level,
        message,
        exception
      )
      // exception may be null; LogBinding reads args[2] without the non-null assertion used for
      // the two strings.
      handler.call(this, 2, *arguments) as Unit
    }
  }

  /**
   *   fun setTimeout(id: Int, delayMillis: Int)
   */
  class SetTimeoutBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    /**
     * Arguments are read by position; a null argument throws NullPointerException at the !!, and a
     * value of another type throws ClassCastException.
     */
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      service.setTimeout(
        args[0]!! as Int,
        args[1]!! as Int
      )
      // Returns Unit so that the unit serializer given to this binding in ziplineFunctions can
      // encode the result.
      return Unit
    }
  }

  /**
   *   fun clearTimeout(id: Int)
   */
  class ClearTimeoutBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      service.clearTimeout(
        args[0]!! as Int
      )
      return Unit
    }
  }

  /**
   *   fun log(
   *     level: String,
   *     message: String,
   *     exception: Throwable?,
   *   )
   */
  class LogBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      service.log(
        args[0]!! as String,
        args[1]!! as String,
        args[2] as Throwable?
      )
      return Unit
    }
  }

  /**
   *   fun serviceLeaked(name: String)
   */
  class ServiceLeakedBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      service.serviceLeaked(
        args[0]!! as String
      )
      return Unit
    }
  }

  /**
   *   fun serviceType(name: String): SerializableZiplineServiceType?
   */
  class ServiceTypeBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      // The result is returned as is, including null, which the nullable serviceTypeCodec accepts.
      return service.serviceType(
        args[0]!! as String
      )
    }
  }

  /**
   *   fun close()
   */
  class CloseBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      service.close()
      return Unit
    }
  }

  /**
   *   val serviceNames: Set<String>
   */
  class ServiceNamesBinding(
    serialName: String,
    simpleName: String,
    argSerializers: List<KSerializer<*>>,
    resultSerializer: KSerializer<*>,
  ) : ServiceBinding<HostApi>(serialName, simpleName, argSerializers, resultSerializer) {
    public override fun call(service: HostApi, args: List<*>): Any? {
      service as HostApi
      // The set returned here is encoded with the SetSerializer of strings built in
      // ziplineFunctions.
      return service.serviceNames
    }
  }

  /**
   * Wraps the handler so that calls on the returned HostApi become calls through the bridge.
   */
  public override fun outboundService(callHandler: WebApiClient): HostApi = ServiceClient(callHandler)

  /**
   * A new set of codecs and bindings is built on every call; the list order defines the numbers
   * ServiceClient uses (setTimeout 0 through serviceNames 6).
   */
  public override fun ziplineFunctions(serializersModule: SerializersModule): List<Binding<HostApi>> {
    val intCodec = Int.serializer()
    val unitCodec = Unit.serializer()
    val stringCodec = String.serializer()
    // Throwable is looked up in the given module rather than through a built-in serializer, and
    // made nullable because log takes an optional exception.
    val throwableCodec =
        serializersModule.serializer<Throwable>().nullable
    // Made nullable because serviceType can return null for an unknown name.
    val serviceTypeCodec = SerializableZiplineServiceType.serializer().nullable
    val setOfStringCodec = SetSerializer(
        stringCodec
    )
    // Each binding receives an identifier string, a readable signature, one serializer per
    // argument in the order the binding reads args, and a result serializer.
    return listOf(SetTimeoutBinding(
        "aj52KUj/",
        "fun setTimeout(kotlin.Int, kotlin.Int): kotlin.Unit",
        listOf(intCodec, intCodec),
        unitCodec
    ), ClearTimeoutBinding(
        "oO0TiwLK",
        "fun clearTimeout(kotlin.Int): kotlin.Unit",
        listOf(intCodec),
        unitCodec
    ), LogBinding(
        "Lu6/DTqp",
        "fun log(kotlin.String, kotlin.String, kotlin.Throwable?): kotlin.Unit",
        listOf(stringCodec, stringCodec, throwableCodec),
        unitCodec
    ), ServiceLeakedBinding(
        "Mx/W/Edd",
        "fun serviceLeaked(kotlin.String): kotlin.Unit",
        listOf(stringCodec),
        unitCodec
    ), ServiceTypeBinding(
        "lT3a9OTc",
        "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?",
        listOf(stringCodec),
        serviceTypeCodec
    ), CloseBinding(
        "moYx+T3e",
        "fun close(): kotlin.Unit",
        listOf(),
        unitCodec
    ), ServiceNamesBinding(
        "YUpf59K9",
        "val serviceNames: kotlin.collections.Set<kotlin.String>",
        listOf(),
        setOfStringCodec
    ))
  }
}
