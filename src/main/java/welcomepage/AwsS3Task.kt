package welcomepage

import com.torlanix.base.config.ListConfig

/**
 * Fetches the list config and stores it through ListConfig.
 */
class AwsS3Task(private val viewModel: WelcomePageViewModel) {

    suspend fun execute() {
        val listConfig = viewModel.repo.fetchListConfig()
        // The ListConfig instance is built only to assign its list; the instance itself is not
        // kept.
        ListConfig(viewModel.repo.context).also {
            it.list = listConfig
        }
    }
}
