/*
 * Gathers an Application, a SavedStateHandle, the CollectBankAccountContract arguments and a
 * shared flow of b_2 values into one mutable holder. Every field is public and stays null until a
 * caller assigns it.
 */
package payments.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.ui.b_2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class BankAccountCollectorParams {
    public Application application;
    public SavedStateHandle savedStateHandle;
    public CollectBankAccountContract.Args args;
    public MutableSharedFlow<b_2> results;
}
