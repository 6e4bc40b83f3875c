/*
 * Stateless signal that makes ShowManualContentHandler display the manual layout.
 */
package app.callenix.ui

object ShowManualEvent
