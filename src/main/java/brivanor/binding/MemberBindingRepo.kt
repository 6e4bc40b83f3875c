/*
 * Lets binding code reach the shared app configuration through its config field.
 */
package brivanor.binding

import com.torlanix.base.config.AppConfig

class MemberBindingRepo {
    val config = AppConfig
}
