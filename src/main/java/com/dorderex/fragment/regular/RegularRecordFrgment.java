/*
 * Shows the user's investment records in a pull-to-refresh list, with three summary amounts above
 * it, fetches pages by POST and opens a detail page when a row is tapped. onCreateView binds the
 * views, attaches the adapter to the shared record list, fills the summary from account data held
 * by BaseApplication and requests the first page. Pulling down or scrolling runs GetDataTask,
 * whose onPostExecute sets page_num and calls getRequest. The response callback then replaces or
 * appends to mInvestmentBeanListBean and the adapter, and switches between the list and the empty
 * view anonymous. page_num and mIsStart are the state these steps share.
 */
package com.dorderex.fragment.regular;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.InvestmentBean;
import com.dorderex.layout.adapter.RegularAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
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

import org.json.JSONObject;

public class RegularRecordFrgment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.f_zdt_record_ib_ljmoney)
    ImageButton fZdtRecordIbLjmoney;
    @Bind(R.id.f_zdt_record_tv_ljmoney)
    TextView fZdtRecordTvLjmoney;
    @Bind(R.id.f_zdtrecord_tv_money)
    TextView fZdtrecordTvMoney;
    @Bind(R.id.f_zdt_record_tv_dssy)
    TextView fZdtRecordTvDssy;
    @Bind(R.id.f_zdt_record_tv_off)
    TextView fZdtRecordTvOff;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    private InvestmentBean mInvestmentBean;
    PullToRefreshListView mPullListView;
    ListView fZdtRecordList;
    private RegularAdapter mRegularAdapter;
    /**
     * page_num is the 1-based page sent in the request URL; page_size is the row count at or above
     * which another page may be requested.
     */
    private int page_num = 1, page_size = 10;
    /**
     * Backing list shared with the adapter and read by position in onItemClick, so it must stay in
     * step with the adapter's data.
     */
    private List<InvestmentBean.DataEntity.ListEntity> mInvestmentBeanListBean=new ArrayList<InvestmentBean.DataEntity.ListEntity>();
    private final String TAG = "RegularRecordFrgment";
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    /**
     * Set by the refresh listener before GetDataTask runs: true for pull-down (reload page 1),
     * false for pull-up (next page).
     */
    boolean mIsStart;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.f_regular_record_layout, container, false);
        // Binding must happen before initData and initListener, which use the bound fields.
        ButterKnife.bind(this, mView);
        mPullListView = (PullToRefreshListView) mView.findViewById(R.id.f_zdt_record_list);
        // The inner ListView takes the adapter and item clicks; the wrapper handles the refresh
        // gestures.
        fZdtRecordList = mPullListView.getRefreshableView();
        fZdtRecordList.setDivider(null);

        mRegularAdapter = new RegularAdapter(mInvestmentBeanListBean, mActivity);
        fZdtRecordList.setAdapter(mRegularAdapter);
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        initData();
        initListener();
        return mView;
    }

    private void initData() {
        // The summary amounts come from account data held by BaseApplication, not from this
        // screen's request, and each one is formatted by Utils.Formatdecimal.
        fZdtRecordTvLjmoney.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getUserDealMoney().getTotal_interest()));
        fZdtrecordTvMoney.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getCurrent().getUnpaidBase()));
        fZdtRecordTvDssy.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getCurrent().getUnpaidInterest()));
        // The first fetch uses the initial page_num of 1, so its response replaces the list.
        getRequest();

    }

    private void initListener() {
        fZdtRecordIbLjmoney.setOnClickListener(this);
        fZdtRecordList.setOnItemClickListener(this);
        fZdtRecordTvOff.setOnClickListener(this);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {


            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both gestures start the same task; this flag is the only thing that tells
                // onPostExecute which path to take.
                mIsStart = true;
                new GetDataTask().execute();
            }


            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;

                new GetDataTask().execute();
            }
        });
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Navigation only goes ahead when Utils.isFastClick returns false.
        if (!Utils.isFastClick()) {
            Bundle mBundle = new Bundle();
            // Each value is read from the record at this position in the backing list and passed
            // under these keys to the investrecord page.
            mBundle.putString("dealid", mInvestmentBeanListBean.get(position).getDeal_id());
            mBundle.putString("dealInvestId", mInvestmentBeanListBean.get(position).getId());
            mBundle.putString("title", mInvestmentBeanListBean.get(position).getTitle());
            mBundle.putString("money", mInvestmentBeanListBean.get(position).getMoney_readable());
            mBundle.putString("status", mInvestmentBeanListBean.get(position).getStatus_readable());
            mBundle.putString("deadline", mInvestmentBeanListBean.get(position).getDeadline_readable());
            mBundle.putString("fee", mInvestmentBeanListBean.get(position).getFee_rate_readable());
            mBundle.putString("getLoan_type_front_readable", mInvestmentBeanListBean.get(position).getLoan_type_front_readable());
            openPage("investrecord", mBundle, CoreAnim.fade, true);
        }

    }


    private void setLastUpdateTime() {
        // The label uses the pattern MM-dd HH:mm, taken from the current time.
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // Zero is treated as no time and gives an empty label instead of the epoch.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * loadMore and refresh both just call getRequest; what differs is page_num, which GetDataTask
     * sets before calling them.
     */
    private void loadMore() {
        getRequest();
    }

    private void refresh() {
        getRequest();
    }

    private void getRequest() {
        // The page number goes in the query string and the type parameter goes in the POST body;
        // the listener receives the raw String body, which is parsed here with JSONObject and
        // Gson.
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/user/investment?&pn=" + page_num, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                // anonymous is null after ButterKnife.unbind in onDestroyView, so an error that
                // arrives after the view is gone is dropped here.
                if (anonymous == null) {
                    return;
                }
                // The error view replaces the list only when nothing has been loaded yet; an error
                // on a later page keeps the records already shown.
                if (mInvestmentBeanListBean.size() == 0) {
                    showToast("网络异常！");
                    anonymous.setVisibility(View.VISIBLE);
                    fZdtRecordList.setVisibility(View.GONE);
                }
                // GetDataTask raised page_num before this request, so a failed next-page load
                // steps back. For example, if page 3 fails, page_num returns to 2 and the next
                // pull-up asks for 3 again. Page 1 is never lowered.
                if (page_num > 1) {
                    page_num--;
                }
                // Both completion calls are made because the callback does not know which gesture
                // started the request.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();


            }

            @Override
            public void onSuccess(String response) {
                try {
                    if ("APPTOKEN".equals(response)) {

                        return;
                    }

                    JSONObject jsonData = new JSONObject(response);
                    // optInt gives 0 when errCode is absent, so a body without that key takes the
                    // success path.
                    final int errCode = jsonData.optInt("errCode");
                    jsonData.optString("errMsg");
                    if (errCode == 0) {
                        new JSONObject(response);
                        Gson gson = new Gson();
                        mInvestmentBean = gson.fromJson(response, InvestmentBean.class);

                        if (response == null) {
                            return;
                        }

                        // An empty result on page 1 means there are no records and shows the empty
                        // view; on later pages the list already has rows, so it stays visible.
                        if (mInvestmentBean.getData() == null || (mInvestmentBean.getData().getList().size() == 0)) {
                            if ( page_num == 1) {
                                anonymous.setVisibility(View.VISIBLE);
                                fZdtRecordList.setVisibility(View.GONE);
                            } else {
                                anonymous.setVisibility(View.GONE);
                                fZdtRecordList.setVisibility(View.VISIBLE);
                            }
                        } else {
                            anonymous.setVisibility(View.GONE);
                            fZdtRecordList.setVisibility(View.VISIBLE);
                        }

                        // A short page after the first, for example 4 rows on page 2, signals the
                        // end; those rows are still appended below.
                        if (mInvestmentBean.getData().getList().size() < 10 && page_num > 1) {
                            showToast("没有更多数据");

                        }

                        // Page 1 replaces both the backing list and the adapter data, and later
                        // pages append to both, which keeps positions aligned for onItemClick.
                        if (page_num == 1) {

                            mInvestmentBeanListBean.clear();
                            mInvestmentBeanListBean.addAll(mInvestmentBean.getData().getList());
                            mRegularAdapter.setData(mInvestmentBean.getData().getList());
                        } else {
                            mInvestmentBeanListBean.addAll(mInvestmentBean.getData().getList());
                            mRegularAdapter.addData(mInvestmentBean.getData().getList());
                        }
                        mRegularAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero errCode shows the empty view in place of the list.
                        anonymous.setVisibility(View.VISIBLE);
                        fZdtRecordList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (mInvestmentBeanListBean == null) {
                        showToast("网络异常！");
                    }
                    // Any exception while parsing or reading the response also switches to the
                    // empty view.
                    fZdtRecordList.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();

            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type","1");
        // The type entry is passed through ParamsUtil.getParams before it is set as the request
        // parameters.
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the null check on anonymous in onError depends
        // on.
        ButterKnife.unbind(this);
        // The fragment is handed to the leak watcher after teardown, so it is reported if
        // something still holds it.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }


    /**
     * doInBackground returns the current list without fetching anything; the work happens in
     * onPostExecute on the main thread, where page_num changes and the request is sent.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<InvestmentBean.DataEntity.ListEntity>> {


        @Override
        public List<InvestmentBean.DataEntity.ListEntity> doInBackground(Void... params) {
            return mInvestmentBeanListBean;

        }

        @Override
        protected void onPostExecute(List<InvestmentBean.DataEntity.ListEntity> result) {
            boolean isNoMore = false;
            // On pull-down, page_num is reset to 1 so that the response replaces the list.
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {
                // A next page is requested only when at least page_size rows are loaded. For
                // example, with 10 rows page_num goes from 1 to 2; with 7 rows the last page was
                // short, so no request is sent and the end is reported.
                if (mInvestmentBeanListBean.size() >= page_size) {
                    page_num++;
                    loadMore();
                } else {
                    isNoMore = true;
                }
            }
            // When no request was sent, nothing else will stop the loading indicators, so they are
            // completed here.
            if (isNoMore) {
                showToast("没有更多数据");
                mRegularAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }
            // The label is updated when the task finishes, before the request it started has
            // returned.
            setLastUpdateTime();

            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this page, and every key event is reported as handled because true is returned
        // for all key codes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The image button returns to the previous page; the off text opens
        // ReturnCalendarFragment, behind the same Utils.isFastClick check as onItemClick.
        switch (v.getId()) {
            case R.id.f_zdt_record_ib_ljmoney:
                popToBack("null", null);
                break;
            case R.id.f_zdt_record_tv_off:

                if (!Utils.isFastClick()) {
                    openPage("ReturnCalendarFragment", null, CoreAnim.fade, true);
                }
                break;
        }
    }
}
