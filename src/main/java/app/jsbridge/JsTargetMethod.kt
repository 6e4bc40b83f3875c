/*
 * Tags which bridge entry point a call came through, so the call can be matched to its registered
 * handlers.
 */
package app.jsbridge

enum class JsTargetMethod {
    AppInfo,
    Payment,
    TriggerApp,
    Tracking,
    SetApp,
    OnJsiResult,
}
