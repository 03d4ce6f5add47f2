package com.jaldefen.pc.eaapp.wxapi;

/**
 * 微信支付回调类
 */
public class WXPayEntryActivity extends EntryActivity {

}
