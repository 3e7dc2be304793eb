// Stand-in for Umeng social share's platform list (com.umeng.socialize.bean.SHARE_MEDIA), not served by any registry.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
