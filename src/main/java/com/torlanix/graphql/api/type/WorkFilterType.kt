/*
 * Maps the schema's work filter types to Kotlin constants, with UNKNOWN__ as the fallback.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

enum class WorkFilterType(override val rawValue: String) : EnumValue {
  SINGLE("Single"),
  DOUBLE("Double"),
  RANGE("Range"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
      /**
       * The match is exact and case-sensitive, so "range" yields UNKNOWN__ rather than throwing as
       * valueOf would.
       */
      @Suppress("RedundantModalityModifier")
      final fun safeValueOf(rawValue: String): WorkFilterType =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
