/*
 * Three callbacks a view implements: one for a text message, and two that open and close loading.
 */
package com.evnerel.shoppingmall.base.framwork;

/**
 * What the presenter calls on every view besides its results: the progress dialog around a request.
 */
public interface BaseView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
