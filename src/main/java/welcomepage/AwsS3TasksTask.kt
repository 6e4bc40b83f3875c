package welcomepage

import com.torlanix.base.config.ExternalBrowserListConfig
import api2.GsonHolder

class AwsS3TasksTask(
    private val viewModel: WelcomePageViewModel
) {
    suspend operator fun invoke() {
        val repository = viewModel.repo
        val awsS3Tasks = repository.fetchS3Tasks()
        // Stored as JSON, so ExternalBrowserUrlDeterminer and later launches read the last list.
        ExternalBrowserListConfig(repository.context).externalBrowserListPrefs = GsonHolder.gson.toJson(awsS3Tasks)
    }
}
