/*
 * Drives PromoterClickHandler.handleClick with four ads in turn. After each, it reads the shadow
 * application for the activity started and the shadow toast for any message shown.
 */
package com.telnenor.mobile.csdk.umupdate.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.telnenor.mobile.csdk.umupdate.models.MMEntity;
import com.telnenor.mobile.csdk.umupdate.models.Promoter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An ad click: the advertised app when it is installed, else what the ad's landing type asks for. */
@RunWith(RobolectricTestRunner.class)
public class PromoterClickHandlerTest {

    /**
     * Builds an ad whose web URL ends in the package name, so the opened URL shows which ad was
     * handled; the in-app link is the same for every ad.
     */
    static Promoter promoter(String pkg, int landingType) {
        Promoter p = new Promoter();
        p.app_package_name = pkg;
        p.url = "https://ads.example/" + pkg;
        p.url_in_app = "shop://item/7";
        p.landing_type = landingType;
        return p;
    }

    @Test
    public void eachLandingTypeOpensTheAppTheBrowserADownloadOrTellsItIsUnsupported() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        // Registering this package with the shadow package manager is what makes the shop ad count
        // as installed.
        shadowOf(app.getPackageManager()).installPackage(shop);

        PromoterClickHandler.handleClick(promoter("com.example.shop", 2), new MMEntity(), false, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("shop://item/7", opened.getDataString());              // installed: its in-app link

        // The news package is not installed, so landing type 3 opens the ad's web URL.
        PromoterClickHandler.handleClick(promoter("com.example.news", 3), new MMEntity(), false, 1);
        assertEquals("https://ads.example/com.example.news", shadowOf(app).getNextStartedActivity().getDataString());

        // Landing type 0 with the flag set starts no activity and shows no toast.
        PromoterClickHandler.handleClick(promoter("com.example.game", 0), new MMEntity(), true, 1);
        assertNull(shadowOf(app).getNextStartedActivity());                  // a download: nothing opens
        assertNull(ShadowToast.getLatestToast());

        // Landing type 5 shows the unsupported-click toast and starts nothing.
        PromoterClickHandler.handleClick(promoter("com.example.game", 5), new MMEntity(), false, 1);
        assertEquals("不支持该点击.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
