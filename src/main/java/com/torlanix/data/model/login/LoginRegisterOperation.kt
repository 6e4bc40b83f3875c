/*
 * Return-code strings for sending an account verification code, one per outcome. Being
 * compile-time constants, they can serve as when-branch labels.
 */
package com.torlanix.data.model.login

object LoginRegisterOperation {
    /**
     * 帳號驗證碼寄送成功
     */
    const val API3031_SUCCESS = "API3031"

    /**
     * 帳號驗證碼寄送失敗，行動電話輸入格式不正確
     */
    const val API3032_PHONE_FORMAT_INCORRECT = "API3032"

    /**
     * 帳號驗證碼寄送失敗，行動電話已註冊
     */
    const val API3033_ALREADY_REGISTER = "API3033"

    /**
     * 帳號驗證碼寄送失敗，取得簡訊次數超過限制
     */
    const val API3034_SMS_OUT_OF_LIMIT = "API3034"

    /**
     * 系統發生錯誤
     */
    const val API3039_SYSTEM_ERROR = "API3039"
}
