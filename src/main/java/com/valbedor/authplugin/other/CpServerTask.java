/*
 * Shared base for the plugin's server requests: subclasses build XML with header and element, call
 * post from doInBackground, and report through showFailure or showResult on the UI thread. post
 * hands the signed body to a RequestSender and then polls the static CPGlobaInfo.response,
 * clearing that field after parsing. Because that field and currentTask are static, each post
 * relies on no other request using them while it waits.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.valbedor.authplugin.activity.ResultInfo;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

import java.io.StringReader;

/**
 * <插件服务器请求任务> 组装报文、发往 serverUrl/cpServer、轮询应答并解析，与 CheckSignTask 等同一流程
 */
abstract class CpServerTask extends AsyncTask<Integer, Integer, Result> {

    final Activity activity;

    CpServerTask(Activity activity) {
        this.activity = activity;
    }

    /** 报文头 */
    static String header(String application) {
        // Attribute values are taken from CPGlobaInfo at the moment of the call, so fields such as
        // terminalModel must be set beforehand.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"" + application + "\" version=\""
                + CPGlobaInfo.version + "\" pluginVersion=\"" + CPGlobaInfo.pluginVersion + "\" terminalModel=\""
                + CPGlobaInfo.terminalModel + "\" terminalOs=\"" + CPGlobaInfo.terminalOs + "\" pluginSerialNo=\""
                + CPGlobaInfo.pluginSerialNo + "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\">";
    }

    static String element(String name, String value) {
        // Null becomes an empty element, and &, < and > are escaped with & first so the other
        // entities are not escaped twice: element("a", "x<y") gives <a>x&lt;y</a>.
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    /**
     * 发送报文并等待应答（最多 300×300ms）。超时或网络失败返回 null；
     * 应答解包失败返回无 code 的 Result（错误在 AppConfig.errorCode/errorMsg）
     */
    Result post(String requestXml, int mode) {
        String body;
        try {
            // A failure while building the signed body is treated like a timeout and returns null.
            body = Utils.buildAuthToken(requestXml);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        HttpPostTask task = Utils.createSpec(AppConfig.serverUrl + "/cpServer", body);
        CPGlobaInfo.requestSender = new RequestSender(activity);
        // currentTask is checked on every poll, so setting it to null elsewhere ends the wait
        // early with null.
        CPGlobaInfo.currentTask = task;
        CPGlobaInfo.requestSender.send(task);
        int count = 0;
        while (CPGlobaInfo.response == null) {
            // The limit is checked before each sleep, so the wait ends after 301 sleeps of 300 ms,
            // about 90 s.
            if (CPGlobaInfo.currentTask == null || count > 300) {
                return null;
            }
            count++;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (!Utils.parseResponse(CPGlobaInfo.response)) {
                return new Result(new EmptyMarker());
            }
            ResponseParser parser = new ResponseParser();
            parser.setParseMode(mode);
            parser.parse(new StringReader(CPGlobaInfo.response));
            return parser.getResult();
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(new EmptyMarker());
        } finally {
            // Cleared after each parse attempt so the next post waits for a fresh response.
            CPGlobaInfo.response = null;
        }
    }

    static boolean hasCode(Result result) {
        // Null, missing and empty codes all count as no code.
        return result != null && result.getCode() != null && !result.getCode().equals("");
    }

    /**
     * 请求失败：超时 9901、应答错误码、解包错误或 9903；定制模式直接返回结果，否则提示后结束
     */
    void showFailure(Result result, String prefix) {
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        String code;
        String desc;
        // The order matters: a timeout comes first, then the server code with the prefix, then the
        // unpack error from AppConfig, and 9903 only when none of those apply.
        if (result == null) {
            code = "9901";
            desc = "网络链接超时";
        } else if (hasCode(result)) {
            code = result.getCode();
            desc = prefix + result.getMessage();
        } else if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")) {
            code = AppConfig.errorCode;
            desc = AppConfig.errorMsg;
        } else {
            code = "9903";
            desc = "报文解析失败";
        }
        if (Utils.isLoading) {
            Utils.finishWithResult(activity, code, desc, null);
        } else {
            Utils.showConfirmDialog(activity, code, desc, null);
        }
    }

    /**
     * 认证结果：定制模式直接返回，否则打开结果页
     */
    void showResult(Result result) {
        if (!hasCode(result)) {
            showFailure(result, "");
        } else if (Utils.isLoading) {
            Utils.finishWithResult(activity, result.getCode(), result.getMessage(), null);
        } else {
            Intent intent = new Intent(activity, ResultInfo.class);
            intent.putExtra("resultCode", result.getCode());
            intent.putExtra("resultDesc", result.getMessage());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
