package loginchecksum

/**
 * OK button of the notice that no coupon could be bound: the same as the message after a confirmed
 * code, the login flow the presenter held back goes on once the notice is closed.
 */
typealias CouponBindingEmptyDialogListener = app.login2.AfterLoginDialogClickListener
