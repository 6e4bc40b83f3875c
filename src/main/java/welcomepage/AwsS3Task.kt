package welcomepage

import com.torlanix.base.config.DownloadBlockListConfig

/**
 * Fetches the download block list and stores it through DownloadBlockListConfig.
 */
class AwsS3Task(private val viewModel: WelcomePageViewModel) {

    suspend fun execute() {
        val listConfig = viewModel.repo.fetchListConfig()
        // The DownloadBlockListConfig instance is built only to assign its list; the instance
        // itself is not kept.
        DownloadBlockListConfig(viewModel.repo.context).also {
            it.urls = listConfig
        }
    }
}
