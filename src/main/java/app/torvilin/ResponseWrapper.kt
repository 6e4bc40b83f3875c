/*
 * Holds one response's data, which may be null, and its errors.
 */
package app.torvilin

import com.apollographql.apollo.api.Error as g_2

class ResponseWrapper<T> @JvmOverloads constructor(val data: T?, val errors: List<g_2>)
