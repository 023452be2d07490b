/*
 * Receives a WeChat Pay result. onCreate and onNewIntent both pass the launching intent to the SDK
 * handler, which calls back onReq or onResp on this activity. onResp opens the success screen for
 * error code 0 and shows a failure toast for -1 and -2, finishing in all three cases.
 */
package com.evnerel.shoppingmall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evnerel.shoppingmall.ui.activity.SuccessActivity;

/**
 * 微信支付结果处理类
 *
 */

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private String TAG = "微信支付结果";

    private IWXAPI api;

    TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps getIntent() in step with the intent just handed to the
		// SDK when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(getApplicationContext(), "onReq", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any code other than 0, -1 or -2 leaves this activity open with no message.
		int errCode = resp.errCode;

		if (errCode == 0) {

			Log.i(TAG, "onResp: yes");
			Intent intent=new Intent(this,SuccessActivity.class);
			startActivity(intent);
			finish();
		}
		if (errCode == -1) {

			Log.i(TAG, "onResp: no");
			Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            finish();
		}
		if (errCode == -2) {
			Log.i(TAG, "onResp: userno");
			Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            finish();
		}
	}
}
