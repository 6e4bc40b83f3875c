/*
 * Reading values before it is assigned throws UninitializedPropertyAccessException.
 */
package app.weekday

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PropertyHolder(reference: MutablePropertyReference0Impl) {

    lateinit var values: my.i<Int>
}
