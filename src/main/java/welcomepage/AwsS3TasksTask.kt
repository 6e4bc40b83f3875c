package welcomepage

import com.torlanix.base.config.ConfigManager
import api2.GsonHolder

class AwsS3TasksTask(
    private val viewModel: WelcomePageViewModel
) {
    suspend operator fun invoke() {
        val repository = viewModel.repo
        val awsS3Tasks = repository.fetchS3Tasks()
        // Held in memory and also stored as JSON, so a later launch can read the last tasks.
        ConfigManager.awsS3Tasks = awsS3Tasks
        ConfigManager.preferences.awsS3TasksJson = GsonHolder.gson.toJson(awsS3Tasks)
    }
}
