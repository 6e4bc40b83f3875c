package api

/**
 * The API return codes of api2.ApiReturnCode, under the name these callers import.
 */
typealias ApiReturnCode = api2.ApiReturnCode
