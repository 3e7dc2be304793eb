/*
 * Launch screen that decides where the app goes next. onCreate sends a POST for the start-page ad.
 * It then shows either a two-page guide pager on first install or the ad image. Both paths end in
 * initData through mHandler's single delayed message, which picks GestureVerifyActivity or
 * MainActivity from the login state and a per-phone gesture-lock flag. A successful reply fills
 * url and img, and initRequest downloads img on a worker thread and posts the bitmap to
 * splash_img; tapping the image routes with url attached, while tapping tv_splash skips the wait.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.SplashH5Bean;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.umeng.message.PushAgent;

import icyd.com.library.base.BaseActivity;

import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页Activity
 * <p>
 * 简要描述：引导页Activity -- 引导页广告界面
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Guide pager, shown only on first install and filled from resArray in initView.
     */
    ImageIndicatorView imageIndicatorView;

    ImageView splash_img;
    private TextView tv_splash;

    /**
     * Target link from the start-page reply. It stays empty until goRequest succeeds, and it is
     * sent as the url extra when the ad image is tapped.
     */
    String url = "";

    private RelativeLayout splash_re;
    private RelativeLayout splash_img_re;

    /**
     * Read from the first_prefs store in onCreate and used once there to choose between the guide
     * pager and the ad screen.
     */
    private boolean isFirstIns = false;
    private static final int UPDATE_TITLE_MSG = 0x0111;
    private final String TAG = "SplashActivity";

    /**
     * Guide pages in display order. With these two drawables, totalCount is 2 and the last
     * position is 1, which is where initView schedules the exit.
     */
    final Integer[] resArray = new Integer[]{R.mipmap.guide_1, R.mipmap.guide_4};
    /**
     * Its only handled message starts initData. The timer in onCreate and the guide pager both
     * post this same message, so a single removeMessages call cancels whichever is pending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TITLE_MSG:
                    initData();
                    break;
            }
        }
    };
    /**
     * Image address from the start-page reply, handed to initRequest for download.
     */
    String img;

    /**
     * Cleared once the gesture branch of initData or an ad tap has started the next screen, so
     * later timer messages and taps do nothing. The branches that call loginHome leave it set.
     */
    boolean isIntoGuestActivity = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // Reset the fromMainActivity preference to false on every launch.
        PrefeUtil.saveBoolean(SplashActivity.this, "fromMainActivity", false);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        // Only queued here; its result changes just url, img and the ad bitmap, so navigation
        // never waits on it.
        goRequest();

        splash_img = (ImageView) findViewById(R.id.splash_img);
        tv_splash = (TextView) findViewById(R.id.tv_splash);
        splash_re = (RelativeLayout) findViewById(R.id.splash_start);
        splash_img_re = (RelativeLayout) findViewById(R.id.splash_re);
        imageIndicatorView = (ImageIndicatorView) findViewById(R.id.guide_indicate_view);
        splash_img.setScaleType(ImageView.ScaleType.FIT_XY);
        tv_splash.setOnClickListener(this);
        splash_img.setOnClickListener(this);
        // Mode 0 is MODE_PRIVATE. A missing key reads as true, so a fresh install takes the guide
        // branch.
        SharedPreferences preferences = getSharedPreferences(
                "first_prefs", 0);
        isFirstIns = preferences.getBoolean("isFirstIns", true);

        if (isFirstIns) {

            // isOpenEye is written as true only on the first-install path.
            PrefeUtil.saveBoolean(SplashActivity.this, "isOpenEye", true);
            splash_img_re.setVisibility(View.GONE);
            splash_re.setVisibility(View.VISIBLE);
            initView();
            // Writes isFirstIns=false at once with a blocking commit, so the next launch shows the
            // ad screen even if the user leaves during the guide.
            preferences = getSharedPreferences("first_prefs", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstIns", false);
            editor.commit();
        } else {
            splash_img_re.setVisibility(View.VISIBLE);
            splash_re.setVisibility(View.GONE);

            // After 1000 ms the handler calls initData, unless a tap on the image removes the
            // message first.
            mHandler.sendEmptyMessageDelayed(UPDATE_TITLE_MSG, 1000);// 表示延迟1秒发送任务
        }
    }

    private void initData() {
        // Drops any timer message that is still queued. Without this, a skip tap followed by the
        // timer, or two last-page events, would navigate twice.
        mHandler.removeMessages(UPDATE_TITLE_MSG);
        if (isIntoGuestActivity) {
            // Both checks must pass. A user marked as logged in but with no account bean falls to
            // the else branch and is logged out.
            if (BaseApplication.isLogin() && BaseApplication.getUserAccountBean() != null) {// 已经登陆
                // The gesture lock is stored per phone number, under lock_save followed by the
                // saved phone, or followed by nothing when no phone is saved. The default of false
                // means no lock.
                Boolean patternString = PrefeUtil.getBoolean(getApplicationContext(), "lock_save" + PrefeUtil.getString(getApplicationContext(), "phone", ""), false);
                if (patternString) {// 开启了手势密码
                    Intent intent = new Intent(this, GestureVerifyActivity.class);
                    startActivity(intent);
                    finish();
                    isIntoGuestActivity = false;
                } else {
                    // 没有开启手势密码
                    loginHome();
                }

            } else {
                // Not logged in: clear the login state, post LoginAndOut(2) to event subscribers,
                // and clear the analytics user_name attribute, then open MainActivity.
                BaseApplication.setLogout(getBaseContext());
                EventBus.getDefault().post(new LoginAndOut(2));
                GrowingIO.getInstance().setCS1("user_name", null);
                loginHome();
            }
        }
    }

    public void initView() {
        imageIndicatorView.setupLayoutByDrawable(resArray);
        imageIndicatorView.setIndicateStyle(1);
        imageIndicatorView.show();

        // Each time the pager reports its last page (position totalCount - 1, here 1 of 2), an
        // exit is scheduled one second later. Any repeat is removed when initData runs.
        imageIndicatorView.setOnItemChangeListener(new ImageIndicatorView.OnItemChangeListener() {
            @Override
            public void onPosition(int position, int totalCount) {
                if (position == (totalCount - 1)) {
                    mHandler.sendEmptyMessageDelayed(UPDATE_TITLE_MSG, 1000);// 表示延迟1秒发送任务
                }
            }
        });
    }

    /***
     * 登录首页
     */
    private void loginHome() {
        // Opens MainActivity with no extras. finish takes the splash off the back stack, so Back
        // does not return to it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sends an empty parameter map through ParamsUtil.getParams and asks for the raw string, which
     * onSuccess parses itself.
     */
    private void goRequest() {
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/rule/startPage",
                String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // A network failure only shows a toast. The timer or guide still moves the user
                // on.
                ToastUtil.show(SplashActivity.this, "网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e(TAG, "response : " + response);
                    // optInt returns 0 when errCode is missing, so a reply without that key is
                    // treated as success and parsed.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");

                    // Success path: Gson maps the same text onto SplashH5Bean, data.url and
                    // data.img are kept, and the image fetch starts.
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        SplashH5Bean mSplashBean = gson.fromJson(response, SplashH5Bean.class);
                        SplashH5Bean.Data data = mSplashBean.data;
                        url = data.url;
                        img = data.img;
                        LogUtils.e("dev", "url  : " + url);
                        initRequest(img);
                    } else if (errMsg == null || "".equals(errMsg)) {
                        ToastUtil.show(SplashActivity.this, "网络异常！");
                    }
                } catch (JSONException e) {
                    ToastUtil.show(SplashActivity.this, "网络异常！");
                }
            }


        });
        // 如果数据不想封装,设置其解析方法
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));

        // Queued under the tag "tag".
        VolleyManager.addRequest(postRequest, "tag");
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.splash_img:
                // Utils.isFastClick filters out rapid repeat taps, so only the first tap in a
                // burst is handled.
                if (!Utils.isFastClick()) {
                     {
                        // Cancel the pending timer so initData cannot fire after this tap has
                        // already navigated.
                        mHandler.removeMessages(UPDATE_TITLE_MSG);
                        if (isIntoGuestActivity) {
                            LogUtils.e(TAG, "url " + url);
                            // Unlike initData, only isLogin is checked here. Every route carries
                            // page=jxt and the current url, and logged-in users with a gesture
                            // lock pass through GestureVerifyActivity first.
                            if (BaseApplication.isLogin()) {
                                Boolean patternString = PrefeUtil.getBoolean(getApplicationContext(), "lock_save" + PrefeUtil.getString(getApplicationContext(), "phone", ""), false);
                                if (patternString) {// 开启了手势密码
                                    Intent intent = new Intent(this, GestureVerifyActivity.class);
                                    intent.putExtra("page", "jxt");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(this, MainActivity.class);
                                    intent.putExtra("page", "jxt");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("page", "jxt");
                                intent.putExtra("url", url);
                                startActivity(intent);
                                finish();
                            }
                            isIntoGuestActivity = false;
                        }
                    }
                }
                break;
            case R.id.tv_splash:
                // Skip button: run the same routing as the timer at once.
                initData();
                break;
        }
    }


    /**
     * Opening the stream and decoding run off the main thread, and only setImageBitmap is posted
     * back through runOnUiThread, because views must be touched on the UI thread. Any exception,
     * including a null or malformed uri, is caught, and the image stays as it was.
     */
    private void initRequest(final String uri) {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(uri);
                    final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splash_img.setImageBitmap(pngBM);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();

    }
}
