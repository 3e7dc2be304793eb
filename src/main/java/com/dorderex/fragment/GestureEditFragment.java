/*
 * Runs a two-step gesture pattern setup. The first valid drawing of at least four characters is
 * held in memory and shown on the indicator, and the next drawing is compared with it. A match
 * saves a flag and the pattern into preferences, keyed by the stored phone value, and then upLoad
 * chooses the next page. The arguments decide that route: a non-empty "register" string selects
 * the registration branch, and "rebateMoney2" is carried forward to one of its pages. The reset
 * row returns the flow to the first step.
 */
package com.dorderex.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.layout.widget.GestureContentView;
import com.dorderex.layout.widget.GestureDrawline;
import com.dorderex.layout.widget.LockIndicator;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class GestureEditFragment extends BaseFragment implements View.OnClickListener{


    private LockIndicator mLockIndicator;
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    /**
     * True while waiting for the first drawing. The input callback clears it after any valid
     * drawing, and only the reset row sets it back, so after a mismatch the user keeps retrying
     * the confirmation against the same first pattern.
     */
    private boolean mIsFirstInput = true;       //是否首次设置手势密码, 默认第一次
    /**
     * Held only in memory. A reset does not clear it, but the next first drawing overwrites it.
     */
    private String mFirstPassword = null;               //第一次绘制的手势
    private TextView txt_new_toptitle;
    /**
     * Always overwritten in onCreateView before the views are set up. Only upLoad reads it.
     */
    private boolean isRegister=true; //是否注册流程
    /**
     * Read from the arguments and passed unchanged to the bankcard_jiangxi page; it is null when
     * absent.
     */
    private String mRebateMoney2 = null;

    private LinearLayout li_reset = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_gesture_edit, container, false);
        String register = null;
        Bundle bundle = getArguments();
        // Without arguments both values stay null, which leads to the non-registration route in
        // upLoad.
        if (bundle != null) {
            register = bundle.getString("register");
            mRebateMoney2 =  bundle.getString("rebateMoney2");
        }
        // Any non-empty string counts as registration; an empty string is treated like a missing
        // one.
        if (TextUtils.isEmpty(register)) {
            isRegister = false;
        }else {
            isRegister = true;
        }
        // The views must exist before setUpListeners attaches the click handler to li_reset.
        setUpViews(mView);
        setUpListeners();
        return mView;
    }

    private void setUpViews(View mView) {

        txt_new_toptitle = (TextView)mView.findViewById(R.id.head_tx_name);
        txt_new_toptitle.setText("设置手势密码");
        li_reset = (LinearLayout)mView.findViewById(R.id.li_reset);
        mLockIndicator = (LockIndicator) mView.findViewById(R.id.lock_indicator);
        mTextTip = (TextView) mView.findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) mView.findViewById(R.id.gesture_container);


        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(mActivity, false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {


                        // A drawing that is too short returns before mIsFirstInput is touched, so
                        // it counts as neither the first nor the confirming attempt.
                        if (!isInputPassValidate(inputCode)) {
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        // First valid drawing: remember it, show it on the indicator, clear the
                        // board at once and prompt for the repeat.
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            updateCodeList(inputCode);
                            mGestureContentView.clearDrawlineState(0L);
                            mTextTip.setText(getString(R.string.reset_gesture_code));
                        } else {
                            if (inputCode.equals(mFirstPassword)) {
                                // Both keys end with the saved "phone" value, so each phone value
                                // gets its own lock flag and pattern; with no saved phone the
                                // suffix is empty.
                                PrefeUtil.saveBoolean(mActivity.getApplicationContext(), "lock_save" + PrefeUtil.getString(mActivity.getApplicationContext(), "phone", ""), true);
                                PrefeUtil.saveString(mActivity.getApplicationContext(), "lock_password" + PrefeUtil.getString(mActivity.getApplicationContext(), "phone", ""), inputCode);
                                ToastUtil.show(mActivity.getApplicationContext(),
                                        "设置成功");
                                mGestureContentView.clearDrawlineState(0L);

                                // Navigation happens only after a confirmed match; a mismatch
                                // stays on this screen.
                                upLoad();

                            } else {
                                // On a mismatch the first pattern is kept, so the next drawing is
                                // compared with it again. The drawn line stays visible until the
                                // delayed clear.
                                mTextTip.setText(Html
                                        .fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                                // 左右移动动画
                                Animation shakeAnimation = AnimationUtils
                                        .loadAnimation(mActivity, R.anim.shake);
                                mTextTip.startAnimation(shakeAnimation);
                                // 保持绘制的线，1.3秒后清除
                                mGestureContentView.clearDrawlineState(1300L);
                            }
                        }
                        // Runs after both branches, so any valid drawing, matched or not, leaves
                        // the flow in the confirmation step.
                        mIsFirstInput = false;


                    }

                    // This screen only records new patterns, so both verification callbacks do
                    // nothing.
                    @Override
                    public void checkedSuccess() {
                    }

                    @Override
                    public void checkedFail() {
                    }


                });
        // 设置手势解锁显示到界面
        mGestureContentView.setParentView(mGestureContainer);
        // Starts with an empty indicator.
        updateCodeList("");
    }

    /**
     * Chooses the next page from isRegister and the stored "login_page" value, and in one case
     * from "bankcard_page". For example, after a logout in AboutFragment, login_page is
     * "account_login", so a non-registration setup opens main with page "zdt".
     */
    private void upLoad() {
        if (isRegister) {
            // Registration entered from zdt_register goes to newmanpack. Any other registration
            // goes to bankcard_jiangxi with page "success" and the carried rebate value.
            if ("zdt_register".equals(PrefeUtil.getString(mActivity, "login_page", ""))){
                openPage("newmanpack", null, CoreAnim.fade, true);
            }else {
                Bundle bdr = new Bundle();
                bdr.putString("rebateMoney2",mRebateMoney2);
                bdr.putString("page", "success");

                openPage("bankcard_jiangxi", bdr, CoreAnim.slide, true);
            }
        } else {
            // The login_page values are tested in order and the first match wins. The sxz, zdt and
            // account entries all open main with page "zdt".
            if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("me_login")) {
                Bundle bdl = new Bundle();
                bdl.putString("page", "me");
                openPage("main", bdl, CoreAnim.slide);
            } else if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("mall_login")) {
                Bundle bdm = new Bundle();
                bdm.putString("url", PrefeUtil.getString(mActivity, "mall_url", ""));
                openPage("sharemall", bdm, CoreAnim.slide);
            } else if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("sxz_login")) {
                Bundle bdl = new Bundle();
                bdl.putString("page", "zdt");
                openPage("main", bdl, CoreAnim.slide);
            } else if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("zdt_login")) {
                Bundle bdl = new Bundle();
                bdl.putString("page", "zdt");
                openPage("main", bdl, CoreAnim.slide);
            }  else if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("account_login")) {
                Bundle bdl = new Bundle();
                bdl.putString("page", "zdt");
                openPage("main", bdl, CoreAnim.slide);
            }else if ((PrefeUtil.getString(mActivity, "login_page", "")).equals("banner_login")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", PrefeUtil.getString(mActivity, "banner_url", ""));
                openPage("mybanner", bundle, CoreAnim.fade, true);
            } else if ((PrefeUtil.getString(mActivity, "bankcard_page", "")).equals("SharemallWebView")) {
                popToBack("", null);
                popToBack("", null);
            } else {

                // Fallback: open main with no arguments.
                openPage("main", null, CoreAnim.slide);
            }
        }
    }

    private void setUpListeners() {
        li_reset.setOnClickListener(this);
    }


    /** 更新指示用户绘制过的点的指示器 */
    private void updateCodeList(String inputCode) {
        // 更新指示器
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch(view.getId()) {

            case R.id.li_reset:

                // Reset returns the flow to the first step and clears the indicator.
                // mFirstPassword keeps its old value until the next valid drawing replaces it.
                mIsFirstInput = true;
                updateCodeList("");
                mTextTip.setText(getString(R.string.set_gesture_pattern));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so each key event, back included, is reported as
        // handled without any action.
        return true;
    }

    /** 检查用户绘制手势输入是否有效 */
    private boolean isInputPassValidate(String inputPassword) {
        // The length is counted in characters of the input code: "123" fails and "1234" passes. A
        // null or empty code also fails.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }
}
