/*
 * Activities that the WeChat SDK opens to return results. Both onCreate and onNewIntent pass the
 * intent to the API, which calls onResp. A login response is posted on EventBus as an
 * EventBusMessage flagged "login" that carries the auth code. A share response posts
 * "shareSuccess" or "shareLose", and a mini-program launch response posts an "xcx" message. The
 * activity then finishes.
 */
package com.lanvitec.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bslyun.app.modes.EventBusMessage;
import com.lanvitec.app.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API is created and registered with the app id from resources before handleIntent,
        // which needs it to dispatch the response.
        api = WXAPIFactory.createWXAPI(this,  getResources().getString(R.string.WX_APP_ID), false);
        api.registerApp( getResources().getString(R.string.WX_APP_ID));
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent() in onResp reads this intent's extras and not the
        // first one's.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp instanceof SendAuth.Resp){
            Object url = getIntent().getExtras().get("_wxapi_sendauth_resp_url");
            String log = "onResp: " + url;
            String code = ((SendAuth.Resp)resp).code;
            // A null code becomes "" so subscribers always get a String.
            code = code == null ? "" : code;
            String codeLog = "onResp: code = " + code;
            EventBusMessage eventBusMessage = EventBusMessage.Factory.factory();
            eventBusMessage.flag1 = "login";
            eventBusMessage.flage2 = 1;
            eventBusMessage.setObject(code);
            EventBus.getDefault().post(eventBusMessage);
        }else if(resp instanceof SendMessageToWX.Resp){
            // Error codes other than the three listed post nothing.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post("shareSuccess");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post("shareLose");
                    break;
            }
        }

        // This is a separate check by type, not part of the instanceof chain, so it runs for every
        // response. The extMsg is shown as a toast before the event is posted.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg;
            Toast.makeText(this,extraData,Toast.LENGTH_SHORT).show();
            EventBusMessage eventBus= EventBusMessage.Factory.factory("xcx");
            EventBus.getDefault().post(eventBus);
        }
        // The activity finishes after every response, so it never stays on screen.
        this.finish();
    }
}
