/*
 * Screen for opening a bank custody account: the user enters phone, real name, ID number, bank
 * card and an SMS code, picks an account role from a popup, and submits. Tapping the code button
 * calls sendCode, which stores the server's srvAuthCode in lastSrvAuthCode and starts a 60-second
 * countdown in which a Timer posts updates to handler. Confirm validates the form and, when the
 * phone matches the account's stored mobile, calls bind directly; otherwise verifySaveMobile
 * checks the new number and a confirmation dialog leads to bind. bind posts every value, including
 * lastSrvAuthCode and the role index, and on success opens a payment web page with the returned
 * HTML. The back key and the header return button follow the same exit routing, driven by the page
 * argument and saved preferences.
 */
package com.dorderex.fragment.jiangxibank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMe;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.IDCard;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself for the six views wired in initListener, so onClick dispatches on the view
 * id.
 */
public class BankCardFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.f_bank_card_bu_confirm)
    Button fBankCardBuConfirm;
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode;
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;

    /**
     * Last accepted content of the code field, either digits or the empty string; the watcher
     * writes it back when a non-digit edit appears.
     */
    String afterTextChanged;
    /**
     * Seconds left in the resend countdown; decremented on the Timer thread and read by handler
     * when it updates the button label.
     */
    private int count;
    /**
     * Countdown timer, replaced on each startTime call and cancelled when the count reaches zero
     * or the code request fails.
     */
    private Timer timer;
    @Bind(R.id.et_bank_card)
    EditText et_bank_card;
    @Bind(R.id.et_phone_num)
    EditText et_phone_num;
    @Bind(R.id.ll_bank_detail)
    RelativeLayout ll_bank_detail;
    @Bind(R.id.ll_notify)
    LinearLayout ll_notify;
    @Bind(R.id.et_real_name)
    EditText et_real_name;
    @Bind(R.id.et_id_card)
    EditText et_id_card;
    @Bind(R.id.tv_select_row)
    TextView tv_select_row;

    /**
     * Value of the "page" argument; "success" selects the login_page-based exit route, while null
     * or any other value uses the bankcard_page route.
     */
    private String page;
    private BaseApplication app;
    /**
     * Account snapshot whose mobile pre-fills the phone field and decides whether confirm must
     * first verify a changed number; reloaded by onEventMainThread.
     */
    private UserAccountBean mUserAccountBean;
    private PopupWindow typeSelectPopup;
    private ListView mTypeLv;
    private List<String> testData;
    private ArrayAdapter<String> testDataAdapter;
    private String value="投资人";//账户类型：1-投资人2-借款人
    /**
     * Role code sent as "role" by bind; kept equal to the list position of value plus one, so the
     * default 1 matches the default value.
     */
    private int index=1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bank_card_layout_jx, container, false);
        // Binding must come before initData and initListener, since both use the injected views.
        ButterKnife.bind(this, view);
        initData();
        initListener();

        return view;
    }

    private void initData() {
        app = BaseApplication.getInstance();
        mUserAccountBean = app.getUserAccountBean();
        headTxName.setText("开通银行存管");
        Bundle bundle = getArguments();
        if (bundle != null) {
            page = bundle.getString("page");
        }
        // Requires the account bean and its user info to be loaded already; this pre-filled number
        // is what confirm compares against to skip verification.
        et_phone_num.setText(mUserAccountBean.getData().getUserInfo().getMobile());

        fRegisterEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A rejected edit is undone by writing back the last accepted text. E.g. "12" then
                // typing "a" gives "12a", which fails the digit pattern, so the field is reset to
                // "12"; that write re-enters this watcher but now passes, so the loop stops after
                // one pass.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().matches("[0-9]+")) {
                        afterTextChanged = s.toString();
                    } else {
                        fRegisterEdCode.setText(afterTextChanged);
                    }
                } else {
                    // Clearing the field resets the remembered value, so a later non-digit edit
                    // restores an empty field.
                    afterTextChanged = "";
                }
            }
        });
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fBankCardBuConfirm.setOnClickListener(this);
        ll_notify.setOnClickListener(this);
        ll_bank_detail.setOnClickListener(this);
        fRegisterBuCode.setOnClickListener(this);
        tv_select_row.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while only the
        // view is gone; the subscriber just swaps a field and touches no views.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // Only message 1 reloads the account bean from the application; other codes are ignored.
        switch (event.getMsg()) {
            case 1:
                mUserAccountBean = app.getUserAccountBean();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Form values captured when confirm is tapped; bind and verifySaveMobile read them later, so
     * onClick must fill them before either request is sent.
     */
    String bankCard;
    String phoneNum;
    String realName;
    String idCard;

    /**
     * Submits the account-opening request. Without a network only a toast shows; otherwise a
     * progress dialog stays up until a callback. The body is handled as raw text because
     * setIsParseJson(false), and errCode is compared as the string "0".
     */
    private void bind() {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            final ProcessDialog dialog = new ProcessDialog(mActivity);
            dialog.show();
            PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/user/openJx", String.class, new OnVolleyResponseListener<String>() {

                @Override
                public void onError(VolleyError volleyError) {
                    dialog.dismiss();
                    showToast("请求失败，请稍后再试！");
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        dialog.dismiss();
                        LogUtils.e("bankCard", "response  :" + response);
                        JSONObject json = new JSONObject(response);
                        String errCode = json.optString("errCode");
                        String errMsg = json.optString("errMsg");
                        String data = json.optString("data");
                        if ("0".equals(errCode)) {
                            // Posted before leaving so other screens can refresh the user's
                            // account state after opening.
                            EventBus.getDefault().post(new EventUpdateMe(1));
                            Bundle bundle=new Bundle();
                            bundle.putString("htmlStr", data);
                            // The "data" field holds HTML, handed to PayWebFragment under
                            // "htmlStr".
                            openPage("PayWebFragment", bundle, CoreAnim.fade, true);
                        } else {
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        // A body that is not JSON lands here after the progress dialog is already
                        // dismissed.
                        showToast("请求失败，请稍后再试！");
                        e.printStackTrace();
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phoneNum);
            params.put("realName", realName);
            params.put("idcard", idCard);
            params.put("role",index+"");
            params.put("bankCardNo", bankCard);
            // The typed code is paired with lastSrvAuthCode, the server value from the latest
            // successful sendCode; it stays empty if no code request has succeeded.
            params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
            params.put("lastSrvAuthCode", lastSrvAuthCode);
            request.setIsParseJson(false);
            request.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(request, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        // After unbinding, the injected view fields no longer point at the layout, which is why
        // handler checks fRegisterBuCode for null.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the header return button's routing; the method returns true for every key code,
        // so every key reaching it is reported as handled, not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();

            if (page != null) {
                if (page.equals("success")) {
                    // login_page picks the exit after a successful flow: me_login goes to main
                    // with page "me"; mall_login opens sharemall with the saved mall_url;
                    // sxz_login and account go to main with "sxz"; zdt_login and anything else go
                    // to main with "zdt".
                    if (PrefeUtil.getString(mActivity, "login_page", "").equals("me_login")) {
                        bundle.putString("page", "me");
                        popToBack("main", bundle);
                    } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("mall_login")) {
                        bundle.putString("url", PrefeUtil.getString(mActivity, "mall_url", ""));
                        bundle.putString("title", "惊喜淘");
                        openPage("sharemall", bundle, CoreAnim.fade, true);
                    } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("sxz_login")) {
                        bundle.putString("page", "sxz");
                        popToBack("main", bundle);
                    } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("zdt_login")) {
                        bundle.putString("page", "zdt");
                        popToBack("main", bundle);
                    } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("account")) {
                        bundle.putString("page", "sxz");
                        popToBack("main", bundle);
                    } else {
                        bundle.putString("page", "zdt");
                        popToBack("main", bundle);
                    }
                } else {
                    // bankcard_page "account" means this screen was entered from the account
                    // screen; it is cleared after popping so a later exit takes the plain pop.
                    if (PrefeUtil.getString(mActivity, "bankcard_page", "").equals("account")) {
                        popToBack("account", null);
                        PrefeUtil.saveString(mActivity, "bankcard_page", "");
                    }else {
                        popToBack("", null);
                    }
                }
            } else {
                if (PrefeUtil.getString(mActivity, "bankcard_page", "").equals("account")) {
                    popToBack("account", null);
                    PrefeUtil.saveString(mActivity, "bankcard_page", "");
                }else {
                    popToBack("", null);
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Taps that Utils.isFastClick reports as too quick are dropped before any branch, so a
        // double tap cannot send two code requests or two submissions.
        if (Utils.isFastClick()) {
            return;
        }
        // One bundle is shared by the branches that need arguments; the others pass null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.f_register_bu_code:
                // Type 1 requests a text code and starts the countdown when the server accepts.
                sendCode(1);
                break;
            case R.id.ll_bank_detail:
                openPage("bankcardlist", null, CoreAnim.fade, true);
                break;
            case R.id.ll_notify:
                bundle.putString("url", "http://cms.lender.example/index.php?s=/home/h5article/thirddetail/&id=250");
                bundle.putString("title", "");
                openPage("my", bundle, CoreAnim.fade, true);
                break;
            case R.id.f_bank_card_bu_confirm:
                bankCard = et_bank_card.getText().toString().trim();
                phoneNum = et_phone_num.getText().toString().trim();
                realName = et_real_name.getText().toString().trim();
                idCard = et_id_card.getText().toString().trim();

                // Checks run in order and stop at the first failure: non-empty phone, exactly 11
                // characters, non-empty name, then an ID number accepted by IDCard.verify.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.show(mActivity, "手机号码不能为空");
                    return;
                }
                if (phoneNum.length() != 11) {
                    ToastUtil.show(mActivity, "请输入11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.show(mActivity, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard) || !IDCard.verify(idCard)) {
                    ToastUtil.show(mActivity, "请输入正确的身份证号码");
                    return;
                }

                // Unchanged phone binds at once; a different number must first pass
                // verifySaveMobile, whose success shows loadSubscribeDialog, from which bind is
                // called.
                if (phoneNum.equals(mUserAccountBean.getData().getUserInfo().getMobile())) {
                    bind();
                } else {
                    verifySaveMobile();
                }
                break;
            case R.id.tv_select_row:
                // The popup is rebuilt on each tap, so its width follows tv_select_row's current
                // width.
                initSelectPopup();
                if (this.typeSelectPopup!=null && !this.typeSelectPopup.isShowing()) {
                    this.typeSelectPopup.showAsDropDown(this.tv_select_row, 0, 0);
                }
                break;
            case R.id.heab_im_return:
                if (page != null) {
                    if (page.equals("success")) {
                        if (PrefeUtil.getString(mActivity, "login_page", "").equals("me_login")) {
                            bundle.putString("page", "me");
                            popToBack("main", bundle);
                        } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("mall_login")) {
                            bundle.putString("url", PrefeUtil.getString(mActivity, "mall_url", ""));
                            bundle.putString("title", "惊喜淘");
                            openPage("sharemall", bundle, CoreAnim.fade, true);
                        } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("sxz_login")) {
                            bundle.putString("page", "sxz");
                            popToBack("main", bundle);
                        } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("zdt_login")) {
                            bundle.putString("page", "zdt");
                            popToBack("main", bundle);
                        } else if (PrefeUtil.getString(mActivity, "login_page", "").equals("account")) {
                            bundle.putString("page", "sxz");
                            popToBack("main", bundle);
                        } else {
                            bundle.putString("page", "zdt");
                            popToBack("main", bundle);
                        }
                    } else {
                        if (PrefeUtil.getString(mActivity, "bankcard_page", "").equals("account")) {
                            popToBack("account", null);
                            PrefeUtil.saveString(mActivity, "bankcard_page", "");
                        }else {
                            popToBack("", null);
                        }
                    }
                } else {
                    if (PrefeUtil.getString(mActivity, "bankcard_page", "").equals("account")) {
                        popToBack("account", null);
                        PrefeUtil.saveString(mActivity, "bankcard_page", "");
                    }else {
                        popToBack("", null);
                    }
                }
                Utils.HideKeyboard(view);
                break;


        }
    }

    /**
     * Builds the role dropdown: a fresh ListView over testData inside a focusable,
     * outside-touchable PopupWindow, so a tap outside it closes it.
     */
    private void initSelectPopup() {
        mTypeLv = new ListView(getContext());
        TestData();
        testDataAdapter = new ArrayAdapter<String>(getContext(), R.layout.popup_text_item, testData);
        mTypeLv.setAdapter(testDataAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the second row sets value to that label and index to 2; the first row
                // gives 1.
                value=testData.get(position);
                index=position+1;
                tv_select_row.setText(value);
                typeSelectPopup.dismiss();
            }
        });
        typeSelectPopup = new PopupWindow(mTypeLv,
                tv_select_row.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    private void TestData() {
        testData = new ArrayList<>();
        testData.add("投资人");
        testData.add("借款人");
    }


    /**
     * Overwritten on each successful sendCode response and sent by bind as "lastSrvAuthCode".
     */
    private String lastSrvAuthCode = "";//最后一次获取的

    /**
     * Requests an SMS for the "accountOpenPlus" transaction. The code button is disabled right
     * after queuing, before any reply; each failure path (transport error, nonzero errCode,
     * unparsable body) cancels any timer and sends MSG_START_TIME_ERROR to enable it again.
     */
    private void sendCode(final int type) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常");
        } else {
            PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/api/sendJxSms", String.class,
                    new OnVolleyResponseListener<String>() {

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                            if (timer != null) {
                                timer.cancel();
                            }
                            showToast("网络异常！");
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonData = new JSONObject(response);
                                int errCode = jsonData.optInt("errCode");
                                String errMsg = jsonData.optString("errMsg");
                                // errCode is read as an int here; optInt yields 0 when the field
                                // is absent, which counts as success.
                                if (errCode != 0) {
                                    if (errMsg != null && !"".equals(errMsg)) {
                                        showToast(errMsg);
                                    } else {
                                        showToast("网络异常！");
                                    }
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                                } else {
                                    // "data" is itself a JSON string, parsed a second time to
                                    // reach srvAuthCode.
                                    JSONObject data = new JSONObject(jsonData.optString("data"));
                                    lastSrvAuthCode = data.optString("srvAuthCode");
                                    if (type == 1) {
                                        showToast("验证码发送成功");
                                        startTime();
                                    } else if (type == 2) {
                                        showToast("请等待语音码验证");
                                    }
                                }
                            } catch (JSONException e) {
                                showToast("网络异常！");
                                handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }
                        }
                    });
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("srvTxCode", "accountOpenPlus");
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "");

            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
            fRegisterBuCode.setClickable(false);
        }
    }

    /**
     * Message codes for handler: MSG_START_TIME refreshes the countdown label,
     * MSG_START_TIME_ERROR restores the idle button at once.
     */
    private final int MSG_START_TIME = 2;
    private final int MSG_START_TIME_ERROR = 3;
    boolean flg = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, letting
     * the Timer thread hand label updates over to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after onDestroyView has unbound the views; this guard
            // drops them.
            if (fRegisterBuCode == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START_TIME:
                    fRegisterBuCode.setText(count + "s后重新发送");
                    // At zero the countdown label just set is replaced by the idle text and the
                    // button becomes clickable again.
                    if (count == 0) {
                        fRegisterBuCode.setClickable(true);
                        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                        fRegisterBuCode.setText("发送验证码");
                    }
                    break;
                case MSG_START_TIME_ERROR:
                    flg = true;
                    fRegisterBuCode.setClickable(true);
                    fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                    fRegisterBuCode.setText("发送验证码");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ticks every 1000 ms, the first at once, starting from 60. Trace: ticks show 59, 58 and so on
     * down to 0, where the button is enabled; the next tick finds count at 0, cancels the timer
     * and still sends one more message, which sets the idle state again.
     */
    public void startTime() {
        timer = new Timer();
        count = 60;
        timer.schedule(new TimerTask() {
            public void run() {
                if (count > 0) {
                    count--;
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                handler.sendEmptyMessage(MSG_START_TIME);
            }
        }, 0, 1000);
    }

    /**
     * 展示dialog
     */
    protected void loadSubscribeDialog() {
        // The custom layout is placed on the window after show, replacing the dialog's own
        // content; the first button only closes the dialog, the second calls bind and then closes
        // it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bankcard, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);

        ButtonAllConner btn1 = (ButtonAllConner) layout.findViewById(R.id.dialog_roll_ok_bu);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ButtonAllConner btn2 = (ButtonAllConner) layout.findViewById(R.id.dialog_roll_ok_bu_ok);
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bind();
                dialog.dismiss();
            }
        });
    }


    /**
     * Asks the server to accept the phone number typed in the form, held in phoneNum. errCode "0"
     * leads to the confirmation dialog, any other value shows errMsg, and every path dismisses the
     * progress dialog first.
     */
    private void verifySaveMobile() {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            final ProcessDialog dialog = new ProcessDialog(mActivity);
            dialog.show();
            PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/user/verifySaveMobile", String.class, new OnVolleyResponseListener<String>() {

                @Override
                public void onError(VolleyError volleyError) {
                    dialog.dismiss();
                    showToast("请求失败，请稍后再试！");
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        LogUtils.e("verifySaveMobile", "response  :" + response);
                        JSONObject json = new JSONObject(response);
                        String errCode = json.optString("errCode");
                        String errMsg = json.optString("errMsg");
                        if ("0".equals(errCode)) {
                            dialog.dismiss();
                            loadSubscribeDialog();
                        } else {
                            dialog.dismiss();
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        showToast("请求失败，请稍后再试！");
                        e.printStackTrace();
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phoneNum);
            request.setIsParseJson(false);
            request.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(request, "");
        }
    }
}
