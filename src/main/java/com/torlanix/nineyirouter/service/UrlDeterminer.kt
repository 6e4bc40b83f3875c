/*
 * Fixes the target type of string route determiners so subclasses cannot override it.
 */
package com.torlanix.nineyirouter.service

import determiner.RouteDeterminer

abstract class UrlDeterminer : RouteDeterminer<String>() {
    final override fun targetClass() = String::class
}
