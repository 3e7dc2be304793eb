/*
 * Manages two account switches and a per-transaction amount choice for investing. switch1 is
 * driven by the nopass_invest_open flag and the Nopass URLs, and switch2 by the debt_open flag and
 * the Debt URLs. Turning a switch on asks for confirmation, then posts a request whose returned
 * HTML opens EasySignWebFragment; turning it off posts a close request. The switches are not set
 * directly from user taps: each request ends by posting EventUpdateMe(1), and the view is redrawn
 * from the application's cached UserAccountBean when EventUpdateMeData with message 1 arrives. The
 * amount field opens a bottom NumberPicker popup whose chosen index, mPosition, is sent with every
 * "turn on" request.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.SwitchButton.SwitchButton;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventKeepFree;
import com.dorderex.eventbus.EventKeepFreeBack;
import com.dorderex.eventbus.EventPageChange;
import com.dorderex.eventbus.EventUpdateMe;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the amount field; the switches use their own anonymous
 * listeners set in initListener, and every network call reports back through one of the listener
 * fields declared below.
 */
public class FreeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Reflects and toggles the nopass_invest_open state; while it is on, the amount field is
     * disabled and shows the server's jxamount.
     */
    @Bind(R.id.switch1)
    SwitchButton switch1;
    @Bind(R.id.switch2)
    SwitchButton switch2;
    /**
     * One dialog instance is shared by showSetPwDialog, showbtDialog, freePw and freeQPw. It is
     * created lazily and reconfigured by each caller, so its title, message and buttons are
     * whatever the last caller set.
     */
    private ExchangeDialog exchangeDialog;
    /**
     * Disabled while switch1 is on; a disabled Android view does not deliver clicks, so the picker
     * cannot open in that state.
     */
    @Bind(R.id.et_money_size)
    TextView mMoneySize;
    @Bind(R.id.ll_all)
    LinearLayout mAll;
    /**
     * Re-read from the application in each switch listener so the Jx_pass check uses the latest
     * account data.
     */
    private UserAccountBean mUserAccountBean;
    /**
     * Raw amount strings from the account's amountlist; mPosition indexes into it, and the same
     * entry is sent as the "amount" request parameter.
     */
    private List<String> numberList;//equals 单笔投资范围
    private BaseApplication app;
    /**
     * Starts at 0 and changes only when the picker's confirm button is pressed; it survives
     * initData refreshes, so a chosen amount stays selected after the switches redraw.
     */
    private int mPosition = 0;
    /**
     * While true, the switch1 listener reacts to changes. It is set to false around every
     * setChecked made by code, so the listener's re-entry from that call falls through both
     * branches and does nothing.
     */
    private boolean lock1 = true;
    private boolean lock2 = true;

    /**
     * Progress dialog for the close requests and the EventKeepFree status checks; it stays up on
     * success until EventUpdateMeData(1) redraws the view, and is dismissed earlier on errors or a
     * non-zero errCode.
     */
    ProcessDialog processDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_free_layout, container, false);
        ButterKnife.bind(this, view);
        // Must be set before initData, which reads the cached account bean from it.
        app = BaseApplication.getInstance();
        //刚加载进来的时候的open状态
        freeStatusF("https://api.example/jxpass/checkNopass");
        // The status requests started just before this line run asynchronously, so initData first
        // draws from the cached bean and redraws later when the update event arrives.
        initData();
        initListener();
        return view;
    }

    /**
     * Fills the amount labels and sets both switches from the cached account bean. If the bean is
     * null nothing is changed, and list and numberList stay as they were.
     */
    private void initData() {
        //更新界面（单笔投资范围和开关状态）
        mUserAccountBean = app.getUserAccountBean();
        if (mUserAccountBean != null) {
            // Precondition for the rest of the block: the list must be non-empty and mPosition
            // must be below its size, or numberList.get(mPosition) throws
            // IndexOutOfBoundsException.
            numberList = mUserAccountBean.getData().getUserInfo().getAmountlist();
            //填充相应的数字
            list = new ArrayList<>();
            // Builds one label per entry in the same order, so picker index i shows list.get(i)
            // and selects numberList.get(i).
            for (int i = 0; i < numberList.size(); i++) {
                list.add("单笔投资额度" + Utils.Formatdecimal(numberList.get(i)) + "元");
            }
            mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(numberList.get(mPosition)) + "元");

            String nopass_invest_open = mUserAccountBean.getData().getUserInfo().getNopass_invest_open();
            //根据当前状态显示开关状态
            if ("0".equals(nopass_invest_open)) {
                // The lock pair around setChecked keeps this programmatic change from being
                // handled as a user tap.
                lock1 = false;
                switch1.setChecked(false);
                mMoneySize.setEnabled(true);
                mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(numberList.get(mPosition)) + "元");
                lock1 = true;
            } else {
                lock1 = false;
                switch1.setChecked(true);
                mMoneySize.setEnabled(false);
                // When switch1 is on, the label shows the server's jxamount instead of the picked
                // entry, and the field is disabled so the amount cannot be changed.
                mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(mUserAccountBean.getData().getUserInfo().getJxamount()) + "元");
                lock1 = true;
            }

            // Same "0"-means-off rule as above, for switch2; this switch has no amount display.
            String debt_open = mUserAccountBean.getData().getUserInfo().getDebt_open();
            if ("0".equals(debt_open)) {
                lock2 = false;
                switch2.setChecked(false);
                lock2 = true;
            } else {
                lock2 = false;
                switch2.setChecked(true);
                lock2 = true;
            }
        }

    }

    /**
     * Both switch listeners follow the same pattern. A user tap is immediately undone, and the
     * real state comes only from the server after the follow-up request and refresh.
     */
    private void initListener() {


        //免密投资
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mUserAccountBean = app.getUserAccountBean();
                // Without Jx_pass equal to "1" the switch is forced off and the user is prompted
                // to set a trading password before either feature can be used.
                if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                    // Turning on: the switch is reverted to off under the lock and stays off until
                    // the confirmed request succeeds. Trace: a tap gives isChecked=true with lock1
                    // true; lock1 becomes false, setChecked(false) re-enters with lock1 false and
                    // does nothing, lock1 is restored, and then the dialog opens.
                    if (isChecked && lock1) {//开启
                        lock1 = false;
                        switch1.setChecked(false);
                        lock1 = true;
                        showbtDialog(switch1);
                    } else if (lock1) {
                        lock1 = false;
                        switch1.setChecked(true);
                        lock1 = true;
                        freePwOff("https://api.example/jxpass/closeNopass");
                        // The amount field is disabled right away, before the close request
                        // returns; initData enables it again once the refreshed flag reads "0".
                        mMoneySize.setEnabled(false);
                    }
                } else {
                    switch1.setChecked(false);
                    showSetPwDialog();

                }
            }
        });
        //债权出让
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mUserAccountBean = app.getUserAccountBean();
                if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                    if (isChecked && lock2) {//开启
                        lock2 = false;
                        switch2.setChecked(false);
                        lock2 = true;
                        showbtDialog(switch2);
                    } else if (lock2) {
                        lock2 = false;
                        switch2.setChecked(true);
                        lock2 = true;
                        // Closing switch2 uses its own request and listener and does not touch the
                        // amount field.
                        freePwOffQ("https://api.example/jxpass/closeDebt");
                    }
                } else {
                    switch2.setChecked(false);
                    showSetPwDialog();
                }

            }
        });

        mMoneySize.setOnClickListener(this);

    }

    /**
     * 提示设置交易密码的Dialog
     */
    public void showSetPwDialog() {
        // Reuses the shared dialog and replaces its title, message and buttons. Confirming posts
        // EventPageChange(2) for whichever subscriber handles page changes, then dismisses the
        // dialog.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        exchangeDialog.setTitleText("提示");
        exchangeDialog.setMsgText("请先设置交易密码，即可进行投资!", true);
        exchangeDialog.setConfirmBtnSign("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventPageChange(2));
                        exchangeDialog.dismiss();
                    }
                });
        exchangeDialog.show();
        // The close handler is attached after show(), so it is set again on every call.
        exchangeDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
    }

    /**
     * 自动签约的dialog
     *
     * @param switchButton
     */
    public void showbtDialog(final SwitchButton switchButton)

    {
        // The message resource is chosen by comparing the switch reference with switch1, so any
        // switch other than switch1 gets the second message and leads to the second request.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        exchangeDialog.setTitleText("提示");
        if (switchButton == switch1) {
            exchangeDialog.setMsgText(getString(R.string.free_pass_dialog_1));
        } else {
            exchangeDialog.setMsgText(getString(R.string.free_pass_dialog_2));
        }
        exchangeDialog.setCancelable(false);
        exchangeDialog.show();
        exchangeDialog.setPositiveBtn("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming starts the matching "turn on" request, which sends the
                        // currently selected amount.
                        if (switchButton == switch1) {
                            freePw("https://api.example/jxpass/doNopass");
                        } else {
                            freeQPw("https://api.example/jxpass/setDebt");
                        }
                        exchangeDialog.dismiss();
                    }
                });
        exchangeDialog.setNegativeBtn("取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel sets the switch off, matching the state the listener already left
                        // it in.
                        switchButton.setChecked(false);
                        exchangeDialog.dismiss();
                    }
                });
    }

    /**
     * 设置投资金额
     *
     * @param view
     */

    @Override
    public void onClick(View view) {
        // Opens the picker only when no popup exists; every close path sets mPopupWindow back to
        // null, so the next tap can open it again.
        switch (view.getId()) {
            case R.id.et_money_size:
                if (mPopupWindow == null)
                    showHeight();

                break;
        }
    }

    /**
     * mPopupWindow is static and would outlive this view, so it is dismissed and cleared before
     * the views are unbound. The fragment is also handed to LeakCanary's RefWatcher for leak
     * checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the "main" page; the method returns true for every key code, so every
        // key event it receives is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("main", null);
        }
        return true;
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 dims it while the picker is shown, and 1
     * restores it on each close path.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 免密码提交
     */
    private void freePw(String url) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        exchangeDialog.show();

        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListener);
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the raw list entry, not the formatted label; for example, with mPosition 1 it
        // sends numberList.get(1).
        params.put("amount", numberList.get(mPosition));

        // The body is handled as a plain String and parsed by hand in the listener.
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));

        VolleyManager.addRequest(request, "");
    }

    /**
     * Handles the turn-on replies for switch1. On error it builds a fresh dialog so the shared
     * exchangeDialog is left as it is.
     */
    private OnVolleyResponseListener<String> ResponseListener = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {

            try {
                exchangeDialog.dismiss();
                LogUtils.e("bankCard", "response  :" + response);
                JSONObject json = new JSONObject(response);
                // optString returns an empty string for missing keys, so a reply without errCode
                // goes to the else branch and shows errMsg, which may be empty.
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                String data = json.optString("data");
                // On success the "data" field is passed as HTML to EasySignWebFragment; the switch
                // itself stays off here and changes only after a later refresh.
                if ("0".equals(errCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("htmlStr", data);
                    openPage("EasySignWebFragment", bundle,
                            CoreAnim.fade, true);
                } else {
                    showToast(errMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 免密码提交
     */
    private void freeQPw(String url) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        exchangeDialog.show();

        PostRequest<String> request = new PostRequest<String>(url, String.class,
                QResponseListener);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        params.put("amount", numberList.get(mPosition));
        request.setParams(ParamsUtil.getParams(params));

        VolleyManager.addRequest(request, "");
    }

    /**
     * Same handling as ResponseListener: errCode "0" opens the signing page with the returned
     * HTML, and any other code shows errMsg.
     */
    private OnVolleyResponseListener<String> QResponseListener = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {

            try {
                exchangeDialog.dismiss();
                LogUtils.e("bankCard", "response  :" + response);
                JSONObject json = new JSONObject(response);
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                String data = json.optString("data");
                if ("0".equals(errCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("htmlStr", data);
                    openPage("EasySignWebFragment", bundle,
                            CoreAnim.fade, true);
                } else {
                    showToast(errMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 免密码取消
     */
    private void freePwOff(String url) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        if (processDialog == null) {
            processDialog = new ProcessDialog(mActivity);
        }
        processDialog.show();

        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListener1);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));

        VolleyManager.addRequest(request, "");
    }

    /**
     * On success, EventUpdateMe(1) is posted and the progress dialog is left showing until
     * EventUpdateMeData(1) triggers initData and dismisses it.
     */
    private OnVolleyResponseListener<String> ResponseListener1 = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            if (processDialog != null)
                processDialog.dismiss();
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {

            try {
                LogUtils.e("Rree_Off", "response  :" + response);
                JSONObject json = new JSONObject(response);
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                if ("0".equals(errCode)) {
                    EventBus.getDefault().post(new EventUpdateMe(1));
                } else {
                    // On a non-zero errCode the progress dialog closes and errMsg is toasted;
                    // switch1 stays on, as the listener left it.
                    processDialog.dismiss();
                    ToastUtil.show(getContext(), errMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 免密码取消
     */
    private void freePwOffQ(String url) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        processDialog = new ProcessDialog(mActivity);
        processDialog.show();

        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListener11);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));

        VolleyManager.addRequest(request, "");
    }

    /**
     * Same handling as ResponseListener1, for the switch2 close request.
     */
    private OnVolleyResponseListener<String> ResponseListener11 = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            if (processDialog != null)
                processDialog.dismiss();
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {

            try {
                LogUtils.e("Rree_Off", "response  :" + response);
                JSONObject json = new JSONObject(response);
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                if ("0".equals(errCode)) {
                    EventBus.getDefault().post(new EventUpdateMe(1));
                } else {
                    processDialog.dismiss();
                    ToastUtil.show(getContext(), errMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Registration here and unregistration in onDestroy keep the subscriber methods active for the
     * fragment's whole lifetime, not just while its view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Status refresh requested from elsewhere: type 0 checks switch1's state and any other type
     * checks switch2's. The progress dialog shown first is closed by the refresh event or an
     * error.
     */
    @Subscribe
    public void onEventMainThread(EventKeepFree event) {
        if (processDialog == null) {
            processDialog = new ProcessDialog(mActivity);
        }
        processDialog.show();
        if (event.type == 0) {
            freeStatus("https://api.example/jxpass/checkNopass");
        } else {
            freeQStatus("https://api.example/jxpass/checkDebt");
        }
    }

    /**
     * Redraws both switches and the amount from the cached bean, then closes any progress dialog.
     * Message values other than 1 are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        switch (event.getMsg()) {
            case 1:
                initData();
                if (processDialog != null)
                    processDialog.dismiss();
                break;
        }
    }

    /**
     * Type 1 closes the picker and restores the window alpha; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventKeepFreeBack event) {
        switch (event.type) {
            case 1://清空的时候刷新界面
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                backgroundAlpha(1f);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 界面加载的时候进行的请求
     */
    private void freeStatusF(String url) {
        if (!NetUtil.hasNetwork(this.getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListenerF);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    private OnVolleyResponseListener<String> ResponseListenerF = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        // The reply is only logged and not checked; any successful HTTP reply starts the second
        // check.
        @Override
        public void onSuccess(String response) {
            try {
                LogUtils.e("freestatus", "response  :" + response);
                freeQStatusF("https://api.example/jxpass/checkDebt");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Second step of the load-time chain. On success it posts EventUpdateMe(1) without reading the
     * reply, so the order is: switch1 check, then switch2 check, then refresh.
     */
    private void freeQStatusF(String url) {
        if (!NetUtil.hasNetwork(this.getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListenerFF);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    /**
     * An error here shows the notice dialog, ends the chain and posts no update event.
     */
    private OnVolleyResponseListener<String> ResponseListenerFF = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {
            try {
                LogUtils.e("freeQstatus", "response  :" + response);
                EventBus.getDefault().post(new EventUpdateMe(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Like freeStatusF, but the reply's errCode is checked and the progress dialog from the
     * EventKeepFree handler is closed on failure.
     */
    private void freeStatus(String url) {
        if (!NetUtil.hasNetwork(this.getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListener2);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    private OnVolleyResponseListener<String> ResponseListener2 = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            if (processDialog != null)
                processDialog.dismiss();
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {
            try {
                LogUtils.e("freestatus", "response  :" + response);
                JSONObject json = new JSONObject(response);
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                // On errCode "0" the progress dialog stays until the refresh event arrives and
                // initData dismisses it.
                if ("0".equals(errCode)) {
                    EventBus.getDefault().post(new EventUpdateMe(1));
                } else {
                    processDialog.dismiss();
                    ToastUtil.show(getContext(), errMsg);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same as freeStatus but for switch2, with ResponseListener21 handling the reply.
     */
    private void freeQStatus(String url) {
        if (!NetUtil.hasNetwork(this.getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> request = new PostRequest<String>(url, String.class,
                ResponseListener21);
        HashMap<String, String> params = new HashMap<String, String>();
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    private OnVolleyResponseListener<String> ResponseListener21 = new OnVolleyResponseListener<String>() {
        @Override
        public void onError(VolleyError volleyError) {
            if (processDialog != null)
                processDialog.dismiss();
            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
            mDialog.setTitleText("提示");
            mDialog.setMsgText(getString(R.string.bank_notify));
            mDialog.show();
            mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            }, true);
        }

        @Override
        public void onSuccess(String response) {
            try {
                LogUtils.e("freeQstatus", "response  :" + response);
                JSONObject json = new JSONObject(response);
                String errCode = json.optString("errCode");
                String errMsg = json.optString("errMsg");
                if ("0".equals(errCode)) {
                    EventBus.getDefault().post(new EventUpdateMe(1));
                } else {
                    processDialog.dismiss();
                    ToastUtil.show(getContext(), errMsg);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Display labels built in initData, in step with numberList; they become the picker's
     * displayed values.
     */
    List<String> list;

    //选择NumberPicker内容
    private void showHeight() {
        menuView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_height, null);

        numberPicker = (NumberPicker) menuView.findViewById(R.id.np_height);
        tv_date_ensure = (TextView) menuView.findViewById(R.id.tv_date_ensure);
        tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        tv_date_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按确定按钮处理
                mPosition = numberPicker.getValue();
                mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(numberList.get(mPosition)) + "元");
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                backgroundAlpha(1f);
            }
        });
        // Cancel closes the popup without changing mPosition.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                backgroundAlpha(1f);
            }
        });
        // The displayed array has to cover the 0 to size-1 range; list and numberList are built
        // together in initData, so their sizes match.
        numberPicker.setDisplayedValues(list.toArray(new String[numberList.size()]));
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(numberList.size() - 1);
        numberPicker.setValue(mPosition);
        // The listener is empty because the value is read only when confirm is pressed.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });

        showBottomMenu(mAll, menuView);
    }

    /**
     * Static, so it is shared by every instance; a null value means no picker is open, which
     * onClick and every close path rely on.
     */
    public static PopupWindow mPopupWindow;
    private PopupWindow pw;
    View menuView;
    NumberPicker numberPicker;
    TextView tv_date_ensure, tv_cancle;

    /**
     * Shows the menu full width at the bottom of parent and dims the window. It is not focusable
     * and ignores outside touches, so only the confirm or cancel buttons, EventKeepFreeBack type
     * 1, or onDestroyView close it.
     */
    public void showBottomMenu(View parent, View menuView) {
        //new一个popuWindow
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出动画
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //popupWindow不获取焦点
        mPopupWindow.setFocusable(false);
        //点击外部不消失
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        //在指定的位置显示PopuoWindow,底部显示
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
    }

}
