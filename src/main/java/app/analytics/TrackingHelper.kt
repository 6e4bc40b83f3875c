package app.analytics

import talvirel.EntityStore

/**
 * What the web page tracking keeps between page views: the staff board entity store, which the
 * page view receiver updates and purchase tracking reads back.
 */
class TrackingHelper(val entityStore: EntityStore)
