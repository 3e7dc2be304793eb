/*
 * Shows a screen where the user enters a bank card number beside a holder name and submits it for
 * binding. onCreateView inflates and binds the views. initData then fills the title and the name,
 * and initListener hooks up the clicks and the card-number watcher. Each text change validates the
 * number locally: a valid number enables the confirm button and posts a lookup, whose reply may
 * disable the button again and fills the limit message. Confirm posts the number to the bind
 * endpoint behind a progress dialog and, on errCode 0, refreshes the application's user state.
 */
package com.dorderex.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.BankBean;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.f_bank_card_tv_message)
    TextView fBankCardTvMessage;
    /**
     * Holds the last successful card lookup. A later lookup with a nonzero errCode shows this
     * bean's bank name instead of the server's errMsg.
     */
    private BankBean mBankBean;

    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_bank_card_ed_user)
    TextView fBankCardEdUser;
    @Bind(R.id.f_bank_card_ed_card)
    EditText fBankCardEdCard;
    @Bind(R.id.f_bank_card_bu_confirm)
    Button fBankCardBuConfirm;
    @Bind(R.id.f_bank_card_li_all)
    RelativeLayout fBankCardLiAll;
    @Bind(R.id.ll_bank_detail)
    RelativeLayout bankDetail;
    @Bind(R.id.ll_notify)
    LinearLayout ll_notify;
    /**
     * Set from the arguments. url is read only when page is "sharemall".
     */
    private String page;
    private String url;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bank_card_layout, container, false);
        // The views must be bound before initData and initListener, because both use the @Bind
        // fields.
        ButterKnife.bind(this, view);
        initData();
        initListener();

        return view;
    }

    /**
     * Replaces the card-number text. The watcher below runs on the new text, so this call can
     * enable confirm and start a lookup.
     */
    public void setText(String text) {
        fBankCardEdCard.setText(text);
    }

    private void initData() {
        headTxName.setText("绑定银行卡");
        Bundle bundle = getArguments();
        if (bundle != null) {
            String user = bundle.getString("user");
            fBankCardEdUser.setText(user);
            page = bundle.getString("page");
            if (!TextUtils.isEmpty(page)) {
                // The isEmpty check above rules out null, so equals is never called on a null
                // page.
                if (page.equals("sharemall")) {
                    url = bundle.getString("url");
                }
            }
            // An empty or missing "user" argument falls back to the account's real name, the same
            // value used when there are no arguments at all.
            if (TextUtils.isEmpty(user)) {
                fBankCardEdUser.setText(BaseApplication.getUserAccountBean().getData().getUserInfo().getReal_name());
            }
        } else {
            fBankCardEdUser.setText(BaseApplication.getUserAccountBean().getData().getUserInfo().getReal_name());
        }
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        /**
         * 查看银行卡支持
         */
        bankDetail.setOnClickListener(this);
        //监听
        fBankCardEdCard.addTextChangedListener(autoAddSpaceTextWatcher);
        //         绑定银行卡
        fBankCardBuConfirm.setOnClickListener(this);

        fBankCardLiAll.setOnClickListener(this);
        ll_notify.setOnClickListener(this);
    }

    /**
     * Only onTextChanged acts. It re-reads the whole field rather than the changed span, so every
     * edit re-validates the full number.
     */
    TextWatcher autoAddSpaceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean rightBankNumber = Utils.isRightBankNumber(fBankCardEdCard.getText().toString());
            // Each change that leaves a valid number sends a new lookup. Typing two more digits
            // that both validate sends two requests.
            if (rightBankNumber) {
                String cardId = fBankCardEdCard.getText().toString().trim();
                if (cardId != null && !"".equals(cardId)) {
                    fBankCardBuConfirm.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
                    fBankCardBuConfirm.setClickable(true);
                    fBankCardBuConfirm.setEnabled(true);
                    getBankInfo(cardId);
                } else {
                    showToast("请输入卡号");
                    fBankCardEdCard.setText("");
                }
            } else {
                // A number that fails validation disables confirm and leaves the current message
                // text in place.
                fBankCardBuConfirm.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                fBankCardBuConfirm.setClickable(false);
                fBankCardBuConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private String url_request = "https://mapi.lender.example/bank/queryBankCardBin";

    /**
     * Posts the card number as bankCardNo to the lookup endpoint, then updates the message and the
     * confirm button from the reply. No request is made without a network, and transport errors
     * are only printed.
     */
    private void getBankInfo(String cardId) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> bankRequest = new PostRequest<String>(url_request, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
            }

            @Override
            public void onSuccess(String s) {
                // The reply can arrive after onDestroyView has nulled the views through unbind. A
                // null message view means the screen is gone, so nothing is touched.
                if (fBankCardTvMessage == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(s);
                    int errCode = object.optInt("errCode");
                    String errMsg = object.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        mBankBean = gson.fromJson(s, BankBean.class);
                        LogUtils.e("card_type", mBankBean.getData().getCard_type());
                        // Confirm stays enabled only when card_type is "2" and month_amt is
                        // present. The message then joins the three limits: single_amt 5000,
                        // day_amt 20000 and month_amt 100000 give 该行限单笔5000,单日20000,单月100000.
                        if ("2".equals(mBankBean.getData().getCard_type())) {
                            if (mBankBean.getData().getMonth_amt() != null) {
                                String s1 = "该行限单笔" + mBankBean.getData().getSingle_amt() + ",单日" + mBankBean.getData().getDay_amt() + ",单月" + mBankBean.getData().getMonth_amt();
                                fBankCardTvMessage.setText(s1);
                            } else {
                                // A card_type of "2" without a monthly limit shows only the bank
                                // name and disables confirm.
                                fBankCardTvMessage.setText(mBankBean.getData().getBank_name());
                                fBankCardBuConfirm.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                                fBankCardBuConfirm.setClickable(false);
                                fBankCardBuConfirm.setEnabled(false);
                            }
                        } else {
                            // Any other card_type clears the message and disables confirm.
                            fBankCardTvMessage.setText("");
                            fBankCardBuConfirm.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                            fBankCardBuConfirm.setClickable(false);
                            fBankCardBuConfirm.setEnabled(false);
                        }
                    } else {
                        // A nonzero errCode leaves the button as the watcher set it. The message
                        // shows the previous lookup's bank name if there was one, otherwise
                        // errMsg.
                        fBankCardTvMessage.setText(mBankBean != null ? mBankBean.getData().getBank_name() : errMsg);
                    }
                } catch (JSONException e) {
                    // Reply text that is not valid JSON is reported with the same network-error
                    // toast.
                    showToast("网络异常！");
                }
            }
        });
        bankRequest.setIsParseJson(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("bankCardNo", cardId);
        bankRequest.setParams(ParamsUtil.getParams(map));
        VolleyManager.addRequest(bankRequest, "tag");
    }

    //　绑定银行卡
    private void bind() {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        // The number is re-read from the field, so it is sent even if the lookup reply has not
        // arrived yet.
        String cardId = fBankCardEdCard.getText().toString().trim();
        if (cardId != null && !"".equals(cardId)) {
            // The dialog is dismissed on transport error, on success and on a parse failure, so
            // each response path closes it.
            final ProcessDialog processDialog = new ProcessDialog(mActivity);
            processDialog.show();
            String url_binding = "https://mapi.lender.example/bank/bindBank";
            PostRequest<String> bind = new PostRequest<String>(url_binding, String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyError) {
                    processDialog.dismiss();
                }

                @Override
                public void onSuccess(String s) {
                    try {
                        processDialog.dismiss();
                        LogUtils.e("BankCardFragment", "response : " + s);
                        JSONObject object = new JSONObject(s);
                        int errCode = object.optInt("errCode");
                        String errMsg = object.optString("errMsg");
                        // On errCode 0 the application marks verification done and reloads user
                        // info. The success toast is then followed by the server's errMsg.
                        if (errCode == 0) {
                            showToast("绑卡成功");
                            BaseApplication.getInstance().setIdcardVeriﬁed();
                            BaseApplication.getInstance().getUserinfo();
                            showToast(errMsg);
                        } else {
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        processDialog.dismiss();
                        showToast("网络异常！");
                        e.printStackTrace();
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("bankCardNo", cardId);
            bind.setIsParseJson(false);
            bind.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(bind, "");
        } else {
            showToast("请输入卡号");
            fBankCardEdCard.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // LeakCanary's RefWatcher reports this fragment if it is not collected after destruction.
        // unbind nulls the view fields, which the lookup callback checks before touching them.
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back pops this page. The method returns true for every key code, not only for back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent sees every click. Clicks for which Utils.isFastClick returns true are then
        // ignored, including clicks on confirm.
        VdsAgent.onClick(this, view);
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.heab_im_return:
                    Utils.HideKeyboard(view);
                    popToBack("", null);
                    break;
                case R.id.ll_bank_detail:
                    // 查看银行卡绑定情况
                    openPage("bankcardlist", null, CoreAnim.fade, true);
                    break;
                case R.id.ll_notify:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://cms.lender.example/index.php?s=/home/h5article/thirddetail/&id=250");
                    bundle.putString("title", "");
                    // Opens the "my" page with a fixed article address and an empty title.
                    openPage("my", bundle, CoreAnim.fade, true);
                    break;
                case R.id.f_bank_card_bu_confirm:
                    //　确定绑卡
                    bind();
                    break;
                case R.id.f_bank_card_li_all:
                    // Tapping the outer layout hides the soft keyboard.
                    hintKbTwo();
                    break;
            }
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and the activity has a focused
     * view with a window token. Otherwise it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
