package com.quasatra.app.morpheus.core.infraservice

// host name
private const val AWS_DEV_HOST_NAME = "https://fts-api.qa.example"
/**
 * AWS and GCP production resolve to the same host, while their dev hosts differ.
 */
private const val AWS_PROD_HOST_NAME = "https://fts-api.example"
private const val GCP_DEV_HOST_NAME = "https://design-api-gcp.qa.example"
private const val GCP_PROD_HOST_NAME = "https://fts-api.example"

// path name
private const val PATH_CONFIG = "/api/v1/config"
/**
 * Init sits under the PATH_CONFIG prefix, so both share the same versioned root.
 */
private const val PATH_INIT = "/api/v1/config/init"
/**
 * Script paths point at the latest build rather than a pinned one.
 */
private const val JMESPATH_JS_SCRIPT = "/latest/jmespath-app.js"
private const val ROUTE_PATH_JS_SCRIPT = "/latest/route-path-app.js"
private const val PATH_ROUTE_MATCHED = "/api/v1/config/route/matched-route"
private const val PATH_ROUTE_VIEW = "/api/v1/config/route/view"
private const val PATH_ROUTE_LIST = "/api/v1/config/route/list"
private const val PATH_COMPONENT_RELATED = "/api/v1/config/component/related"
private const val PATH_PAGE_RELATED = "/api/v1/config/page/related"
/**
 * Tag lookups extend the page-related path with a further segment.
 */
private const val PATH_PAGE_TAG_RELATED = "/api/v1/config/page/related/tags"

// static resource host name
private const val DEV_STATIC_RESOURCE_HOST_NAME = "https://static.qa.example"
/**
 * Static resources have their own dev and prod hosts, separate from the API hosts.
 */
private const val PROD_STATIC_RESOURCE_HOST_NAME = "https://static.example"

// static resource path name
private const val PATH_RESOURCE = "/design-cloud/static/userSite/resource"
/**
 * Environment segments are meant to follow PATH_RESOURCE; pp is a third environment beside qa and
 * prod.
 */
private const val PATH_RESOURCE_DEV_ENV = "/qa"
private const val PATH_RESOURCE_PP_ENV = "/pp"
private const val PATH_RESOURCE_PROD_ENV = "/prod"
