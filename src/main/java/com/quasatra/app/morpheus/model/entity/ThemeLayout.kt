/*
 * Sealed base that lets when expressions match layout values exhaustively over its subclasses.
 */
package com.quasatra.app.morpheus.model.entity

sealed class ThemeLayout
