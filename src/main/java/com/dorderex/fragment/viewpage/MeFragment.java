/*
 * Shows the signed-in user's account summary, with balances, entry rows and red-dot badges, and
 * turns taps into page navigation. onCreateView inflates an outer pull-to-refresh layout and an
 * inner content layout, binds the inner views, then fills them from the UserAccountBean cached in
 * BaseApplication through initData. A pull-down, or an EventUpdateMe with message 1 or 2, calls
 * updateData, which asks BaseApplication to reload the user info. An EventUpdateMeData with
 * message 1 then reruns initData, and every EventUpdateMeData ends the pull animation. Badges and
 * the amount-hiding "eye" keep their state in PrefeUtil, so they survive restarts.
 */
package com.dorderex.fragment.viewpage;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventSetPwd;
import com.dorderex.eventbus.EventUpdateMe;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.eventbus.EventUpdateMeRed;
import com.dorderex.eventbus.EventUpdateNewMe;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshScrollView;
import com.dorderex.utils.BitmapUtils;
import com.dorderex.utils.ExchangeDialog;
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

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with EventBus and as the click listener for every tappable view, so all taps
 * pass through the single onClick switch.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife-bound fields point into the inner layout view1, not the outer view. They are
     * usable only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.me_bu_withdraw)
    ButtonAllConner meBuWithdraw;
    @Bind(R.id.me_bu_pay)
    ButtonAllConner meBuPay;
    @Bind(R.id.me_im_dqtz)
    ImageView meImDqtz;
    @Bind(R.id.me_re_dqtz)
    RelativeLayout meReDqtz;
    @Bind(R.id.me_im_hqtz)
    ImageView meImHqtz;
    @Bind(R.id.me_re_hqtz)
    RelativeLayout meReHqtz;
    @Bind(R.id.me_im_jxt)
    ImageView meImJxt;
    @Bind(R.id.me_re_jxt)
    RelativeLayout meReJxt;
    @Bind(R.id.me_im_hb)
    ImageView meImHb;
    @Bind(R.id.me_re_hb)
    RelativeLayout meReHb;
    @Bind(R.id.me_im_rmhd)
    ImageView meImRmhd;
    @Bind(R.id.me_re_rmhd)
    RelativeLayout meReRmhd;
    @Bind(R.id.me_im_yqdhl)
    ImageView meImYqdhl;
    @Bind(R.id.me_re_yqdhl)
    RelativeLayout meReYqdhl;
    @Bind(R.id.me_tv_total_money)
    TextView me_tv_total_money;
    @Bind(R.id.me_tv_ljsy)
    TextView meTvLjsy;
    @Bind(R.id.me_tv_money)
    TextView meTvMoney;
    @Bind(R.id.me_tv_money_zaitou)
    TextView me_tv_money_zaitou;
    @Bind(R.id.me_im_jyjr)
    ImageView meImJyjr;
    @Bind(R.id.me_re_jyjr)
    RelativeLayout meReJyjr;
    @Bind(R.id.me_im_hkmx)
    ImageView meImHkmx;
    @Bind(R.id.me_re_hkmx)
    RelativeLayout meReHkmx;
    @Bind(R.id.me_im_portrait)
    ImageView meImPortrait;
    @Bind(R.id.me_tv_account)
    TextView meTvAccount;
    @Bind(R.id.me_ib_account)
    ImageButton meIbAccount;
    @Bind(R.id.me_li_money)
    LinearLayout meLiMoney;
    @Bind(R.id.me_tv_dqtz)
    TextView meTvDqtz;
    @Bind(R.id.me_tv_hqtz)
    TextView meTvHqtz;
    @Bind(R.id.me_tv_jxt)
    TextView meTvJxt;
    @Bind(R.id.me_tv_hb)
    TextView meTvHb;
    @Bind(R.id.me_tv_rmhd)
    TextView meTvRmhd;
    @Bind(R.id.me_tv_yqdhl)
    TextView meTvYqdhl;
    @Bind(R.id.me_tv_wdsj)
    TextView meTvWdsj;
    @Bind(R.id.me_lin_wdsj)
    LinearLayout meLinWdsj;
    @Bind(R.id.me_tv_jyjr)
    TextView meTvJyjr;
    @Bind(R.id.me_tv_hkmx)
    TextView meTvHkmx;
    @Bind(R.id.fl_flower)
    FrameLayout flower;

    /**
     * Not bound by ButterKnife. It lives in the outer layout and is looked up with findViewById in
     * onCreateView.
     */
    ImageView me_iv_guide;

    @Bind(R.id.me_re_help)
    RelativeLayout me_re_help;
    @Bind(R.id.me_re_setting)
    RelativeLayout me_re_setting;

    @Bind(R.id.me_re_cunguan)
    RelativeLayout me_re_cunguan;
    @Bind(R.id.me_im_park_cunguan)
    ImageView me_im_park_cunguan;

    @Bind(R.id.me_im_park_hqtz)
    ImageView meImParkHqtz;
    @Bind(R.id.me_im_park_dqtz)
    ImageView meImParkDqtz;
    @Bind(R.id.me_im_park_hb)
    ImageView meImParkHb;
    @Bind(R.id.me_im_park_jxt)
    ImageView meImParkJxt;
    @Bind(R.id.me_im_park_yqdhl)
    ImageView meImParkYqdhl;
    @Bind(R.id.me_im_park_rmhd)
    ImageView meImParkRmhd;
    @Bind(R.id.me_im_park_hkmx)
    ImageView meImParkHkmx;
    @Bind(R.id.me_im_park_jyjr)
    ImageView meImParkJyjr;

    @Bind(R.id.ll_eye)
    LinearLayout ll_eye;
    @Bind(R.id.ll_total)
    LinearLayout ll_total;
    @Bind(R.id.ll_ljsy)
    LinearLayout ll_ljsy;
    @Bind(R.id.me_tv_ljsy_title)
    TextView me_tv_ljsy_title;
    @Bind(R.id.me_iv_total_money_jt)
    ImageView me_iv_total_money_jt;
    @Bind(R.id.me_iv_ljsy_jt)
    ImageView me_iv_ljsy_jt;
    @Bind(R.id.sun_add_money)
    TextView sunAddMoney;
    @Bind(R.id.iv_eye)
    ImageView iv_eye;
    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;
    @Bind(R.id.me_iv_jx_icon)
    ImageView me_iv_jx_icon;

    /**
     * Guide overlay from the outer layout. It stays visible until the "ME_NEW_GUIDE" preference
     * becomes true.
     */
    LinearLayout me_ll_guide;

    /**
     * Re-read from BaseApplication in both initData and onClick, so handlers always use the most
     * recently loaded account data.
     */
    private UserAccountBean mUserAccountBean;

    private BaseApplication app;

    /**
     * Holds the most recently created dialog. The button listeners dismiss through this field, so
     * opening a second dialog makes the first one's buttons dismiss the newer one.
     */
    private ExchangeDialog dialog;
    /**
     * Message code for the delayed refresh that onEventMainThread(EventUpdateMe) posts with
     * message 2.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    PullToRefreshScrollView mPullScrollView;

    ScrollView mScrollView;
    /**
     * Sum of the four balances computed in initData, reused when the eye is reopened. It stays
     * null until initData has found an account bean.
     */
    Double totalMoney;
    /**
     * The only message handled is REFRESH_COMPLETE, which runs updateData. Unknown codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    updateData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Mirrors the "isOpenEye" preference. true, the default, means real amounts are shown and
     * false means they are masked as "****".
     */
    boolean isOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again, if needed, in onCreateView, because onDestroyView
        // unregisters. A fragment whose view is recreated must register again to keep receiving
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The outer layout is returned as the fragment view. The inner layout is inflated without
        // a parent and added below as the ScrollView's child.
        View view = inflater.inflate(R.layout.f_me_layout, container, false);
        View view1 = inflater.inflate(R.layout.me_fragment_ll, null);
        me_ll_guide = (LinearLayout) view.findViewById(R.id.me_ll_guide);
        me_iv_guide = (ImageView) view.findViewById(R.id.me_iv_guide);
        mPullScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // Must run before initData and initListener, because both dereference bound fields.
        ButterKnife.bind(this, view1);
        app = BaseApplication.getInstance();
        mScrollView = mPullScrollView.getRefreshableView();
        mScrollView.addView(view1);
        initData();
        initListener();
        return view;
    }

    private void updateData() {
        // Marks this refresh as started here. The next EventUpdateMeData with message 1 then shows
        // the custody error toast, at most once.
        isFalg = true;
        BaseApplication.getUserinfo();
    }

    /**
     * Does nothing when no account bean is cached yet. Otherwise it fills the header, the amounts
     * (masked or not), the portrait, the tip, the guide and the badges.
     */
    public void initData() {
        mUserAccountBean = BaseApplication.getUserAccountBean();
        if (mUserAccountBean != null) {
            String username = mUserAccountBean.getData().getUserInfo().getReal_name();
            UserAccountBean.DataBean.UserInfoBean.JxInfoBean mJxInfoBean = mUserAccountBean.getData().getUserInfo().getJxInfo();
            // Total assets are custody balance plus frozen money plus current money plus unpaid
            // principal, each passed through Utils.formatMoney. For example, 100.5 + 20 + 300 + 0
            // gives 420.5.
            Double money1 = Utils.formatMoney(mJxInfoBean.getUserBalance());
            Double money2 = Utils.formatMoney(mJxInfoBean.getFrozeMoney());
            Double money3 = Utils.formatMoney(mUserAccountBean.getData().getCurrent().getCurrentMoney());
            Double money4 = Utils.formatMoney(mUserAccountBean.getData().getUserDealMoney().getTotal_unpaid_base());
            totalMoney = money1 + money2 + money3 + money4;
            if (!TextUtils.isEmpty(username)) {
                meTvAccount.setText(username);
            } else {
                // Masks the mobile number, for example 13812345678 becomes 138****5678. The number
                // must be non-null with at least four characters, or substring throws.
                String mobileStr = mUserAccountBean.getData().getUserInfo().getMobile();
                meTvAccount.setText(mobileStr.substring(0, 3) + "****" + mobileStr.substring(mobileStr.length() - 4, mobileStr.length()));
            }
            // The eye state is read from preferences so it matches what the user chose last. It
            // defaults to open.
            isOpen = PrefeUtil.getBoolean(mActivity, "isOpenEye", true);

            if (!isOpen) {
                // Extra top padding on the masked values, matching the padding the eye toggle in
                // onClick applies.
                me_tv_total_money.setPadding(0, 25, 0, 0);
                meTvLjsy.setPadding(0, 21, 0, 0);
                meTvMoney.setPadding(0, 15, 0, 0);
                me_tv_money_zaitou.setPadding(0, 15, 0, 0);
                iv_eye.setBackgroundResource(R.mipmap.me_eye_close);
                me_tv_total_money.setText("****");
                meTvLjsy.setText("****");
                meTvMoney.setText("****");
                me_tv_money_zaitou.setText("****");
                me_iv_jx_icon.setVisibility(View.GONE);
            } else {
                me_tv_total_money.setPadding(0, 0, 0, 0);
                meTvLjsy.setPadding(0, 0, 0, 0);
                meTvMoney.setPadding(0, 0, 0, 0);
                me_tv_money_zaitou.setPadding(0, 0, 0, 0);
                iv_eye.setBackgroundResource(R.mipmap.me_eye_open);

                me_tv_total_money.setText(Utils.Formatdecimal(totalMoney + ""));
                meTvLjsy.setText(Utils.Formatdecimal(mUserAccountBean.getData().getCurrent().getTotalProfitMoney()));
                meTvMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserInfo().getJxInfo().getUserBalance()));
                me_tv_money_zaitou.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getCurrent().getUnpaidInterest()));
                me_iv_jx_icon.setVisibility(View.GONE);
                // When the custody info is flagged hidden and has hidden text, the balance shows
                // the short hidden text. The total shows the hidden text with the time text on a
                // second line, and the first line's length is passed to Utils.styledText.
                if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                    meTvMoney.setText(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTextShort());
                    me_tv_total_money.setText(Utils.styledText(getContext(), mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex() + "\n" +
                                    mUserAccountBean.getData().getUserInfo().getJxInfo().getTimeHiddenText(),
                            mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex().length()), TextView.BufferType.SPANNABLE);
                    me_iv_jx_icon.setVisibility(View.VISIBLE);
                    me_iv_jx_icon.setPadding(0, 10, 0, 0);
                }
            }

            // Loads the portrait asynchronously. A null or empty URL falls back to the bundled
            // image.
            initRequest(mUserAccountBean.getData().getUserInfo().getPicture());
            PrefeUtil.saveString(mActivity, "earningsMoney",Utils.Formatdecimal(mUserAccountBean.getData().getCurrent().getTotalProfitMoney())); //累计收益

            // The tip row appears under the same hidden-text condition that replaces the amounts
            // above.
            if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                rl_tip.setVisibility(View.VISIBLE);
            } else {
                rl_tip.setVisibility(View.GONE);
            }
            if (PrefeUtil.getBoolean(mActivity, "ME_NEW_GUIDE", false)) {
                me_ll_guide.setVisibility(View.GONE);
            } else {
                me_ll_guide.setVisibility(View.VISIBLE);
            }

            //活期
            if (PrefeUtil.getString(mActivity, "ME_SXZ_RED", "").equals(mUserAccountBean.getData().getCurrent().getCurrentMoney())) {
                meImParkHqtz.setVisibility(View.GONE);
            } else {
                meImParkHqtz.setVisibility(View.VISIBLE);
            }
            //定期
            if (PrefeUtil.getString(mActivity, "ME_ZDT_RED", "").equals(mUserAccountBean.getData().getCurrent().getUnpaidMoney())) {
                meImParkDqtz.setVisibility(View.GONE);
            } else {
                meImParkDqtz.setVisibility(View.VISIBLE);
            }
            //红包
            if (PrefeUtil.getInt(mActivity, "ME_HBYHJ_RED", 0) >= mUserAccountBean.getData().getUserInfo().getCouponCount() + mUserAccountBean.getData().getUserInfo().getHongbaoCount()) {
                meImParkHb.setVisibility(View.GONE);
            } else {
                meImParkHb.setVisibility(View.VISIBLE);
            }
            //邀请返利
            if (PrefeUtil.getInt(mActivity, "ME_YQDHL_RED", 0) >=
                    mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserCount() + mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserInvestCount()) {
                meImParkYqdhl.setVisibility(View.GONE);
            } else {
                meImParkYqdhl.setVisibility(View.VISIBLE);
            }
            //兑换

            if (PrefeUtil.getInt(mActivity, "ME_JXT_RED", 0) >= mUserAccountBean.getData().getMallInfo().getOrderCount()) {
                meImParkJxt.setVisibility(View.GONE);
            } else {
                meImParkJxt.setVisibility(View.VISIBLE);
            }

            //交易记录
            if (PrefeUtil.getString(mActivity, "ME_JYJL_RED", "0").equals(mUserAccountBean.getData().getUserInfo().getRepayLogNum())) {
                meImParkJyjr.setVisibility(View.GONE);
            } else {
                meImParkJyjr.setVisibility(View.VISIBLE);
            }

            //存管开通
            if (Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) {
                EventBus.getDefault().post(new EventUpdateMeRed());
                me_im_park_cunguan.setVisibility(View.GONE);
            } else {
                me_im_park_cunguan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the frame animation set as sunAddMoney's background and routes every listed view to
     * onClick. A pull-down refreshes through updateData, and a pull-up does nothing.
     */
    @TargetApi(14)
    protected void initListener() {
        sunAddMoney.setBackgroundResource(R.drawable.anim_add_money);
        // The background is cast to AnimationDrawable, so anim_add_money must be an animation-list
        // drawable, or this throws.
        AnimationDrawable animation = (AnimationDrawable) sunAddMoney.getBackground();
        animation.start();
        meReHqtz.setOnClickListener(this);
        meReDqtz.setOnClickListener(this);
        meImPortrait.setOnClickListener(this);
        meBuPay.setOnClickListener(this);
        meBuWithdraw.setOnClickListener(this);
        meReJxt.setOnClickListener(this);
        meReHb.setOnClickListener(this);
        meImParkRmhd.setOnClickListener(this);
        meReYqdhl.setOnClickListener(this);
        meReRmhd.setOnClickListener(this);
        meLinWdsj.setOnClickListener(this);
        meLiMoney.setOnClickListener(this);
        meTvLjsy.setOnClickListener(this);
        meReJyjr.setOnClickListener(this);
        meReHkmx.setOnClickListener(this);
        me_re_help.setOnClickListener(this);
        meTvAccount.setOnClickListener(this);
        me_re_setting.setOnClickListener(this);
        me_tv_total_money.setOnClickListener(this);
        ll_eye.setOnClickListener(this);
        me_re_cunguan.setOnClickListener(this);
        me_iv_total_money_jt.setOnClickListener(this);
        me_tv_ljsy_title.setOnClickListener(this);
        me_iv_ljsy_jt.setOnClickListener(this);
        rl_tip.setOnClickListener(this);
        me_ll_guide.setOnClickListener(this);
        me_iv_guide.setOnClickListener(this);
        ll_total.setOnClickListener(this);
        ll_ljsy.setOnClickListener(this);
        flower.setOnClickListener(this);
        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                updateData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }


    /**
     * Sets the pull header's last-updated label to the current time in month-day hour:minute form.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullScrollView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero timestamp yields an empty label instead of the epoch date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Instrumented
    @Override
    public void onClick(View view) {
        // Tracking is reported before the fast-click check, so even throttled taps are recorded.
        VdsAgent.onClick(this, view);
        // Rapid repeated taps are dropped, as decided by Utils.isFastClick.
        if (Utils.isFastClick()) {
            return;
        }
        mUserAccountBean = BaseApplication.getUserAccountBean();
        // Without account data every tap is ignored, including closing the guide.
        if (mUserAccountBean == null) {
            return;
        }
        // Every handled tap records this fragment as the page that started the action, even taps
        // that do not lead to a bank flow.
        PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "MeFragment");
        // Shared argument bundle that several cases fill before opening a page.
        final Bundle bundles = new Bundle();
        switch (view.getId()) {
            case R.id.me_iv_guide:
                // Persisting the flag keeps the guide hidden on later initData calls.
                PrefeUtil.saveBoolean(mActivity, "ME_NEW_GUIDE", true);
                me_ll_guide.setVisibility(View.GONE);

                break;

            case R.id.rl_tip:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.help.example/Article/288.html");
                bundle.putString("title", "小道解惑");
                openPage("my", bundle, CoreAnim.fade, true);
                break;

            case R.id.me_im_portrait:
                openPage("account", null, CoreAnim.fade, true);
                break;
            case R.id.ll_eye:
                // Reads the stored state, shows the opposite, then saves that opposite. Masking
                // adds top padding and "****", and unmasking restores the amounts and the
                // hidden-text override used in initData.
                isOpen = PrefeUtil.getBoolean(mActivity, "isOpenEye", true);
                if (isOpen) {
                    me_tv_total_money.setPadding(0, 25, 0, 0);
                    meTvLjsy.setPadding(0, 21, 0, 0);
                    meTvMoney.setPadding(0, 15, 0, 0);
                    me_tv_money_zaitou.setPadding(0, 15, 0, 0);
                    iv_eye.setBackgroundResource(R.mipmap.me_eye_close);
                    me_tv_total_money.setText("****");
                    meTvLjsy.setText("****");
                    meTvMoney.setText("****");
                    me_tv_money_zaitou.setText("****");
                    me_iv_jx_icon.setVisibility(View.GONE);
                    PrefeUtil.saveBoolean(mActivity, "isOpenEye", false);
                } else {
                    me_tv_total_money.setPadding(0, 0, 0, 0);
                    meTvLjsy.setPadding(0, 0, 0, 0);
                    meTvMoney.setPadding(0, 0, 0, 0);
                    me_tv_money_zaitou.setPadding(0, 0, 0, 0);
                    iv_eye.setBackgroundResource(R.mipmap.me_eye_open);
                    // totalMoney comes from the last initData run and is not recomputed here.
                    me_tv_total_money.setText(Utils.Formatdecimal(totalMoney + ""));
                    meTvLjsy.setText(Utils.Formatdecimal(mUserAccountBean.getData().getCurrent().getTotalProfitMoney()));
                    meTvMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserInfo().getJxInfo().getBalance()));
                    me_tv_money_zaitou.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getCurrent().getUnpaidInterest()));
                    me_iv_jx_icon.setVisibility(View.GONE);
                    if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                        meTvMoney.setText(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTextShort());
                        me_tv_total_money.setText(Utils.styledText(getContext(), mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex() + "\n" +
                                        mUserAccountBean.getData().getUserInfo().getJxInfo().getTimeHiddenText(),
                                mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex().length()), TextView.BufferType.SPANNABLE);

                        me_iv_jx_icon.setVisibility(View.VISIBLE);
                        me_iv_jx_icon.setPadding(0, 10, 0, 0);
                    }
                    PrefeUtil.saveBoolean(mActivity, "isOpenEye", true);
                }
                break;
            case R.id.ll_total:
            case R.id.me_tv_total_money:
            case R.id.me_iv_total_money_jt:
                // In hidden mode the total-asset taps open the help article instead. The break
                // inside the if leaves the whole switch.
                if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", "http://h5.help.example/Article/288.html");
                    bundle1.putString("title", "小道解惑");
                    openPage("my", bundle1, CoreAnim.fade, true);
                    break;
                }
                bundles.putString("page", "totalAssets");
                openPage("TotalAssetsEarningsFragment", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_tv_ljsy:
            case R.id.ll_ljsy:
            case R.id.me_tv_ljsy_title:
            case R.id.me_iv_ljsy_jt:
                bundles.putString("page", "earnings");
                openPage("TotalAssetsEarningsFragment", bundles, CoreAnim.fade, true);
                break;
            case R.id.fl_flower:
                openPage("FlowerFragment", null, CoreAnim.slide, true);
                break;
            // Payment checks run in order: custody not opened shows the account-opening dialog, a
            // bank verification state of "2" goes to editing the bank card, and only then is the
            // payment page opened.
            case R.id.me_bu_pay:
                //是否完成开通
                if (!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) {
                    showbtDialog();
                    return;
                }
                if ("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())) {
                    Utils.gotoEditBankCard(MeFragment.this);
                    return;
                }
                PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "MeFragment");
                bundles.putString("page", "newpay");
                openPage("newpay", bundles, CoreAnim.fade, true);
                break;
            // Withdrawal uses the same first two checks. It also requires a transaction password
            // flag of "1", and otherwise prompts to set one.
            case R.id.me_bu_withdraw:
                //是否完成开通
                if (!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) {
                    showbtDialog();
                    return;
                }
                if ("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())) {
                    Utils.gotoEditBankCard(MeFragment.this);
                    return;
                }
                if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                    openPage("new_withdraw", null, CoreAnim.fade, true);
                } else {
                    showSetPwDialog();
                }

                break;
            // Acknowledges the badge by storing the current value that initData compares against,
            // hides the dot and posts EventUpdateMeRed before navigating.
            case R.id.me_re_dqtz:  //点击完成之后 更新我的
                PrefeUtil.saveString(mActivity, "ME_ZDT_RED", mUserAccountBean.getData().getCurrent().getUnpaidMoney());
                meImParkDqtz.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                openPage("RegularRecord", null, CoreAnim.fade, true);
                break;
            case R.id.me_re_hqtz:
                PrefeUtil.saveString(mActivity, "ME_SXZ_RED", mUserAccountBean.getData().getCurrent().getCurrentMoney());
                meImParkHqtz.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                // Flag saved before opening the record page.
                PrefeUtil.saveBoolean(mActivity, "backMeFragment", true);//标志位
                openPage("record", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_jxt:
                // Stores the current order count so the next initData hides the dot until the
                // count grows.
                PrefeUtil.saveInt(mActivity, "ME_JXT_RED", mUserAccountBean.getData().getMallInfo().getOrderCount());
                meImParkJxt.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                bundles.putString("url", "https://m.example/user/myMallOrderList");
                bundles.putString("title", "" + "");
                bundles.putBoolean("kjjl", true);
                openPage("sharemall", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_cunguan:
                bundles.putString("page", "kaitong");
                openPage("keepbank", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_jyjr:
                PrefeUtil.saveString(mActivity, "ME_JYJL_RED", mUserAccountBean.getData().getUserInfo().getRepayLogNum());
                meImParkJyjr.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                openPage("dealrecord", null, CoreAnim.fade, true);
                break;
            case R.id.me_re_hb:
                // The stored count is coupons plus red packets, the same sum initData compares
                // against.
                PrefeUtil.saveInt(mActivity, "ME_HBYHJ_RED",
                        mUserAccountBean.getData().getUserInfo().getCouponCount() + mUserAccountBean.getData().getUserInfo().getHongbaoCount());
                meImParkHb.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                openPage("coupons", null, CoreAnim.fade, true);
                break;
            case R.id.me_re_hkmx:
                openPage("returnplan", null, CoreAnim.fade, true);
                break;

            case R.id.me_re_rmhd:
                bundles.putString("url", "http://topic.example/h5/cmslist/");
                bundles.putString("title", "热门活动");
                openPage("my", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_yqdhl:
                // The stored count is invited users plus invited investors, matching the sum
                // checked in initData.
                PrefeUtil.saveInt(mActivity, "ME_YQDHL_RED",
                        mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserCount()
                                + mUserAccountBean.getData().getUserInfo().getInviteUser().getInviteUserInvestCount());
                meImParkYqdhl.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventUpdateMeRed());
                // Read from BaseApplication's bean, which onClick has just loaded into
                // mUserAccountBean.
                bundles.putBoolean("is_agent", BaseApplication.getUserAccountBean().getData().getUserInfo().isIs_agent());
                openPage("InviteRebate", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_help:
                bundles.putString("url", "http://h5.help.example/");
                bundles.putString("title", "常见问题");
                openPage("my", bundles, CoreAnim.fade, true);
                break;
            case R.id.me_re_setting:
                openPage("abount", null, CoreAnim.fade, true);
                break;
            default:
                break;
        }
    }


    /**
     * With an empty URL the default portrait is decoded and rounded right away. Otherwise a new
     * thread downloads and decodes the image and hands it to the UI thread.
     */
    private void initRequest(final String uri) {

        if (uri == null || uri.length() <= 0) {
            meImPortrait.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.account_im_portrait)));
        } else {
            new Thread() {
                public void run() {
                    try {
                        URL url = new URL(uri);
                        final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
                        // Views may only be touched on the UI thread, so the decoded bitmap is
                        // posted back to it.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is null when decoding fails. The field can be null
                                // once ButterKnife.unbind has run because the view was destroyed
                                // during the download.
                                if (pngBM != null && meImPortrait != null) {
                                    meImPortrait.setImageBitmap(BitmapUtils.toRoundBitmap(pngBM));
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }.start();

        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMe event) {
        // Message 1 refreshes immediately and message 2 refreshes after 3000 ms through mHandler.
        // Message 0 and any other value do nothing.
        switch (event.getMsg()) {
            case 0:
                break;
            case 1:
                updateData();
                break;
            case 2://更新我的数据
                mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 3000);
                break;
            default:
                break;
        }
    }


    /**
     * Runs for every message value: the last-updated label is set first and the pull animation is
     * completed at the end. Only message 1 reloads the view.
     */
    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        setLastUpdateTime();
        switch (event.getMsg()) {
            case 0:
                break;
            case 1:
                // Only a refresh started by updateData shows the toast, and the flag is cleared so
                // it appears once. The toast appears when the custody return code differs from
                // "00000000".
                if (isFalg) {
                    isFalg = false;
                    if (!"00000000".equals(BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().getRETCODE())) {
                        ToastUtil.show(app, BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().getRETMSG());
                    }
                }

                initData();
                break;
            default:
                break;
        }
        mPullScrollView.onPullDownRefreshComplete();
    }

    @Subscribe
    public void onEventMainThread(EventUpdateNewMe event) {
        // Starts the pull-to-refresh programmatically with a 50 ms delay, so the header animation
        // shows as if the user had pulled.
        mPullScrollView.doPullRefreshing(true, 50L);
    }

    /**
     * Set by updateData and cleared by the first matching EventUpdateMeData.
     */
    boolean isFalg = false;

    /**
     * 设置或者修改密码后，刷新存管状态
     */
    @Subscribe
    public void onEventMainThread(EventSetPwd event) {
        // Only a successful password change triggers the status query.
        if (event.setPwdSuccess) {
            LogUtils.e("EventSetPwd MeFragmet", "EventSetPwd ----------- ");
            checkSetPwdStatus("https://mapi.example/jxpass/checkJxpass");
        }

    }

    /**
     * Unregisters and unbinds here, because handlers touch bound views that no longer exist after
     * this point. The leak watcher is told to watch this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered again in case events were re-registered without a view cycle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The confirm button opens the bank page in "setpwd" mode and dismisses the dialog. The close
     * button only dismisses.
     */
    public void showSetPwDialog() {
        dialog = new ExchangeDialog(mActivity);
        dialog.setTitleText("提示");
        dialog.setMsgText("请先设置交易密码，才能进行提现操作!", true);
        dialog.setConfirmBtnSign("确定", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("page", "setpwd");
                openPage("keepbank", bundle, CoreAnim.fade, true);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The close listener is attached after show().
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Dialog shown when custody is not opened. "Open now" saves the two page markers the bank flow
     * reads and opens the Jiangxi bank card page in "sxz" mode, and the other two buttons only
     * dismiss.
     */
    public void showbtDialog() {
        dialog = new ExchangeDialog(mActivity, 0);
        dialog.setBgIcon(R.mipmap.jx_sxz_bg);
        dialog.show();
        dialog.setPositiveBtn("立即开户", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("page", "sxz");
                PrefeUtil.saveString(mActivity, "bankcard_page", "sxz_login");
                PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "MeFragment");
                openPage("bankcard_jiangxi", bundle, CoreAnim.slide, true);
                dialog.dismiss();
            }
        });
        dialog.setNegativeBtn("看看再说", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });

        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    /**
     * 查询密码状态
     */
    public void checkSetPwdStatus(String url) {
        // Posts APPTOKEN and parses the raw string response itself. errCode 0 reloads the account
        // and confirms success, and a missing errCode also reads as 0 through optInt. Other codes
        // show errMsg or a network-error fallback, and malformed JSON shows the fallback.
        PostRequest<String> postRequest = new PostRequest<>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("checkSetPwd", response);
                JSONObject jsonData;
                try {
                    jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    String data = jsonData.optString("data");
                    LogUtils.e("AccountPWFrgment_data", data);
                    if (errCode == 0) {  //成功
                        updateData();
                        showToast("交易密码设置成功");
                    } else {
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
        // Turned off so onSuccess receives the unparsed body for the manual JSONObject handling
        // above.
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTOKEN", BaseApplication.getToken());
        postRequest.setParams(params);
        // Queued with an empty tag.
        VolleyManager.addRequest(postRequest, "");
    }
}
