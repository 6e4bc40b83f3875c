/*
 * Lists where an error can arise, each with a three-digit code that ErrorInfo places after the
 * source letter, so Dynamic uses 101 and JS entries 2xx.
 */
package com.quasatra.app.morpheus.error

enum class ErrorEndpointItem(val code: String) {
    InitConfig(code = "001"),
    RouteView(code = "002"),
    RouteList(code = "003"),
    MatchRoute(code = "004"),
    PageRelated(code = "005"),
    TagRelated(code = "006"),
    ComponentRelated(code = "007"),
    Dynamic(code = "101"),

    // JSCode related

    JsJmespath(code = "201"),           // 调用 Jmespath
    JsRoutePath(code = "202"),          // 处理路由
    JsExtension(code = "203"),          // 调用 JS 扩展
}
