/*
 * Performs a single POST over HTTP or HTTPS and publishes the reply through CPGlobaInfo rather
 * than a return value. sendRequest clears CPGlobaInfo.response and posts the body with the shared
 * sessionId and cookie headers. A non-empty reply is stored in CPGlobaInfo.response. On failure or
 * an empty reply it clears CPGlobaInfo.currentTask so polling callers stop waiting. It then saves
 * the JSESSIONID cookie for the next request.
 */
package com.valbedor.authplugin.other;

import com.valbedor.authplugin.util.CPGlobaInfo;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/****
 * @function HTTP Post请求任务
 */
public class HttpPostTask extends HttpTask {

    private String url;
    private String body;

    public HttpPostTask(RequestContext context, String url, String body) {
        super(context);
        this.url = url ;
        this.body = body ;
        this.cancelled = false;
    }

    @Override
    public Integer sendRequest() throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException,
            CertificateException {
        // Cleared before sending so a caller polling for non-null sees only this request's reply.
        CPGlobaInfo.response = null ;

        // An empty KeyStore of the platform default type, loaded with no stream or password, is
        // what TrustingSocketFactory receives.
        KeyStore trustStore  = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);

        SSLSocketFactory   sf = new TrustingSocketFactory(trustStore);
        sf .setHostnameVerifier (SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        //创建并设置HTTP参数实例
        HttpParams params = new BasicHttpParams () ;
        HttpProtocolParams.setVersion (params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset (params, HTTP.UTF_8);

        //设置 HttpClient支持HTTP和HTTPS两种模式
        SchemeRegistry schReg = new SchemeRegistry() ;
        schReg.register (new Scheme ("http", PlainSocketFactory. getSocketFactory(), 80));
        schReg.register (new Scheme ("https", sf, 443));

        //使用线程安全的连接上管理方式

        ClientConnectionManager  conMgr = new ThreadSafeClientConnManager (params,
                schReg);

        // A new client and connection manager are built on every call, so the cookie store read
        // below holds only cookies set during this exchange.
        DefaultHttpClient  httpclient = new DefaultHttpClient (conMgr, params);

        httpclient.getParams().setIntParameter("http.connection.timeout", 60000); // 连接超时
        httpclient.getParams().setIntParameter("http.socket.timeout", 60000);// 读取超时
        httpclient.getParams().setIntParameter("http.socket.buffer-size",  4096);   // 缓存大小

        //建立HttpPost对象
        HttpPost  request = new HttpPost (url.trim ()) ;
        // 添加 sessionId的支持
        request.setHeader("sessionId", CPGlobaInfo.sessionId);
        // CPGlobaInfo.cookie holds the JSESSIONID pair saved by the previous call, which carries
        // the server session across requests.
        request.setHeader("cookie", CPGlobaInfo.cookie);

        //设置消息参数

        BodyProducer producer = new BodyProducer(this);
        producer.body = body;
        producer.charset = "utf-8";

        // 设置消息实体
        EntityTemplate entity = new EntityTemplate(producer);
        // EntityTemplate streams the body through BodyProducer.writeTo when the request is
        // written.
        request.setEntity (entity) ;

        // 发送HTTP POST请求
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String responseStr ;
        // 发送信息,接收响应
        try {
            // BasicResponseHandler returns the entity as a string and throws for status codes of
            // 300 and above, which lands in the catch below.
            responseStr  = httpclient.execute(request, responseHandler);
            // 处理响应
            if( responseStr  != null  && !responseStr.equals("")){
                CPGlobaInfo.response = responseStr;
            }else {
                // An empty reply counts as a failure: clearing currentTask ends the caller's poll
                // loop at once with a null result.
                CPGlobaInfo.response = null;
                CPGlobaInfo.currentTask = null ;
            }
        } catch (Exception e) {
            CPGlobaInfo.response = null;
            CPGlobaInfo.currentTask = null;
            e.printStackTrace();
        }
        DefaultHttpClient  httpClient = (org.apache.http.impl.client.
                DefaultHttpClient) httpclient ;
        List <Cookie> cookies = httpClient.getCookieStore().getCookies();
        // 查找需要的sessionid，并保存
        for(int i = 0 ; i < cookies.size(); i ++){
            Cookie cookie = cookies.get(i);
            String cookieName = cookie.getName();
            if ("JSESSIONID".equals(cookieName)) {
                // Stored as JSESSIONID=value, the exact form sent in the cookie header of the next
                // request.
                CPGlobaInfo.cookie = cookieName + "=" + cookies.get(i).getValue();
                break;
            }
        }

        // The return value is always 0; success or failure shows only through CPGlobaInfo.response
        // and currentTask.
        return 0;
    }
    
}
