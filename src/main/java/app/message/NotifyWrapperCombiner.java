/*
 * Pairs a shop introduction with its message list in one NotifyWrapper, the value
 * NotifyTabObserver reads. As an RxJava BiFunction it fits operators that join two sources, such
 * as zip.
 */
package app.message;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.notify.NotifyWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;

public final class NotifyWrapperCombiner implements BiFunction<ShopIntroduction, ArrayList<NotifyMessage>, NotifyWrapper> {
    @Override
    public final NotifyWrapper apply(@NonNull ShopIntroduction shopIntroduction, @NonNull ArrayList<NotifyMessage> messages) throws Exception {
        return new NotifyWrapper(shopIntroduction, messages);
    }
}
