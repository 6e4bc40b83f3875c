/*
 * Lists the location scopes that a store list can be titled with.
 */
package app.o2o.location

enum class LocationScope {
    City, Area, AllLocation, OverSea
}
