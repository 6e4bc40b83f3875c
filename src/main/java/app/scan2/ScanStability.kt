/*
 * Declares an empty class with no members or behaviour.
 */
package app.scan2

class ScanStability
