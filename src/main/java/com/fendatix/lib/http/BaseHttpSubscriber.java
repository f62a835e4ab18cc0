/*
 * Adapts an RxJava Observer for BaseResponse results into a smaller set of callbacks. Successes go
 * to _onNext and completion to _onCompleted. Every error is either turned into a user-facing
 * message plus a BaseErrorCode for _onError, or handed to handleApiException or
 * handleErrorHttp401. An optional listener receives the Disposable so callers can cancel the
 * request.
 */
package com.fendatix.lib.http;

import com.fendatix.lib.app.BaseApp;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.util.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 基础 返回 订阅
 * 处理错误，返回基础 数据类型
 */
public abstract class BaseHttpSubscriber<T extends BaseResponse> implements Observer<T>{

    private OnSubscriberListener mOnSubscriberListener;

    public void setOnSubscriberListener(OnSubscriberListener listener) {
        this.mOnSubscriberListener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a listener the Disposable is not passed anywhere, so only a set listener lets
        // the caller cancel.
        if (mOnSubscriberListener!=null){
            mOnSubscriberListener.onSubscribe(d);
        }
    }

    @Override
    public void onNext(T result) {
        _onNext(result);
    }

    @Override
    public void onComplete() {
        _onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Connectivity is checked first, so while offline even a BaseApiException or an HTTP error
        // is reported as ERROR_NETWORK (-4).
        if (!NetworkUtil.isAvailable(BaseApp.getAppContext())) {
            //网络不可用
            _onError("网络连接不可用，请稍后重试~",BaseErrorCode.ERROR_NETWORK);
        } else if (e instanceof BaseApiException) {
            handleApiException((BaseApiException) e);
        }else if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            // Only 401 is routed to the subclass; 500 and every other HTTP status map to
            // ERROR_DEFAULT (-1), each with its own message.
            if (httpException.code() == BaseErrorCode.ERROR_HTTP_401){
                handleErrorHttp401();
            } else if (httpException.code() == BaseErrorCode.ERROR_HTTP_500){
                _onError("服务器异常，请稍后重试",BaseErrorCode.ERROR_DEFAULT);
            } else {
                _onError("连接服务器失败，请稍后再试",BaseErrorCode.ERROR_DEFAULT);
            }
        }else if (e instanceof SocketTimeoutException){
            _onError("连接服务器超时，请稍后再试",BaseErrorCode.ERROR_TIME_OUT);
        }else{
            _onError("连接服务器失败，请稍后再试",BaseErrorCode.ERROR_DEFAULT);
        }
        // RxJava does not call onComplete after onError, so this call lets the subclass cleanup in
        // _onCompleted run on failure paths too.
        _onCompleted();
    }

    /**
     * 成功结果返回
     */
    protected abstract void _onNext(T result);

    /**
     * 完成之后处理
     */
    protected abstract void _onCompleted();

    /**
     * 失败提示 ，使用 network code default
     *
     * @param msg 错误提示消息
     */
    protected abstract void _onError(String msg);

    /**
     * 失败提示 ，显式定义 错误类型
     *
     * @param msg       错误提示消息
     * @param errorType 错误类型 {@link BaseErrorCode}
     */
    protected void _onError(String msg, int errorType) {
        // The default drops errorType; subclasses that need the code override this two-argument
        // form.
        _onError(msg);
    }

    /**
     * 处理 Api 异常
     */
    public abstract void handleApiException(BaseApiException e);

    /**
     * 处理 401 错误
     */
    public abstract void handleErrorHttp401();

    /**
     * 事件监听
     */
    public interface OnSubscriberListener{
        /**
         * 被订阅
         * @param d  disp
         */
        void onSubscribe(Disposable d);

    }
}
