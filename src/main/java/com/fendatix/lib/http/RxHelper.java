/*
 * Builds ObservableTransformers that tie request streams to an activity lifecycle and unwrap
 * BaseResponse results. A PublishSubject fed with ActivityLifeCycleEvent values acts as the stop
 * signal: once the chosen event is emitted, the stream ends. handleResult also converts responses
 * whose isSuccess() is false into BaseApiException errors. The exception is when the request's key
 * was registered through setHandleUrl in the static set. It runs the work off the main thread and
 * delivers results on it.
 */
package com.fendatix.lib.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fendatix.lib.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

/**
 * Rx 帮助类
 */
public class RxHelper {

    /**
     * 这些接口即使返回失败，也按正常数据继续下发，由调用方自己处理错误码
     */
    private static final Set<String> sUrlHandle = new HashSet<>();

    /**
     * 自己处理错误码
     * @param urlHandle handleUrl
     */
    public static void setHandleUrl(String urlHandle) {
        // Null or empty keys are ignored, and the set keeps one copy of each key. Because the set
        // is static, a registration applies to every later handleResult check.
        if (!TextUtils.isEmpty(urlHandle)){
            sUrlHandle.add(urlHandle);
        }
    }
    /**
     * lifeCycle rxJava生命周期管理
     *
     * @param event               bind event
     * @param lifeCycleObservable o
     * @return ObservableTransformer
     */
    @NonNull
    public static <T> ObservableTransformer bindUntilEvent(@NonNull final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifeCycleObservable) {

        // The raw return type lets the transformer be applied to a stream of any element type.
        return new ObservableTransformer() {
            @Override
            public Observable apply(Observable upstream) {
                // The watcher passes only the chosen event and stops after the first one. Because
                // the subject is a PublishSubject, an event emitted before this subscription is
                // never seen.
                Observable compareLifecycleObservable = lifeCycleObservable.filter(new Predicate<ActivityLifeCycleEvent>() {
                    @Override
                    public boolean test(ActivityLifeCycleEvent activityEvent) {
                        return activityEvent.equals(event);
                    }
                }).take(1);

                // Example with event DESTROY: a PAUSE on the subject changes nothing, while a
                // later DESTROY disposes the upstream and completes the downstream without an
                // error.
                return upstream.takeUntil(compareLifecycleObservable);
            }
        };
    }

    /**
     * 1. 过滤 isSuccess 用于过滤 错误数据结果 进入错误 链
     * 2. 重新发送
     *
     * @param <T>{@link BaseResponse}
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResult(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifeCycleObservable) {
        return new ObservableTransformer<BaseResponse<T>, BaseResponse<T>>() {
            @Override
            public Observable<BaseResponse<T>> apply(Observable<BaseResponse<T>> upstream) {
                Observable compareLifecycleObservable = lifeCycleObservable.filter(new Predicate<ActivityLifeCycleEvent>() {
                    @Override
                    public boolean test(ActivityLifeCycleEvent activityEvent) {
                        return activityEvent.equals(event);
                    }
                }).take(1);
                // Each response becomes either a one-item stream or an error. The upstream is
                // subscribed on Schedulers.io() because that subscribeOn sits nearest the source,
                // and results are delivered on the Android main thread.
                return upstream.flatMap(new Function<BaseResponse<T>, Observable<BaseResponse<T>>>() {
                    @Override
                    public Observable<BaseResponse<T>> apply(@io.reactivex.annotations.NonNull final BaseResponse<T> response) {
                        if (response.isSuccess()) {
                            return createData(response);
                        } else {
                            // Without an error field, the exception carries only the message.
                            if (TextUtils.isEmpty(response.getError())){
                                return Observable.error(new BaseApiException(response.getMessage()));
                            } else {
                                int code = BaseErrorCode.ERROR_DEFAULT;
                                try {
                                    // The error field is parsed as the code: "1002" gives 1002. A
                                    // non-numeric value throws NumberFormatException, which is
                                    // caught, so the code stays ERROR_DEFAULT (-1).
                                    code = Integer.valueOf(response.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return Observable.error(new BaseApiException(response.getMessage(),code));
                            }
                        }
                    }
                }).takeUntil(compareLifecycleObservable).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    /**
     * 处理
     * 1. 过滤 isSuccess 用于过滤 错误数据结果 进入错误 链
     * 2. 重新发送
     *
     * @param <T>{@link BaseResponse}
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResult(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifeCycleObservable,final String urlHandle) {
        return new ObservableTransformer<BaseResponse<T>, BaseResponse<T>>() {
            @Override
            public Observable<BaseResponse<T>> apply(Observable<BaseResponse<T>> upstream) {
                Observable compareLifecycleObservable = lifeCycleObservable.filter(new Predicate<ActivityLifeCycleEvent>() {
                    @Override
                    public boolean test(ActivityLifeCycleEvent activityEvent) {
                        return activityEvent.equals(event);
                    }
                }).take(1);

                return upstream.flatMap(new Function<BaseResponse<T>, Observable<BaseResponse<T>>>() {
                    @Override
                    public Observable<BaseResponse<T>> apply(@io.reactivex.annotations.NonNull BaseResponse<T> response) {
                        if (response.isSuccess()) {
                            return createData(response);
                        } else {
                            // The set is read at failure time, so keys registered after this
                            // transformer was built still count. For example, after
                            // setHandleUrl("/user/info"), a failed response for that key reaches
                            // onNext unchanged and the caller must inspect it. A null urlHandle
                            // never matches.
                            if (sUrlHandle.contains(urlHandle)){
                                return createData(response);
                            }
                            if (TextUtils.isEmpty(response.getError())){
                                return Observable.error(new BaseApiException(response.getMessage()));
                            } else {
                                // The parsing is the same as in the two-argument version: an
                                // unparsable error field leaves the code at -1.
                                int code = BaseErrorCode.ERROR_DEFAULT;
                                try {
                                    code = Integer.valueOf(response.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return Observable.error(new BaseApiException(response.getMessage(),code));
                            }
                        }
                    }
                }).takeUntil(compareLifecycleObservable).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    /**
     * 创建发射数据
     *
     * @param <T>
     * @return Observable
     */
    private static <T> Observable<BaseResponse<T>> createData(final BaseResponse<T> t) {
        // Wraps the response in a cold Observable that emits it once and completes; an exception
        // thrown while emitting is passed on as onError.
        return Observable.create(new ObservableOnSubscribe<BaseResponse<T>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<T>> emitter) {
                try {
                    emitter.onNext(t);
                    emitter.onComplete();

                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });

    }
}
