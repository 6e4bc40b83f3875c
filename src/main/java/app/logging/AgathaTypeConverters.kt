/*
 * Declares no converter methods, though the log entity and DAO name it.
 */
package app.logging

class AgathaTypeConverters
