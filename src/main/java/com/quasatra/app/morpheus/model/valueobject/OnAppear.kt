package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * The action of an element for when it appears (key "onAppear" of the element config). Its
 * content is read by no code of the app; unknown keys are skipped when the config is decoded.
 */
@Serializable
class OnAppear
