package coupon.detail

import kotlinx.coroutines.Job

/** Creates a new coroutine [Job] on each call. */
class JobFactory : Function0<Job> {
    /**
     * Each call returns a fresh Job, so cancelling one never affects another.
     */
    override fun invoke(): Job = Job()

    companion object {
        val instance: Function0<Job> = JobFactory()
    }
}
