/*
 * Shows the payment-success screen and counts down to the home screen. onCreate binds the views
 * and queues the first tick one second later. countdownHandler then reschedules itself each
 * second, writing the remaining seconds into timeTv, and opens MainActivity in a fresh task when
 * the count reaches zero. onDestroy drops any queued tick, and onKeyDown swallows key presses so
 * the user cannot leave early. The MainView callbacks are empty here.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;

public class SuccessActivity extends MvpActivity implements MainView {
    @BindView(R.id._title_et)
    TextView titleEt;
    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleEt = (TextView) findViewById(R.id._title_et);
        titleEt.setText("付款成功");
        timeTv=(TextView)findViewById(R.id.time_tv) ;
        // The first tick is queued only after timeTv has been looked up, because handleMessage
        // writes to it.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }
    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * This is the number of seconds shown. It is decremented by each tick, and MainActivity is
     * launched once it hits 0.
     */
    int secondsLeft = 3;
    /**
     * Ticks once per second. With secondsLeft = 3 it shows 3, 2 and 1 at about 1 s, 2 s and 3 s,
     * then starts MainActivity on the third tick, when secondsLeft reaches 0. The message queued
     * after that finds secondsLeft == 0 and ends the chain.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (secondsLeft > 0) {
                timeTv.setText(secondsLeft + "秒后自动跳转回首页");
                secondsLeft--;
                if (secondsLeft == 0) {
                    // 返回首页并清空任务栈
                    Intent i = new Intent(SuccessActivity.this,
                            MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }// 倒计时
        }
    };
    /**
     * createPresenter delegates here, so the presenter receives this activity as its MainView.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String errorInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a tick still in the queue could update timeTv or start MainActivity after
        // the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every branch returns true, so the back key and every other key are consumed. The
        // repeat-count check does not change the result.
        int repeatCount = event.getRepeatCount();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (repeatCount == 0) {
                return true;
            }
        }
        return true;
    }



}
