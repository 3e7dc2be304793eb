/*
 * Routes an ad click on a Promoter to one of three outcomes: launching the already installed
 * target app, starting a download, or opening the promoter URL in a browser. Each path builds a
 * ClickRecordBuilder from a clone of the entity, with its own action and open type codes. The app
 * and browser paths report that record themselves; the download path hands the builder to
 * DownloadStarter instead.
 */
package com.telnenor.mobile.csdk.umupdate.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnenor.mobile.TelnenorSdk;
import com.telnenor.mobile.csdk.umupdate.report.click.ClickRecordBuilder;
import com.telnenor.mobile.csdk.umupdate.models.MMEntity;
import com.telnenor.mobile.csdk.umupdate.models.Promoter;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 处理广告点击的类
 */
public class PromoterClickHandler {

    public static void handleClick(Promoter promoter, MMEntity mmEntity, boolean isBackup, int actSource) {

        MMEntity cloneEntity = null;
        try {
            // Records are built from the object returned by clone(), not the caller's entity; if
            // clone throws, cloneEntity stays null and is passed on as null.
            cloneEntity = (MMEntity) mmEntity.clone();
        } catch (CloneNotSupportedException e) {
        }
        // 如果设备已经安装了目标应用，就打开该应用
        if (TelnenorSdk.getInstance().getPackageHelper().isInstalled(promoter.app_package_name)) {
            // An installed app takes priority over landing_type, so the landing type is never
            // consulted in that case.
            openApp(cloneEntity, promoter, actSource);
            return;
        }

        int landingType = promoter.landing_type;
        // Backup slots treat landing type 0 as 1. For example, isBackup true with landing_type 0
        // becomes 1 and reaches startDownload, the same branch 0 would take.
        if (isBackup && landingType == 0) {
            landingType = 1;
        }

        // Types 0 and 1 download, types 2 to 4 open the URL, and any other value only shows a
        // toast with no click record.
        switch (landingType) {
            case 0:
            case 1:
                startDownload(cloneEntity, promoter, actSource);
                break;
            case 2:
            case 3:
            case 4:
                openBrowser(cloneEntity, promoter, actSource);
                break;
            default:

                Toast toast = Toast.makeText(TelnenorSdk.getInstance().getContext(), "不支持该点击.", Toast.LENGTH_SHORT);
                // makeText returns a non-null Toast, so this check holds and the toast is shown
                // through VdsAgent.showToast rather than show().
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast((Toast) toast);
                }
                break;
        }
    }

    private static void startDownload(MMEntity mmEntity, Promoter promoter, int actSource) {
        // Action 7 with open type 3; no report is sent here, because the builder goes unbuilt to
        // DownloadStarter, which is started at once.
        new DownloadStarter(promoter, new ClickRecordBuilder(mmEntity).setAction(7).setActSource(actSource)
                .setOpenType(3).setPromoters(new Promoter[]{promoter})).start();
    }

    private static void openBrowser(MMEntity mmEntity, Promoter promoter, int actSource) {

        // Action 2 is reported before the intent is fired, so the click is recorded even when no
        // browser can handle the URL.
        new ClickRecordBuilder(mmEntity).setAction(2).setActSource(actSource).setOpenType(3)
                .setPromoters(new Promoter[]{promoter}).build().report();

        try {
            Uri uri = Uri.parse(promoter.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            TelnenorSdk.getInstance().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.d(SdkConstants.TAG, e.toString());
            Toast toast = Toast.makeText(TelnenorSdk.getInstance().getContext(), "无法找到浏览器.", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        }
    }

    private static void openApp(MMEntity mmEntity, Promoter promoter, int actSource) {

        // Action 5 with open type 0 is reported before launching, whichever launch branch runs.
        new ClickRecordBuilder(mmEntity).setAction(5).setActSource(actSource).setOpenType(0)
                .setPromoters(new Promoter[]{promoter}).build().report();

        // A non-empty url_in_app is opened in preference to plainly launching the package by name.
        if (!TextUtils.isEmpty(promoter.url_in_app)) {
            AppLauncher.openInAppUrl(TelnenorSdk.getInstance().getContext(), promoter.url_in_app);
        } else {
            AppLauncher.launchApp(TelnenorSdk.getInstance().getContext(), promoter.app_package_name);
        }
    }

}
