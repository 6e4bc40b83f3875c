/*
 * Wraps a no-argument callback so that invoking this object just runs it.
 */
package app.categorytree

public class CallbackLambda(val callback: Function0<Unit>) : Function0<Unit> {
    public override fun invoke() {
        this.callback()
    }
}
