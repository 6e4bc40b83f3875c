/*
 * Keyed route record used as the entry for QuestionInsertFragment: key ends in "QuestionInsert",
 * items holds LoginInterceptor's class name, and liveData is QuestionInsertFragmentArgs.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass

internal object QuestionInsertRoute : KeyedItemSource {
  override val items: ArrayList<String> =
    arrayListOf<String>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.QuestionInsert"
  override val liveData: KClass<QuestionInsertFragmentArgs> = QuestionInsertFragmentArgs::class
}
