/*
 * Checks that WeChat responses delivered to the two entry activities come back to a Cordova call
 * left waiting on the Wechat plugin. Each answer starts a plugin call, packs a response into a
 * bundle, sends it through the SDK's message channel, then builds the activity Robolectric
 * recorded as started. The captured result is then checked: an auth code as JSON, a pay cancel as
 * message text.
 */
package com.jaldefen.pc.eaapp.wxapi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.apache.cordova.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import xu.li.cordova.wechat.Wechat;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Wechat plugin = new Wechat();
    private PluginResult result;
    /**
     * Keeps only the latest result, so each assertion sees the answer just sent.
     */
    private final CallbackContext waitingCall = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }
    };

    @Test
    public void wechatAnswersReachTheWaitingCall() throws Exception {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        // The plugin must be initialized with the parsed preferences before execute is called.
        plugin.privateInitialize("Wechat", new CordovaInterfaceImpl(activity), null, parser.getPreferences());
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c0de";
        answer(WXEntryActivity.class, auth);
        assertEquals("{\"code\":\"c0de\"}", result.getMessage());
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(WXPayEntryActivity.class, pay);
        assertEquals("用户点击取消并返回", result.getStrMessage());
    }

    private void answer(Class<? extends Activity> target, BaseResp resp) throws Exception {
        // Leaves waitingCall pending on the plugin, so the later response reports to it.
        plugin.execute("openMiniProgram", "[{userName:gh,path:'/',miniprogramType:0}]", waitingCall);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = target.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        // The token extra is added to the intent before the activity is created.
        Robolectric.buildActivity(target, Shadows.shadowOf(activity).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")).create();
    }
}
