/*
 * Empty subclass; all callback handling is inherited unchanged from WXCallbackActivity.
 */
package cn.tellazo.lieshang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
