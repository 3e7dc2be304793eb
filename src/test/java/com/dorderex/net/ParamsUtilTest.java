/*
 * Checks that ParamsUtil adds the app token and platform id 4 to a request's own parameters, once
 * as a URL query string and once as a POST parameter map.
 */
package com.dorderex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorderex.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

    @Before
    public void setUp() {
        // The token holds a space so the tests can tell the two forms apart: the query form
        // encodes it as a plus sign, while the map keeps it raw.
        BaseApplication.setAppToken("tok en");
    }

    @Test
    public void queryStringCarriesTokenPlatformAndParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dealId", "12");
        String query = ParamsUtil.getParam(params);
        assertTrue(query, query.startsWith("?"));
        assertTrue(query, query.contains("APPTOKEN=tok+en"));
        assertTrue(query, query.contains("platformId=4"));
        assertTrue(query, query.contains("dealId=12"));
        // With null parameters the query still carries the token and the platform id, in that
        // order, joined by an ampersand.
        assertEquals("?APPTOKEN=tok+en&platformId=4", ParamsUtil.getParam(null));
    }

    @Test
    public void postBodyCarriesTokenPlatformAndParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", "13800000000");
        Map<String, String> body = ParamsUtil.getParams(params);
        assertEquals("tok en", body.get("APPTOKEN"));
        assertEquals("4", body.get("platformId"));
        assertEquals("13800000000", body.get("mobile"));
    }
}
