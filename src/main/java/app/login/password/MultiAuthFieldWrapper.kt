/*
 * Pairs an authentication field type with whether it is in use.
 */
package app.login.password

import com.torlanix.data.model.login.AuthFieldType

data class MultiAuthFieldWrapper(val fieldName: AuthFieldType,
                                 val isUsing: Boolean)
