/*
 * Callback surface the presenter drives: any typed result, or an error text.
 */
package com.evnerel.shoppingmall.base;

import com.evnerel.shoppingmall.base.framwork.BaseView;

public interface MainView extends BaseView {

    void showResult(Object result);

    void showError(String errorMsg);

}
