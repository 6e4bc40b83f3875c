/*
 * Loads product card template fields for the current shop on an IO dispatcher inside an async job,
 * saves them as JSON in preferences and replaces the ProductCardTemplateStore list. If anything on
 * that path throws, the last saved JSON is read back instead, so the store ends up with fresh,
 * cached or no fields.
 */
package welcomepage

import androidx.core.content.edit
import api.ProductCardTemplateFetch
import app.image.AsyncCollector
import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.productcard.TemplateField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import productcard2.ProductCardTemplateStore

class ProductCardTemplateCollector(
    private val viewModel: WelcomePageViewModel
) : (AsyncCollector<Unit>) -> Unit {

    override fun invoke(scope: AsyncCollector<Unit>) {
        scope.async {

            val key = "com.torlanix.shareprefs.template.field"
            val repository = viewModel.repo

            try {
                val domainId = ConfigManager.getShopId()

                val data = withContext(Dispatchers.IO) {
                    ProductCardTemplateFetch(domainId)
                }

                // Any other return code leaves both preferences and the store untouched.
                if (data.returnCode == "Success") {

                    // Only the first template's fields are kept; an empty template list makes
                    // first() throw, which falls into the cached path.
                    val templates =
                        data.data.templates.first().templateFields

                    val json = Gson().toJson(templates)

                    repository.preferenceStore().sharedPreferences.value.edit(commit = true) {
                        putString(key, json)
                    }

                    ProductCardTemplateStore.items.clear()
                    ProductCardTemplateStore.items += templates
                }

            } catch (_: Exception) {

                // Fall back to the last template fields saved in preferences
                val cachedJson =
                    repository.preferenceStore().sharedPreferences.value.getString(key, null)

                // With no saved entry, Gson returns null for the null string, so this becomes an
                // empty list.
                val cachedTemplates =
                    Gson().fromJson(cachedJson, Array<TemplateField>::class.java)
                        ?.toList()
                        .orEmpty()

                ProductCardTemplateStore.items.clear()
                ProductCardTemplateStore.items += cachedTemplates
            }
        }
    }
}
