/*
 * Shows the user's held-plan records as a paged, pull-to-refresh list with totals, an empty-state
 * view and a link to the contract text. `onCreateView` binds the views, sets up the list and
 * adapter, and requests page 1. Pull gestures run GetDataTask, which sets `page_num` on the main
 * thread and calls `getRequest`. The response handler then replaces or appends rows in both
 * `mCurrentHoldPlanListBean` and the adapter, toggles the empty view and ends the refresh
 * indicators. `page_num` and `mIsStart` are the state shared between the gesture callbacks, the
 * task and the handler.
 */
package com.dorderex.fragment.current;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CurrentHoldPlanBean;
import com.dorderex.bean.InvestContactInfo;
import com.dorderex.layout.adapter.CurrentHoldPlanAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.DateUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentHoldPlanFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.f_hold_plan_tv_cyfe)
    TextView fHoldPlanTvCyfe;
    @Bind(R.id.f_record_lin_ljsy)
    LinearLayout fRecordLinLjsy;
    @Bind(R.id.f_hold_plan_tv_pp)
    TextView fHoldPlanTvPp;
    @Bind(R.id.f_record_lin_cyje)
    LinearLayout fRecordLinCyje;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    @Bind(R.id.tv_contract)
    RelativeLayout mCotract;
    @Bind(R.id.tv_last_time)
    TextView mLastUpdatTime;

    /**
     * Found by id in `onCreateView` rather than through ButterKnife, so `unbind` does not clear
     * it.
     */
    PullToRefreshListView mPullListView;

    ListView fHoldPlanList;
    private CurrentHoldPlanAdapter mCurrentHoldPlanAdapter;
    private CurrentHoldPlanBean mCurrentHoldPlanBean;
    /**
     * Pattern for the pull label, month-day hour:minute, used only by `formatDateTime`.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Every row loaded so far, across pages. The same list instance is handed to the adapter's
     * constructor.
     */
    private List<CurrentHoldPlanBean.DataEntity.ListsEntity> mCurrentHoldPlanListBean = new ArrayList<>();

    /**
     * Set only inside GetDataTask and reset to true on every run.
     */
    boolean hasMoreData;
    /**
     * True for a pull-down gesture, false for a pull-up one. It decides whether the task restarts
     * at page 1 or advances.
     */
    boolean mIsStart;
    /**
     * One-based page index, sent to the server as the "page" parameter.
     */
    private int page_num = 1;
    /**
     * Not sent to the server. It is only the threshold for judging whether another page may exist.
     */
    private int page_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_current_hold_plan_layout, container, false);
        ButterKnife.bind(this, view);
        // The inner ListView is what carries the adapter and visibility changes.
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_hold_plan_list);
        fHoldPlanList = mPullListView.getRefreshableView();
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        // `initData` already issues the first request for page 1. Listeners are attached after it,
        // so gestures only start later loads.
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        mCotract.setOnClickListener(this);
        heabImReturn.setOnClickListener(this);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView>
                                                    refreshView) {
                // Makes GetDataTask reset `page_num` to 1 and reload from the start.
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView>
                                                  refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });
    }

    /**
     * 设置刷新时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        return (0 == time) ? "" : mDateFormat.format(new Date(time));
    }

    private void initData() {
        headTxName.setText("随心赚持有记录");
        // The detail-click callback opens page "my" with a borrower-info URL as "url" and the deal
        // name as "title". The URL carries the deal id and the app token as query parameters.
        mCurrentHoldPlanAdapter = new CurrentHoldPlanAdapter(mCurrentHoldPlanListBean, mActivity);
        fHoldPlanList.setAdapter(mCurrentHoldPlanAdapter);
        mCurrentHoldPlanAdapter.setOnDetilsClickListener(new CurrentHoldPlanAdapter.OnDetilsClickListener() {
            @Override
            public void onClick(CurrentHoldPlanBean.DataEntity.ListsEntity bean) {
                String url = "https://m.lender.example/borrowerInfo?dealId=" + bean.getDeal_id() + "&APPTOKEN=" + BaseApplication.getToken();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", bean.deal_name);
                openPage("my", bundle, CoreAnim.fade, true);
            }
        });
        getRequest();
    }

    /**
     * Both this and `refresh` just call `getRequest`. Which page is fetched depends entirely on
     * `page_num` being set beforehand.
     */
    private void loadMore() {
        getRequest();
    }

    private void refresh() {
        getRequest();
    }

    /**
     * Posts the current `page_num` and asks for the raw response string, which is parsed by hand.
     * Both callbacks end both refresh indicators, since either gesture may have started the call;
     * the success path skips this only when the body is the bare token string.
     */
    private void getRequest() {
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lender.example/currentInvest/creditor", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError result) {
                result.printStackTrace();
                // A response that arrives after `onDestroyView` finds the bound fields nulled and
                // is dropped without touching views.
                if (anonymous == null) {
                    return;
                }
                // The empty view and toast appear only when nothing was loaded yet. A failed later
                // page leaves the existing rows visible.
                if (mCurrentHoldPlanListBean.size() == 0) {
                    anonymous.setVisibility(View.VISIBLE);
                    showToast("网络异常！");
                    fHoldPlanList.setVisibility(View.GONE);
                }
                // A failed load-more steps the page back, so the next pull-up asks for the same
                // page again. For example, page 2 fails, `page_num` returns to 1, and the next
                // pull-up goes to 2 again.
                if (page_num > 1) {
                    page_num--;
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (anonymous == null) {
                    return;
                }
                try {
                    // A body that is exactly "APPTOKEN" returns at once. This happens before
                    // parsing and before the refresh indicators are ended.
                    if ("APPTOKEN".equals(response)) {
                        return;
                    }
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e("CurrentHoldPlanFragment", "response1  :" + response);
                    // `optInt` yields 0 when "errCode" is missing, so such a body takes the
                    // success path.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        mCurrentHoldPlanBean = gson.fromJson(response, CurrentHoldPlanBean.class);
                        // The total is shown from every successful response, including pages with
                        // no rows.
                        fHoldPlanTvCyfe.setText(Utils.Formatdecimal(mCurrentHoldPlanBean.getData().getCurrent_money()));
                        if (response == null) {
                            return;
                        }
                        if (mCurrentHoldPlanBean.getData().getLists().size() > 0) {
                            fHoldPlanTvPp.setText(mCurrentHoldPlanBean.getData().getMount());
                        }
                        // The empty view shows only when the first page has no rows. An empty
                        // later page keeps the list visible.
                        if (mCurrentHoldPlanBean.getData().getLists().size() == 0 && page_num == 1) {
                            anonymous.setVisibility(View.VISIBLE);
                            fHoldPlanList.setVisibility(View.GONE);
                        } else {
                            anonymous.setVisibility(View.GONE);
                            fHoldPlanList.setVisibility(View.VISIBLE);
                        }
                        // A short later page means the end was reached. For example, with
                        // `page_size` 10, page 3 returning 4 rows gives the "no more data" toast,
                        // and the 4 rows are still appended below.
                        if (mCurrentHoldPlanBean.getData().getLists().size() < page_size && page_num > 1) {
                            showToast("没有更多数据");
                        }
                        // Page 1 replaces both the field list and the adapter data. Later pages
                        // append to both, keeping them in step for the size checks in GetDataTask.
                        if (page_num == 1) {
                            mCurrentHoldPlanListBean.clear();
                            mCurrentHoldPlanListBean.addAll(mCurrentHoldPlanBean.getData().getLists());
                            mCurrentHoldPlanAdapter.setData(mCurrentHoldPlanBean.getData().getLists());
                        } else {
                            mCurrentHoldPlanListBean.addAll(mCurrentHoldPlanBean.getData().getLists());
                            mCurrentHoldPlanAdapter.addData(mCurrentHoldPlanBean.getData().getLists());
                        }
                        mCurrentHoldPlanAdapter.notifyDataSetChanged();
                        mLastUpdatTime.setText("最近一次匹配时间:" + DateUtil.getNowTimeStr(mCurrentHoldPlanBean.getData().getlast_time()));
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or view updates hides the list and shows the empty
                    // view. After that, the indicators are still ended below.
                    if (mCurrentHoldPlanListBean == null)
                        showToast("网络异常！");
                    fHoldPlanList.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                // Only the success path refreshes the pull label's time. Errors leave the previous
                // time in place.
                setLastUpdateTime();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page_num);
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Called after unbinding so RefWatcher can report if the fragment is not collected.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    /**
     * `doInBackground` returns the current list unchanged. All the work is in `onPostExecute`, on
     * the main thread, where `page_num` is changed and the request is started.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<CurrentHoldPlanBean
            .DataEntity.ListsEntity>> {
        @Override
        protected List<CurrentHoldPlanBean.DataEntity.ListsEntity> doInBackground(Void...
                                                                                          params) {
            return mCurrentHoldPlanListBean;
        }

        @Override
        protected void onPostExecute(List<CurrentHoldPlanBean.DataEntity.ListsEntity>
                                             result) {
            hasMoreData = true;
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                // Loading more goes ahead whenever the accumulated list holds at least `page_size`
                // rows. For example, 10 rows after page 1 moves to page 2, while 7 rows stops here
                // with no request.
                if (mCurrentHoldPlanListBean.size() >= page_size) {
                    page_num++;
                    loadMore();
                } else {
                    hasMoreData = false;
                }
            }
            // No request is sent on this path, so the indicators must be ended here or they would
            // keep spinning.
            if (!hasMoreData) {
                showToast("没有更多数据");
                mCurrentHoldPlanAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("record", null);
        }
        // Every key event is consumed, not only Back.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Return goes back to "record", then hides the keyboard for the tapped view.
            case R.id.heab_im_return:
                popToBack("record", null);
                Utils.HideKeyboard(v);
                break;
            case R.id.tv_contract:
                getContract();
                break;
        }
    }

    /**
     * 获取合同信息
     */
    private void getContract() {
        // Asks for the contract with an empty parameter map passed through ParamsUtil. On errCode
        // "0", the HTML is handed to CurrentInvestContactFragment under "htmlStr"; any other code
        // does nothing visible.
        PostRequest<String> stringPostRequest = new PostRequest<>("https://mapi.lender.example/currentInvest/contract", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError result) {
                result.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("CurrentHoldPlanFragment", response);
                    JSONObject json = new JSONObject(response);
                    // `getString` throws JSONException when "errCode" is absent, which lands in
                    // the network-error toast below.
                    String errCode =  json.getString("errCode");
                    if (errCode.equals("0")) {
                        Gson gson = new Gson();
                        InvestContactInfo mInvestContactInfo = gson.fromJson(response, InvestContactInfo.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("htmlStr",mInvestContactInfo.data.msg_content);
                        openPage("CurrentInvestContactFragment", bundle, CoreAnim.fade, true);
                    }
                }catch(JSONException e){
                    showToast("网络异常！");
                }

            }
        });
        stringPostRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        stringPostRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(stringPostRequest, "tag");
    }

}
