/*
 * Gson type token that keeps the generic List<AgathaEventData> type at runtime.
 */
package app.logging

import agatha.event.AgathaEventData
import com.google.gson.reflect.TypeToken

class AgathaLogTypeToken : TypeToken<List<AgathaEventData>>()
