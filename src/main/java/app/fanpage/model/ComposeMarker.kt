/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.fanpage.model

class ComposeMarker
