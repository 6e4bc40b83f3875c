package com.quasatra.app.androiduicore.presentation.infra.component

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel

/**
 * A sealed hierarchy, so a when over it needs no else branch and must cover Success, Failure and
 * Processing.
 */
sealed class ComponentUIState {
    data class Success(
        val context: ComponentContext? = null,
        val parentComponentNameSpace: String = "",
        val componentNode: ComponentElementModel?,
    ): ComponentUIState()
    data class Failure(
        val errorInfo: ErrorInfo,
    ): ComponentUIState()
    /**
     * Processing carries no data, so it is a single shared instance.
     */
    data object Processing : ComponentUIState()
}
