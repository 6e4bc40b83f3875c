package com.torlanix.product

/**
 * Signal posted when a page of recommended products has been fetched; the products themselves
 * are read from the sale page repo's caches.
 */
object CachedPage
