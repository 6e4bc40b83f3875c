/*
 * A no-argument callable whose invocation delegates to the view model's confirm.
 */
package com.garravio.sdk.wallet

import kotlin.reflect.KFunction0

class ConfirmAction(viewModel: StoredValueViewModel) :
    KFunction0<Unit> by viewModel::confirm
