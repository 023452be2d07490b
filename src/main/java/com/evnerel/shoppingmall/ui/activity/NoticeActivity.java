/*
 * Shows stored notices in a RecyclerView: loadNotices reads every row through NoticeDao off the
 * main thread and replaces the list's adapter with the result. The activity registers with
 * EventBus after the first load and unregisters in onDestroy, so events reach onDataSynEvent only
 * while it exists.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.adapter.NoticeAdapter;
import com.evnerel.shoppingmall.db.NoticeBean;
import com.evnerel.shoppingmall.db.NoticeDao;
import com.evnerel.shoppingmall.http.ApiCallback;
import com.evnerel.shoppingmall.message.EventMesage;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息: the push notices UmengNotificationService stored, newest first. A "notice" event reloads
 * them while the screen is open.
 */
public class NoticeActivity extends MvpActivity {
    @BindView(R.id.notice_recycler)
    RecyclerView noticeRecycler;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initBackToolbar("消息");
        noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Loading before registering means the first list comes from this call; any later event
        // starts another full read.
        loadNotices();
        EventBus.getDefault().register(this);
    }

    /**
     * queryPage sleeps on its caller's thread, so the read runs through the presenter's io
     * scheduler like the app's requests and the list is set on the main thread.
     */
    private void loadNotices() {
        presenter.subscribe(Observable.fromCallable(new Callable<List<NoticeBean>>() {
            @Override
            public List<NoticeBean> call() {
                NoticeDao noticeDao = NoticeDao.getInstance(getApplicationContext());
                // The count is read first and handed to queryPage together with 0; both calls run
                // on the same background thread.
                return noticeDao.queryPage(0, noticeDao.getCount());
            }
        }), new ApiCallback<List<NoticeBean>>() {
            @Override
            public void onSuccess(List<NoticeBean> notices) {
                // A new adapter on every load, so the whole list is rebuilt rather than updated in
                // place.
                noticeRecycler.setAdapter(new NoticeAdapter(notices));
            }

            @Override
            public void onFailure(String msg, int code) {
                showToastText(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventMesage event) {
        // Other messages on the bus are ignored.
        if ("notice".equals(event.getMessage())) {
            loadNotices();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because EventBus keeps a reference to every registered subscriber.
        EventBus.getDefault().unregister(this);
    }
}
