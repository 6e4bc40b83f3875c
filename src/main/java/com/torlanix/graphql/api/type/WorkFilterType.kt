package com.torlanix.graphql.api.type

import h0.f_2

enum class WorkFilterType(override val rawValue: String) : f_2 {
  SINGLE("Single"),
  DOUBLE("Double"),
  RANGE("Range"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
      @Suppress("RedundantModalityModifier")
      final fun safeValueOf(rawValue: String): WorkFilterType =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
