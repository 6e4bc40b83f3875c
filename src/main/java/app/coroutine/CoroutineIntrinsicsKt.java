/*
 * Exposes the COROUTINE_SUSPENDED constant of CoroutineSingletons through a static getter.
 */
package app.coroutine;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsJvmKt {

  public static CoroutineSingletons getCoroutineSuspended() {
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
