package api

/**
 * The shared Gson holder api2.GsonHolder, under the name these callers import.
 */
typealias GsonHolder = api2.GsonHolder
