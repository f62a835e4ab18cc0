/*
 * Holds the view between attachView and detachView and runs server calls for it. Each call is
 * composed with an RxHelper transformer that is given the DESTROY event and a private lifecycle
 * subject. Its subscriber hands disposables to one shared CompositeDisposable. detachView emits
 * DESTROY on that subject, clears the disposables and drops the view, in that order.
 */
package com.fendatix.lib.base;

import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.http.ActivityLifeCycleEvent;
import com.fendatix.lib.http.BaseHttpSubscriber;
import com.fendatix.lib.http.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Presenter base: holds the view and the requests made for it, which end with the view.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;
    private final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        disposables.clear();
        // After detach the view is null, so code that reaches it later has to check for null.
        view = null;
    }

    public <T extends BaseResponse> void addSubscription(Observable<T> observable, BaseHttpSubscriber<T> subscriber) {
        subscribe(observable, RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject), subscriber);
    }

    /**
     * Like addSubscription, but a failed answer of the given operation reaches onNext.
     */
    public <T extends BaseResponse> void addSubscribeWithUrl(Observable<T> observable, BaseHttpSubscriber<T> subscriber, String url) {
        subscribe(observable, RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject, url), subscriber);
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseResponse> void subscribe(Observable<T> observable, ObservableTransformer transformer, BaseHttpSubscriber<T> subscriber) {
        // The listener is set before subscribing, so whatever the subscriber hands over lands in
        // the shared composite that detachView clears.
        subscriber.setOnSubscriberListener(disposables::add);
        observable.compose(transformer).subscribe(subscriber);
    }
}
