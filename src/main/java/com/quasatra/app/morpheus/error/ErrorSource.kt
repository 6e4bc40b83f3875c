/*
 * Single-letter codes that begin an error code string, before the colon.
 */
package com.quasatra.app.morpheus.error

enum class ErrorSource(val code: String) {
    // 后台接口错误
    Api(code = "A"),
    // 前端报错
    JsEngine(code = "J")
}
