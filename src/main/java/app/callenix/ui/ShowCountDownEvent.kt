/*
 * Stateless signal that makes ShowCountDownContentHandler show the countdown layout.
 */
package app.callenix.ui

object ShowCountDownEvent
