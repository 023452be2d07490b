/*
 * Shows the order item handed over by the caller and offers two after-sale options, both of which
 * open SaleMoneyActivity. The icon, title, price and quantity come from intent extras. onClick
 * forwards those same extras, plus "tv_order_price", "order_id" and a "sale" code, to the next
 * screen. showResult and showError are empty, so the presenter's replies have no effect on this
 * screen.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.MainPresenter;
import com.evnerel.shoppingmall.base.MainView;
import com.evnerel.shoppingmall.mvp.BasePresenter;
import com.evnerel.shoppingmall.mvp.MvpActivity;

/**
 * 申请退款和申请退货页面
 */

public class ApplicationActivity extends MvpActivity implements MainView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_message_icon)
    ImageView orderMessageIcon;
    @BindView(R.id.order_message_title)
    TextView orderMessageTitle;
    @BindView(R.id.order_message_money)
    TextView orderMessageMoney;
    @BindView(R.id.order_message_number)
    TextView orderMessageNumber;
    @BindView(R.id.order_message)
    LinearLayout orderMessage;
    @BindView(R.id.application_tuihuo)
    LinearLayout applicationTuihuo;
    @BindView(R.id.application_tuikuan)
    LinearLayout applicationTuikuan;

    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        ButterKnife.bind(this);
        initBackToolbar("申请售后");
        showOrderMessage();
    }


    private void showOrderMessage() {
        // The icon loads only when the extra is non-empty, because Picasso rejects an empty path.
        // Otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_message_icon"))) {
            Picasso.with(this)
                    .load(getIntent().getStringExtra("order_message_icon"))
                    .into(orderMessageIcon);
        }
        orderMessageTitle.setText(getIntent().getStringExtra("order_message_title"));
        // The price is shown as raw text behind "¥". A missing extra is concatenated as "null",
        // giving "¥null".
        orderMessageMoney.setText("¥" + getIntent().getStringExtra("order_message_money"));
        // Quantity is shown as "x" plus the count, e.g. 3 gives "x3"; a missing extra gives "x0".
        orderMessageNumber.setText("x" + getIntent().getIntExtra("order_message_number", 0));
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String message) {

    }

    @OnClick({R.id.application_tuihuo, R.id.application_tuikuan})
    public void onClick(View view) {
        // Both branches forward the same extras and differ only in "sale": 20 for
        // application_tuihuo and 10 for application_tuikuan.
        switch (view.getId()) {
            case R.id.application_tuihuo:
                Intent intent = new Intent(this, SaleMoneyActivity.class);
                intent.putExtra("sale", 20);
                intent.putExtra("tv_order_price",  getIntent().getStringExtra("tv_order_price"));
                // order_id is re-read as an int with default 0, so an absent id reaches
                // SaleMoneyActivity as 0 rather than as a missing extra.
                intent.putExtra("order_id",  getIntent().getIntExtra("order_id", 0));
                intent.putExtra("order_message_money",  getIntent().getStringExtra("order_message_money"));
                intent.putExtra("order_message_icon",  getIntent().getStringExtra("order_message_icon"));
                intent.putExtra("order_message_title", getIntent().getStringExtra("order_message_title"));
                intent.putExtra("order_message_number",getIntent().getIntExtra("order_message_number", 0));
                startActivity(intent);
                break;
            case R.id.application_tuikuan:
                Intent intent1 = new Intent(this, SaleMoneyActivity.class);
                intent1.putExtra("sale", 10);
                intent1.putExtra("tv_order_price",  getIntent().getStringExtra("tv_order_price"));
                intent1.putExtra("order_id",  getIntent().getIntExtra("order_id", 0));
                intent1.putExtra("order_message_money",  getIntent().getStringExtra("order_message_money"));
                intent1.putExtra("order_message_icon",  getIntent().getStringExtra("order_message_icon"));
                intent1.putExtra("order_message_title", getIntent().getStringExtra("order_message_title"));
                intent1.putExtra("order_message_number",getIntent().getIntExtra("order_message_number", 0));
                startActivity(intent1);
                break;
        }
    }
}
