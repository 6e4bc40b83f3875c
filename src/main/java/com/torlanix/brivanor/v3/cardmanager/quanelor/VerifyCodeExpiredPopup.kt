/*
 * A dialog that cannot be cancelled and tells the user a verification code has expired. The caller
 * sets onExpired before showing it. The cancel button runs onExpired and then dismisses. The
 * resend button only dismisses.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.VerifyCodeExpiredPopupBinding
import res.R
import app.salepage3.ThemeColorManager

// 定義一個繼承自 DialogFragment 的類別 VerifyCodeExpiredPopup，用於顯示驗證碼過期彈窗。
class VerifyCodeExpiredPopup : DialogFragment() {

    // 用於綁定布局的 ViewBinding 物件
    private lateinit var binding: VerifyCodeExpiredPopupBinding

    // 當驗證碼過期時觸發的回調函數
    var onExpired: (() -> Unit)? = null

    // 在創建彈窗視圖時調用，并返回視圖的根元素
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用 ViewBinding 初始化布局
        binding = VerifyCodeExpiredPopupBinding.inflate(inflater, container, false)
        // Returning the binding root lets onViewCreated reach the buttons through binding.
        return binding.root
    }

    // 在彈窗顯示時調用
    override fun onStart() {
        // The superclass shows the dialog here, so its window exists for the sizing that follows.
        super.onStart()

        // 獲取螢幕寬度并設置彈窗寬度
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // The dialog takes 80% of the screen width, truncated to whole pixels; for example, 1080
        // px gives 864 px.
        val dialogWidth = (screenWidth * 0.8f).toInt()

        // 設置彈窗大小和背景
        dialog?.window?.apply {
            // Only the width is fixed, and the height follows the content.
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            // This drawable replaces the window's default dialog background.
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    // 在彈窗視圖創建完成後調用
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the dialog cannot be cancelled, back presses and outside taps are ignored, and
        // only the two buttons close it.
        super.onViewCreated(view, savedInstanceState)

        // 設置彈窗為不可取消
        isCancelable = false

        // 應用樣式到重新發送驗證碼按鈕
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.resendVerifyCodeBtn)
        // 應用樣式到取消按鈕
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.cancelBtn)

        // 設置重新發送驗證碼按鈕的點擊事件
        binding.resendVerifyCodeBtn.setOnClickListener {
            // The resend button does not invoke onExpired; it only closes the dialog.
            dismiss() // 關閉彈窗
        }

        // 設置取消按鈕的點擊事件
        binding.cancelBtn.setOnClickListener {
            // If no callback was set, the safe call skips it, and the dialog is still dismissed.
            onExpired?.invoke() // 調用 onExpired 回調
            dismiss() // 關閉彈窗
        }
    }
}
