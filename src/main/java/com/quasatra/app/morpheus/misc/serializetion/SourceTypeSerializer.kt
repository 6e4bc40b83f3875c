/*
 * Binds the null-tolerant enum wrapper to the I18nSource source type enum.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.I18nSource

internal object SourceTypeSerializer: SafeExpendEnumSerializer<I18nSource.SourceType>(I18nSource.SourceType.serializer())
