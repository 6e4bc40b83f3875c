/*
 * Marker event with no payload; ClearEditTextLambda empties the input field on receiving it.
 */
package app.search3

class ClearInputEvent
