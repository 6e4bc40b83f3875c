/*
 * Adapts a Kotlin Function1, here the activity's push-profile mapper, to RxJava's Function so it
 * can be used in operators such as map. apply passes each value straight to invoke and returns its
 * result.
 */
package app.startup3;

import com.torlanix.MainActivity;
import com.torlanix.MainActivity.PushProfileMapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class Function1Mapper implements Function {
    public final Function1 function;

    public Function1Mapper(PushProfileMapper pushProfileMapper) {
        this.function = pushProfileMapper;
    }

    @Override
    public final Object apply(Object value) {
        int N_TAG = MainActivity.DEFAULT_TAG;
        Function1 function1 = this.function;
        return function1.invoke(value);
    }
}
