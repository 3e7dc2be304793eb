/*
 * Shows one fixed-term deal, lets the user enter an amount and apply red packets or coupons, works
 * out whether a top-up is needed, and submits the investment. initData calls getRequest, which
 * loads the deal into mRegularBean and mCouponListBean, and refreshAnimate then fills the views.
 * Each edit of the amount runs the TextWatcher, which calls getAvailableUserCoupon, then
 * getInvestProfit, and sometimes getUserChooseCoupon. These calls share conId, idStr,
 * mHongbaoMoney and mCouponMoney, and each can rewrite the button label. The invest button either
 * starts a deposit through getOrder, which addMoneyStatus follows up later, or calls getInvest
 * directly. Results from other pages come back through onFragmentDataReset and EventBus events.
 */
package com.dorderex.fragment.regular;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.GrowingIO;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CouponListBean;
import com.dorderex.bean.FreeInvestInfo;
import com.dorderex.bean.RegularBean;
import com.dorderex.bean.RegularInfo;
import com.dorderex.eventbus.EventRecharge;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.eventbus.EventUpdateZdt;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PayOrder;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.zenbevio.pay.utils.BaseHelper;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定期
 */

public class RegularFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreateView and released by ButterKnife.unbind in
     * onDestroyView, so these fields only point at live views between those two calls.
     */
    @Bind(R.id.heab_im_return)      RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)    TextView headTxName;
    @Bind(R.id.f_regular_fragment)  ScrollView fRegularFragment;
    @Bind(R.id.f_regular_im_1)    TextView fRegularIm1;
    @Bind(R.id.f_regular_im_2)    ImageView fRegularIm2;
    @Bind(R.id.f_regular_tv_nhl)    TextView fRegularTvNhl;
    @Bind(R.id.f_regular_tv_qx)     TextView fRegularTvQx;
    @Bind(R.id.f_regular_tv_go_read) TextView fRegularTvGoRead;
    @Bind(R.id.f_regular_tv_go_read_x)  TextView fRegularTvGoReadx;
    @Bind(R.id.bid_tv_hint)         TextView bidTvHint;
    @Bind(R.id.bid_tv_money)        TextView bidTvMoney;
    @Bind(R.id.f_regular_tv_balance)   TextView fRegularTvBalance;
    @Bind(R.id.f_regular_tv_account)   TextView fRegularTvAccount;
    /**
     * Amount field: its text is the money sent to every coupon, profit and invest request, and
     * onClick parses it again before investing.
     */
    @Bind(R.id.f_regular_ed_money)  EditText fRegularEdMoney;
    @Bind(R.id.f_regular_tv_qt)     TextView fRegularTvQt;
    @Bind(R.id.f_regular_tv_yhq)    TextView fRegularTvYhq;
    @Bind(R.id.f_regular_le_yhq_hint)       LinearLayout fRegularLeYhqHint;
    @Bind(R.id.f_resular_voucher_message)   TextView fResularVoucherMessage;
    @Bind(R.id.f_regular_tv_hongbao)   TextView fRegularTvHongbao;
    @Bind(R.id.f_regular_tv_voucher)   TextView fRegularTvVoucher;
    @Bind(R.id.f_regular_ll_parent_select)   LinearLayout fRegularLlParentSelect;
    @Bind(R.id.f_regular_iv_ok)    ImageView fRegularIvOk;
    @Bind(R.id.f_regular_ll_select)     LinearLayout fRegularLlSelect;
    @Bind(R.id.f_regular_bu_ljzr)   Button fRegularBuLjzr;
    @Bind(R.id.f_regular_bu_recharge)   ButtonAllConner fRegularBuRecharge;
    @Bind(R.id.f_regular_tv_tip)    TextView fRegularTvTip;
    @Bind(R.id.im_current_what)     ImageView im_current_what;
    @Bind(R.id.f_regular_im_3)      ImageView fRegularIm3;
    @Bind(R.id.f_regular_le_yjsy)    RelativeLayout fRegularLeYjsy;
    @Bind(R.id.f_regular_tv_yjsy)   TextView fRegularTvYjsy;
    @Bind(R.id.f_regular_re_xmxq)   RelativeLayout fRegularReXmxq;
    @Bind(R.id.f_regular_re_yhq)    RelativeLayout fRegularReYhq;



    private ProcessDialog mProcessDialog;//充值等待框
    /**
     * Set only in getInvest when the invest response carries no url; once set, the contract link
     * in onClick adds its deal_invest_id.
     */
    private FreeInvestInfo mInvestBean;
    /**
     * Taken from the arguments; only the value "投资" makes the amount field clickable and enables
     * fRegularTvQt, and it is passed on to the project detail page.
     */
    private String status;
    /**
     * Selected coupon id handed to the ticket page as "idStr"; onFragmentDataReset and
     * getUserChooseCoupon set it, and an empty amount clears it to "".
     */
    private String mId;
    /**
     * Parsed from the deal detail response; onClick ignores every click until it is non-null, and
     * most later calculations read balance, surplus and minimum amount from it.
     */
    private RegularBean mRegularBean;
    /**
     * Deal id read from the arguments and sent with every deal request and contract link.
     */
    private String mDealId;
    private RegularInfo mRegularInfo;
    /**
     * Remaining investable amount parsed from the deal's surplus; it caps the amount in onClick
     * and getUserChooseCoupon, and a value that is not above zero switches the button label to
     * full.
     */
    private double mRuleleft;
    /**
     * Red packet amount returned by the server; it is subtracted from the entered amount before
     * comparing against the balance.
     */
    private double mHongbaoMoney;
    /**
     * Coupon deduction subtracted along with the red packet; type "2" choices and dropped coupons
     * set it back to 0.0.
     */
    private double mCouponMoney;
    /**
     * Static, so it is shared by every instance of this fragment; getInvest does nothing while it
     * is true, and it is released one second after a response or at once on a network error.
     */
    private static boolean isRefeshing =  false;
    /**
     * Holds couponList followed by convertList from the last detail response; its size drives the
     * coupon row text, and it is passed whole to the ticket page.
     */
    private List<CouponListBean> mCouponListBean = new ArrayList<>();
    private final String TAG = "RegularFragment";
    /**
     * Toggled by clicking fRegularLlSelect; the invest button refuses to proceed while it is
     * false.
     */
    private boolean isLlSelectOk = false;//是否选择协议
    /**
     * Extra amount returned by getUserChooseCoupon; getInvest sends it as addMoney, or "0" when it
     * is null or empty.
     */
    private String addMoney = null;
    private double mMoney =0.0;
    /**
     * Shared progress dialog, created lazily by getRequest, getOrder or getInvest and dismissed in
     * their callbacks.
     */
    private ProcessDialog dialog;
    /**
     * Built during field initialisation so its Handler binds to the looper of the thread that
     * constructs the fragment.
     */
    private  Handler mHandler = createHandler();

    /**
     * True when the chosen coupon came in as type "2" (stored in conId), false for type "1" or no
     * choice; getInvestProfit uses it to decide which id to keep.
     */
    private boolean isConID =false;

    /**
     * Coupon type from the ticket page bundle: "1" fills idStr, "2" fills conId, empty means none;
     * bundle.getString can also leave it null.
     */
    private String mType = "";
    /**
     * Red packet details returned by the server and sent to invest as hbStr.
     */
    private String useHongbaoInfo ="";
    /**
     * "0" means no coupon of this kind; sent as conId to the coupon requests and as conStr to
     * invest.
     */
    private String conId ="0";
    /**
     * "0" means none; sent as idStr to invest and as ids to getUserChooseCoupon.
     */
    private String idStr ="0";
    /**
     * Set when a coupon choice arrives in onFragmentDataReset, so getUserChooseCoupon raises a
     * too-small amount to the coupon minimum once and then clears it.
     */
    boolean flag = false;
    /**
     * Set after getQuantou fills the amount; touching the amount field clears it.
     */
    private boolean isQuantou = false;
    /**
     * Set by onFragmentDataReset and cleared by touching the amount field; while both this and
     * isQuantou are true the TextWatcher skips its work and getUserChooseCoupon derives the amount
     * from the balance instead.
     */
    private boolean isFragmentDataReset = false;

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is cast to String before the switch, so every message sent here must
                // carry a String payload.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        // Parses the payment result with BaseHelper.string2JSON; missing ret_code
                        // or ret_msg become empty strings through optString.
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // On "0000" the progress dialog shows for three seconds before the user
                        // info is refreshed, a success toast appears and loadSubscribeDialog
                        // offers to invest, which also dismisses this dialog.
                        if ("0000".equals(retCode)) {// 成功
                            mProcessDialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BaseApplication.getInstance().getUserinfo();
                                    showToast("充值成功！");
                                    loadSubscribeDialog();
                                }
                            }, 3000);
                        }else if ("2008".equals(retCode)){
                            // For "2008" a dialog appears only when result_pay is PROCESSING,
                            // ignoring case; any other 2008 result shows nothing.
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                BaseHelper.showDialog(
                                        mActivity,
                                        "提示",
                                        objContent.optString("ret_msg")
                                                + "交易状态码：" + retCode, android.R.drawable.ic_dialog_alert);
                            }


                        } else {
                            // Every other code shows ret_msg together with the code in an alert
                            // dialog.
                            BaseHelper.showDialog(mActivity, "提示", retMsg
                                    + "，交易状态码:" + retCode, android.R.drawable.ic_dialog_alert);
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventRecharge event){
        // Only rechareg value 2 triggers a deposit status check; every other value is ignored.
        switch (event.rechareg){
            case 2:

                addMoneyStatus("https://mapi.lending-app.example/user/queryDepositOrder");
                break;

        }
    }







    boolean flagShow = false;


    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // When flagShow is set, this event also closes the shared progress dialog and shows the
        // current reinvest amount in a help popup, then clears the flag so it happens once.
        if (flagShow) {
            dialog.dismiss();
            flagShow = false;
            Utils.showHelp(getContext(), Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData()
                    .getUserInfo().getJxInfo().getCurrentReInvestMoney()) + "元");

        }

        // Every EventUpdateMeData reloads the deal detail without a progress dialog.
        getRequest(false);
    }

    /**
     * Checks the deposit started by getOrder, using the order number getOrder saved under
     * "add_money_order_num". Status "1" only tells the user the top-up is pending, "2" goes
     * straight on to getInvest with the current field values, and any other status reports
     * failure.
     */
    private void addMoneyStatus(String url) {


        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        PostRequest<String> request = new PostRequest<>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // Any transport error shows the bank_notify message in a dialog whose button only
                // closes it.
                final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
                mDialog.setTitleText("提示");
                mDialog.setMsgText(getString(R.string.bank_notify));
                mDialog.show();
                mDialog.setConfirmBtn("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                }, true);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("NewPayFragment", "response  :" + response);
                    JSONObject json = new JSONObject(response);
                    String errCode = json.optString("errCode");
                    String errMsg = json.optString("errMsg");
                    String data = json.optString("data");
                    // errCode is compared as the string "0", and data is itself a JSON string that
                    // is parsed a second time to read status.
                    if ("0".equals(errCode)) {
                        String status = new JSONObject(data).optString("status");
                        if ("1".equals(status)) {
                            ToastUtil.show(getContext(), "已发起充值操作，稍后请更新余额");

                        } else if ("2".equals(status)) {

                            getInvest();


                        } else {
                            ToastUtil.show(getContext(), "充值失败");
                        }
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        request.setIsParseJson(false);
        // Falls back to an empty order number when getOrder never stored one.
        params.put("orderNum", PrefeUtil.getString(getContext(), "add_money_order_num", ""));
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销EventBus
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, then binds views before initData, because initData and
        // initListener touch bound views.
        View  view = inflater.inflate(R.layout.f_regular_layout,container,false);
        ButterKnife.bind(this,view);
        initData();
        initListener();
        return view;
    }

    private void initData() {

        // Tip text comes from preferences under "Tips", empty when absent.
        fRegularTvTip.setText(PrefeUtil.getString(mActivity, "Tips", ""));
        mProcessDialog = new ProcessDialog(mActivity);

        // Allows digits and one decimal point; the TextWatcher then limits the fraction to two
        // places.
        fRegularEdMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Any touch clears isQuantou and isFragmentDataReset so manual edits go through the
        // TextWatcher again; returning false lets the field handle the touch as usual.
        fRegularEdMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isQuantou = false;
                isFragmentDataReset = false;
                return false;
            }
        });

        // The arguments must supply dealId and status; every request that follows depends on
        // dealId.
        Bundle bundle = getArguments();
        mDealId = bundle.getString("dealId");
        status = bundle.getString("status");
        if ("投资".equals(status)) {
            fRegularEdMoney.setClickable(true);
            fRegularTvQt.setEnabled(true);
        } else {
            fRegularEdMoney.setClickable(false);
            fRegularTvQt.setEnabled(false);
        }
        // The help icon shows only when Utils.isWeek() is false and Utils.getNowTime() lies
        // between 1330 and 1640 inclusive.
        if (!Utils.isWeek() && Utils.getNowTime() >= 1330 && Utils.getNowTime() <= 1640) {
            im_current_what.setVisibility(View.VISIBLE);

        } else {
            im_current_what.setVisibility(View.GONE);
        }

        // First load of the deal detail, shown with the progress dialog.
        getRequest(true);
    }

    private void initListener() {

        heabImReturn.setOnClickListener(this);
        fRegularEdMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                // Pressing next with a non-empty trimmed amount also asks for coupons; returning
                // false keeps the keyboard's default action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {//键盘右下方的按钮，当前为NEXT类型
                    String cardId = fRegularEdMoney.getText().toString().trim();
                    if (cardId != null && !"".equals(cardId)) {
                        getAvailableUserCoupon(cardId);

                    }

                }
                return false;
            }
        });
        fRegularEdMoney.addTextChangedListener(autoAddSpaceTextWatcher);
        fRegularReXmxq.setOnClickListener(this);
        fRegularBuRecharge.setOnClickListener(this);
        fRegularTvQt.setOnClickListener(this);
        fRegularReYhq.setOnClickListener(this);
        fRegularTvGoRead.setOnClickListener(this);
        fRegularTvGoReadx.setOnClickListener(this);
        fRegularBuLjzr.setOnClickListener(this);
        fRegularIm2.setOnClickListener(this);
        fRegularLlSelect.setOnClickListener(this);
        im_current_what.setOnClickListener(this);

        // Registers the amount field with the GrowingIO analytics tracker.
        GrowingIO.getInstance().trackEditText(fRegularEdMoney);

    }
    /**
     * Runs after a successful top-up in mHandler: it closes the recharge progress dialog, and the
     * dialog's OK button submits the investment through getInvest.
     */
    protected void loadSubscribeDialog() {
        mProcessDialog.dismiss();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invest_subscribe, null);

        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // Content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace earlier content.
        dialog.getWindow().setContentView(layout);
        ButtonAllConner btn = (ButtonAllConner) layout.findViewById(R.id.dialog_invest_ok_bu_ok);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getInvest();
            }
        });
    }


    TextWatcher autoAddSpaceTextWatcher = new TextWatcher() {

        private CharSequence temp;
        private int editStart;//起始位置
        private int editEnd;//结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Skipped only when both isQuantou and isFragmentDataReset are true, that is when the
            // amount was filled by code after returning to this page rather than typed.
            if (!isQuantou || !isFragmentDataReset) {

                // Keeps at most two decimals: "12.345" has 6 - 1 - 2 = 3 digits after the point,
                // so it becomes subSequence(0, 5) = "12.34"; setText re-enters this watcher
                // synchronously with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        fRegularEdMoney.setSelection(s.length());
                        fRegularEdMoney.setText(s);
                    }
                }
                //将用户输入的内容赋值给字符串moneyStr
                String moneyStr = fRegularEdMoney.getText().toString().trim();
                /**
                 * 第一位的确定
                 */
                if (s.toString().trim().substring(0).equals(".")) {
                    // Reached when the whole text is exactly "."; it becomes "0." with the cursor
                    // after the point.
                    s = "0" + s;
                    fRegularEdMoney.setText(s);
                    fRegularEdMoney.setSelection(2);
                }
                //以0开头且第二位不是"."时去掉开头的0
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // Replaces a leading zero followed by a digit with the second character alone,
                    // so "05" becomes "5" and the cursor moves after it.
                    fRegularEdMoney.setText(s.subSequence(1, 2));
                    fRegularEdMoney.setSelection(1);
                } else {

                    // The invest button stays unclickable, and the expected-return row hidden,
                    // while the field is empty or ends with a decimal point.
                    if (fRegularEdMoney.getText().toString().length() > 0) {
                        //最后一位是点号的时候  不可以点击
                        if (moneyStr.substring(moneyStr.length() - 1).equals(".")) {
                            fRegularBuLjzr.setClickable(false);
                            fRegularLeYjsy.setVisibility(View.GONE);
                            fRegularBuLjzr.setBackgroundResource(R.drawable.common_orange_radius_button_normal);


                        } else {
                            //可以点击
                            fRegularBuLjzr.setClickable(true);
                            fRegularLeYjsy.setVisibility(View.VISIBLE);
                            fRegularBuLjzr.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);

                        }
                    } else {
                        fRegularBuLjzr.setClickable(false);
                        fRegularLeYjsy.setVisibility(View.GONE);
                        fRegularBuLjzr.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    }
                    // An empty amount clears the selected coupon id, resets the label and hides
                    // the coupon hint without any request; any other text fires a coupon query for
                    // each change, with spaces removed.
                    if (TextUtils.isEmpty(moneyStr)){
                        mId="";
                        fRegularBuLjzr.setText("立即投资");
                        fRegularLeYhqHint.setVisibility(View.GONE);

                    }else {

                        getAvailableUserCoupon(fRegularEdMoney.getText().toString().replace(" ",""));

                    }
                }
            }
        }




        @Override
        public void afterTextChanged(Editable s) {
        }
    };




    /**
     * First step of the amount chain: sends the current conId, the amount and dealId. On success
     * the server's idStr, conId, useHongbaoInfo and red packet amount replace the shared fields,
     * then getInvestProfit runs with the same amount. A missing key or non-numeric useMoney lands
     * in the catch and shows the network toast.
     */
    private void getAvailableUserCoupon(final String tzMonery){
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/getAvailableUserCoupon", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e(TAG,"getAvailableUserCoupon response: "+response.toString());
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        JSONObject data = new JSONObject(response).optJSONObject("data");
                        String useMoney =data.getString("useMoney");
                         idStr =data.getString("idStr");
                        conId=data.getString("conId");
                        useHongbaoInfo = data.getString("useHongbaoInfo");
                        mHongbaoMoney =Double.parseDouble(useMoney);

                        // Passes the freshly received idStr as myids, which getInvestProfit uses
                        // to decide whether a type "1" coupon applies.
                        getInvestProfit(tzMonery,useMoney,idStr);




                    }else {
                        showToast(errMsg);
                    }
                }catch (Exception e){
                    showToast("网络异常！");
                }

            }
        });
        LogUtils.e(TAG,"getAvailableUserCoupon : conId "+conId+" money "+tzMonery+" dealId "+mDealId);
        postRequest.setIsParseJson(false);
        Map<String,String> params =new HashMap<>();
        params.put("conId",conId);//优惠券id
        params.put("money",tzMonery);//投资金额
        params.put("dealId",mDealId);//定存Id
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest,"tag");



    }

    /**
     * Asks the server for the amount to fill in from the remaining surplus, the deal's total red
     * packets and coupon money; needs mRegularBean loaded, which onClick guarantees before calling
     * it.
     */
    private void getQuantou(){
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/getAvailableUserQuantou", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();

                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {

                try {
                    LogUtils.e(TAG,"getQuantou response :"+response.toString());
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if(errCode == 0){
                        JSONObject data = new JSONObject(response).optJSONObject("data");
                        String tzMoney = data.getString("tzMoney");
                        String useMoney = data.getString("useMoney");
                        String couponMoney = data.getString("couponMoney");
                        mHongbaoMoney =Double.parseDouble(useMoney);
                        mCouponMoney =Double.parseDouble(couponMoney);
                        // setText runs the TextWatcher synchronously before isQuantou is set here,
                        // so that pass depends on the earlier flag values; the explicit coupon
                        // query below then recalculates for the new amount.
                        fRegularTvYjsy.setVisibility(View.INVISIBLE);
                        fRegularEdMoney.setText(Utils.FormatDouble(tzMoney));
                        getAvailableUserCoupon(Utils.FormatDouble(tzMoney));
                        isQuantou = true;




                    }else{
                        showToast(errMsg);
                    }
                }catch (Exception e){
                    showToast("网络异常！");
                }
            }
        });
        LogUtils.e(TAG, "getQuantou conId " + conId + " surplus " + mRuleleft + " dealId " + mDealId + " hongbao " + mRegularBean.getData().getHbtotal() + " cmoney " + mRegularBean.getData().getCouponInfo().getCouponMoney());
        postRequest.setIsParseJson(false);
        Map<String,String> params =new HashMap<>();
        params.put("conId",conId);
        // mRuleleft goes through Utils.FormatDouble as a string before being sent as surplus.
        params.put("surplus",""+Utils.FormatDouble(mRuleleft+""));
        params.put("dealId",mDealId);
        params.put("hongbao",mRegularBean.getData().getHbtotal());
        params.put("cmoney",mRegularBean.getData().getCouponInfo().getCouponMoney());
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest,"tag");
    }

    /**
     * Gets the expected profit for the amount, shows it with the red packet line, and then decides
     * whether getUserChooseCoupon must recompute the coupon. Last of all it sets the button label
     * from the balance.
     */
    private void getInvestProfit(final String money, final String useMoney, final String myids){
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/getInvestProfit", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e(TAG, "getInvestProfit response: "+response);

                    JSONObject jsonData = new JSONObject(response);
                    final String errCode = jsonData.optString("errCode");
                    final String errMsg = jsonData.optString("errMsg");
                    if ("0".equals(errCode)) {
                        JSONObject data = new JSONObject(response).optJSONObject("data");
                        final String profit = data.getString("profit");
                        fRegularTvYjsy.setVisibility(View.VISIBLE);
                        fRegularTvYjsy.setText("期待回报: " + profit + "元");
                        // Compares useMoney with the exact string "0"; any other text shows the
                        // red packet line and updates mHongbaoMoney.
                        if (!"0".equals(useMoney)) {
                            fRegularTvHongbao.setVisibility(View.VISIBLE);
                            fRegularTvHongbao.setText("红包: " + useMoney + "元");
                            mHongbaoMoney = Double.parseDouble(useMoney);
                        }else {
                            fRegularTvHongbao.setVisibility(View.GONE);
                            mHongbaoMoney = 0.0;
                        }
                        // With a type chosen on the ticket page, a type "2" choice (isConID true)
                        // drops idStr and re-queries with conId, and a type "1" choice drops
                        // conId; any other pairing does nothing.
                        if (!TextUtils.isEmpty(mType)) {
                            if (isConID) {
                                if (mType.equals("2")) {
                                    idStr = "0";
                                    fRegularLeYhqHint.setVisibility(View.VISIBLE);
                                   getUserChooseCoupon(mType, myids, conId, fRegularEdMoney.getText().toString(), mDealId);
                                }



                            }else {
                                if (mType.equals("1")) {
                                    conId = "0";
                                    getUserChooseCoupon(mType, idStr, conId, fRegularEdMoney.getText().toString(), mDealId);
                                }


                            }




                        } else {
                            // With no chosen type, any non-empty id string from the server,
                            // including "0", is treated as a type "1" selection and re-queried.
                            if (!TextUtils.isEmpty(myids)){
                                 conId = "0";
                                fRegularLeYhqHint.setVisibility(View.VISIBLE);

                                getUserChooseCoupon("1", myids, conId, fRegularEdMoney.getText().toString(), mDealId);

                            }else {
                                fRegularLeYhqHint.setVisibility(View.GONE);


                            }



                        }
                        // Top-up needed = amount - red packet - coupon - balance. Example: amount
                        // 500, red packet 20, coupon 30, balance 100 gives 450 payable, so the
                        // label asks to recharge 350 and invest.
                        double balance = Utils.FormattoDouble(mRegularBean.getData().getUserInfo().getBalance());
                        if(fRegularEdMoney.getText().toString().length()<=0){
                            mMoney =0.0;
                        }else{
                            mMoney =Utils.FormattoDouble(fRegularEdMoney.getText().toString());
                        }

                        double money  = mMoney - mHongbaoMoney - mCouponMoney;
                        double moneys = Utils.FormattoDouble(""+money);

                        if (balance < moneys) {
                            double  recharge = moneys - balance;
                            if (recharge > 0.0) {
                                fRegularBuLjzr.setText("充值" + Utils.FormatDouble("" + recharge) + "元并投资");
                            } else {
                                fRegularBuLjzr.setText("立即投资");

                            }
                        } else {
                            fRegularBuLjzr.setText("立即投资");

                        }


                    } else if ("20003".equals(errCode)) {
                        getUserChooseCoupon(mType,idStr,conId,fRegularEdMoney.getText().toString(),mDealId);

                    } else {
                        // Shows the server message, or a generic network toast when it is empty.
                        if(errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        }else {
                            showToast("网络异常！");
                        }
                    }

                }catch (JSONException e){
                    showToast("网络异常！");
                }
            }
        });
        LogUtils.e(TAG, "getInvestProfit dealId: " + mDealId + " money: " + money);
        postRequest.setIsParseJson(false);
        Map<String,String> params =new HashMap<>();
        params.put("dealId",mDealId);
        params.put("money",money);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest,"tag");

    }

    /**
     * The parameter flag shadows the field of the same name and only controls whether the progress
     * dialog is shown.
     */
    private void getRequest(boolean flag) {
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        if (flag) {
            dialog.show();
        }
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/detail", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("登录超时请重新登录！");
                BaseApplication.setLogout(getContext());
                EventBus.getDefault().post(new LoginAndOut(2));
                PrefeUtil.saveString(mActivity, "login_page", "account_login");
               openPage("login",null,CoreAnim.fade,true);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                LogUtils.e(TAG, "getRequest response: " + response.toString());
                try {
                    // A body of exactly "APPTOKEN" causes an immediate retry with the progress
                    // dialog, repeated for as long as that body comes back.
                    if ("APPTOKEN".equals(response)) {
                        getRequest(true);
                    } else {
                        JSONObject jsonData = new JSONObject(response);
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if (errCode == 0) {
                            Gson gson = new Gson();
                            // The whole response fills mRegularBean; the two coupon arrays are
                            // parsed separately into CouponListBean lists.
                            mRegularBean= gson.fromJson(response, RegularBean.class);
                            JSONObject data = jsonData.getJSONObject("data");
                            // couponList is required (getJSONArray throws and the catch shows a
                            // toast), while a missing convertList becomes an empty array.
                            JSONArray couponlist = data.getJSONArray("couponList");
                            JSONArray convertlist = data.optJSONArray("convertList");
                            if (convertlist == null) {
                                convertlist = new JSONArray();
                            }

                            List<CouponListBean> couponListBean = gson.fromJson(couponlist.toString(), new TypeToken<List<CouponListBean>>() {
                            }.getType());
                            List<CouponListBean> convertListBean = gson.fromJson(convertlist.toString(), new TypeToken<List<CouponListBean>>() {
                            }.getType());

                            // Cleared before appending so repeated loads do not duplicate coupons;
                            // regular coupons come first, then converted ones.
                            mCouponListBean.clear();

                            if (couponListBean.size() > 0) {
                                mCouponListBean.addAll(couponListBean);
                            }
                            if (convertListBean.size() > 0) {
                                mCouponListBean.addAll(convertListBean);
                            }

                            refreshAnimate();
                        } else {
                            if(errMsg != null && !"".equals(errMsg)) {
                                showToast(errMsg);
                            }else {
                                showToast("网络异常！1");
                            }
                        }
                    }
                }catch (JSONException e){
                    showToast("网络异常！2");
                }
            }
        });
        LogUtils.e("getRequest","dealId " + mDealId);
        postRequest.setIsParseJson(false);
        Map<String,String> params =new HashMap<>();
        params.put("dealId",mDealId);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest,"tag");

    }

    /**
     * Copies the loaded deal and user data into the views; does nothing when the detail has no
     * data object.
     */
    private void refreshAnimate() {

        if (null != mRegularBean.getData()) {

            headTxName.setText(mRegularBean.getData().getDealInfo().getTitle());
            // A last_invest_prize_isshow value of 0 hides the prize icon, which otherwise opens
            // loadfhsylDialog.
            if (mRegularBean.getData().getDealInfo().getLast_invest_prize_isshow() == 0) {
                fRegularIm2.setVisibility(View.GONE);
            } else {
                fRegularIm2.setVisibility(View.VISIBLE);

            }
            if (!Utils.isEmpty(mRegularBean.getData().getDealInfo().getDeal_type_readable())) {
                // "vip" and "定制标" show the image badge fRegularIm3; any other non-empty type is
                // shown as text in fRegularIm1, and an empty type hides both.
                if ("vip".equals(mRegularBean.getData().getDealInfo().getDeal_type_readable())
                        || "定制标".equals(mRegularBean.getData().getDealInfo().getDeal_type_readable())) {
                    fRegularIm1.setVisibility(View.GONE);
                    fRegularIm3.setVisibility(View.VISIBLE);
                } else {
                    fRegularIm3.setVisibility(View.GONE);
                    fRegularIm1.setVisibility(View.VISIBLE);
                    fRegularIm1.setText(mRegularBean.getData().getDealInfo().getDeal_type_readable());
                }
            } else {

                fRegularIm1.setVisibility(View.GONE);
                fRegularIm3.setVisibility(View.GONE);
            }
            fRegularTvNhl.setText(mRegularBean.getData().getDealInfo().getFee_rate_readable());
            fRegularTvQx.setText(mRegularBean.getData().getDealInfo().getDeadline_readable());
            fRegularTvAccount.setText(Utils.Formatdecimal(mRegularBean.getData().getUserInfo().getBalance()));
            // Parsed with Double.parseDouble, so surplus must be numeric text.
            mRuleleft =Double.parseDouble(mRegularBean.getData().getDealInfo().getSurplus());
            fRegularTvBalance.setText(Utils.Formatdecimal("" + mRuleleft));
            // Zero, negative and NaN surplus all take this branch; the label is set but the
            // button's clickability is left as it was.
            if (!(mRuleleft >0.0)){
                fRegularBuLjzr.setText("已满标");

            }
            // The coupon row is hidden when both lists were empty, otherwise it shows the combined
            // count.
            int number = mCouponListBean.size();
            if (number == 0) {
                fRegularReYhq.setVisibility(View.GONE);
            } else {
                fRegularReYhq.setVisibility(View.VISIBLE);
                fRegularTvYhq.setText("可用优惠券" + number + "张");
            }
            bidTvHint.setTextColor(getResources().getColor(R.color.w_full));
            bidTvHint.getPaint().setFakeBoldText(true);
            bidTvHint.setVisibility(View.VISIBLE);
            bidTvHint.setText(mRegularBean.getData().getDealInfo().getLoan_type_front_readable());

            // bidTvMoney holds the minimum investment text, which onClick later parses back as the
            // lower bound for the amount.
            bidTvMoney.setText(mRegularBean.getData().getDealInfo().getMin_loan_money());
            fRegularTvGoRead.setText("《" + mRegularBean.getData().getDealInfo().getContract_name_before() + "》");
            fRegularTvGoReadx.setText("《" + mRegularBean.getData().getDealInfo().getVenture_contract_name() + "》");

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment to the RefWatcher so it is tracked after its view is destroyed, then
        // releases the bound views.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the page; returning true consumes every key, not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Utils.isFastClick filters rapid repeat clicks, and no action runs until the deal detail
        // has loaded into mRegularBean.
        if (!Utils.isFastClick()) {
            Utils.HideKeyboard(view);
            if (mRegularBean != null) {

                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Flips the agreement check image and isLlSelectOk together.
                    case R.id.f_regular_ll_select:
                        if (isLlSelectOk) {
                            fRegularIvOk.setBackgroundResource(R.mipmap.image_brown_no);
                        } else {
                            fRegularIvOk.setBackgroundResource(R.mipmap.image_brown_ok);
                        }
                        isLlSelectOk = !isLlSelectOk;
                        break;
                    case R.id.f_regular_tv_go_read:
                        String url1 = "";
                        // When an investment was made in this session the contract link also names
                        // that investment; both variants carry the user token.
                        if (mInvestBean != null) {
                            url1 = "https://mapi.lending-app.example/user/dealInvestContract" + "?dealId=" + mDealId + "&dealInvestId=" + mInvestBean.getData().getInvest().getDeal_invest_id() + "&showHtml=1" + "&APPTOKEN=" + BaseApplication.getToken();
                        } else {
                           url1 = "https://mapi.lending-app.example/user/dealInvestContract" + "?dealId=" + mDealId +  "&showHtml=1" + "&APPTOKEN=" + BaseApplication.getToken();
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", url1);
                        bundle2.putString("title", "《" + mRegularBean.getData().getDealInfo().getContract_name_before() + "》");
                        openPage("my",bundle2,CoreAnim.fade,true);
                        break;
                    case R.id.heab_im_return:
                        popToBack("",null);
                        break;
                    case R.id.im_current_what:
                        Utils.showHelp(getContext(), Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData()
                                .getUserInfo().getJxInfo().getCurrentReInvestMoney()) + "元");
                        break;
                    case R.id.f_regular_im_2:
                        loadfhsylDialog();

                        break;
                // Checks the network before building the detail page link with dealId, user id and
                // token.
                case R.id.f_regular_re_xmxq:
                    if(!NetUtil.hasNetwork(getContext())){
                        ToastUtil.show(getContext(),"网络连接失败");
                        return;
                    }

                    String url = "https://mapi.lending-app.example/deal/dealInfo?dealId="+mDealId+"&loginUid="+ mRegularBean.getData().getUserInfo().getUid()+"&APPTOKEN="+ BaseApplication.getToken();
                    Bundle bundle1 =new Bundle();
                    bundle1.putString("url",url);
                    bundle1.putString("title","项目详情");
                    bundle1.putString("status",status);
                    bundle1.putBoolean("index",true);
                    openPage("my",bundle1,CoreAnim.fade,true);
                    break;

                    // Account not opened per Utils.isKaiTongCunGuan shows showbtDialog; bank
                    // verification "2" goes to the bank card editor; otherwise the recharge page
                    // opens, with "ZdtFragment" saved as the page to return to.
                    case R.id.f_regular_bu_recharge:
                        MobclickAgent.onEvent(mActivity, "payregular");
                        if (Utils.isKaiTongCunGuan(BaseApplication.getUserAccountBean().getData().getUserInfo().getJx_id())) {
                            if ("2".equals(BaseApplication.getUserAccountBean().getData().getUserInfo().getIs_bank_verified())) {
                                Utils.gotoEditBankCard(this);
                            } else {
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("page", "regular");
                                PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "ZdtFragment");
                                openPage("newpay",bundle3,CoreAnim.fade,true);
                            }

                        } else {
                            showbtDialog();
                        }
                        break;
                    // Refused when the remaining amount is below the deal's minimum investment;
                    // otherwise getQuantou asks the server for an amount to fill in.
                    case R.id.f_regular_tv_qt://抢投
                        MobclickAgent.onEvent(mActivity, "allinregular");
                        double minloan = 0.0;
                        if (mRegularBean.getData() != null) {
                            minloan = Double.parseDouble(mRegularBean.getData().getDealInfo().getMin_loan_money());
                        }

                        if (mRuleleft < minloan) {
                            showToast("可投金额不足");
                        } else {
                            getQuantou();

                        }
                        break;

                    // onFragmentDataReset reads a choice from this page's result bundle under the
                    // keys type and id.
                    case R.id.f_regular_re_yhq://优惠券页面

                        MobclickAgent.onEvent(mActivity, "choosecoupon");
                        bundle.putSerializable("ticket", (Serializable) mCouponListBean);
                        bundle.putString("idStr",mId);
                        bundle.putString("type",mType);
                        if (mId != null) {
                            LogUtils.i("RegumentFragment", mId);
                        }
                        openPage("ticket", bundle, CoreAnim.fade, true);
                        break;
                    case R.id.f_regular_tv_go_read_x:
                        String url2 = "https://m.lending-app.example/welcome/ventureContract?is_app=1";
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("url", url2);
                        bundle3.putString("title", "《" + mRegularBean.getData().getDealInfo().getVenture_contract_name() + "》");
                        openPage("my", bundle3, CoreAnim.fade, true);
                        break;
                    // Checks in order: agreement accepted, amount entered, account opened, bank
                    // card verified, trade password set (jx_pass "1"), amount at least the
                    // minimum, and amount no larger than mRuleleft. Only then does it decide
                    // between a top-up and investing at once.
                    case R.id.f_regular_bu_ljzr://立即投资
                        MobclickAgent.onEvent(mActivity, "regularinvest");
                        if (!isLlSelectOk) {
                            showToast("请同意签署协议");
                        } else {
                            if (!TextUtils.isEmpty(fRegularEdMoney.getText().toString().trim())) {

                                if (Utils.isKaiTongCunGuan(BaseApplication.getUserAccountBean().getData().getUserInfo().getJx_id())) {
                                    if ("2".equals(BaseApplication.getUserAccountBean().getData().getUserInfo().getIs_bank_verified())) {
                                        Utils.gotoEditBankCard(this);
                                    } else {
                                        if ("1".equals(BaseApplication.getUserAccountBean().getData().getUserInfo().getJx_pass())) {
                                            double money = Utils.FormattoDouble(fRegularEdMoney.getText().toString());
                                            double minmoney = Utils.FormattoDouble(bidTvMoney.getText().toString().trim());
                                            if (money < minmoney) {
                                                showToast("您输入的金额低于起投金额");

                                            } else {
                                               if (money  > mRuleleft) {
                                                    showToast("您输入的金额大于可投金额");
                                                }else {
                                                   double balances = Utils.FormattoDouble(mRegularBean.getData().getUserInfo().getBalance());

                                                   if (!TextUtils.isEmpty(fRegularEdMoney.getText().toString())) {
                                                       mMoney = Utils.FormattoDouble(fRegularEdMoney.getText().toString());

                                                       // Same payable figure as getInvestProfit: amount
                                                       // 1000, red packet 50, coupon 0 and balance 600
                                                       // leave 350 to top up before investing.
                                                       double recharge = mMoney - mHongbaoMoney - mCouponMoney;
                                                       double recharges = Utils.FormattoDouble("" + recharge);
                                                       if (balances < recharges) {
                                                           double  moneys = recharge - balances;
                                                           if (moneys > 0.0) {
                                                               // When bank info is present and is_special is not
                                                               // "0" the recharge page opens; otherwise getOrder
                                                               // starts a deposit for exactly the shortfall.
                                                               if (BaseApplication.getUserAccountBean().getData().getBankInfo() != null
                                                                       && !"0".equals(BaseApplication.getUserAccountBean().getData().getBankInfo().getIs_special())) {
                                                                   Bundle bundle4 = new Bundle();
                                                                   bundle4.putString("page", "regular");
                                                                   PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "ZdtFragment");
                                                                   openPage("newpay",bundle4,CoreAnim.fade,true);
                                                               } else {
                                                                   getOrder(Utils.FormatDouble("" + moneys));
                                                               }

                                                           } else {
                                                               getInvest();
                                                           }

                                                       }else {
                                                           getInvest();
                                                       }
                                                   }

                                                }


                                            }
                                        } else {
                                            // No trade password yet, so the user is sent to set
                                            // one first.
                                            showSetPwDialog();
                                        }

                                    }
                                } else {
                                    showbtDialog();
                                }


                            }
                    }
                        break;

                }

            }
        }
    }

    /**
     * Prompts the user to open an account: the positive button saves the return pages and opens
     * the account page, and the other two controls only close the dialog.
     */
    public void showbtDialog() {

        final ExchangeDialog  dialogs = new ExchangeDialog(mActivity,0);
        dialogs.setBgIcon(R.mipmap.jx_sxz_bg);
        dialogs.show();

        dialogs.setPositiveBtn("立即开户", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("page", "sxz");
                PrefeUtil.saveString(mActivity, "bankcard_page", "zdt_login");
                PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "ZdtFragment");
                openPage("bankcard_jiangxi", bundle, CoreAnim.slide, true);
                dialogs.dismiss();
            }
        });
        dialogs.setNegativeBtn("看看再说", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        dialogs.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });


    }

    /**
     * Describes the final-investment prize using the remaining amount shown in fRegularTvBalance;
     * prize_type "0" uses the red packet wording, any other value the cash wording.
     */
    protected void loadfhsylDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_regular_award, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        ButtonAllConner  btnClose = (ButtonAllConner) layout.findViewById(R.id.dialog_regular_bu_ok);
        TextView textfh = (TextView) layout.findViewById(R.id.dialog_regular_text);
        if ("0".equals(mRegularBean.getData().getDealInfo().getPrize_type())) {
            textfh.setText("投资"+ fRegularTvBalance.getText().toString().trim() + "元一把结标可获额外红包返利" + mRegularBean.getData().getDealInfo().getLast_invest_prize_profit() + "元");
        } else {
            textfh.setText("投资"+ fRegularTvBalance.getText().toString().trim() + "元一把结标可获额外现金返利" + mRegularBean.getData().getDealInfo().getLast_invest_prize_profit() + "元");
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**判断字符串是否是数字：
     * @param str
     * @return
     */
    public static boolean isDecimal(String str) {

        // Accepts "0", "12", "10.5" and "0.50"; rejects "", "012", "1.", ".5" and "-1".
        Pattern pattern = Pattern.compile("([1-9]+[0-9]*|0)(\\.[\\d]+)?");
        return pattern.matcher(str).matches();
    }

    /**
     * Starts a deposit for the given amount. It checks the amount with isDecimal, posts it, saves
     * the returned order number for addMoneyStatus and opens PayWebFragment with the returned data
     * as htmlStr.
     */
    private void getOrder(String amount) {
        // Re-enables the invest button before validation, whatever the outcome.
        fRegularBuLjzr.setEnabled(true);
        if (null != amount && !"".equals(amount)) {
            if (isDecimal(amount)) {

                float money = 0.0f;
                try {
                    money = Float.parseFloat(amount);
                } catch (Exception e) {
                    showToast("请输入正常的金额");
                    return;
                }
                if (money < 0.0f) {
                    showToast("金额数大于0");
                    return;
                }
                if (null == dialog) {
                    dialog = new ProcessDialog(mActivity);
                }
                dialog.show();
                PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/user/deposit", String.class, new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        dialog.dismiss();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtils.e(TAG, "getOrder response: ");
                        try {
                            dialog.dismiss();
                            JSONObject json = new JSONObject(response);
                            int errCode = json.getInt("errCode");
                            String errMsg = json.optString("errMsg");
                            if (errCode == 0) {
                                String data = json.optString("data");
                                // Takes the text between "orderNum=" and the next "&", so
                                // "a=1&orderNum=X9&b=2" gives "X9"; without the marker, index 1
                                // throws and the catch only closes the dialog.
                                String[] order = data.split("orderNum=")[1].split("&");
                                PrefeUtil.saveString(getContext(), "add_money_order_num", order[0]);
                                Bundle bundle = new Bundle();
                                bundle.putString("htmlStr", data);
                                // Records "2" under add_money_page alongside the order number,
                                // before the payment page opens.
                                PrefeUtil.saveString(mActivity, "add_money_page", "2");
                                openPage("PayWebFragment",bundle,CoreAnim.fade,true);
                            } else {
                                showToast(errMsg);
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    private void createOrder(PayOrder payOrder) {

                    }
                });

                LogUtils.e("getOrder", " amount " + amount);
                postRequest.setIsParseJson(false);
                Map<String, String> params = new HashMap<>();

                params.put("amount", "" +amount);
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();


                }
                postRequest.setParams(ParamsUtil.getParams(params));
                VolleyManager.addRequest(postRequest, "");

            }else {
                showToast("请输入正常的金额");
            }
        } else {
            showToast("请输入金额");
        }
    }

    /**
     * Runs on returning to this page: marks the reset, reloads the detail with progress and then
     * applies the bundle. Page "succeeed" empties the amount field, which runs the TextWatcher.
     * Any other bundle takes type and id as the coupon choice and sets flag, so
     * getUserChooseCoupon can raise the amount to the coupon minimum.
     */
    @Override
    public void onFragmentDataReset(Bundle bundle) {
        super.onFragmentDataReset(bundle);
        isFragmentDataReset = true;
        getRequest(true);
        if (bundle != null) {
            if (bundle.getString("page") != null && "succeeed".equals(bundle.getString("page"))) {
                fRegularEdMoney.setText("");
            } else {
                mType = bundle.getString("type");
                mId = bundle.getString("id");
                flag = true;


                // No type means no coupon: both ids reset to "0" before recomputing.
                if(TextUtils.isEmpty(mType)){
                    isConID = false;
                    idStr = "0";
                    conId = "0";

                    getUserChooseCoupon(mType, idStr, conId, fRegularEdMoney.getText().toString(), mDealId);

                }

                else if ("1".equals(mType)) {
                    // Type "1" ids go into idStr and conId is cleared, matching how
                    // getUserChooseCoupon and getInvest read them.
                    isConID = false;
                    idStr = bundle.getString("id");
                    conId = "0";
                    getUserChooseCoupon(mType, idStr, conId, fRegularEdMoney.getText().toString(), mDealId);

                } else if ("2".equals(mType)) {
                    // Type "2" ids go into conId and idStr is cleared; isConID records which slot
                    // holds the choice.
                    isConID = true;
                    conId = bundle.getString("id");
                    idStr = "0";


                    getUserChooseCoupon(mType, idStr, conId, fRegularEdMoney.getText().toString(), mDealId);


                }

            }
        }

        else {
            // A null bundle drops any coupon choice and hides the hint, but keeps mType, which is
            // still passed to the request.
            fRegularLeYhqHint.setVisibility(View.GONE);
            mId ="";
            isConID = false;
             idStr = "0";
            conId = "0";
            flag = false;
            LogUtils.e(TAG, "mIds  :" + mId);

            getUserChooseCoupon(mType, idStr, conId, fRegularEdMoney.getText().toString(), mDealId);



        }

    }

    /**
     * Recomputes a coupon choice for the given type and ids. The response supplies the coupon's
     * minimum amount (dealMoney), its deduction, addMoney and red packet info. The type then
     * decides which id slot survives, and the amount and button label are adjusted to match.
     */
    private void getUserChooseCoupon(final String types, final String id, final String conIds, String money, String dealId) {
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/getUserChooseCoupon", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();

                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {


                try {
                    LogUtils.e(TAG, "getUserChooseCoupon response: " + response);
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {

                        JSONObject data = jsonData.getJSONObject("data");
                        String dealMoney =data.getString("dealMoney");
                        String couponMoney =data.getString("couponMoney");
                       mCouponMoney =Double.parseDouble(couponMoney);

                        addMoney = data.getString("addMoney");
                        useHongbaoInfo = data.getString("useHongbaoInfo");
                        if (fRegularEdMoney.getText().toString().length() <= 0) {
                            mMoney = 0.0;
                        } else {
                            // Uses Double.parseDouble on the raw field text here, while the later
                            // recalculation uses Utils.FormattoDouble.
                            mMoney = Double.parseDouble(fRegularEdMoney.getText().toString());
                        }

                        fRegularLeYhqHint.setVisibility(View.VISIBLE);
                        // A null type drops the coupon entirely; a non-null type other than "1" or
                        // "2" leaves the ids unchanged with the hint visible.
                        if (types != null) {
                            if (types.equals("1")) {
                                // The deduction is rounded through Utils.FormatDouble before use,
                                // so a "29.999" coupon counts as the formatted value.
                                fRegularTvVoucher.setText("已选择投资抵用券"+Utils.FormatDouble(couponMoney)+"元");
                                fResularVoucherMessage.setText("最低投资"+Utils.FormatDouble(dealMoney)+"元");
                                mCouponMoney =Double.parseDouble(Utils.FormatDouble(couponMoney));
                                conId = "0";
                                idStr = id;
                                mId = idStr;


                            } else if (types.equals("2")) {
                                // This type adds interest instead of reducing the amount, so it
                                // contributes addMoney and no deduction.
                                fRegularTvVoucher.setText("已选择贴息券1张");
                                fResularVoucherMessage.setText("贴息返利"+Utils.FormatDouble(addMoney)+"元");
                                conId =conIds;
                                mCouponMoney = 0.0;
                                idStr = "0";
                                mId = conId;


                            }
                        } else {
                            fRegularLeYhqHint.setVisibility(View.GONE);
                            mCouponMoney = 0.0;
                            idStr = "0";
                            conId = "0";
                            mId = null;


                        }
                        double dealMoneys =Double.parseDouble(dealMoney);
                        // After a fresh choice, an amount below the coupon minimum is raised to
                        // dealMoney once; setText runs the TextWatcher, which queries coupons
                        // again. A zero minimum means the coupon cannot apply and is dropped.
                        if (flag) {
                            if ((mMoney < dealMoneys)) {
                                ToastUtil.show(getContext(), "您的投资金额已变更为" + dealMoney + "元");
                                fRegularEdMoney.setText(dealMoney);
                                flag = false;
                            }
                            if (dealMoneys == 0.0) {

                                fRegularLeYhqHint.setVisibility(View.GONE);
                                mCouponMoney = 0.0;
                                idStr = "0";
                                conId = "0";

                            }



                        } else {
                            // Without a fresh choice, an amount below the minimum or a zero
                            // minimum drops the coupon silently; mId keeps its value.
                            if (mMoney < dealMoneys || dealMoneys == 0.0) {


                                fRegularLeYhqHint.setVisibility(View.GONE);
                                mCouponMoney = 0.0;
                                idStr = "0";
                                conId = "0";

                            }
                        }

                        double balance = Utils.FormattoDouble(mRegularBean.getData().getUserInfo().getBalance());


                        if(fRegularEdMoney.getText().toString().length()<=0){
                            mMoney =0.0;
                        }else{
                            mMoney =Utils.FormattoDouble(fRegularEdMoney.getText().toString());
                        }
                        double hongbaoMoney = Utils.FormattoDouble(""+mHongbaoMoney);


                        double money  = mMoney - hongbaoMoney - mCouponMoney;
                        double moneys = Utils.FormattoDouble(""+money);

                        // After a fill-in on return, the amount becomes the most the balance
                        // covers. For example, balance 300, red packet 20 and coupon 30 give 350,
                        // capped at the remaining amount. If that falls below the coupon minimum,
                        // the label asks for a top-up instead.
                        if (isQuantou && isFragmentDataReset) {
                            double edmoney = balance + hongbaoMoney + mCouponMoney;
                            if (edmoney > mRuleleft) {
                                edmoney = mRuleleft;
                            }
                            if (edmoney < dealMoneys) {
                                double  recharge = moneys - balance;
                                fRegularBuLjzr.setText("充值" + Utils.FormatDouble(""+recharge) + "元并投资");
                            } else {
                                fRegularBuLjzr.setText("立即投资");
                                fRegularEdMoney.setText(Utils.FormatDouble(""+ edmoney));
                                showToast("您的投资金额已变更为" + Utils.FormatDouble("" + edmoney) + "元");
                            }
                        } else {
                            // Same top-up label rule as getInvestProfit: only a positive shortfall
                            // changes the label from invest.
                            if (balance < moneys) {
                                double  recharge = moneys - balance;
                                if (recharge > 0.0) {
                                    fRegularBuLjzr.setText("充值" + Utils.FormatDouble(""+recharge) + "元并投资");
                                } else {
                                    fRegularBuLjzr.setText("立即投资");
                                }
                            } else {
                                fRegularBuLjzr.setText("立即投资");

                            }
                        }


                    } else {
                        if(errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        }else {
                            showToast("网络异常！");
                        }
                    }
                }catch (JSONException e){

                    showToast("网络异常！");
                }



            }
        });
        LogUtils.e(TAG, "getUserChooseCoupon ids: " + id + " conId: " + conIds + " dealId: " + dealId + " money: " + money);
        postRequest.setIsParseJson(false);
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        params.put("conId", conIds);
        // An empty amount is sent as "0" so the request always carries money.
        if (null != money && !money.equals("")) {
            params.put("money", money);
        } else {
            params.put("money", "0");
        }
        params.put("dealId", dealId);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");

    }

    /**
     * synchronized plus the static isRefeshing guard drop a second call while one invest request
     * is in flight. On success it posts EventUpdateZdt(1), then either opens the url page or
     * parses the result and opens the success page. Every response path ends in the finally block,
     * which refreshes user info and frees the guard a second later.
     */
    private synchronized void getInvest() {

      if (!isRefeshing) {
            isRefeshing = true;
            if (dialog == null) {
                dialog = new ProcessDialog(mActivity);
            }
            dialog.show();
            PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending-app.example/deal/invest", String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyError) {
                    volleyError.printStackTrace();

                    showToast("网络异常！");
                    isRefeshing =false;
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(String response) {
                    LogUtils.e(TAG, "getInvest xx response: " + response);
                    try {
                        JSONObject jsonData = new JSONObject(response);
                        String errCode = jsonData.optString("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if ("0".equals(errCode)) {
                            EventBus.getDefault().post(new EventUpdateZdt(1));
                            Gson gson = new Gson();
                            mRegularInfo = gson.fromJson(response, RegularInfo.class);
                            // A non-empty url means the investment continues on a web page, which
                            // receives the url, investment id and amount.
                            if (!TextUtils.isEmpty(mRegularInfo.data.url)) {

                                Bundle bundle =new Bundle();
                                bundle.putString("url", mRegularInfo.data.url);
                                bundle.putString("investId", mRegularInfo.data.investId);
                                bundle.putString("money", fRegularEdMoney.getText().toString());
                                bundle.putString("title","投资");
                                openPage("RegularWebView",bundle, CoreAnim.fade,true);
                            } else {

                                mInvestBean = gson.fromJson(response, FreeInvestInfo.class);

                                Bundle bundle = new Bundle();
                                bundle.putString("money", fRegularEdMoney.getText().toString());
                                // Only the first shared red packet, if any, is handed to the
                                // success page; the detail is then reloaded so the surplus and
                                // balance change.
                                if(mInvestBean.getData().getShareHongbao() != null &&
                                        mInvestBean.getData().getShareHongbao().size() != 0) {
                                    bundle.putSerializable("shareHongbao", (Serializable) mInvestBean.getData().getShareHongbao().get(0));
                                }
                                openPage("regularsucceed",bundle,CoreAnim.slide,true);
                                getRequest(true);
                            }
                        }else {
                            // On a server error the detail is reloaded silently before the message
                            // appears.
                            getRequest(false);
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        // Any parse problem, including a missing data object, shows a data error
                        // toast; the finally block still runs.
                        ToastUtil.show(getContext(),"数据解析异常");
                    } finally {
                        dialog.dismiss();
                        BaseApplication.getUserinfo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefeshing = false;
                            }
                        },1000);
                    }
                }
            });
            Map<String, String> params = new HashMap<>();
            params.put("money", fRegularEdMoney.getText().toString());
            params.put("dealId", mDealId);
            params.put("rebateCode", mRegularBean.getData().getUserInfo().getRebate_code());
            params.put("idStr", idStr);

            params.put("hbStr", useHongbaoInfo);
            params.put("conStr", conId);
            // Order id is the current time in milliseconds plus a random 0 to 99, for example 1000
            // + 57 gives "1057".
            String orderId = "" + (System.currentTimeMillis() + new Random().nextInt(100));
            LogUtils.e(TAG, "orderId : " + orderId);
            params.put("orderId", orderId);
            // addMoney is sent as "0" when no coupon calculation has supplied it.
            if (null != addMoney && !addMoney.equals("")) {
                params.put("addMoney", addMoney);
            } else {
                params.put("addMoney", "0");
            }

            LogUtils.e(TAG, "getInvest : money " + fRegularEdMoney.getText().toString() + " dealId " + mDealId
                    + " rebateCode " + mRegularBean.getData().getUserInfo().getRebate_code() + " idStr " + idStr +
                    " hbStr " + useHongbaoInfo + " conStr " + conId + " addMoney " + addMoney);
            postRequest.setParams(ParamsUtil.getParams(params));
            postRequest.setIsParseJson(false);
            VolleyManager.addRequest(postRequest, "");
        }
    }
    /**
     * Tells the user to set a trade password; confirming opens the keepbank page with page
     * "setpwd" and closes the dialog.
     */
    public void showSetPwDialog() {
        final ExchangeDialog dialog = new ExchangeDialog(mActivity);
        dialog.setTitleText("提示");
        dialog.setMsgText("请先设置交易密码，即可进行投资!", true);
        dialog.setConfirmBtnSign("确定", new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "setpwd");
                openPage("keepbank",bundle,CoreAnim.fade,true);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCloseClick(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
