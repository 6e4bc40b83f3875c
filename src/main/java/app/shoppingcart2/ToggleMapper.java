/*
 * Used in flatMap to wrap a registration-setting toggle's data in a one-item Flowable. If that
 * throws, for example when Flowable.just rejects null, it emits false.
 */
package app.shoppingcart2;

import com.torlanix.data.model.brivanor.RegistrationSettingToggle;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class ToggleMapper implements Function {
    @Override
    public Object apply(Object obj) throws Exception {
        RegistrationSettingToggle toggle = (RegistrationSettingToggle) obj;
        Flowable just;
        try {
            just = Flowable.just(toggle.getData());
        } catch (Exception e) {
            just = Flowable.just(Boolean.FALSE);
        }
        return just;
    }
}
