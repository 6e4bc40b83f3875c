package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass

/**
 * Question insert is reachable only after LoginInterceptor runs, and it takes
 * QuestionInsertFragmentArgs.
 */
internal object QuestionInsertRoute : KeyedItemSource<QuestionInsertFragmentArgs> {
  override val items: ArrayList<Class<out KeyedInterceptor<*>>> =
    getInterceptors<LoginInterceptor>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.QuestionInsert"
  override val liveData: KClass<QuestionInsertFragmentArgs> = QuestionInsertFragmentArgs::class
}
