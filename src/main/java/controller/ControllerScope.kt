package controller

/**
 * The web view controller scope handed to URL filters and JS bridge handlers: the one class
 * app.webview6.ControllerScope, under the name these callers import.
 */
typealias ControllerScope = app.webview6.ControllerScope
