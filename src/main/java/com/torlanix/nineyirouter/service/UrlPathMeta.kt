package com.torlanix.nineyirouter.service

import com.torlanix.nineyirouter.RouteMeta

/**
 * One URL route of [RegexUrlDeterminer]: a URL whose lowercased path matches [patternString]
 * whole (ignoring case) opens [routeMeta].
 */
data class UrlPathMeta(
    val patternString: String,
    val routeMeta: RouteMeta,
)
