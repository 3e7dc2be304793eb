/*
 * Drives a phone-number and password login screen and the network calls behind it. The login
 * button checks the inputs, then asks the server whether the number is registered; only on a yes
 * does login() post the credentials. A zero errCode from login leads to getUserinfos(), which
 * fetches and stores the account, announces the login and opens the gesture edit page. Error code
 * 35101 can switch on an image captcha, which initRequest() downloads on a background thread;
 * showCaptcha then makes later logins send the typed code. One ProcessDialog spans login() and
 * getUserinfos(), and both of them dismiss it.
 */
package com.dorderex.fragment.user;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.DataObserver;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.pgyersdk.feedback.PgyFeedback;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登入界面
 */

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoginFragment extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * Read from the "register" argument in initData(). After a successful login it decides whether
     * the gesture edit page gets the extra register bundle.
     */
    public boolean isRegister = false;
    private boolean isLogin = false;
    /**
     * Set only from the data of a 35101 login response. Once it equals "true", every later login()
     * adds the captcha field, so a first attempt never sends one.
     */
    private String showCaptcha;

    @Bind(R.id.f_login_back)
    ImageButton fLoginBack;
    @Bind(R.id.f_login_ed_user)
    EditText fLoginEdUser;
    @Bind(R.id.f_login_ib_clear)
    ImageButton fLoginIbClear;
    @Bind(R.id.f_login_ed_password)
    EditText fLoginEdPassword;
    @Bind(R.id.f_login_ib_clears)
    ImageButton fLoginIbClears;
    @Bind(R.id.f_login_te_forget)
    TextView fLoginTeForget;
    @Bind(R.id.f_login_button_login)
    ButtonAllConner fLoginButtonLogin;
    @Bind(R.id.f_login_le_register)
    LinearLayout fLoginLeRegister;
    @Bind(R.id.f_login_bar_code)
    ProgressBar fLoginBarCode;
    @Bind(R.id.f_login_tuxing)
    RelativeLayout fLoginTuxing;
    @Bind(R.id.f_login_image_code)
    ImageView fLoginImageCode;
    @Bind(R.id.f_login_ed_code)
    EditText fLoginEdCode;
    @Bind(R.id.rl_splash)
    RelativeLayout rl_splash;
    @Bind(R.id.f_login_li_bottom)
    LinearLayout fLoginLiBottom;
    /**
     * Created lazily on the first valid login() and then reused. It is shown in login() and
     * dismissed by whichever callback ends the chain.
     */
    private ProcessDialog dialog;
    /**
     * Filled by the login button click, not by login(), whose local variable of the same name
     * hides it. getUserinfos() saves this value to preferences.
     */
    private String phone;
    protected int screenHeight = 0;
    /**
     * Height change, in pixels, above which a resize of rl_splash counts as the keyboard opening
     * or closing. See onLayoutChange.
     */
    private int keyHeight = 0;
    private final String TAG = "LoginFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_login_layout, container, false);
        // Views must be bound before initData() and initListener() run, because both of them touch
        // the bound fields right away.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    public void initData() {
        screenHeight = this.mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: on a 1920 px tall display, keyHeight is 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // Without arguments both flags keep their defaults of false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRegister = bundle.getBoolean("register");
            isLogin = bundle.getBoolean("login");
        }
        // Tapping the background hides the soft keyboard. It also shows the bottom bar again, in
        // case onLayoutChange hid it.
        rl_splash.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                InputMethodManager imm = (InputMethodManager) LoginFragment.this.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                fLoginLiBottom.setVisibility(View.VISIBLE);
            }
        });
        fLoginEdPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action reported for the Enter key, and it only hides the
                // keyboard. The listener returns true for every action, so each editor action is
                // consumed here.
                if (actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) LoginFragment.this.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fLoginEdPassword.getWindowToken(), 0);
                }
                return true;
            }

        });
        fLoginEdUser.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String tex = fLoginEdUser.getText().toString();

                // The clear button shows only while the field has text, so emptying the field by
                // any means hides it again.
                if (tex.length() > 0) {

                    fLoginIbClear.setVisibility(View.VISIBLE);

                } else {

                    fLoginIbClear.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Does the same for the password field and its own clear button.
        fLoginEdPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String tex = fLoginEdPassword.getText().toString();

                if (tex.length() > 0) {

                    fLoginIbClears.setVisibility(View.VISIBLE);

                } else {

                    fLoginIbClears.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Every clickable control on the screen routes to this fragment's onClick, which dispatches on
     * the view id.
     */
    protected void initListener() {
        fLoginIbClear.setOnClickListener(this);
        fLoginIbClears.setOnClickListener(this);
        fLoginBack.setOnClickListener(this);
        fLoginButtonLogin.setOnClickListener(this);
        fLoginTeForget.setOnClickListener(this);
        fLoginLeRegister.setOnClickListener(this);
        fLoginImageCode.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follows rl_splash resizes so that onLayoutChange can spot the keyboard appearing or
        // disappearing.
        rl_splash.addOnLayoutChangeListener(this);
    }

    /**
     * Downloads the captcha image. The progress bar shows until the background thread posts its
     * result, or a failure, back to the UI thread. Without a network it only hides the bar and
     * shows a toast.
     */
    private void initRequest() {
        if (NetUtil.hasNetwork(getContext())) {
            fLoginBarCode.setVisibility(View.VISIBLE);

            // The stream is opened and decoded on a plain thread, since network I/O is not allowed
            // on the main thread. Views are only touched later, inside runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        BaseApplication.getInstance();
                        String http = "https://mapi.example/captcha/sendImageCaptcha?APPTOKEN=" + BaseApplication.getToken();
                        // The current app token is appended to the query, and UrlInterface.rewrite
                        // turns the string into the final address before it is opened.
                        final URL url = new URL(com.dorderex.net.UrlInterface.rewrite(http));
                        final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ButterKnife.unbind in onDestroyView sets bound views to null.
                                // This check drops the result when the view was torn down during
                                // the download.
                                if (fLoginImageCode == null) {
                                    return;
                                }
                                fLoginTuxing.setVisibility(View.VISIBLE);
                                fLoginBarCode.setVisibility(View.GONE);
                                fLoginImageCode.setImageBitmap(pngBM);

                            }
                        });
                    } catch (MalformedURLException e) {
                        // On a failure the captcha area still becomes visible, with a retry image
                        // as the background. Tapping the image calls initRequest() again through
                        // onClick.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fLoginImageCode == null) {
                                    return;
                                }
                                showToast("网络异常！");
                                fLoginTuxing.setVisibility(View.VISIBLE);
                                fLoginBarCode.setVisibility(View.GONE);
                                fLoginImageCode.setBackgroundResource(R.mipmap.image_again);
                            }
                        });
                    } catch (IOException e) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fLoginImageCode == null) {
                                    return;
                                }
                                showToast("网络异常！");
                                fLoginTuxing.setVisibility(View.VISIBLE);
                                fLoginBarCode.setVisibility(View.GONE);
                                fLoginImageCode.setBackgroundResource(R.mipmap.image_again);
                            }
                        });
                    }
                }
            }.start();
        } else {
            fLoginBarCode.setVisibility(View.GONE);
            showToast("网络异常！");
        }
    }

    /**
     * Checks the same rules as the button handler once more, reading the fields again. This
     * matters because login() is also called again from response callbacks. It then posts the
     * credentials, with the captcha when showCaptcha asks for it.
     */
    private void login() {
        String password;
        String phone = fLoginEdUser.getText().toString().trim();
        password = fLoginEdPassword.getText().toString().trim();
        // Rules after trimming: the phone must be exactly 11 characters and the password at least
        // 6. For example "12345678901" with "abc123" passes, while a 10-digit phone stops at the
        // second toast.
        if ("".equals(phone)) {
            showToast("请输入手机号");
        } else if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (password.equals("")) {
            showToast("请输入用户名密码");
        } else if (password.length() < 6) {
            showToast("请输入正确的用户名密码");
        } else {
            // Reusing one dialog lets getUserinfos() and the error paths dismiss the same instance
            // that was shown here.
            if (dialog == null) {
                dialog = new ProcessDialog(mActivity);
            }
            dialog.show();
            final PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/loginReg/index", String.class, new OnVolleyResponseListener<String>() {

                @Override
                public void onError(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // A bare "APPTOKEN" body, instead of JSON, makes the request run again
                        // from the start.
                        if ("APPTOKEN".equals(response)) {
                            login();
                            dialog.dismiss();
                            return;
                        }
                        LogUtils.e(TAG, "response  " + response);
                        JSONObject json = new JSONObject(response);
                        //获取APPTOKEN,更新本地
                        if (json.has("APPTOKEN")) {
                            String APPTOKEN = json.optString("APPTOKEN");
                            BaseApplication.setAppToken(APPTOKEN);
                        }
                        JSONObject data = json.optJSONObject("data");
                        int errCode = json.optInt("errCode");
                        String errMsg = json.optString("errMsg");
                        // errCode 0 leaves the dialog open, and getUserinfos() dismisses it when
                        // it finishes.
                        if (errCode == 0) {
                            getUserinfos();
                        } else if (errCode == 37000) {
                            login();
                        } else if (errCode == 35101) {
                            dialog.dismiss();
                            showCaptcha = data.getString("showCaptcha");
                            if (!TextUtils.isEmpty(showCaptcha) && showCaptcha.equals("true")) {
                                initRequest();
                            }
                        } else {
                            dialog.dismiss();
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(getContext(), "数据解析出错");
                        e.printStackTrace();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            // The listener gets the raw string, so it can test for the "APPTOKEN" body before
            // parsing JSON itself.
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("userName", phone);
            params.put("password", password);
            // A fixed value sent with every login.
            params.put("loginPlatform", "128");
            if (!TextUtils.isEmpty(showCaptcha) && showCaptcha.equals("true")) {
                params.put("captcha", fLoginEdCode.getText().toString());
            }
            postRequest.setParams(ParamsUtil.getParams(params));
            // The request is queued under the tag "tag" on the shared Volley queue.
            VolleyManager.addRequest(postRequest, "tag");
        }
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When Utils.isFastClick() reports true, the click is ignored, which guards every button
        // handled here.
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            /*
                    * 返回
                    */
            case R.id.f_login_back:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Whatever origin is stored in login_page, each branch pops back to "main" with
                // page "zdt" and resets login_page to empty.
                String from = PrefeUtil.getString(mActivity, "login_page", "");
                if ("account_login".equals(from)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                    PrefeUtil.saveString(mActivity, "login_page", "");
                } else if ("sxz_login".equals(from)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                    PrefeUtil.saveString(mActivity, "login_page", "");
                } else if ("zdt_login".equals(from)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                    PrefeUtil.saveString(mActivity, "login_page", "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                    PrefeUtil.saveString(mActivity, "login_page", "");
                }
                break;
            /*
            * 清除账号
            */
            case R.id.f_login_ib_clear:

                fLoginEdUser.setText("");

                break;
            /*
            * 清除密码
            */
            case R.id.f_login_ib_clears:
                fLoginEdPassword.setText("");
                break;
            case R.id.f_login_image_code:
                initRequest();
                break;
            /*
            * 登录
            */
            case R.id.f_login_button_login:
                // Keeps the trimmed phone in the field so getUserinfos() can save it after a
                // successful login.
                phone = fLoginEdUser.getText().toString().trim();
                String password = fLoginEdPassword.getText().toString().trim();
                if ("".equals(phone)) {
                    showToast("请输入手机号");
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {

                    if (password.equals("")) {
                        showToast("请输入用户名密码");
                    } else if (password.length() < 6) {
                        showToast("请输入正确的用户名密码");
                    } else {
                        // Passing these checks only starts the existence check; the real login is
                        // sent from its callback.
                        isPhoneNumberExit(fLoginEdUser.getText().toString().trim());
                    }
                }
                break;
            /*
            * 忘记密码
            */
            case R.id.f_login_te_forget:
                Bundle bundle1 = new Bundle();
                // The flag tells the "change" page to open in its password-change mode.
                bundle1.putBoolean("flag", true);//修改密码标志
                openPage("change", bundle1, CoreAnim.slide, true);
                break;
            /*
            * 注册
            */
            case R.id.f_login_le_register:
                // Records where the register page was opened from before moving to it.
                PrefeUtil.saveString(mActivity, "login_page", "login_register");
                openPage("register", null, CoreAnim.slide, true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same handling as the back button in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String from = PrefeUtil.getString(mActivity, "login_page", "");
            if ("account_login".equals(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "zdt");
                popToBack("main", bundle);
                PrefeUtil.saveString(mActivity, "login_page", "");
            } else if ("sxz_login".equals(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "zdt");
                popToBack("main", bundle);
                PrefeUtil.saveString(mActivity, "login_page", "");
            } else if ("zdt_login".equals(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "zdt");
                popToBack("main", bundle);
                PrefeUtil.saveString(mActivity, "login_page", "");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("page", "zdt");
                popToBack("main", bundle);
                PrefeUtil.saveString(mActivity, "login_page", "");
            }
        }
        // Returns true for every key, so no key event passes on to the default handling.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, which is why the background callbacks check views for
        // null.
        ButterKnife.unbind(this);
        // Hands the fragment to LeakCanary's RefWatcher, which reports it if it stays reachable
        // after being destroyed.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    /**
     * 检查手机号码是否已被注册
     *
     * @param phoneStr
     */
    public void isPhoneNumberExit(String phoneStr) {
        // Posts the mobile number. A zero errCode with data true goes on to login(); data false
        // shows a not-registered toast.
        final PostRequest<String> request = new PostRequest<>("https://mapi.example/loginReg/checkUserExists", String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError) {
                showToast("网络异常");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // As in login(), an "APPTOKEN" body or errCode 37000 repeats this check,
                    // rereading the phone field.
                    if ("APPTOKEN".equals(response)) {
                        isPhoneNumberExit(fLoginEdUser.getText().toString().trim());
                        return;
                    }
                    LogUtils.e(TAG, "response  :" + response);
                    JSONObject json = new JSONObject(response);
                    int errCode = json.optInt("errCode");
                    String errMsg = json.optString("errMsg");
                    if (errCode == 0) {
                        boolean data = json.optBoolean("data");
                        if (data) {
                            login();
                        } else {
                            showToast("您的手机号还没有注册");
                        }
                    } else if (errCode == 37000) {
                        isPhoneNumberExit(fLoginEdUser.getText().toString().trim());
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络异常");
                }
            }
        });
        // The number arrives as the phoneStr argument, but the retries inside the callback reread
        // the edit text.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneStr);
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    //软键盘，显示与隐藏的监听
    //原理：如果软键盘弹起会改变当前view的大小，所以为该view添加一个大小监听器
    //判断view大小的改变，如果改变的高度超过屏幕高度的1/3则认为软键盘弹起或收起
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero, which skips the first layout pass. Example with keyHeight
        // 640: bottom going from 1920 to 1100 (820 > 640) hides the bar, and going back from 1100
        // to 1920 shows it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            fLoginLiBottom.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            fLoginLiBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the account after a successful login and parses the raw JSON into
     * BaseApplication.userAccountBean. On errCode "0" it saves the account, updates listeners,
     * analytics and login state, then opens the gesture edit page.
     */
    private void getUserinfos() {
        final PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/user/account", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.show(getContext(), "登录失败！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("Login userinfo : ", "response : " + response);
                    JSONObject json = new JSONObject(response);
                    // errCode is read with getString, so a missing field throws and falls into the
                    // catch. Codes other than "0" and "37000" get no toast, but the dialog still
                    // closes in finally.
                    String errCode = json.getString("errCode");
                    if ("0".equals(errCode)) {
                        Gson gson = new Gson();
                        BaseApplication.userAccountBean = gson.fromJson(response, UserAccountBean.class);
                        if (BaseApplication.userAccountBean != null) {
                            // Any stored "useraccount" entry is cleared before the new bean is
                            // saved under that key.
                            BaseApplication.clear("useraccount");
                            BaseApplication.saveUserinfo("useraccount", BaseApplication.userAccountBean);
                            //Gio统计功能
                            PgyFeedback.getInstance().setMoreParam("user_name", BaseApplication.getInstance().getUserAccountBean().getData().getUserInfo().getUser_name());
                            // The user name reaches the feedback and analytics SDKs, and
                            // DataObserver listeners hear that user info changed.
                            DataObserver.getInstance().notifyUserInfo();
                            GrowingIO.getInstance().setCS1("user_name", BaseApplication.getInstance().getUserAccountBean().getData().getUserInfo().getUser_name());
                            BaseApplication.setLogin();
                            // LoginAndOut(1) goes out on the default EventBus so other screens can
                            // react to the login.
                            EventBus.getDefault().post(new LoginAndOut(1));
                            // After a registration the gesture page gets marker extras in its
                            // bundle; otherwise it gets no bundle at all.
                            if (isRegister) {
                                Bundle bundle = new Bundle();
                                bundle.putString("register", "register");
                                bundle.putString("rebateMoney2", "");
                                bundle.putString("sharemall", "sharemall");
                                openPage("gestureEdit", bundle, CoreAnim.slide);
                            } else {
                                openPage("gestureEdit", null, CoreAnim.slide);
                            }
                            PrefeUtil.saveString(getContext(), "phone",
                                    phone);
                        } else {
                            // When Gson yields null, the account request is sent again.
                            getUserinfos();
                        }
                    } else if ("37000".equals(errCode)) {
                        ToastUtil.show(BaseApplication.app, "登录失效，请重新登录!");
                    }
                } catch (Exception e) {
                    ToastUtil.show(BaseApplication.app, "登录失败！");
                    e.printStackTrace();
                    return;
                } finally {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        postRequest.setIsParseJson(false);
        // Sends an empty parameter map, so the request carries only what ParamsUtil.getParams
        // adds.
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }
}
