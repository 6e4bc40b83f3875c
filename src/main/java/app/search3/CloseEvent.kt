/*
 * Marker event with no payload; PostCloseEventLambda posts it and BackPressLambda answers it.
 */
package app.search3

class CloseEvent
