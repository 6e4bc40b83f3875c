/*
 * Configures an AlertDialog builder whose custom title holds a URL field, but does not show it;
 * callers must create or show dialogBuilder themselves. Every edit to the field is written
 * straight into DomainConfig, so the saved domain follows the field as the user types. The
 * positive button hands the field to DialogClickListener.OpenPath.
 */
package app.actions

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.image.getInflater
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.DomainConfig

@SuppressLint("SetTextI18n")
class DomainSettingDialog(context: Context) {

    val dialogBuilder = AlertDialog.Builder(context)

    class UrlTextWatcher(private val context: Context) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // NO-OP
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every keystroke and stores the whole current text, so clearing the field
            // saves a blank domain, which the next dialog treats as unset.
            DomainConfig(context).domain = s.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // NO-OP
        }
    }

    init {
        // Inflate the custom domain input
        val inflater = context.getInflater()
        val customTitle = inflater.inflate(LayoutIds.hidden_custom_dc_title, null)
        val editText = customTitle.findViewById<EditText>(IdResources.dc_url)

        val domainConfig = DomainConfig(context)
        // A blank stored domain makes the field start with the official shop URL and a /site/ path
        // instead.
        if (!domainConfig.domain.isBlank()) {
            editText.setText(DomainConfig(context).domain)
        } else {
            editText.setText("https://${ConfigManager.officialShopUrl}/site/")
        }
        editText.addTextChangedListener(UrlTextWatcher(context))

        dialogBuilder.setCustomTitle(customTitle)
        dialogBuilder.setPositiveButton("前往", DialogClickListener.OpenPath(editText, context))

        dialogBuilder.setNegativeButton("關閉", DismissClickListener())
    }
}
