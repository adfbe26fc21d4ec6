// Stand-in for Umeng's share platforms (a sign-in service, not rebuilt): those the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, QZONE, RENREN, FACEBOOK, TWITTER, SMS, EMAIL, WEIXIN, WEIXIN_CIRCLE, QQ
}
