/*
 * Shows the pay_result layout while the SDK delivers a payment result. It then sends errCode as a
 * string "code" extra in a local broadcast with a fixed action and finishes. A response of any
 * other type leaves the activity open.
 */
package com.lanvitec.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvitec.app.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	@Override
	public void onCreate(Bundle	 savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
		api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.WX_APP_ID));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent = new Intent();
			intent.setAction("com.bslyun.app.activity.MainActivity.PAY");
			// The errCode is turned into a string by concatenation, so 0 becomes "0".
			intent.putExtra("code", "" + resp.errCode);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			finish();
		}
	}
}
