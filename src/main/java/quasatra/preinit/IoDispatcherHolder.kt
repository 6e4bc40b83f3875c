/*
 * Holds a coroutine dispatcher, Dispatchers.IO unless another is passed in.
 */
package quasatra.preinit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IoDispatcherHolder(val dispatcher: CoroutineDispatcher = Dispatchers.IO)
