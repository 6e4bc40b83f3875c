/*
 * A value with an integer type and a label that may be null.
 */
package app.cms.data

interface DataItem<T> {
    val label: String?

    val data: T

    val type: Int
}
