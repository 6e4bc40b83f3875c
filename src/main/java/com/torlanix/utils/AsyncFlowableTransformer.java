package com.torlanix.utils;

import app.reactive.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes upstream on the io scheduler and delivers results on the Android main thread. The
 * order of the two calls does not change this.
 */
public final class AsyncFlowableTransformer implements FlowableTransformer<Object, Object> {

    @Override
    public Publisher<Object> apply(Flowable<Object> upstream) {
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
