// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet, not served).
// The app names the type only (as a provided dependency); it calls no member.
package com.google.android.gms.wallet

class PaymentsClient
