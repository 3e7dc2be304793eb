// Stand-in for xUtils' bitmap source kind (com.lidroid.xutils.bitmap.callback.BitmapLoadFrom), not served by any registry.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
