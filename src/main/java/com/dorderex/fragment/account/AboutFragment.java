/*
 * Shows the settings and about screen. After binding the views, it requests a settings record: its
 * telephone and weixin values fill two text rows, and its about, safety and help URLs are handed
 * to the "my" page when those rows are tapped. mSettingBean is the state shared between the
 * asynchronous response and the click handler. Until a successful response arrives it is null, and
 * those rows open with an empty URL. The quit button sends a logout request whose response clears
 * the local login, notifies other screens through EventBus and opens the login page.
 */
package com.dorderex.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorderex.bean.SettingBean;
import com.dorderex.eventbus.EventUpdateJxt;
import com.dorderex.eventbus.EventUpdateJxtRed;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.pgyersdk.feedback.PgyFeedback;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    RelativeLayout heab_im_return;
    @Bind(R.id.f_about_re_icyd)
    RelativeLayout fAboutReIcyd;
    @Bind(R.id.f_about_tv_version)
    TextView fAboutTvVersion;
    @Bind(R.id.f_about_re_aqbz)
    RelativeLayout fAboutReAqbz;
    @Bind(R.id.f_about_re_cjwt)
    RelativeLayout fAboutReCjwt;
    @Bind(R.id.f_about_re_yjfk)
    RelativeLayout fAboutReYjfk;
    @Bind(R.id.f_about_tv_service)
    TextView fAboutTvService;
    @Bind(R.id.f_about_tv_wechat)
    TextView fAboutTvWechat;
    @Bind(R.id.rl_hot_tel)
    RelativeLayout rl_hot_tel;
    @Bind(R.id.f_account_bu_quit)
    Button f_account_bu_quit;
    /**
     * Assigned in initData and used by goLogout's response to clear the login.
     */
    private BaseApplication app;
    /**
     * Null until the settings request succeeds with errCode 0.
     */
    private SettingBean mSettingBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_about_layout, container, false);
        heab_im_return = (RelativeLayout) view.findViewById(R.id.heab_im_return);
        // Binding must come before initData and initListener, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // The request is asynchronous, so the title and version text below are set before any
        // response arrives.
        goRequest();
        app = BaseApplication.getInstance();
        headTxName.setText("设置");
        // The version row shows a fixed prefix followed by app.getAppInfo().
        fAboutTvVersion.setText("版本号V" + app.getAppInfo());

    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fAboutReAqbz.setOnClickListener(this);
        fAboutReIcyd.setOnClickListener(this);
        fAboutReCjwt.setOnClickListener(this);
        fAboutReYjfk.setOnClickListener(this);
        rl_hot_tel.setOnClickListener(this);
        f_account_bu_quit.setOnClickListener(this);
    }

    // 初始化 通讯接口
    private void goRequest() {
        // Posts an empty parameter map to the settings endpoint. The listener parses the raw body
        // itself with JSONObject and then Gson.
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/rule/setting", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject json = new JSONObject(response);
                            LogUtils.e("AboutFragment", "response11  :" + response);
                            // optInt yields 0 when errCode is missing or not numeric, so such a
                            // body takes the success branch and is mapped into SettingBean.
                            int errCode = json.optInt("errCode");
                            String errMsg = json.optString("errMsg");
                            if (errCode == 0) {
                                Gson gson = new Gson();
                                mSettingBean = gson.fromJson(response, SettingBean.class);
                                // These fields are null once onDestroyView has unbound the views,
                                // so a late response only stores mSettingBean.
                                if (fAboutTvService != null && fAboutTvWechat != null) {
                                    fAboutTvService.setText(mSettingBean.getData().getTelphone());
                                    fAboutTvWechat.setText(mSettingBean.getData().getWeixin());
                                }

                            } else {
                                // optString gives an empty string for a missing errMsg, which
                                // falls through to the generic network message.
                                if (errMsg != null && !"".equals(errMsg)) {
                                    showToast(errMsg);
                                } else {
                                    showToast("网络异常！");
                                }
                            }
                        } catch (JSONException e) {
                            showToast("网络异常！");

                        }

                    }
                });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        // goLogout queues its request under the same tag string.
        String tag = "tag";
        VolleyManager.addRequest(postRequest, tag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the settings response checks before writing
        // text. The fragment is then passed to the leak watcher, which reports it if it stays
        // reachable.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key pops the stack, with an empty bundle, yet true is returned for every
        // key, so other keys are consumed too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            popToBack("", bundle);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                // The header back button pops with "account", whereas the hardware back key uses
                // an empty name.
                popToBack("account", null);
                break;
            case R.id.f_about_re_icyd:
                // The URL is empty when no settings response has arrived yet; the next two rows
                // use the same fallback.
                String s = "";
                if (mSettingBean != null) {
                    s = mSettingBean.getData().getAbout();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", s);
                bundle1.putString("title", "关于我们");
                openPage("my", bundle1, CoreAnim.fade, true);

                break;
            case R.id.f_about_re_aqbz:
                Bundle bundle2 = new Bundle();
                String s1 = "";
                if (mSettingBean != null) {
                    s1 = mSettingBean.getData().getSafety();
                }
                bundle2.putString("url", s1);
                bundle2.putString("title", "多重保护");
                openPage("my", bundle2, CoreAnim.fade, true);
                break;
            case R.id.f_about_re_cjwt:
                Bundle bundles = new Bundle();
                String s2 = "";
                if (mSettingBean != null) {
                    s2 = mSettingBean.getData().getHelp();
                }
                bundles.putString("url", s2);
                bundles.putString("title", "常见问题");
                openPage("my", bundles, CoreAnim.fade, true);
                break;
            case R.id.f_about_re_yjfk:
                PgyFeedback.getInstance().showDialog(getActivity());

                break;
            case R.id.rl_hot_tel:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
                break;

            case R.id.f_account_bu_quit:
                goLogout();
                break;

        }
    }

    // 个人中心公共退出接口
    private void goLogout(){
        // Posts an empty parameter map to the logout endpoint.
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/loginReg/logout", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The local sign-out runs for any body that parses as JSON, whatever
                        // errCode says. Only a parse failure or a network error shows the toast
                        // instead.
                        try {
                            JSONObject json = new JSONObject(response);
                            int errCode = json.optInt("errCode");
                            String errMsg = json.optString("errMsg");
                            // app.setLogout runs first. The later steps tell other screens through
                            // EventBus, clear the analytics user value and record "account_login"
                            // as the login entry. GestureEditFragment.upLoad later maps that entry
                            // to main with page "zdt".
                            app.setLogout(getContext());
                            // 发送EventBus 通知退出登录
                            EventBus.getDefault().post(new LoginAndOut(2));
                            //注销时清除用户登陆信息
                            GrowingIO.getInstance().setCS1("user_name", null);
                            // 记录登录入口页面
                            PrefeUtil.saveString(mActivity, "login_page", "account_login");

                            // 发送EventBus 通知信息界面更新
                            EventBus.getDefault().post(new EventUpdateJxt(1));
                            EventBus.getDefault().post(new EventUpdateJxtRed());

                            // The login page is opened last, after all local state has been
                            // cleared.
                            openPage("login", null, CoreAnim.fade, true);
                        } catch (JSONException e) {
                            showToast("网络异常！");
                        }
                    }
                });
        postRequest.setIsParseJson(false);

        HashMap<String, String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        String tag = "tag";
        VolleyManager.addRequest(postRequest, tag);
    }

}
