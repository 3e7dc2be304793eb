/*
 * Abstract request unit: subclasses implement sendRequest, and the cancelled flag marks a task
 * that should no longer be sent.
 */
package com.valbedor.authplugin.other;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * <HTTP请求任务> 由 RequestSender 在后台线程执行
 */
public abstract class HttpTask {

    /** 已取消的任务不再发送 */
    protected boolean cancelled;

    public HttpTask(RequestContext context) {
    }

    /**
     * Returns an Integer result; I/O, key store, key management and certificate errors are thrown
     * to the caller rather than handled here.
     */
    public abstract Integer sendRequest() throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;
}
