// Stand-in for xUtils' bitmap display settings (com.lidroid.xutils.bitmap.BitmapDisplayConfig), not served by any registry.
// Only passed through to BitmapLoadCallBack; holds no settings.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
