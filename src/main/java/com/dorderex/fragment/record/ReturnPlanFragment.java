/*
 * Shows one page of repayment-plan records at a time in a pull-to-refresh list, filtered by a
 * status tab and an optional date picked from a calendar dialog. Each filter change or pull resets
 * or advances page_num, and getRequest posts the page number, status and date to the server. The
 * response callback parses the JSON and either replaces the list for page 1 or appends to it for
 * later pages. When a page is empty or a request fails, the list is swapped for a placeholder
 * layout. A pull first runs a GetDataTask, whose result only decides whether to reload page 1 or
 * request the next page.
 */
package com.dorderex.fragment.record;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.ReturnPlanBean;
import com.dorderex.layout.adapter.ReturnPlanAdapter;
import com.dorderex.layout.widget.MyDatePicker;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description :回款明细-->回款计划
 */
public class  ReturnPlanFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.heab_im_calendar)
    ImageView heabImCalendar;
    @Bind(R.id.f_plan_tv_not)
    TextView fPlanTvNot;
    @Bind(R.id.f_plan_im_not)
    ImageView fPlanImNot;
    @Bind(R.id.f_plan_re_not)
    RelativeLayout fPlanReNot;
    @Bind(R.id.f_plan_tv_end)
    TextView fPlanTvEnd;
    @Bind(R.id.f_plan_im_end)
    ImageView fPlanImEnd;
    @Bind(R.id.f_plan_re_end)
    RelativeLayout fPlanReEnd;
    @Bind(R.id.f_plan_tv_hint)
    TextView fPlanTvHint;
    PullToRefreshListView mPullListView;
    ListView fPlanList;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    private ReturnPlanAdapter mReturnPlanAdapter;
    private ReturnPlanBean mReturnPlanBean;
    /**
     * Page currently being requested, starting at 1; every filter change resets it to 1 before
     * reloading.
     */
    private int page_num = 1;
    private int page_size = 10;
    /**
     * Every record loaded so far across pages; it is handed to the adapter at construction, and
     * its size drives the load-more decision.
     */
    private List<ReturnPlanBean.DataEntity.ListEntity> mReturnPlanListBean = new ArrayList<>();
    private String mDate = "";
    /**
     * Status filter sent with each request: "1" goes with the not-yet tab and "2" with the ended
     * tab, and "1" is the default.
     */
    private String mStatus = "1";
    /**
     * True when the last pull was a pull-down, false for a pull-up; GetDataTask reads it to choose
     * between reloading and paging.
     */
    boolean mIsStart;
    // 用于格式化上次更新时间
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    /**
     * The layout must be bound before any field is used, and the adapter must be attached before
     * refresh() so the first page has somewhere to go. Pull-up loading is turned off in favour of
     * loading when the list is scrolled to its end.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_return_plan_layout, container, false);
        ButterKnife.bind(this, view);
        // The pull list has no @Bind field, so it is looked up here, and the inner ListView is
        // taken from it.
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_plan_list);
        fPlanList = mPullListView.getRefreshableView();
        mReturnPlanAdapter = new ReturnPlanAdapter(mReturnPlanListBean, mActivity);
        fPlanList.setAdapter(mReturnPlanAdapter);
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        initData();
        initListener();
        // Initial load of page 1 with the current status and no date.
        refresh();
        return view;
    }
    private void initData() {
        headTxName.setText("回款明细");


    }


    private void initListener() {
        fPlanReEnd.setOnClickListener(this);
        heabImCalendar.setOnClickListener(this);
        heabImReturn.setOnClickListener(this);
        fPlanReNot.setOnClickListener(this);
        // Both pull directions start a GetDataTask; only the mIsStart flag set first tells its
        // result handler which way the user pulled.
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });
    }

    /**
     * 设置上次刷新的时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    /**
     * A time of 0 yields an empty label; otherwise it is formatted as month-day hour:minute, e.g.
     * "03-14 09:05".
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * doInBackground just hands back the current list; the real decision and any network request
     * happen in onPostExecute on the main thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<ReturnPlanBean.DataEntity.ListEntity>> {
        @Override
        public List<ReturnPlanBean.DataEntity.ListEntity> doInBackground(Void... params) {
            return mReturnPlanListBean;
        }

        @Override
        protected void onPostExecute(List<ReturnPlanBean.DataEntity.ListEntity> result) {
            //是否还有数据
            boolean hasMoreData = true;
            // A pull-down always restarts at page 1. A pull-up requests the next page only when at
            // least 10 records are held in total, e.g. 10 held moves page_num from 1 to 2, while 7
            // held ends the pull with a message and no request.
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                if (mReturnPlanListBean.size() >= 10) {
                    page_num += 1;
                    loadMore();
                } else {
                    hasMoreData = false;
                }
            }

            // With no request started, nothing else would end the pull animations, so they are
            // finished here.
            if (!hasMoreData) {
                showToast("没有更多数据");
                mReturnPlanAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                // 结束上拉刷新...
                mPullListView.onPullUpRefreshComplete();
            }
            setLastUpdateTime();
            super.onPostExecute(result);
        }

    }

    private void loadMore() {
        getRequest(mStatus, mDate);
    }

    /**
     * Resets the date argument to empty, while loadMore passes mDate; either way the body built
     * below sends the status parameter and the mDate field.
     */
    private void refresh() {
        getRequest(mStatus, "");
    }

    private void getRequest(String mStatus, String date) {
        // The page number is appended to the URL as pn, so page_num must be set before this
        // request is built.
        final PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lending.example/user/returnPlan?&pn=" + page_num,
                String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // A null bound view means the fragment's view was already unbound, so the late
                // response is ignored.
                if (anonymous == null) {
                    return;
                }
                showToast("网络异常！");
                // The placeholder replaces the list only when nothing has been loaded yet; loaded
                // rows stay visible after a failed page.
                if (mReturnPlanListBean.size() == 0) {
                    anonymous.setVisibility(View.VISIBLE);
                    fPlanList.setVisibility(View.GONE);
                }
                // Undoes the page increment made before loadMore, so the next pull-up asks for the
                // same page again; e.g. a failed page 3 leaves page_num at 2.
                if (page_num > 1) {
                    page_num--;
                }
                mPullListView.onPullDownRefreshComplete();
                // 结束上拉刷新...
                mPullListView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (anonymous == null) {
                    return;
                }
                try {
                    // A bare "APPTOKEN" body is dropped without touching the list or ending the
                    // pull animations.
                    if ("APPTOKEN".equals(response)) {
                        return;
                    }
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // Only errCode 0 is treated as data; any other code shows errMsg and the
                    // placeholder.
                    if (errCode == 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        mReturnPlanBean = gson.fromJson(response, ReturnPlanBean.class);
                        if (response == null) {
                            return;
                        }
                        // Shows the server's total record count, not the number loaded so far.
                        fPlanTvHint.setText("共" + mReturnPlanBean.getData().getTotal() + "笔记录");
                        if (mReturnPlanBean.getData() == null ||
                                mReturnPlanBean.getData().getList().size() == 0) {
                            // An empty first page shows the placeholder; an empty later page keeps
                            // the rows already loaded.
                            if (page_num == 1) {
                                fPlanList.setVisibility(View.GONE);
                                anonymous.setVisibility(View.VISIBLE);
                            }else {
                                fPlanList.setVisibility(View.VISIBLE);
                                anonymous.setVisibility(View.GONE);
                            }

                        } else {
                            fPlanList.setVisibility(View.VISIBLE);
                            anonymous.setVisibility(View.GONE);
                        }
                        // A short later page, under 10 rows, means the server has run out of
                        // records.
                        if (mReturnPlanBean.getData().getList().size() < 10) {
                            if (page_num > 1) {
                                showToast("没有更多数据");
                            }
                        }
                        // Page 1 replaces both the held list and the adapter's data; later pages
                        // append the new rows to both.
                        if (page_num == 1) {
                            mReturnPlanListBean.clear();
                            mReturnPlanListBean.addAll(mReturnPlanBean.getData().getList());
                            mReturnPlanAdapter.setData(mReturnPlanBean.getData().getList());
                        } else {
                            mReturnPlanListBean.addAll(mReturnPlanBean.getData().getList());
                            mReturnPlanAdapter.addData(mReturnPlanBean.getData().getList());
                        }
                        mReturnPlanAdapter.notifyDataSetChanged();

                    } else {
                        showToast(errMsg);
                        fPlanList.setVisibility(View.GONE);
                        anonymous.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or applying the response swaps the list for the
                    // placeholder.
                    if (mReturnPlanListBean == null) {
                        showToast("网络异常！");
                    }
                    fPlanList.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                // Both pull animations are ended after every handled response, whichever direction
                // started it.
                mPullListView.onPullDownRefreshComplete();
                // 结束上拉刷新...
                mPullListView.onPullUpRefreshComplete();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("status", mStatus);
        params.put("date", mDate);
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the network callbacks rely on to detect a destroyed view,
        // then asks LeakCanary to watch this fragment for leaks.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks that Utils.isFastClick reports as too quick are ignored.
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.heab_im_return:
                    popToBack("null", null);
                    Utils.HideKeyboard(view);
                    break;
                case R.id.heab_im_calendar:
                    // The date dialog is anchored to the bottom, sized to the full display width
                    // and 27.5% of its height; e.g. a 1920-pixel-high screen gives 528 pixels.
                    final MyDatePicker myDatePicker = new MyDatePicker(mActivity);
                    myDatePicker.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    WindowManager wm = mActivity.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    myDatePicker.show();
                    myDatePicker.getWindow().setLayout(width, (int) (height * 0.275));
                    myDatePicker.show();
                    myDatePicker.setClicklistener(new MyDatePicker.ClickListenerInterface() {
                        @Override
                        public void doAffirm(String starttime) {
                            // Choosing a date restarts at page 1 with that date; status stays as
                            // it was.
                            page_num = 1;
                            mDate = starttime;
                            refresh();
                            myDatePicker.dismiss();
                        }

                        @Override
                        public void doClose() {
                            myDatePicker.dismiss();
                        }
                    });
                    break;
                // Switching tabs highlights the chosen tab, sets its status, clears any chosen
                // date and reloads from page 1.
                case R.id.f_plan_re_end:
                    fPlanImNot.setVisibility(View.GONE);
                    fPlanTvNot.setTextColor(mActivity.getResources().getColor(R.color.s_nav));
                    fPlanImEnd.setVisibility(View.VISIBLE);
                    fPlanTvEnd.setTextColor(mActivity.getResources().getColor(R.color.menu_click));
                    page_num = 1;
                    mStatus = "2";
                    mDate = "";
                    refresh();
                    break;
                case R.id.f_plan_re_not:
                    fPlanImNot.setVisibility(View.VISIBLE);
                    fPlanTvNot.setTextColor(mActivity.getResources().getColor(R.color.menu_click));
                    fPlanImEnd.setVisibility(View.GONE);
                    fPlanTvEnd.setTextColor(mActivity.getResources().getColor(R.color.s_nav));
                    page_num = 1;
                    mStatus = "1";
                    mDate = "";
                    refresh();
                    break;
            }
        }
    }
}
