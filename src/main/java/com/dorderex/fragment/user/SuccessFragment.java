/*
 * Shows a real-name verification screen where the user enters a name, picks a certificate type and
 * types the certificate number, then posts them to the server and, on success, offers to continue
 * to opening an account. Views are bound in onCreateView. initData then fills them from the
 * fragment arguments and the stored bankcard_page preference, and installs text watchers that
 * enable submit only when both fields hold text, while initListener routes four clicks to onClick.
 * The type field carries the code chosen in the picker dialog into the submit request. Back
 * navigation, by header button or hardware key, picks a destination from webPage, the index and
 * index1 argument keys, and page.
 */
package com.dorderex.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.eventbus.EventUpdateMe;
import com.dorderex.layout.widget.CertificateDialog;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.IDCard;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the clicks of all four bound controls itself; onClick uses the view id to choose the
 * action.
 */
public class SuccessFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.f_success_money)
    TextView fSuccessMoney;
    @Bind(R.id.rl_success)
    RelativeLayout rlSuccess;
    @Bind(R.id.f_success_ed_name)
    EditText fSuccessEdName;
    @Bind(R.id.f_success_tv_genre)
    TextView fSuccessTvGenre;
    @Bind(R.id.f_success_re_genre)
    RelativeLayout fSuccessReGenre;
    @Bind(R.id.f_success_ed_papers)
    EditText fSuccessEdPapers;
    @Bind(R.id.f_success_le_items)
    LinearLayout fSuccessLeItems;
    @Bind(R.id.f_success_bu_submit)
    Button fSuccessBuSubmit;

    /**
     * Kept from initData so the back handlers can read index, index1 and page later; it is null
     * when the fragment was opened without arguments.
     */
    Bundle arguments;
    /**
     * page comes from the arguments, webPage is the stored bankcard_page preference (empty string
     * if unset), and url is read only when page is "sharemall".
     */
    String page, webPage, url;
    private int type = 2;//证件类型，默认身份证
    private final String TAG = "SuccessFragment";
    /**
     * Code of the currently shown certificate label, passed to the picker so it opens on that
     * choice: 2, 3 or 4, the same codes that type takes.
     */
    int mNumber = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_success_layout, container, false);
        ButterKnife.bind(this, view);
        // initData must run after ButterKnife.bind, since it writes to bound views and attaches
        // watchers to the two EditTexts.
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fSuccessLeItems.setOnClickListener(this);
        fSuccessReGenre.setOnClickListener(this);
        fSuccessBuSubmit.setOnClickListener(this);
    }

    private void initData() {
        headTxName.setText("实名认证");
        arguments = getArguments();
        webPage = PrefeUtil.getString(mActivity, "bankcard_page", "");
        if (arguments != null) {
            if (arguments.containsKey("rebateMoney2")) {
                String money = arguments.getString("rebateMoney2");
                // Drops the last three characters of the amount, e.g. "1234.00" becomes "1234"; a
                // string of three characters or fewer leaves the layout's text unchanged.
                if (money.length() > 3) {
                    fSuccessMoney.setText(money.substring(0, money.length() - 3));
                }
            }
            page = arguments.getString("page");
            if (!TextUtils.isEmpty(page) && page.equals("sharemall")) {
                url = arguments.getString("url");
            }
        }
        // Both watchers apply the same rule from opposite sides. The submit button gets the
        // pressed-style background and is clickable only while this field and the other field are
        // both non-empty, and clearing either one reverts it.
        fSuccessEdName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Stores the sequence seen before the edit; afterTextChanged tests the length of
                // this stored sequence rather than the Editable it receives.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0 && fSuccessEdPapers.getText().length() > 0) {
                    fSuccessBuSubmit.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
                    fSuccessBuSubmit.setClickable(true);
                } else {
                    fSuccessBuSubmit.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fSuccessBuSubmit.setClickable(false);
                }
            }
        });
        // Mirror of the name watcher, with the roles of the two fields swapped.
        fSuccessEdPapers.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0 && fSuccessEdName.getText().length() > 0) {
                    fSuccessBuSubmit.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
                    fSuccessBuSubmit.setClickable(true);
                } else {
                    fSuccessBuSubmit.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fSuccessBuSubmit.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registers the fragment with LeakCanary's RefWatcher so it is reported if still reachable
        // after destruction, then releases the bound views.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Forwards the click to the GrowingIO agent before the fragment handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                // Hides the soft keyboard first so it does not stay on screen after the fragment
                // is popped.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//控制关闭软件盘。
                }
                // Back routing: a stored "SharemallWebView" page takes priority over the
                // arguments. Otherwise index true pops to account with a slide, and index false
                // pops to main with page "zdt". With index1, it pops one step if page contains
                // "CurrentEarningsFragment", and otherwise goes to main with "sxz". Page "success"
                // also goes to main with "sxz", and anything else pops one step.
                if ("SharemallWebView".equals(webPage)) {
                    popToBack("", null);
                } else {
                    if (arguments != null) {
                        if (arguments.containsKey("index")) {
                            Boolean index = arguments.getBoolean("index");
                            if (index) {
                                popToBack("account", null, CoreAnim.slide, true);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("page", "zdt");
                                popToBack("main", bundle);
                            }
                        } else if (arguments.containsKey("index1")) {
                            if (page.contains("CurrentEarningsFragment")) {
                                popToBack("", null);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("page", "sxz");
                                popToBack("main", bundle);
                            }
                        } else if (page != null && "success".equals(page)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page", "sxz");
                            popToBack("main", bundle);
                        } else {
                            popToBack("", null);
                        }
                    } else {
                        popToBack("", null);
                    }
                }
                break;
            case R.id.f_success_re_genre:
                // Maps the shown label back to its code so the dialog starts on the current
                // choice; an unrecognised label keeps the previous mNumber.
                String typeStrs = fSuccessTvGenre.getText().toString().trim();
                if ("身份证".equals(typeStrs)) {
                    mNumber = 2;
                } else if ("军官证".equals(typeStrs)) {
                    mNumber = 3;
                } else if ("护照".equals(typeStrs)) {
                    mNumber = 4;
                }
                final CertificateDialog dialog = new CertificateDialog(mNumber, mActivity,
                        new CertificateDialog.OnCertificateDialogListener() {
                            @Override
                            public void OnCliickNumber(int number) {
                                // type takes whatever the dialog returns, while the label changes
                                // only for 2, 3 or 4, so any other number would be submitted with
                                // the old label still showing.
                                type = number;
                                if (number == 2) {
                                    fSuccessTvGenre.setText("身份证");
                                } else if (number == 3) {
                                    fSuccessTvGenre.setText("军官证");
                                } else if (number == 4) {
                                    fSuccessTvGenre.setText("护照");
                                }
                            }
                        });
                // Pins the dialog to the bottom centre. After show(), the window is sized to the
                // full screen width and 40% of the height, e.g. a 1920 px tall screen gives
                // (int)(1920 * 0.4) = 768 px.
                dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                WindowManager wm = mActivity.getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                dialog.show();
                dialog.getWindow().setLayout(width, (int) (height * 0.4));
                break;

            case R.id.f_success_le_items:
                // Hides the keyboard, then goH5URL fetches a rules page URL and opens it.
                Utils.HideKeyboard(v);
                goH5URL();
                break;

            case R.id.f_success_bu_submit:
                String nameStr = fSuccessEdName.getText().toString().trim();
                String IDStr = fSuccessEdPapers.getText().toString().trim();
                try {
                    // Only code 2 is checked with IDCard.verify before sending; the other
                    // certificate types are sent as typed. Any exception from verification or
                    // submit is caught and printed, so the click then has no visible effect.
                    if (type == 2) {
                        if (IDCard.verify(IDStr)) {
                            submit(nameStr, IDStr);
                        } else {
                            showToast("身份证格式不正确");
                        }
                    } else {
                        submit(nameStr, IDStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the map that ParamsUtil.getParams builds from an empty map to the rule endpoint, and
     * expects a JSON body with errCode, errMsg and data.value.
     */
    private void goH5URL() {
        // Without a network connection only a toast is shown and no request is made.
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            String url_h5 = "https://mapi.lendhub.example/rule/gatRealName";
            PostRequest<String> postRequest = new PostRequest<>(url_h5, String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyErr0or) {
                    volleyErr0or.printStackTrace();
                    showToast("网络异常！");
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonData = new JSONObject(response);
                        LogUtils.e(TAG, "response " + response);
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        // errCode 0 means success: data.value is the page URL, which opens in the
                        // "my" page with the fixed title and a fade. Otherwise the server's errMsg
                        // is shown, or the generic network message when errMsg is empty.
                        if (errCode == 0) {
                            JSONObject object = new JSONObject(response);
                            String url2 = object.optJSONObject("data").getString("value");
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("title", "港澳台及境外客户申请注意事项");
                            bundle2.putString("url", url2);
                            openPage("my", bundle2, CoreAnim.fade, true);
                        } else {
                            if (errMsg != null && !"".equals(errMsg)) {
                                showToast(errMsg);
                            } else {
                                showToast("网络异常！");
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is reported as a network error.
                        showToast("网络异常！");
                    }
                }
            });
            // The response arrives as the raw string and is parsed here with JSONObject.
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<String, String>();
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "tag");
        }
    }

    /**
     * Sends the name, certificate number and type code to the real-name check endpoint while a
     * progress dialog covers the screen. The dialog is dismissed on every outcome: a network
     * error, a parsed response, or an exception while handling it.
     */
    private void submit(String nameStr, String idStr) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            final ProcessDialog dialog = new ProcessDialog(mActivity);
            dialog.show();
            String url_h5 = "https://mapi.lendhub.example/realName/doRealCheck";
            PostRequest<String> postRequest = new PostRequest<>(url_h5, String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyErr0or) {
                    // A network failure only closes the progress dialog; no message is shown.
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        dialog.dismiss();
                        JSONObject json = new JSONObject(response);
                        int errCode = json.optInt("errCode");
                        String errMsg = json.optString("errMsg");
                        LogUtils.e("errMsg", errMsg);
                        LogUtils.e("type", type + "");
                        LogUtils.e(TAG, "response " + response);
                        if (errCode == 0) {
                            // On success, EventUpdateMe(1) goes out to EventBus subscribers, a
                            // prompt offers the next step, and getUserinfo is called on the
                            // application instance.
                            EventBus.getDefault().post(new EventUpdateMe(1));
                            // Final so the positive-button listener can fill it when clicked.
                            final Bundle bundle = new Bundle();
                            final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
                            mDialog.setTitleText("提示");
                            mDialog.setMsgText(getString(R.string.success_notify));
                            mDialog.show();

                            mDialog.setPositiveBtn("立即开户", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Reads the name again at click time and passes it, with page
                                    // "success", to the bankcard_jiangxi page.
                                    bundle.putString("user", fSuccessEdName.getText().toString().trim());
                                    bundle.putString("page", "success");
                                    openPage("bankcard_jiangxi", bundle, CoreAnim.slide, true);
                                    mDialog.dismiss();
                                }
                            });
                            // Declining returns to main with page "zdt", the same destination as
                            // the back route when index is false.
                            mDialog.setNegativeBtn("看看再说", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    mDialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("page", "zdt");
                                    popToBack("main", bundle);
                                }
                            });
                            BaseApplication.getInstance().getUserinfo();
                        } else {
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            });
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("realName", nameStr);
            params.put("idNo", idStr);
            // type is sent as a decimal string, e.g. 3 becomes "3".
            params.put("idCardType", "" + type);
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so all keys are consumed; only the back key navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the header back button's routing, but the soft keyboard is not hidden here.
            if ("SharemallWebView".equals(webPage)) {
                popToBack("", null);
            } else {
                if (arguments != null) {
                    if (arguments.containsKey("index")) {
                        Boolean index = arguments.getBoolean("index");
                        if (index) {
                            popToBack("account", null, CoreAnim.slide, true);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page", "zdt");
                            popToBack("main", bundle);
                        }
                    } else {
                        if (arguments.containsKey("index1")) {
                            if (page.contains("CurrentEarningsFragment")) {
                                popToBack("", null);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("page", "sxz");
                                popToBack("main", bundle);
                            }
                        }
                        // Runs whether or not index1 was present; when index1 is absent, a page
                        // other than "success" pops one step.
                        if (page != null && page.equals("success")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page", "sxz");
                            popToBack("main", bundle);
                        } else if (!arguments.containsKey("index1")) {
                            popToBack("", null);
                        }
                    }
                } else {
                    popToBack("", null);
                }
            }
        }
        return true;
    }
}
