/*
 * Runs a screen that shows a product's rate, yesterday's interest, a circular progress dial and
 * one action button, all built from an index payload fetched with Volley and parsed with Gson.
 * Each successful fetch in getRequest stores the payload in mCurrentBean and calls refreshAnimate,
 * which fills the views, sets SAVEMONEY_STATE and starts a one-second countdown. When the
 * countdown held in recLen runs out, the index is fetched again, so refreshAnimate runs again and
 * schedules a fresh timer. Button taps go through sxzClick, which reads SAVEMONEY_STATE to choose
 * between the invest flow, a booking through doAppoint, or a notice that a booking already exists.
 * A separate check in isAgreeAutoInvest may show an auto-reinvest consent dialog, no more than
 * once per fourteen days, using a dismissal time kept in preferences.
 */
package com.dorderex.fragment.viewpage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CurrentIndexBean;
import com.dorderex.bean.SxzTipsInfo;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventSxz;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.HoloCircularProgressBar;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.DateSwitch;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click handler for every view registered in initListener and dispatches on the
 * view id in onClick. Views are bound in onCreateView and unbound in onDestroyView; the EventBus
 * subscription lasts from onCreate to onDestroy.
 */
public class SxzFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.im_right)
    ImageView mainImInvite;
    @Bind(R.id.rl_circle)
    RelativeLayout rlCircle;
    @Bind(R.id.tx_head)
    TextView txHead;
    @Bind(R.id.f_sxz_im_new)
    ImageView fSxzImNew;
    @Bind(R.id.holoCircularProgressBar)
    HoloCircularProgressBar holoCircularProgressBar;
    @Bind(R.id.f_sxz_tv_raise_hint)
    TextView fSxzTvRaiseHint;
    @Bind(R.id.f_sxz_tx_money)
    TextView fSxzTxMoney;
    @Bind(R.id.f_sxz_tv_appoint_top)
    TextView fSxzTvAppointTop;
    @Bind(R.id.f_sxz_tv_appoint_right)
    TextView fSxzTvAppointRight;
    @Bind(R.id.f_sxz_tv_appoint_left)
    TextView fSxzTvAppointLeft;
    @Bind(R.id.f_sxz_tv_appoint_botton)
    TextView fSxzTvAppointBotton;
    @Bind(R.id.f_sxz_re_clock)
    RelativeLayout fSxzReClock;
    @Bind(R.id.f_sxz_re_clocks)
    ImageView fSxzReClocks;
    @Bind(R.id.f_sxz_le_fhsyl)
    LinearLayout fSxzLeFhsyl;
    @Bind(R.id.ll_sxz)
    LinearLayout ll_sxz;
    @Bind(R.id.f_sxz_money)
    TextView fSxzMoney;
    @Bind(R.id.f_sxz_save_money)
    ButtonAllConner fSxzSaveMoney;
    @Bind(R.id.f_sxz_im_zejh)
    ImageView fSxzImZejh;
    @Bind(R.id.f_sxz_text)
    TextView fSxzText;
    @Bind(R.id.f_sxz_re_money)
    RelativeLayout fSxzReMoney;
    @Bind(R.id.ll_active)
    LinearLayout llActive;
    @Bind(R.id.ll_news)
    LinearLayout llNews;
    @Bind(R.id.ll_sxz_detail)
    LinearLayout ll_sxz_detail;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.im_return)
    ImageView imReturn;
    /**
     * Set to true by initData; nothing shown here reads it.
     */
    private boolean isPrepared;


    /**
     * 1秒倒计时
     */
    private int recLen = 0;
    /**
     * Action of the main button, set by refreshAnimate and doAppoint: 0 opens the invest flow, 1
     * books for tomorrow, 2 books for a later time today, and 3 means already booked, so a tap
     * only shows a toast.
     */
    private int SAVEMONEY_STATE = 0;
    /**
     * Drives the countdown. It is cancelled and replaced whenever refreshAnimate starts a new
     * countdown, and it is cancelled and set to null when the count ends and in onStop and
     * onDestroy.
     */
    private Timer timer;
    //接口返回数据
    private CurrentIndexBean mCurrentBean;
    private UserAccountBean mUserAccountBean;
    UserAccountBean.DataBean.UserInfoBean mUserInfoBean;
    /**
     * Holds the account-opening dialog so that its button listeners can dismiss the same instance.
     */
    ExchangeDialog dialog;
    //防抖
    long firstClickTime;
    private BaseApplication app;
    private final String TAG = "SxzFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive EventSxz
        // posts even when no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_sxz_layout, container, false);
        // Binding must happen before initData and initListener, because both use the bound view
        // fields.
        ButterKnife.bind(this, view);
        app = BaseApplication.getInstance();
        // Starts the two network loads. Their callbacks write into views that are bound by now.
        initData();
        initListener();
        return view;
    }


    /**
     * Fires the tips request and the index request one after the other without waiting. The two
     * responses are handled separately and can arrive in either order.
     */
    public void initData() {
        getTips();
        isPrepared = true;
        getRequest();
    }

    /**
     * Fetches a single tip text. On errCode 0 it saves the text in preferences under "Tips" and
     * shows it in tv_tips. Any network error is only logged, and any parse error is swallowed, so
     * the label keeps its previous text.
     */
    private void getTips() {
        GetRequest<String> request = new GetRequest<>("https://mapi.platform.example/rule/safetyContent" + ParamsUtil.getParam( new HashMap<String, String>()), String.class,    // 返回json类型数据
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            int errCode = jsonData.optInt("errCode");
                            if (errCode == 0) {
                                JSONObject data = new JSONObject(response);
                                Gson gson = new Gson();
                                SxzTipsInfo mSxzTipsInfo = gson.fromJson(response, SxzTipsInfo.class);
                                LogUtils.e(TAG, "value  :" + mSxzTipsInfo.data.value);
                                if (mSxzTipsInfo.data != null) {
                                   PrefeUtil.saveString(mActivity, "Tips", mSxzTipsInfo.data.value);
                                    tv_tips.setText(mSxzTipsInfo.data.value);

                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                });
        // Turns off the request's own JSON handling, so onSuccess receives the raw body string and
        // parses it itself.
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    /**
     * Turns mCurrentBean into view state in four steps: the rate label and raise hint, the button
     * text and SAVEMONEY_STATE, the countdown timer, and the dial animation with the position of
     * the start-time label. It expects mCurrentBean and its nested objects to be present, and
     * callers run it only after a successful parse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void refreshAnimate() {

        // Baseline rate. Only the part of the shown rate above this value is reported as a bonus
        // in the raise hint.
        double feerate= 5.65;

        // A join_plan value of 1 shows futou_rate and shakes the "new" badge. Any other value
        // hides the badge and shows plan_futou_rate. Both paths then compare the rate with the
        // baseline in the same way.
        if (mCurrentBean.getData().getJoin_plan() == 1) {
            fSxzTxMoney.setText(mCurrentBean.getData().getFutou_rate()+"%");
            fSxzImNew.setVisibility(View.VISIBLE);
            Animation shake = AnimationUtils.loadAnimation(mActivity,
                    R.anim.shakes);
            fSxzImNew.startAnimation(shake);
            // Fails with a NumberFormatException if the rate text is not numeric. That exception
            // escapes to the caller's catch block and stops the rest of the refresh.
            double futourate = Double.parseDouble(mCurrentBean.getData().getFutou_rate());
            if (futourate - feerate > 0) {
            // On this manufacturer string the alternate clock image is always shown instead of the
            // clock layout with its text hint, even when the rate is above the baseline.
            if (Build.MANUFACTURER.equals("LeMobile")) {
                fSxzReClock.setVisibility(View.GONE);
                fSxzReClocks.setVisibility(View.VISIBLE);
            } else {
                fSxzReClock.setVisibility(View.VISIBLE);
                fSxzReClocks.setVisibility(View.GONE);
                // For example, a rate of "7.15" gives a difference of about 1.5. The raw double
                // text, which may carry floating-point noise, is passed to Utils.FormatDouble for
                // display.
                double difference = futourate - feerate;
                fSxzTvRaiseHint.setText(Utils.FormatDouble("" + difference)+"%加息中");
            }}else {
                fSxzReClock.setVisibility(View.GONE);
                fSxzReClocks.setVisibility(View.VISIBLE);
            }

        } else {
            fSxzImNew.setVisibility(View.GONE);
            fSxzTxMoney.setText(mCurrentBean.getData().getPlan_futou_rate() + "%");
            double futourate = Double.parseDouble(mCurrentBean.getData().getPlan_futou_rate());
            if (futourate - feerate > 0) {
                if (Build.MANUFACTURER.equals("LeMobile")) {
                    fSxzReClock.setVisibility(View.GONE);
                    fSxzReClocks.setVisibility(View.VISIBLE);
                } else {
                    fSxzReClock.setVisibility(View.VISIBLE);
                    fSxzReClocks.setVisibility(View.GONE);
                    double difference = futourate - feerate;
                    fSxzTvRaiseHint.setText(Utils.FormatDouble("" + difference)+"%加息中");
                }
            }else {
                fSxzReClock.setVisibility(View.GONE);
                fSxzReClocks.setVisibility(View.VISIBLE);
            }
        }
        fSxzMoney.setText(mCurrentBean.getData().getYesteday_interest());
        fSxzText.setText(mCurrentBean.getData().getCurrent_title());

        // When the current round has no end time or no money left, the countdown targets the next
        // round's start_time and the button offers a booking. Otherwise it targets the current
        // round's end_time and the button offers to invest now.
        if (mCurrentBean.getData().getCurrent_now().getEnd_time() == 0 || mCurrentBean.getData().getMoneyCount().equals("0")) {

            recLen = mCurrentBean.getData().getNext_current().getStart_time();
            // An isAppoint value of 2 means a booking is still open. DateSwitch.isTimeMill decides
            // whether the appoint time falls today (state 2) or tomorrow (state 1, with the "明日"
            // text).
            if (mCurrentBean.getData().getIsAppoint() == 2) {
                if (DateSwitch.isTimeMill(mCurrentBean.getData().getNext_current().getAppoint_time())) {
                    fSxzSaveMoney.setText("预约" + DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + "开抢");
                    SAVEMONEY_STATE = 2;

                } else
                {
                    fSxzSaveMoney.setText("预约明日" + DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + " 开抢");
                    SAVEMONEY_STATE = 1;

                }

            } else if (mCurrentBean.getData().getIsAppoint() == 1) {
                if (DateSwitch.isTimeMill(mCurrentBean.getData().getNext_current().getAppoint_time())) {
                    fSxzSaveMoney.setText( DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + " 开抢");
                } else
                    fSxzSaveMoney.setText( DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + " 开抢");

                SAVEMONEY_STATE = 3;

            }

        } else {
            fSxzSaveMoney.setText("立即投资");
            SAVEMONEY_STATE = 0;

            // recLen is treated as a count of seconds, because each timer tick subtracts one from
            // it.
            recLen = mCurrentBean.getData().getCurrent_now().getEnd_time();

        }


        // A value of zero starts no countdown, so no automatic refetch happens. Any earlier timer
        // is cancelled first so that two timers never decrement recLen together.
        if (recLen != 0) {
            try {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first tick comes one second after scheduling, and ticks repeat every second
                // after that.
                timer.schedule(newTask(), 1000, 1000);// 每次倒计时用新的 TimerTask：一个 TimerTask 只能 schedule 一次
            } catch (Exception e) {
            }
        }
        //根据当天时间设置倒入动画
        double hour = Double.parseDouble(DateSwitch.formatToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()));
        // Folds the next appoint hour onto a 12-hour dial. For example, an hour of 15 becomes 3,
        // while 9.5 stays 9.5.
        double time = 0.0D;
        if ((hour - 12) < 0) {
            time = hour;
        } else {
            time = hour - 12;
        }

        double totalProgress = 30;

        // Maps the folded hour onto the progress value. For time 3, (10f/12)*3/10 = 0.25, and
        // adding 1 gives 1.25. For time 9.5 the sum is about 1.7917, which the ".00" format below
        // rounds to 1.79.
        double time1 = (10f / 12) * time / 10;

        double time2 = time1 + 1;
        float fInterval = 0;
        //四舍五入，保留两位小数
        DecimalFormat df = new DecimalFormat(".00");

        String formatted = df.format(time2);

        fInterval = Float.parseFloat(formatted);

        // Computes the canDraw value as 30 times the folded hour, rounded to the nearest
        // thousandth and then cut to a whole number. For example, time 3 gives round(90000)/1000 =
        // 90, and time 9.5 gives 285.
        long rounded = Math.round((totalProgress * time) * 1000);
        long line = rounded / 1000;
        // The listener argument is null, so nothing runs when the animation ends.
        animate(holoCircularProgressBar, null, fInterval, line);

        // Picks one of four labels for the start-time text based on the folded hour: top for under
        // 1.3 or over 10.3, right for 1.3 to 4.3, bottom for 4.3 to 7.3, and left for 7.3 to 10.3.
        // The bounds are strict, so a time of exactly 0, 1.3, 4.3, 7.3 or 10.3 matches no branch
        // and no label text changes.
        if ((time > 0 && time < 1.3) || (time > 10.3 && time < 12)) {
            //顶部开抢
            fSxzTvAppointTop.setVisibility(View.GONE);
            fSxzTvAppointRight.setVisibility(View.GONE);
            fSxzTvAppointLeft.setVisibility(View.GONE);
            fSxzTvAppointBotton.setVisibility(View.GONE);
            fSxzTvAppointTop.setText(DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + "开抢");

        }  else if ((time > 1.3) && (time < 4.3)) {
            //右上角开抢
            fSxzTvAppointTop.setVisibility(View.GONE);
            fSxzTvAppointRight.setVisibility(View.GONE);
            fSxzTvAppointLeft.setVisibility(View.GONE);
            fSxzTvAppointBotton.setVisibility(View.GONE);
            fSxzTvAppointRight.setText(DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + "开抢");
        } else if ((time > 4.3) && (time < 7.3)) {
            //底部开抢
            fSxzTvAppointTop.setVisibility(View.GONE);
            fSxzTvAppointRight.setVisibility(View.GONE);
            fSxzTvAppointLeft.setVisibility(View.GONE);
            fSxzTvAppointBotton.setVisibility(View.GONE);
            fSxzTvAppointBotton.setText(DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + "开抢");
        } else if ((time > 7.3) && (time < 10.3)) {
            //左边开抢
            fSxzTvAppointTop.setVisibility(View.GONE);
            fSxzTvAppointRight.setVisibility(View.GONE);
            fSxzTvAppointLeft.setVisibility(View.GONE);
            fSxzTvAppointBotton.setVisibility(View.GONE);
            fSxzTvAppointLeft.setText(DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + "开抢");
        }


    }


    /**
     * Makes the invite icon visible and routes each clickable view to onClick. It has to run after
     * ButterKnife.bind, or the fields are still null.
     */
    protected void initListener() {
        mainImInvite.setVisibility(View.VISIBLE);
        fSxzTxMoney.setOnClickListener(this);
        fSxzSaveMoney.setOnClickListener(this);
        mainImInvite.setOnClickListener(this);
        fSxzLeFhsyl.setOnClickListener(this);
        fSxzReMoney.setOnClickListener(this);
        ll_sxz_detail.setOnClickListener(this);
        llActive.setOnClickListener(this);
        fSxzImNew.setOnClickListener(this);
        ll_sxz_detail.setOnClickListener(this);
        fSxzReClock.setOnClickListener(this);
    }

    /**
     * Fetches the index payload. On errCode 0 it replaces mCurrentBean and refreshes the screen.
     * Other error codes and any parse or render exception leave the previous payload and views as
     * they were. This method is also the countdown's refetch path and is called again by
     * onEventMainThread.
     */
    private void getRequest() {


        GetRequest<String> request = new GetRequest<>("https://mapi.platform.example/currentList/index" + ParamsUtil.getParam( new HashMap<String, String>()), String.class,    // 返回json类型数据
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A body that is exactly "APPTOKEN" makes the same request be sent
                            // again at once, and the rest of this handler is skipped.
                            if ("APPTOKEN".equals(response)){
                                getRequest();
                                return;
                            }else {
                                LogUtils.e(TAG, "response  : " + response);
                            }
                            JSONObject jsonData = new JSONObject(response);
                            int errCode = jsonData.optInt("errCode");
                            String errMsg = jsonData.optString("errMsg");
                            if (errCode == 0) {
                                JSONObject data = new JSONObject(response);
                                data.optJSONObject("data");
                                Gson gson = new Gson();
                                // mCurrentBean is replaced before refreshAnimate runs, so an
                                // exception inside refreshAnimate still leaves the new payload in
                                // place for click handlers.
                                mCurrentBean = gson.fromJson(response, CurrentIndexBean.class);
                                refreshAnimate();

                            }

                        } catch (Exception e) {
                        }
                    }
                });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    /**
     * Books the next round at its appoint time. The state argument, 1 or 2, picks the button text
     * and popup wording used after a successful booking.
     */
    private void doAppoint(final int state) {


        HashMap<String, String> params = new HashMap<>();
        params.put("appointTime", mCurrentBean.getData().getNext_current().getAppoint_time());


        GetRequest<String> request = new GetRequest<>("https://mapi.platform.example/currentInvest/doAppoint" + ParamsUtil.getParam( params), String.class,    // 返回json类型数据
                new OnVolleyResponseListener<String>() {

                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            int errCode = jsonData.optInt("errCode");
                            String errMsg = jsonData.optString("errMsg");
                            if (errCode == 0) {
                                // A true data flag means the booking was accepted. Only then does
                                // the button change and state 3 get set, so a later tap shows
                                // "您已预约！" instead of booking again. A false flag only shows a
                                // toast.
                                boolean data = jsonData.optBoolean("data");
                                if (data) {
                                    showToast("预约成功!");
                                    LogUtils.e("xsz_state", "state");
                                    if (state == 2) {
                                        fSxzSaveMoney.setText(DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + " 开抢");
                                        loadSubscribeDialog(2, mCurrentBean.getData().getNext_current().getAppoint_time());

                                    } else if (state == 1) {
                                        fSxzSaveMoney.setText("明日" + DateSwitch.formatLongToTimeStr(mCurrentBean.getData().getNext_current().getAppoint_time()) + " 开抢");
                                        loadSubscribeDialog(1, mCurrentBean.getData().getNext_current().getAppoint_time());
                                    }

                                    SAVEMONEY_STATE = 3;
                                } else {
                                    showToast("预约失败!");
                                }
                                // Runs for any errCode 0 response, whether or not the booking was
                                // accepted.
                                fSxzText.setText(mCurrentBean.getData().getStar_time_info());
                            } else {
                                showToast(errMsg);
                            }

                        } catch (Exception e) {
                            // JSON errors and view exceptions in the success path all end up here
                            // and show the same network-error toast.
                            showToast("网络异常！");
                        }
                    }
                });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    /**
     * 你还没开户与钱柜存管
     */

    public void showbtDialog() {
        dialog = new ExchangeDialog(mActivity, 0);
        dialog.setBgIcon(R.mipmap.jx_sxz_bg);
        dialog.show();
        dialog.setPositiveBtn("立即开户", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "sxz");
                PrefeUtil.saveString(mActivity,"bankcard_page","sxz_login");
                PrefeUtil.saveString(mActivity,"BANK_TOUZI_PAGE","SxzFragment");
                openPage("bankcard_jiangxi", bundle, CoreAnim.slide, true);
                dialog.dismiss();
            }
        });
        dialog.setNegativeBtn("看看再说", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to set a trading password, then opens the "keepbank" page with page set to
     * "setpwd". The dialog is local, so each call builds a new one.
     */
    public void showSetPwDialog() {

        final ExchangeDialog dialog = new ExchangeDialog(mActivity);
        dialog.setTitleText("提示");
        dialog.setMsgText("请先设置交易密码，即可进行投资!", true);
        dialog.setConfirmBtnSign("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("page", "setpwd");
                openPage("keepbank", bundle, CoreAnim.fade, true);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 防止多次点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every tap is ignored with a network-error toast while offline or before the first index
        // payload has loaded. After that, Utils.isFastClick filters out rapid repeat taps.
        if (NetUtil.hasNetwork(getContext()) && mCurrentBean != null) {
            if (!Utils.isFastClick()) {

                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.f_sxz_re_money:

                        // Logged-in users go to the record page. Others have "sxz_login" saved as
                        // the login return marker before the login page opens, and the same
                        // pattern is used for the invite icon and in sxzClick.
                        if (BaseApplication.isLogin()) {

                            PrefeUtil.saveBoolean(mActivity, "backMeFragment", false);
                            openPage("record", bundle, CoreAnim.fade, true);
                        } else {
                            PrefeUtil.saveString(mActivity,"login_page","sxz_login");
                            openPage("login", null, CoreAnim.fade, true);

                        }

                        break;
                    case R.id.ll_sxz_detail:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", mCurrentBean.getData().getHelp_url());
                        bundle1.putString("title", "随心赚");
                        openPage("my", bundle1, CoreAnim.fade, true);
                        break;
                    // The clock, the rate label and the fee-info row all open the same
                    // compound-rate dialog.
                    case R.id.f_sxz_re_clock:
                    case R.id.f_sxz_tx_money:
                    case R.id.f_sxz_le_fhsyl:
                        loadfhsylDialog();
                        break;
                    case R.id.f_sxz_im_new:
                    case R.id.ll_active:
                        getInplans();
                        break;
                    case R.id.f_sxz_save_money:


                        sxzClick();
                        break;
                    case R.id.im_right://活动
                        // A tap arriving while the one-second stamp is still set is dropped. If it
                        // comes within 1000 ms, the stamp is also cleared, so the tap after it is
                        // handled again.
                        if (firstClickTime > 0) {
                            //计时未清零时的点击一律忽略
                            long secondClickTime = System.currentTimeMillis();
                            if (secondClickTime - firstClickTime < 1000) {
                                //不做处理，让第一次点击执行，之后的不进行处理。
                                firstClickTime = 0;
                            }
                            break;
                        }
                        if (BaseApplication.isLogin()) {
                            // Reads the agent flag from the application's account bean. This
                            // assumes the account data is loaded whenever isLogin is true.
                            bundle.putBoolean("is_agent", BaseApplication.getUserAccountBean().getData().getUserInfo().isIs_agent());
                            openPage("InviteRebate", bundle, CoreAnim.fade, true);

                        } else {
                            PrefeUtil.saveString(mActivity,"login_page","sxz_login");
                            openPage("login", null, CoreAnim.fade, true);
                        }

                        //第一次点击开始计时，1秒后清零
                        firstClickTime = System.currentTimeMillis();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                //清零
                                firstClickTime = 0;
                            }
                        }.start();

                        break;

                }

            }


        } else {

            showToast("网络异常！");
        }
    }

    /**
     * 随心赚 点击
     */
    public void sxzClick() {

        Bundle bundle = new Bundle();
        if (BaseApplication.isLogin()) {
            if (SAVEMONEY_STATE == 0) {
                mUserAccountBean = app.getUserAccountBean();
                // With no cached account bean, a tap in state 0 does nothing.
                if (mUserAccountBean != null) {
                    mUserInfoBean = mUserAccountBean.getData().getUserInfo();
                    if (!Utils.isKaiTongCunGuan(
                            mUserAccountBean.getData().getUserInfo().getJx_id())) {
                        showbtDialog();
                    } else if ("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())) {
                        Utils.gotoEditBankCard(this);
                    } else if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                        // Opens the invest page only when both debt_open and nopass_invest_open
                        // are "1". Otherwise it opens the signing page with the flag that is
                        // already "1", or with both flags set to "0" when neither is.
                        if (mUserInfoBean.getDebt_open().equals("1") && mUserInfoBean.getNopass_invest_open().equals("1")) {

                            MobclickAgent.onEvent(mActivity, "currentclick");
                            PrefeUtil.saveBoolean(mActivity, "backMeFragment", false);
                            openPage("current", null, CoreAnim.fade, true);
                        } else if (mUserInfoBean.getDebt_open().equals("1")) {
                            bundle.putString("getDebt_open", "1");
                            openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                        } else if (mUserInfoBean.getNopass_invest_open().equals("1")) {
                            bundle.putString("getNopass_invest_open", "1");
                            openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                        } else {
                            bundle.putString("getNopass_invest_open", "0");
                            bundle.putString("getDebt_open", "0");
                            openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                        }
                    } else {
                        showSetPwDialog();
                    }
                }

            } else {
                if (SAVEMONEY_STATE == 1) {
                    doAppoint(SAVEMONEY_STATE);
                    MobclickAgent.onEvent(mActivity, "order");
                } else if (SAVEMONEY_STATE == 2) {
                    doAppoint(SAVEMONEY_STATE);
                    MobclickAgent.onEvent(mActivity, "order");
                } else if (SAVEMONEY_STATE == 3) {
                    showToast("您已预约！");
                }
            }
        } else
            {
                PrefeUtil.saveString(mActivity,"login_page","sxz_login");
            openPage("login", null, CoreAnim.fade, true);
        }

    }

    /**
     * The consent dialog that is showing now. It is reset to null when the dialog is closed by a
     * button, so showTip can build a new one.
     */
    ExchangeDialog mDialog;

    /**
     * Shows the auto-reinvest consent dialog unless one is already showing, which prevents stacked
     * copies. The dialog cannot be cancelled by touching outside it or by pressing back, so it
     * only closes through the agree or close buttons.
     */
    public void showTip() {

        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new ExchangeDialog(mActivity);
            mDialog.setMsgText("   同意开启随心赚自动投资，授权示例平台进行复投操作，实现连续增息。");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setConfirmBtnSign("同意", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The consent request is sent before the dialog closes. The dismiss listener
                    // then records the close time, just as it does for the close button.
                    agreeAutoInvest();
                    //关闭弹窗
                    mDialog.dismiss();
                    mDialog = null;

                }
            });
            mDialog.show();

            mDialog.setCloseClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    mDialog = null;

                }
            });
            // Saves the dismissal time in milliseconds under "currenttime_sxz". isAgreeAutoInvest
            // reads this value to space out later prompts.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //记录弹窗关闭的时间，用于计算再次自动弹出的间隔
                    long currentTime = System.currentTimeMillis();
                    PrefeUtil.saveString(mActivity,"currenttime_sxz", currentTime + "");


                }
            });
        }


    }

    /**
     * 增收计划
     */
    private void getInplans() {


        GetRequest<String> request = new GetRequest<>("https://mapi.platform.example/currentList/inPlans" + ParamsUtil.getParam(new HashMap<String, String>()), String.class,    // 返回json类型数据
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonData = new JSONObject(response);
                            int errCode = jsonData.optInt("errCode");
                            if (errCode == 0) {
                                JSONObject json = new JSONObject(response);
                                String url = "https://m.platform.example" + json.optString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", "增收计划");
                                bundle.putString("currentPlan", mCurrentBean.getData().getJoin_plan() + "");
                                bundle.putString("ispage", "sxz");
                                openPage("inplans", bundle, CoreAnim.fade, true);

                            }

                        } catch (Exception e) {
                        }
                    }
                });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    /**
     * Animates the dial's "progress" property to the given value over 1000 ms, and its "canDraw"
     * property to line at the animator's default duration. Both start together because they are
     * played in one AnimatorSet. ObjectAnimator finds the matching float setters on the progress
     * bar by property name.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animate(HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener, float progress, float line) {

        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        ObjectAnimator progressBarAnimators = ObjectAnimator.ofFloat(progressBar, "canDraw", line);
        progressBarAnimator.setDuration(1000);


        AnimatorSet set = new AnimatorSet();
        set.play(progressBarAnimator).with(progressBarAnimators);
        set.start();

    }

    /**
     * A new TimerTask is built for each schedule call, because a TimerTask can be scheduled only
     * once.
     */
    private TimerTask newTask() { return new TimerTask() {
        @Override
        public void run() {
            // The timer thread does nothing while the fragment is detached. Otherwise recLen is
            // changed on the UI thread, which keeps it in step with the writes made by
            // refreshAnimate.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    recLen--;
                                                    // When the count reaches zero, the timer is
                                                    // cancelled and the index is fetched again. The
                                                    // response then starts the next countdown through
                                                    // refreshAnimate.
                                                    if (recLen <= 0) {

                                                        if (timer != null) {
                                                            timer.cancel();
                                                            timer = null;
                                                        }
                                                        getRequest();

                                                    }
                                                }
                                            }
                );
            }
        }
    }; }

    @Override
    public void onStop() {
        // The countdown stops while the screen is not visible. It starts again only when
        // refreshAnimate runs after a later fetch.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onStop();
    }

    /**
     * Clears the first-visit flag in the "first_currnet" preferences the first time this runs,
     * reloads the tips and the index, and checks auto-reinvest consent for logged-in users.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        boolean isFirst = mActivity.getSharedPreferences("first_currnet", mActivity.MODE_PRIVATE).getBoolean("isFirstSxz", true);
        //如果是第一次
        if (isFirst) {
            SharedPreferences pref = mActivity.getSharedPreferences("first_currnet", mActivity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstSxz", false);
            // commit writes synchronously, so the flag is stored before initData starts its
            // requests.
            editor.commit();
        }
        initData();
        if (BaseApplication.isLogin()) {
            isAgreeAutoInvest();
        }
    }

    /**
     * The booking-result popup and its content view are created on first use and reused on later
     * calls, so the close listener and text views always refer to the same inflated layout.
     */
    PopupWindow popWindows;
    View views;

    /**
     * Shows the booking-confirmation popup centred over ll_sxz. The number argument selects the
     * wording: 1 for tomorrow and 2 for today. Any other value leaves the date text unchanged.
     */
    protected void loadSubscribeDialog(int number, String date) {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Sizes the popup from the display. For a 1080x1920 screen it is 810 pixels wide and 672
        // pixels high. The size is fixed when the popup is first created.
        int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
        int height = (int) (wm.getDefaultDisplay().getHeight() * 0.35);

        LayoutInflater mLayoutInfalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (popWindows == null) {
            views = mLayoutInfalter.inflate(R.layout.dialog_current_subscribe, null);
            popWindows = new PopupWindow(views, width, height, true);

        }
        popWindows.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindows.setFocusable(true);
        popWindows.setOutsideTouchable(true);
        //透明
        popWindows.setBackgroundDrawable(new BitmapDrawable());
        popWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindows.showAtLocation(ll_sxz, Gravity.CENTER, 0, 0);
        ImageButton btnClose = (ImageButton) views.findViewById(R.id.dialog_sub_close);

        TextView textView = (TextView) views.findViewById(R.id.dialog_sub_tv_date);
        if (number == 1) {
            textView.setText("下一期明日" + DateSwitch.formatLongToTimeStr(date) + "开抢");
        } else if (number == 2) {
            textView.setText("下一期" + DateSwitch.formatLongToTimeStr(date) + "开抢");
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.dismiss();
            }
        });

    }

    /**
     * Shows the compound-rate explanation dialog with the current_fee_rate_info text when a
     * payload is loaded. Otherwise the layout's default text is shown.
     */
    protected void loadfhsylDialog() {

//复利收益率

        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_current_fhsyl, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();

        dialog.show();
        // The custom layout is set after show(), once the dialog's window exists, and replaces the
        // default alert content.
        dialog.getWindow().setContentView(layout);


        ButtonAllConner btnClose = (ButtonAllConner) layout.findViewById(R.id.dialog_fhsyl_bu_ok);
        TextView textfh = (TextView) layout.findViewById(R.id.dialog_fhsyl_tv_fuhe);
        if (mCurrentBean != null) {
            textfh.setText(mCurrentBean.getData().getCurrent_fee_rate_info());

        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * For logged-in users, reloads the account info and the index. An event whose msg is 1 also
     * runs the auto-reinvest consent check. Events received while logged out are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventSxz event) {
        if (BaseApplication.isLogin()) {
            app.getUserinfo();
            getRequest();
            //开始自动投资调用弹窗
            if (event.msg == 1 ) {
                isAgreeAutoInvest();
            }

        }


    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus, unbinds the views, hands the fragment to the application's
        // RefWatcher for leak checking, and stops the countdown so that no tick arrives after
        // destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);


    }

    /**
     * Asks the server whether auto-reinvest consent is still needed. When data is "2", it shows
     * showTip if no dismissal time is stored or if the last one was more than fourteen days ago.
     */
    public void isAgreeAutoInvest() {

        PostRequest<String> postRequest = new PostRequest<>("https://mapi.platform.example/user/isAgreeAutoInvest", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("isAgreeAutoInvest", response);
                try {
                    final JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    // errCode is not checked, so the decision is based on the data field alone.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String errMsg = jsonData.optString("errMsg");
                            String data = jsonData.optString("data");

                            LogUtils.e(TAG, data);
                            if ("2".equals(data)) {

                                long currentTime = System.currentTimeMillis();
                                String lastTimeStr = PrefeUtil.getString(mActivity,"currenttime_sxz", "0");
                                // A stored value of "0", which is also the default when nothing is
                                // stored, takes the first-time branch. A non-numeric stored value
                                // throws NumberFormatException inside this Runnable.
                                long lastTime = Long.parseLong(lastTimeStr);
                                //如果曾经弹出过 并且距离上比弹窗过的时间是两周
                                if (lastTime > 0) {

                                    // Fourteen days is 1,209,600,000 ms. For example, a dialog
                                    // dismissed fifteen days ago is shown again, and one dismissed
                                    // ten days ago is not.
                                    if ((currentTime - lastTime) > 14 * 24 * 60 * 60 * 1000L) {
                                        //弹出弹窗
                                        showTip();
                                    }
                                } else {
                                    //第一次弹出 自动开启的弹窗
                                    showTip();
                                }

                            }

                        }
                    });


                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }

        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        // Sends the session token as a form parameter, which this endpoint and agreeAutoInvest
        // both require.
        params.put("APPTOKEN", BaseApplication.getToken());
        postRequest.setParams(params);
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * Records the user's consent to auto-reinvest. On errCode 0 nothing visible changes. Otherwise
     * it shows the server's errMsg, or a network-error toast when errMsg is empty.
     */
    public void agreeAutoInvest() {

        PostRequest<String> postRequest = new PostRequest<>("https://mapi.platform.example/user/agreeAutoInvest", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("agreeAutoInvest", response);
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    String data = jsonData.optString("data");
                    LogUtils.e(TAG, data);
                    if (errCode == 0) {


                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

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
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTOKEN", BaseApplication.getToken());
        postRequest.setParams(params);
        VolleyManager.addRequest(postRequest, "");
    }




}
