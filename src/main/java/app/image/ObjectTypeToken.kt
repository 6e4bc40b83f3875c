/*
 * A Gson TypeToken subclass whose captured type is Any.
 */
package app.image

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any>()
