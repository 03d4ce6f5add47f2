package com.jaldefen.pc.eaapp.wxapi;

/**
 * 微信分享回调类，类名必须是 WXEntryActivity
 */
public class WXEntryActivity extends EntryActivity {

}
