package com.quasatra.app.morpheus.model.entity

/** A theme layout value that is neither a string nor a number; written back as null. */
object UnknownThemeLayout : ThemeLayout()
