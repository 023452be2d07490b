/*
 * Base presenter that holds a view, builds the API interface on attach, and runs Observables on
 * the io scheduler with results delivered on the Android main thread. Each observer passed to
 * subscribe is tracked, so detachView can dispose them all and drop the view.
 */
package com.evnerel.shoppingmall.mvp;

import com.evnerel.shoppingmall.http.ApiClient;
import com.evnerel.shoppingmall.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> {
    protected ApiStores apiStores;
    public V view;
    private CompositeDisposable disposables;

    public void attachView(V view) {
        this.view = view;
        // Created again on every attach, so apiStores is null until attachView has run.
        apiStores = ApiClient.getRetrofit().create(ApiStores.class);
    }

    public void detachView() {
        view = null;
        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null) {
            // After dispose the container stays non-null and disposed, so RxJava disposes at once
            // any observer that a later subscribe call adds.
            disposables.dispose();
        }
    }

    public void subscribe(Observable observable, DisposableObserver disposableObserver) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Added before subscribing, so a detachView while the request runs also disposes it.
        disposables.add(disposableObserver);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
    }
}
