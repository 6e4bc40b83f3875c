/*
 * Subclasses LineEnvConfig without overrides, for use only inside the library.
 */
package app.line

import androidx.annotation.RestrictTo
import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LineSdkEnvConfig : LineEnvConfig()
