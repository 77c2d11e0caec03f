/*
 * Checks what the WeChat entry activities do with responses. WXEntryActivity is expected to post
 * login codes, share outcomes and mini program replies on EventBus and then finish.
 * WXPayEntryActivity is expected to broadcast the pay error code locally and to finish only for
 * pay responses. The test subscribes itself to the default EventBus around each test and collects
 * events in order, so the assertions index events by position.
 */
package com.lanvitec.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bslyun.app.modes.EventBusMessage;
import com.lanvitec.app.LocalBroadcasts;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    private final List<Object> events = new ArrayList<>();

    /**
     * Subscribing to Object receives every posted event whatever its type, on the posting thread
     * and in posting order.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering keeps the default bus from delivering events to this instance in later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    /** Hands the response to a new entry activity as WeChat's SDK does; true when it finished. */
    private boolean respond(BaseResp resp) {
        Intent intent = new Intent().putExtra("_wxapi_sendauth_resp_url", "url");
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        activity.onResp(resp);
        return activity.isFinishing();
    }

    private static SendAuth.Resp login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    private static SendMessageToWX.Resp share(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void entryPostsLoginShareAndMiniProgramResults() {
        // A login with code abc finishes the activity and posts event 0; a null code posts event 1
        // whose object is an empty string.
        assertTrue(respond(login("abc")));
        respond(login(null));
        EventBusMessage first = (EventBusMessage) events.get(0);
        assertEquals("login", first.flag1);
        // The second flag of a login event is expected to be 1.
        assertEquals(1, first.flage2);
        assertEquals("abc", first.getObject());
        assertEquals("", ((EventBusMessage) events.get(1)).getObject());

        // Share outcomes arrive as bare strings, not EventBusMessage: shareSuccess for ERR_OK and
        // shareLose for a user cancel.
        respond(share(BaseResp.ErrCode.ERR_OK));
        respond(share(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("shareSuccess", events.get(2));
        assertEquals("shareLose", events.get(3));

        WXLaunchMiniProgram.Resp miniProgram = new WXLaunchMiniProgram.Resp();
        miniProgram.extMsg = "data";
        // A mini program reply is expected to post an EventBusMessage whose flag1 is xcx.
        respond(miniProgram);
        assertEquals("xcx", ((EventBusMessage) events.get(4)).flag1);
    }

    @Test
    public void payResultIsBroadcastAndOtherResponsesStayOpen() throws Exception {
        List<Intent> results = LocalBroadcasts.listen("com.bslyun.app.activity.MainActivity.PAY");
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // -2 is the SDK's user-cancel code, expected back as the string "-2".
        resp.errCode = -2;
        pay.onResp(resp);
        assertEquals("-2", LocalBroadcasts.await(results).getStringExtra("code"));
        assertTrue(pay.isFinishing());

        WXPayEntryActivity other = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A login response handed to the pay entry must leave it open.
        other.onResp(login("abc"));
        assertFalse(other.isFinishing());
    }
}
