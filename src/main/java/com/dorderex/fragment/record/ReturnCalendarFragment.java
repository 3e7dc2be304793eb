/*
 * Shows a month calendar of expected repayments, fetching each month's per-day amounts over HTTP
 * and listing the items for a tapped day or date range. initData fetches the current month, and
 * the month listener fetches again whenever the shown month changes. On success the request fills
 * the shared items map keyed by date string, marks the days on the calendar and, for the current
 * month, selects today through setTodayData. Taps read only from items, so a day shows no items
 * until its month has loaded. Callbacks check gridCalendarView for null because onDestroyView
 * unbinds the views and cancels the latest request.
 */
package com.dorderex.fragment.record;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.ReturnCalendarBean;
import com.dorderex.calendar.component.MonthView;
import com.dorderex.calendar.entity.CalendarInfo;
import com.dorderex.calendar.views.GridCalendarView;
import com.dorderex.layout.adapter.ReturnCalendardapter;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReturnCalendarFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = ReturnCalendarFragment.class.getSimpleName();

    /**
     * Fields below are filled by the generated ViewBinder during ButterKnife.bind in onCreateView,
     * and set to null on unbind.
     */
    @Bind(R.id.head_tx_name)
    TextView headTxName;                            //标题
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;                    //返回按钮
    @Bind(R.id.gridMonthView)
    GridCalendarView gridCalendarView;              //日历控件
    @Bind(R.id.tv_ben_get_money)
    TextView tv_ben_get_money;                      //当前期待收
    @Bind(R.id.tv_xia_get_money)
    TextView tv_xia_get_money;                      //下期待收
    @Bind(R.id.f_item_listview)
    PullToRefreshListView mPullListView;            //列表
    @Bind(R.id.tv_return_money_data)
    TextView tv_return_money_data;                  //标题日期
    @Bind(R.id.tv_return_total_money)
    TextView tv_return_total_money;                 //统计回款总金额
    @Bind(R.id.ll_bottom_item)
    LinearLayout ll_bottom_item;                    //有日期就显示布局


    /**
     * Today's date, captured once in initData; currMonth is 1-based, unlike Calendar.MONTH.
     */
    private int currYear;
    private int currMonth;
    private int currDate;


    ReturnCalendardapter mReturnCalendardapter;
    ListView mListview;
    /**
     * Running total shared by the tap handler, getItems and setTodayData; each path resets or
     * overwrites it before showing it.
     */
    private double TotalMoney = 0.0;
    /**
     * Loaded days keyed by the server's date strings. Entries are only ever added, so days from
     * months viewed earlier stay here and count toward later range totals.
     */
    private Map<String, ReturnCalendarBean> items;

    Double todayMoney;
    /**
     * Reused list returned by getItems; it is cleared in place on each range tap rather than
     * replaced.
     */
    List<ReturnCalendarBean.ItemsBean> selectItems;
    ProcessDialog dialog;
    /**
     * Holds only the most recently issued request, which is the one onDestroyView cancels.
     */
    GetRequest<String> mRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_grid_calendar_view,
                container, false);
        // Binding must happen before initData and initListener, because both use the bound views.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        headTxName.setText("回款日历");
        items = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, the form used in the request
        // date and the item keys.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDate = calendar.get(Calendar.DATE);
        // Flag is true because this is the current month, so a successful reply also selects
        // today.
        getRequest(currYear + "-" + currMonth, true);
        // Pull-to-refresh is turned off; only the inner ListView is used.
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListview = mPullListView.getRefreshableView();
        mListview.setDividerHeight(0);
        mListview.setVerticalScrollBarEnabled(false);
        registerForContextMenu(mListview);
        // The adapter starts with no data; taps and setTodayData supply lists later.
        mReturnCalendardapter = new ReturnCalendardapter(null, mActivity);
        mListview.setAdapter(mReturnCalendardapter);
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        gridCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day, boolean isSelect) {/**有日期被选中**/
                // A deselected date, or a map that is not yet created, takes the else branch and
                // clears the bottom panel through bottomGone.
                if (items != null && isSelect) {
                    ll_bottom_item.setVisibility(View.VISIBLE);
                    // Builds the yyyy-MM-dd key used in items by zero-padding month and day; month
                    // 5 and day 7 give "-05-07" after the year.
                    String ganerateToyDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                    // When Utils.ComparingDay returns false, the range branch sums every loaded
                    // day that Utils.ComparingToDay accepts; otherwise only the tapped day's own
                    // entry is shown.
                    if (!Utils.ComparingDay(ganerateToyDate)) {
                        tv_return_money_data.setText("今天至" + year + "." + month + "." + day);
                        mReturnCalendardapter.setData(getItems(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day)));
                    } else {
                        // The label differs only when the tapped date equals the date captured in
                        // initData.
                        if (currYear == year && currMonth == month && currDate == day) {
                            tv_return_money_data.setText("今日");
                        } else {
                            tv_return_money_data.setText(year + "." + month + "." + day);
                        }
                        ReturnCalendarBean returnCalendarBean = items.get(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                        if (returnCalendarBean != null) {
                            mReturnCalendardapter.setData(returnCalendarBean.getItems());
                            String interest = returnCalendarBean.getInterest() + "";
                            String base = returnCalendarBean.getBase() + "";
                            String compensat = returnCalendarBean.getCompensat() + "";
                            String principal = returnCalendarBean.getPrincipal() + "";
                            // The day total is the sum of the four Utils.STD values, each built
                            // from the bean's amount turned into a string.
                            TotalMoney = Utils.STD(interest) +
                                    Utils.STD(base) +
                                    Utils.STD(compensat) +
                                    Utils.STD(principal);
                            LogUtils.e("interest", "" + interest);
                            LogUtils.e("base", "" + base);
                            LogUtils.e("compensat", "" + compensat);
                            LogUtils.e("principal", "" + principal);
                            LogUtils.e("TotalMoney", "" + TotalMoney);
                            tv_return_total_money.setText(Utils.Formatdecimal("" + TotalMoney));
                        } else {
                            // With no entry for the day, the panel shows an empty list and a zero
                            // total, formatted the same way as real totals.
                            mReturnCalendardapter.setData(null);
                            tv_return_total_money.setText(" " + Utils.Formatdecimal("0"));
                        }
                    }
                } else {/****日期空**/
                    bottomGone();
                }
            }
        });
        // Fires when the calendar changes month. It clears the selection, updates the year and
        // month labels, hides the panel, and requests the new month.
        gridCalendarView.gridMonthView.setMonthLisener(new MonthView.IMonthLisener() {
            @Override
            public void setTextMonth() {
                gridCalendarView.gridMonthView.selectDay.clear();
                gridCalendarView.textViewYear.setText(gridCalendarView.gridMonthView.getSelYear() + "年");
                // getSelMonth is treated as zero-based here, hence the +1 for both the label and
                // the request.
                gridCalendarView.textViewMonth.setText((gridCalendarView.gridMonthView.getSelMonth() + 1) + "月");
                int year = gridCalendarView.gridMonthView.getSelYear();
                int month = gridCalendarView.gridMonthView.getSelMonth() + 1;
                bottomGone();
                // Only the current month passes flag true, so returning to it selects today again
                // once loading finishes.
                if (currYear == year && currMonth == month) {
                    getRequest(year + "-" + month, true);
                } else {
                    getRequest(year + "-" + month, false);
                }
            }
        });
    }

    /**
     * Hides and empties the bottom panel; it is used on deselect and before each month request.
     */
    private void bottomGone() {
        ll_bottom_item.setVisibility(View.GONE);
        mReturnCalendardapter.setData(null);
        tv_return_total_money.setText("");
        tv_return_money_data.setText("");
    }

    /**
     * Builds the item list for a range tap. It sorts all loaded entries by key in descending
     * string order and keeps those for which Utils.ComparingToDay(sel, key) is true. For each kept
     * entry it adds the four amounts into TotalMoney and appends its items, then writes the total
     * to the view. With padded yyyy-MM-dd keys, string order matches date order, so later days'
     * items come first.
     */
    private List<ReturnCalendarBean.ItemsBean> getItems(String sel) {
        if (selectItems == null) {
            selectItems = new ArrayList<>();
        } else {
            selectItems.clear();
        }
        // Reset so that a total from an earlier tap does not carry over.
        TotalMoney = 0;
        //这里将map.entrySet()转换成list
        List<Map.Entry<String, ReturnCalendarBean>> list = new ArrayList<Map.Entry<String, ReturnCalendarBean>>(items.entrySet());
        //然后通过比较器来实现排序
        Collections.sort(list, new Comparator<Map.Entry<String, ReturnCalendarBean>>() {
            //降序排序
            public int compare(Map.Entry<String, ReturnCalendarBean> o1,
                               Map.Entry<String, ReturnCalendarBean> o2) {
                // Comparing o2 to o1 gives descending order.
                return o2.getKey().compareTo(o1.getKey());
            }
        });

        for (Map.Entry<String, ReturnCalendarBean> mapping : list) {
            if (Utils.ComparingToDay(sel, mapping.getKey())) {
                ReturnCalendarBean returnCalendarBean = mapping.getValue();
                String interest = returnCalendarBean.getInterest() + "";
                String base = returnCalendarBean.getBase() + "";
                String compensat = returnCalendarBean.getCompensat() + "";
                String principal = returnCalendarBean.getPrincipal() + "";
                TotalMoney = TotalMoney + Utils.STD(interest) + Utils.STD(base) + Utils.STD(compensat) + Utils.STD(principal);           //总计
                selectItems.addAll(returnCalendarBean.getItems());
            }
        }
        // The leading space matches the other total labels.
        tv_return_total_money.setText(" " + Utils.Formatdecimal("" + TotalMoney));
        return selectItems;
    }

    /**
     * Cancels the pending request, closes the progress dialog, unbinds the views, and hands the
     * fragment to LeakCanary's RefWatcher to check that it gets collected.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // After this call all bound fields are null, which is the state the request callbacks test
        // for.
        ButterKnife.unbind(this);
        RefWatcher watcher = BaseApplication.getRefWatcher(getActivity());     //调用 Application中的RefWatcher。
        watcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this fragment. The method returns true for every key code, so all keys are
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO VdsAgent before handling it.
        VdsAgent.onClick(this, view);
        // Clicks that Utils.isFastClick flags are ignored.
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.heab_im_return:
                    popToBack("null", null);
                    Utils.HideKeyboard(view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches repayment data for date, a year-month string with an unpadded month such as "Y-5",
     * and applies it to the views on success. flag asks for today to be selected afterwards.
     */
    private void getRequest(final String date, final boolean flag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("date", date);


        String url = "https://mapi.lender.example/repayLog/index" + ParamsUtil.getParam(params);

        // The progress dialog is created once and reused for every request.
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        // Set to false while the request runs; both callbacks set it back to true.
        gridCalendarView.setChangeMoth(false);
        dialog.show();
        GetRequest<String> getRequest = new GetRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Views are null once onDestroyView has unbound them, so a late reply returns
                // without touching them.
                if (gridCalendarView == null) {
                    return;
                }
                showToast("网络异常请重试！");
                dialog.dismiss();
                gridCalendarView.setChangeMoth(true);
            }

            @Override
            public void onSuccess(String o) {
                LogUtils.e(TAG, o.toString());
                if (gridCalendarView == null) {
                    return;
                }
                try {
                    // This reply returns early, but the finally block below still closes the
                    // dialog and re-enables month changes.
                    if ("APPTOKEN".equals(o)) {
                        return;
                    }
                    JSONObject jsonData = new JSONObject(o);
                    String errCode = jsonData.optString("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    String jsonDatas = jsonData.optString("data");
                    // An errCode of "0" means success; any other code shows errMsg as a toast.
                    if ("0".equals(errCode)) {
                        JSONObject data = new JSONObject(jsonDatas);
                        String days = data.optString("days");
                        String next_amount = data.optString("next_amount");
                        String current_amount = data.optString("current_amount");

                        tv_ben_get_money.setText(current_amount);
                        tv_xia_get_money.setText(next_amount);
                        // days maps date keys to each day's JSON object, held as text.
                        Map<String, String> map = jsonToObject(days);
                        List<CalendarInfo> calendarInfos = new ArrayList<>();
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String keyData = entry.getKey();
                            // Each key is split on '-' and each part is parsed as an integer. A
                            // malformed key throws, which is caught below and skips the remaining
                            // days along with setCalendarInfos.
                            String[] dateStr = keyData.split("-");
                            Gson gson = new Gson();
                            ReturnCalendarBean returnCalendarBean = gson.fromJson(entry.getValue(), ReturnCalendarBean.class);
                            if (items == null) {
                                items = new HashMap<>();
                            }
                            // A key loaded again replaces the earlier bean.
                            items.put(entry.getKey(), returnCalendarBean);
                            String interest = returnCalendarBean.getInterest() + "";
                            String base = returnCalendarBean.getBase() + "";
                            String compensat = returnCalendarBean.getCompensat() + "";
                            String principal = returnCalendarBean.getPrincipal() + "";
                            // Holds the current entry's sum of the four amounts and is reassigned
                            // on each pass through the loop.
                            todayMoney = Utils.STD(interest) +
                                    Utils.STD(base) +
                                    Utils.STD(compensat) +
                                    Utils.STD(principal);


                            double dou = Utils.STD(base);
                            // A positive base selects the constructor that takes the extra
                            // argument 2; otherwise the four-argument form is used.
                            if (dou > 0) {
                                calendarInfos.add(new CalendarInfo(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]),
                                        Utils.getGoodMoneyFormat(todayMoney), 2));
                            } else {
                                calendarInfos.add(new CalendarInfo(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]),
                                        Utils.getGoodMoneyFormat(todayMoney)));
                            }

                        }

                        gridCalendarView.setCalendarInfos(calendarInfos);
                        // Today is selected only after items holds the new month, since
                        // setTodayData reads from that map.
                        if (flag) {
                            setTodayData();
                        }
                    } else {
                        ToastUtil.show(getActivity(), errMsg);
                    }
                } catch (Exception e) {
                    // Any parse failure is only logged; the finally block still closes the dialog
                    // and restores month changing.
                    LogUtils.e(TAG, "Exception" + e.toString());
                } finally {
                    dialog.dismiss();
                    gridCalendarView.setChangeMoth(true);
                }
            }
        });
        // The listener receives the raw body string, which onSuccess parses itself.
        getRequest.setIsParseJson(false);
        // Overwrites any earlier reference, so only this request can be cancelled in
        // onDestroyView.
        mRequest = getRequest;
        VolleyManager.addRequest(getRequest, "");
    }

    private void MapCollections(Map map) {
        /**
         * 可以先求出所有key的list，然后对这个list进行排序（升序）
         */
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        //然后通过比较器来实现排序
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            //升序排序
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }

        });

        for (Map.Entry<String, String> mapping : list) {
            System.out.println(mapping.getKey() + " ---------------- ");
        }
    }

    /**
     * Shows today's entry in the bottom panel and marks today as selected on the grid; it is
     * called only after a current-month load.
     */
    private void setTodayData() {
        ll_bottom_item.setVisibility(View.VISIBLE);
        tv_return_money_data.setText("今日");
        // Uses the same zero-padded key format as the tap handler, built from the date captured in
        // initData.
        ReturnCalendarBean returnCalendarBean = items.get(currYear + "-" + (currMonth < 10 ? "0" + currMonth : currMonth) + "-" + (currDate < 10 ? "0" + currDate : currDate));
        if (returnCalendarBean != null) {
            mReturnCalendardapter.setData(returnCalendarBean.getItems());
            String interest = returnCalendarBean.getInterest() + "";
            String base = returnCalendarBean.getBase() + "";
            String compensat = returnCalendarBean.getCompensat() + "";
            String principal = returnCalendarBean.getPrincipal() + "";
            TotalMoney = Utils.STD(interest) +
                    Utils.STD(base) +
                    Utils.STD(compensat) +
                    Utils.STD(principal);
            tv_return_total_money.setText(" " + Utils.Formatdecimal("" + TotalMoney));
        } else {
            mReturnCalendardapter.setData(null);
            tv_return_total_money.setText(" " + Utils.Formatdecimal("0"));
        }
        // selectDay gets today at index 0; setSelectDate takes a zero-based month, hence currMonth
        // - 1.
        gridCalendarView.gridMonthView.selectDay.add(0, currDate);
        gridCalendarView.gridMonthView.setSelectDate(currYear, currMonth - 1, currDate);
    }

    /**
     * Flattens one JSON object into key-to-string pairs. getString coerces each value, so nested
     * objects come back as JSON text for Gson to parse. Invalid JSON throws, and onSuccess catches
     * it.
     */
    public Map jsonToObject(String jsonStr) throws Exception {
        JSONObject jsonObj = new JSONObject(jsonStr);
        Iterator<String> nameItr = jsonObj.keys();
        Map<String, String> outMap = new HashMap<String, String>();
        while (nameItr.hasNext()) {
            String name = nameItr.next();
            outMap.put(name, jsonObj.getString(name));
        }
        return outMap;
    }

}
