/*
 * Process-wide event bus. Any object passed to post is pushed into one shared subject. subscribe
 * filters the stream by class and delivers matching events on the Android main thread. Because the
 * subject is a PublishSubject, only events posted after subscribing are received.
 */
package com.garmetor.hybrid.mgjsservice;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 PublishSubject 的事件总线
 **/
public class RxEventBus {
    private Subject<Object> subject;
    private static RxEventBus instance;

    private RxEventBus() {
        // Serializing the subject lets post be called from several threads without overlapping
        // onNext calls.
        subject = PublishSubject.create().toSerialized();
    }

    /**
     * Lazily creates the single instance, taking a class lock only while it is still null.
     */
    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    private <T> Flowable<T> flowableOf(Class<T> type) {
        // BUFFER holds events that a slow subscriber has not consumed yet, and ofType drops events
        // of any other class.
        return subject.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(type);
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 订阅事件
     */
    public <T> Disposable subscribe(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        // The returned Disposable is what ends the subscription; the bus keeps delivering until
        // the caller disposes it.
        return flowableOf(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

}
