/*
 * Shows a paged list of current-account interest records, with two totals above it, loaded from a
 * remote endpoint. onCreateView binds the views, takes the inner ListView from the pull-to-refresh
 * wrapper, attaches the adapter and sends the first request. A pull-down runs GetDataTask, which
 * resets page_num to 1 and requests again. getRequest's callbacks parse the JSON, fill the totals,
 * and either replace or append rows. They also swap the list for the anonymous placeholder on
 * failure or an empty first page.
 */
package com.dorderex.fragment.current;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorderex.bean.CurrentDetailedBean;
import com.dorderex.layout.adapter.CurrentDetailedAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CurrentDetailedFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.f_detailed_im_back)
    ImageButton fDetailedImBack;
    /**
     * Not bound by annotation: onCreateView takes it from the wrapper, and it must be set before
     * initData attaches the adapter.
     */
    ListView fDetailedList;
    @Bind(R.id.f_detailed_tv_lisy)
    TextView fDetailedTvLisy;
    @Bind(R.id.f_detailed_tv_ztbj)
    TextView fDetailedTvZtbj;
    /**
     * Placeholder shown in place of fDetailedList; every branch below toggles the two as a pair.
     */
    @Bind(R.id.anonymous)
    LinearLayout anonymous;

    private CurrentDetailedAdapter mCurrentDetailedAdapter;
    private CurrentDetailedBean mCurrentDetailedBean;
    /**
     * Rows gathered across pages, cleared on page 1 and appended to later. Its size decides
     * whether a pull-up requests more.
     */
    private List<CurrentDetailedBean.DataEntity.ListEntity> mCurrentDetailedListBean = new ArrayList<>();

    /**
     * Starts at 1 and is reset to 1 on pull-down. onSuccess reads it to choose replace or append.
     * On error it is stepped back when above 1, e.g. 3 becomes 2.
     */
    private int page_num = 1;
    private int page_size = 10;

    PullToRefreshListView mPullListView;
    /**
     * True for a pull-down, false for a pull-up; set just before GetDataTask runs and read in its
     * onPostExecute.
     */
    boolean mIsStart;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Order matters: binding must precede initListener's use of fDetailedImBack, and fDetailedList
     * must exist before initData. Pull-up and scroll loading are switched off.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_current_detailed_layout, container, false);
        ButterKnife.bind(this, view);

        mPullListView = (PullToRefreshListView) view.findViewById(R.id.f_detailed_list);
        fDetailedList = mPullListView.getRefreshableView();
        setLastUpdateTime();
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(false);
        initData();
        initListener();

        return view;
    }


    private void initListener() {
        fDetailedImBack.setOnClickListener(this);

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

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    /**
     * Returns an empty string for 0. Otherwise it formats the time as month-day hour:minute in the
     * default locale and time zone.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }


    /**
     * doInBackground only returns the current list; the decision runs in onPostExecute on the UI
     * thread, where fields and views may be touched.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<CurrentDetailedBean.DataEntity.ListEntity>> {
        @Override
        public List<CurrentDetailedBean.DataEntity.ListEntity> doInBackground(Void... params) {
            return mCurrentDetailedListBean;

        }

        @Override
        protected void onPostExecute(List<CurrentDetailedBean.DataEntity.ListEntity> result) {
            // Notify is false only when a pull-up finds fewer than 10 rows, e.g. 7. No request is
            // sent then, so the adapter and both indicators are settled here; otherwise the
            // request callbacks settle them.
            boolean Notify = true;
            if (mIsStart) {
                page_num = 1;
                refresh();
            } else {

                if (mCurrentDetailedListBean.size() >= 10) {
                    loadMore();
                } else {
                    Notify = false;
                }
            }

            if (!Notify) {
//刷新数据

                mCurrentDetailedAdapter.notifyDataSetChanged();
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();


            }
            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }

    private void initData() {

        mCurrentDetailedAdapter = new CurrentDetailedAdapter(mCurrentDetailedListBean, mActivity);
        fDetailedList.setAdapter(mCurrentDetailedAdapter);


        refresh();
    }

    /**
     * loadMore and refresh send the same request; page_num as set by the caller decides how the
     * reply is applied.
     */
    private void loadMore() {
        getRequest();
    }

    private void refresh() {
        getRequest();
    }

    private void getRequest() {
        HashMap<String, String> params = new HashMap<String, String>();

        GetRequest<String> request = new GetRequest<String>("https://mapi.company.example/current/interestList" + ParamsUtil.getParam(params),
                String.class, new OnVolleyResponseListener<String>() {


            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Only an empty list gives way to the placeholder, so rows already shown stay
                // after a failed reload.
                if (mCurrentDetailedListBean.size() == 0) {

                    showToast("网络异常！");
                    anonymous.setVisibility(View.VISIBLE);
                    fDetailedList.setVisibility(View.GONE);
                }
                if (page_num > 1) {
                    page_num = page_num - 1;
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();


            }

            @Override
            public void onSuccess(String response) {
                // Set to null by ButterKnife.unbind in onDestroyView, so a reply arriving after
                // the view is gone stops here.
                if (fDetailedTvLisy == null) {
                    return;
                }
                try {
                    // A body exactly equal to APPTOKEN is not parsed; the method returns before
                    // the indicator calls at its end.
                    if ("APPTOKEN".equals(response)) {
                        return;
                    } else {
                        JSONObject jsonData = new JSONObject(response);
                        LogUtils.e("CurrentDetailedFragment", "response2  :" + response);
                        // optInt gives 0 when errCode is absent, so such a reply counts as
                        // success.
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if (errCode == 0) {

                            JSONObject data = new JSONObject(response);

                            Gson gson = new Gson();
                            mCurrentDetailedBean = gson.fromJson(response, CurrentDetailedBean.class);
                            // Both totals are set before the list is checked, so they update even
                            // when the list is empty.
                            fDetailedTvLisy.setText(Utils.Formatdecimal(mCurrentDetailedBean.getData().getInterests() + ""));
                            fDetailedTvZtbj.setText(
                                    Utils.Formatdecimal(mCurrentDetailedBean.getData().getCurrent_money()));

                            if (response == null) {
                                return;
                            }
                            // An empty first page closes the indicators itself because it returns
                            // early. An empty later page falls through and appends nothing.
                            if (mCurrentDetailedBean.getData().getList().size() == 0 && page_num == 1) {
                                fDetailedList.setVisibility(View.GONE);
                                anonymous.setVisibility(View.VISIBLE);
                                mPullListView.onPullDownRefreshComplete();
                                mPullListView.onPullUpRefreshComplete();
                                return;
                            } else {
                                anonymous.setVisibility(View.GONE);
                                fDetailedList.setVisibility(View.VISIBLE);
                                // Page 1 replaces the data in both the fragment's list and the
                                // adapter; later pages append the same rows to each, keeping them
                                // in step.
                                if (page_num == 1) {
                                    mCurrentDetailedListBean.clear();
                                    mCurrentDetailedListBean.addAll(mCurrentDetailedBean.getData().getList());
                                    mCurrentDetailedAdapter.setData(mCurrentDetailedBean.getData().getList());
                                } else {
                                    mCurrentDetailedListBean.addAll(mCurrentDetailedBean.getData().getList());
                                    mCurrentDetailedAdapter.addData(mCurrentDetailedBean.getData().getList());
                                }
                                mCurrentDetailedAdapter.notifyDataSetChanged();

                            }
                        } else {
                            showToast(errMsg);
                            fDetailedList.setVisibility(View.GONE);
                            anonymous.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {

                    // Any parse failure ends here, hiding the list; the indicators are still
                    // closed below.
                    if (mCurrentDetailedListBean == null) {
                        showToast("网络异常！");
                    }
                    fDetailedList.setVisibility(View.GONE);
                    anonymous.setVisibility(View.VISIBLE);
                }

                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
            }

        });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }


    private void refreshAnimate() {
    }


    /**
     * Unbinding nulls the fields the callback checks. The fragment is then handed to LeakCanary's
     * RefWatcher, which reports it if it is not garbage-collected.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //内存泄漏检测
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }


    /**
     * Returns true for every key, so no key event passes on; back pops to "record" as the back
     * button does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("record", null);
        }
        return true;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent first; only the back button is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.f_detailed_im_back:

                popToBack("record", null);
                break;


        }
    }


}
