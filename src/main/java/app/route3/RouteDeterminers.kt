package app.route3

/**
 * Returns a predicate telling whether a determiner is one of [determiners].
 */
internal fun isOneOf(determiners: List<RouteDeterminer<String>>): (RouteDeterminer<*>) -> Boolean =
    { determiner -> determiners.contains(determiner) }
