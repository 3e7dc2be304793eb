/*
 * Each send starts a fresh thread, with no pool or queue, so several requests can run at once. On
 * failure, CPGlobaInfo.currentTask is cleared only if it still names the failed task, so a task
 * registered in the meantime is left alone.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;

import com.valbedor.authplugin.util.CPGlobaInfo;

/**
 * <请求发送器> 在后台线程执行请求任务；任务出错时清空 CPGlobaInfo.currentTask，让轮询的任务结束等待
 */
public class RequestSender {

    public RequestSender(Activity activity) {
    }

    public void send(final HttpTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cancel flag is checked once, before sending, so cancelling later does not
                // stop a running request.
                if (task.cancelled) {
                    return;
                }
                try {
                    task.sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (CPGlobaInfo.currentTask == task) {
                        CPGlobaInfo.currentTask = null;
                    }
                }
            }
        }).start();
    }
}
