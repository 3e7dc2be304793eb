/*
 * Lets the user top up through the bank card bound to the custodial account. showBankCard reads
 * the account bean from BaseApplication and enables or disables the inputs. sendCode requests an
 * SMS code and starts a 60-second resend countdown. pay validates the amount and code, posts the
 * deposit and opens the returned page. pay needs a successful sendCode first, because it sends
 * back the lastSrvAuthCode that sendCode stored. While the view exists, an EventUpdateMeData event
 * with msg 1 redraws the card.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ImageLoaderPicture;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 快捷支付（充值页 NewPayFragment 的第一个标签）：用存管绑定的银行卡充值。
 * 填金额和短信验证码后提交 /user/deposit，返回的银行页面（data）在 PayWebFragment 里打开；
 * 银行回到 /deposit/depositSucc 后 PayWebFragment 发 EventRecharge(1)，由 NewPayFragment 查询充值结果。
 * 绑定的银行卡不支持快捷充值（bankInfo.is_special 不为 "0"）时只提示改用支付宝或银行转账。
 */
public class ShortcutFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ShortcutFragment";

    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView head_tx_name;
    @Bind(R.id.f_bank_card_li_all)
    LinearLayout fBankCardLiAll;
    @Bind(R.id.iv_bank_img)
    ImageView iv_bank_img;
    @Bind(R.id.f_pay_tv_message)
    TextView fPayTvMessage;//银行名称和尾号
    @Bind(R.id.tv_limit_money)
    TextView tv_limit_money;//单笔/单日限额
    @Bind(R.id.tv_err_bankcard)
    TextView tv_err_bankcard;//不支持快捷充值
    @Bind(R.id.f_pay_li_message)
    LinearLayout fPayLiMessage;
    @Bind(R.id.im_message)
    ImageView im_message;
    @Bind(R.id.f_pay_hint)
    TextView fPayHint;//银行的提示
    @Bind(R.id.f_pay_ed_money)
    EditText fPayEdMoney;
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode;
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;
    @Bind(R.id.f_pay_bu_pay)
    Button fPayBuPay;
    @Bind(R.id.tv_pay_record)
    TextView tv_pay_record;

    /**
     * Starts empty, so pay refuses to run until a code request has succeeded. Each successful send
     * overwrites it with data.srvAuthCode, or with empty when data is missing.
     */
    private String lastSrvAuthCode = "";//最后一次获取的短信授权码
    /**
     * Seconds left on the resend countdown. It is set to 60 on a successful send and decremented
     * by countDown.
     */
    private int count;
    /**
     * The same instance both posts and removes countDown, so removeCallbacks in resetCodeButton
     * and onDestroyView can cancel a pending tick.
     */
    private final Handler handler = new Handler();
    /**
     * Each run shows the current count, then reschedules itself one second later. Starting from
     * 60, the label reads 60s down to 1s, and the run after count reaches 0 restores the button. A
     * null button means the views were unbound, so the run stops without rescheduling.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (fRegisterBuCode == null) {
                return;
            }
            if (count > 0) {
                fRegisterBuCode.setText(count + "s后重新发送");
                count--;
                handler.postDelayed(this, 1000);
            } else {
                resetCodeButton();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_shortcut_pay, container, false);
        ButterKnife.bind(this, view);
        rl_title.setVisibility(View.GONE);//标题在充值页上
        // Runs right after binding because it writes into the bound views.
        showBankCard();
        heabImReturn.setOnClickListener(this);
        fRegisterBuCode.setOnClickListener(this);
        fPayBuPay.setOnClickListener(this);
        tv_pay_record.setOnClickListener(this);
        return view;
    }

    /**
     * 显示存管绑定的银行卡和限额
     */
    private void showBankCard() {
        // Without an account bean or its data, the method returns early and leaves every view as
        // inflated, so quick pay is neither enabled nor disabled here.
        UserAccountBean bean = BaseApplication.getUserAccountBean();
        if (bean == null || bean.getData() == null) {
            return;
        }
        UserAccountBean.DataBean.BankInfoBean bankInfo = bean.getData().getBankInfo();
        String cardId = bean.getData().getUserInfo() == null ? null : bean.getData().getUserInfo().getBankcard_id();
        // With no bank info, the card row is hidden and every quick-pay input is disabled.
        if (bankInfo == null) {
            fBankCardLiAll.setVisibility(View.GONE);
            setQuickPayEnabled(false);
            return;
        }
        fBankCardLiAll.setVisibility(View.VISIBLE);
        // Keeps the last four characters of a longer id, e.g. "6222021234567890" gives "7890". An
        // id of four or fewer characters is used whole, and a null or empty id adds no suffix at
        // all.
        String tail = cardId != null && cardId.length() > 4 ? cardId.substring(cardId.length() - 4) : cardId;
        fPayTvMessage.setText(bankInfo.getBank_name() + (TextUtils.isEmpty(tail) ? "" : "（尾号" + tail + "）"));
        tv_limit_money.setText("单笔限额" + Utils.Formatdecimal(bankInfo.getSingle_amt()) + "元，单日限额"
                + Utils.Formatdecimal(bankInfo.getDay_amt()) + "元");
        if (!TextUtils.isEmpty(bankInfo.getImg_url())) {
            ImageLoader.getInstance().displayImage(bankInfo.getImg_url(), iv_bank_img, ImageLoaderPicture.getOptions());
        }
        if (TextUtils.isEmpty(bankInfo.getRemark())) {
            fPayLiMessage.setVisibility(View.GONE);
        } else {
            fPayLiMessage.setVisibility(View.VISIBLE);
            fPayHint.setText(bankInfo.getRemark());
        }
        // Only an is_special of exactly "0" enables quick pay. Any other value, null included,
        // disables the inputs and shows the unsupported-card notice.
        setQuickPayEnabled("0".equals(bankInfo.getIs_special()));
    }

    /**
     * Sets both directions, showing the notice exactly when the inputs are disabled, because
     * showBankCard can run again on an event and must be able to re-enable a screen it disabled
     * earlier.
     */
    private void setQuickPayEnabled(boolean enabled) {
        tv_err_bankcard.setVisibility(enabled ? View.GONE : View.VISIBLE);
        fPayEdMoney.setEnabled(enabled);
        fRegisterEdCode.setEnabled(enabled);
        fRegisterBuCode.setEnabled(enabled);
        fPayBuPay.setEnabled(enabled);
        fPayBuPay.setBackgroundResource(enabled ? R.drawable.common_orange_radius_button_pressed
                : R.drawable.common_orange_radius_button_normal);
    }

    @Override
    public void onClick(View v) {
        // A click rejected by Utils.isFastClick is dropped before anything else, including hiding
        // the keyboard.
        if (Utils.isFastClick()) {
            return;
        }
        Utils.HideKeyboard(v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("", null);
                break;
            case R.id.f_register_bu_code:
                sendCode();
                break;
            case R.id.f_pay_bu_pay:
                pay();
                break;
            case R.id.tv_pay_record:
                openPage("dealrecord", null, CoreAnim.fade, true);
                break;
        }
    }

    /**
     * 金额：大于 0，最多两位小数，不超过单笔限额
     */
    private String checkedAmount() {
        String amount = fPayEdMoney.getText().toString().trim();
        // The whole trimmed text must be digits with at most two decimals and above zero. "100.5"
        // passes; ".5", "1.", "1.234" and "0.00" are rejected with the same toast.
        if (TextUtils.isEmpty(amount) || !amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            showToast("请输入正确的充值金额");
            return null;
        }
        UserAccountBean bean = BaseApplication.getUserAccountBean();
        if (bean != null && bean.getData() != null && bean.getData().getBankInfo() != null) {
            // A single-transaction limit that is zero or below means no cap is checked. With a
            // limit of 50000, "50000" passes and "50000.01" is rejected.
            double single = Utils.FormattoDouble(bean.getData().getBankInfo().getSingle_amt());
            if (single > 0 && Double.parseDouble(amount) > single) {
                showToast("充值金额超过银行单笔限额");
                return null;
            }
        }
        return amount;
    }

    private void sendCode() {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常");
            return;
        }
        // The button is made unclickable before the request so repeated taps cannot send more
        // codes. It becomes clickable again only through resetCodeButton, either on failure or
        // when the countdown ends.
        fRegisterBuCode.setClickable(false);
        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/api/sendJxSms", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        resetCodeButton();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optInt("errCode") == 0) {
                                JSONObject data = json.optJSONObject("data");
                                lastSrvAuthCode = data == null ? "" : data.optString("srvAuthCode");
                                showToast("验证码发送成功");
                                count = 60;
                                // Posting without delay shows "60s" at once rather than a second
                                // later.
                                handler.post(countDown);
                            } else {
                                resetCodeButton();
                                String errMsg = json.optString("errMsg");
                                // A server error with no errMsg falls back to the generic network
                                // toast, since optString returns an empty string for a missing
                                // key.
                                showToast(TextUtils.isEmpty(errMsg) ? "网络异常！" : errMsg);
                            }
                        } catch (Exception e) {
                            resetCodeButton();
                            showToast("网络异常！");
                        }
                    }
                });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("srvTxCode", "directRechargePlus");
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }

    private void resetCodeButton() {
        // Cancelling the pending tick first keeps a scheduled run from overwriting the restored
        // label. The null check lets this be called from replies that arrive after the views were
        // unbound.
        handler.removeCallbacks(countDown);
        if (fRegisterBuCode != null) {
            fRegisterBuCode.setClickable(true);
            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
            fRegisterBuCode.setText("获取验证码");
        }
    }

    private void pay() {
        final String amount = checkedAmount();
        if (amount == null) {
            return;
        }
        String code = fRegisterEdCode.getText().toString().trim();
        // The checks run in order: amount, saved auth code, typed code, network. So an invalid
        // amount is reported before a missing code, and a typed code is refused while no send has
        // succeeded.
        if (TextUtils.isEmpty(lastSrvAuthCode)) {
            showToast("请先获取短信验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("短信验证码不能为空！");
            return;
        }
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        // The dialog is dismissed first in both callbacks, so a response that fails to parse still
        // closes it.
        final ProcessDialog dialog = new ProcessDialog(mActivity);
        dialog.show();
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lending-app.example/user/deposit", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        dialog.dismiss();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        dialog.dismiss();
                        try {
                            LogUtils.e(TAG, "deposit response: " + response);
                            JSONObject json = new JSONObject(response);
                            if (json.optInt("errCode") == 0) {
                                String data = json.optString("data");
                                // Takes the text after the first "orderNum=" up to the next "&".
                                // For example, "...?orderNum=A123&sign=x" saves "A123". Data
                                // without the marker leaves any previously saved order number in
                                // place.
                                if (data.contains("orderNum=")) {
                                    String[] order = data.split("orderNum=")[1].split("&");
                                    PrefeUtil.saveString(mActivity, "add_money_order_num", order[0]);
                                }
                                //充值结果回到充值页查询（不是定期投资页）
                                PrefeUtil.saveString(mActivity, "add_money_page", "1");
                                // The whole data string is handed over as htmlStr, whatever form
                                // it has.
                                Bundle bundle = new Bundle();
                                bundle.putString("htmlStr", data);
                                openPage("PayWebFragment", bundle, CoreAnim.fade, true);
                            } else {
                                String errMsg = json.optString("errMsg");
                                showToast(TextUtils.isEmpty(errMsg) ? "网络异常！" : errMsg);
                            }
                        } catch (Exception e) {
                            showToast("网络异常！");
                        }
                    }
                });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        // The amount goes out as the validated text, not as a parsed number, so "100.50" is sent
        // unchanged.
        params.put("amount", amount);
        params.put("smsCaptcha", code);
        params.put("lastSrvAuthCode", lastSrvAuthCode);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime rather than per view, which is why the event
        // handler checks that the views are still bound.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // Any other msg value is ignored, and a null fBankCardLiAll means ButterKnife.unbind has
        // already cleared the views.
        if (event.getMsg() == 1 && fBankCardLiAll != null) {
            showBankCard();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbinding so no tick runs against cleared views.
        handler.removeCallbacks(countDown);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
