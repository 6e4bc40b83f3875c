/*
 * Schedules two separate async jobs: an AwsS3TasksTask invocation and an AwsS3Task run that stores
 * the download block list.
 */
package welcomepage

import app.image.AsyncCollector

class WelcomeTasksCollector(private val viewModel: WelcomePageViewModel) {

    fun collect(collector: AsyncCollector<Unit>) {
        collector.async { AwsS3TasksTask(viewModel).invoke() }
        collector.async { AwsS3Task(viewModel).execute() }
    }
}
