/*
 * Shows one investment's summary, taken from the fragment arguments, above a pull-to-refresh list
 * of repayment log entries that a POST request fetches. onCreateView binds views, then initData
 * fills the header and attaches an adapter to the shared list mInvestRePayLogBean, initListener
 * wires clicks and pulls, and refresh sends the first request. That order matters, because
 * initData writes to bound views and the request needs dealInvestId from the arguments. page_num
 * is shared state: refresh resets it to 1, loadMore increments it, a failed request decrements it,
 * and onSuccess uses it to choose between replacing and appending rows. The protocol and details
 * rows open web pages built from mDealid, dealInvestId and the app token.
 */
package com.dorderex.fragment.regular;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.handmark.pulltorefresh.library.utils.PullUtils;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.InvestRePayLogBean;
import com.dorderex.layout.adapter.InvestRecordAdapter;
import com.dorderex.net.ParamsUtil;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InvestrecordFragment extends BaseFragment implements View.OnClickListener {
    //@Header_Bar
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    //@Deal_Base_Info  投资详情头部
    @Bind(R.id.f_invest_record_money)
    TextView fInvestRecordMoney;
    @Bind(R.id.f_invest_record_status)
    TextView fInvestRecordStatus;
    @Bind(R.id.f_invest_record_fee)
    TextView fInvestRecordFee;
    @Bind(R.id.f_invest_record_deadline)
    TextView fInvestRecordDeadline;
    @Bind(R.id.f_invest_record_protocol)
    RelativeLayout fInvestRecordProtocol;


    /**
     * 项目详情的item
     *
     */
    @Bind(R.id.f_invest_record_details)
    RelativeLayout fInvestRecordDetails;

    /**
     * 下拉刷新
     */
    @Bind(R.id.f_invest_record_list)
    PullToRefreshListView mPullToRefresh;

    /**
     * Read from the "dealid" argument and used only to build the contract and details URLs; it
     * stays null when no arguments were passed.
     */
    private String mDealid; //项目id
    private ListView fZdtListview;
    /**
     * 1-based page counter; a value of 1 when a response arrives means the list is replaced rather
     * than extended.
     */
    private int page_num = 1;
    /**
     * A response with fewer entries than this, for example 7 < 10, is treated as the last page and
     * turns pull-up loading off.
     */
    private int page_size = 10;
    private  String TAG="InvestrecordFragment";
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled in place;
     * reassigning it would detach the adapter from new data.
     */
    private List<InvestRePayLogBean.DataEntity> mInvestRePayLogBean = new ArrayList<>(); //投资信息数据
    private InvestRecordAdapter mInvestRecordAdapter; //投资信息适配器
    private String dealInvestId; //投资记录id
    /**
     * Rebuilt on every successful response with the entries whose status is not "3", then merged
     * into mInvestRePayLogBean.
     */
    private List<InvestRePayLogBean.DataEntity> investRePayList; //投资信息列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     View  view = inflater.inflate(R.layout.f_investrecord_layout,container,false);
        // Must run before initData, which sets text on the bound views and reads mPullToRefresh.
        ButterKnife.bind(this,view);

        // Also sets dealInvestId, which getRequest sends, so it has to precede refresh().
        initData();
        initListener();
        //请求刷新
        refresh();

        return  view;
    }

    //数据处理
    private void initData() {
       // With no arguments the header stays blank and both ids stay null; the request is still
       // sent, with a null dealInvestId in its params.
       Bundle bundle=getArguments();
        if (bundle!=null){
            mDealid = bundle.getString("dealid");
            String title=bundle.getString("title");
            String money=bundle.getString("money");
            String status=bundle.getString("status");
            String  deadline=bundle.getString("deadline");
            String fee=bundle.getString("fee");
            dealInvestId=bundle.getString("dealInvestId");
            String  getLoan_type_front_readable= bundle.getString("getLoan_type_front_readable");
            headTxName.setText(title);
             fInvestRecordMoney.setText(money);
            fInvestRecordStatus.setText(status);
            fInvestRecordFee.setText(fee);
            fInvestRecordDeadline.setText(deadline);
            tv_detial_status.setText(getLoan_type_front_readable);
            LogUtils.e(TAG,"https://mapi.lending-app.example/deal/investRepayLog?ps=100");
        }
        // The pull-to-refresh widget wraps a ListView; that inner view is registered for context
        // menus, while the adapter is set on the wrapper.
        fZdtListview = mPullToRefresh.getRefreshableView();
        registerForContextMenu(fZdtListview);
        // The adapter shares mInvestRePayLogBean by reference, so notifyDataSetChanged after
        // editing that list is enough to redraw.
        mInvestRecordAdapter = new InvestRecordAdapter(mInvestRePayLogBean, mActivity);
        mPullToRefresh.setAdapter(mInvestRecordAdapter);
        // Pull-up loading starts switched off.
        PullUtils.isLoaderMoreEnable(mPullToRefresh, false);
    }

    //事件点击
    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fInvestRecordDetails.setOnClickListener(this);
        fInvestRecordProtocol.setOnClickListener(this);
        //刷新事件监听
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down restarts from page 1 and replaces the list on success.
                refresh(); //下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
              // A pull up requests the next page and appends to the list on success.
              loadMore();
            }
        });

    }

    //加载更多
    private  void  loadMore(){
    // Incremented before the request; onError decrements it again, so a failed load-more leaves
    // the counter where it was.
    page_num++;
        getRequest();
    }
    //下拉刷新
    private void refresh() {
        //下拉刷新
        PullUtils.isLoaderMoreEnable(mPullToRefresh, false);
        // Tells onSuccess to clear the list before adding the new rows.
        page_num = 1;
        getRequest();
    }
    //数据请求
    private void getRequest() {
        // The body carries only dealInvestId; the URL already fixes the page size parameter at
        // 100.
        PostRequest<String> postRequest = new  PostRequest<String>("https://mapi.lending-app.example/deal/investRepayLog?ps=100",String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // After onDestroyView the bound views are null, so a response that arrives late is
                // dropped without touching the UI.
                if (mPullToRefresh == null) {
                    return;
                }
                // Rolls back the page step; after a failed refresh page_num is 0, so the next pull
                // up asks for page 1 again.
                page_num--;
                //停止刷新
                mPullToRefresh.onRefreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                if (mPullToRefresh == null) {
                    return;
                }
                try {
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e(TAG, "response1  :" +response ); //返回数据
                    // optInt yields 0 when errCode is missing, so a response without that key
                    // takes the success branch.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    //0 表示正常
                    if (errCode == 0) {
                        //数据处理
                        investRePayList = new ArrayList<>();
                        Gson gson = new Gson();
                        InvestRePayLogBean investRePayLogBean = gson.fromJson(response,InvestRePayLogBean.class);
                        // Only ever disables pull-up loading here; a full page of 10 or more
                        // entries leaves the current setting unchanged.
                        if (investRePayLogBean.getData() == null || investRePayLogBean.getData().size() < page_size) {
                            //禁用加载更多
                            PullUtils.isLoaderMoreEnable(mPullToRefresh, false);
                        }
                        for (int i=0;i<investRePayLogBean.getData().size(); i++) {
                            // Entries with status "3" are not listed; each one instead sets the
                            // header status to the paid-off-early text.
                            if (!"3".equals(investRePayLogBean.getData().get(i).getStatus())){
                                investRePayList.add(investRePayLogBean.getData().get(i));
                            }else{
                                fInvestRecordStatus.setText("已还清（提前还款）");
                            }
                        }
                        //刷新最新数据
                        if (page_num == 1) {
                            mInvestRePayLogBean.clear();
                            mInvestRePayLogBean.addAll(investRePayList);
                        } else {
                            mInvestRePayLogBean.addAll(investRePayList);
                        }
                        mInvestRecordAdapter.notifyDataSetChanged();
                        PullUtils.setLastUpdateTime(mPullToRefresh);
                    } else {
                        // A non-zero errCode leaves the list untouched and shows the server's
                        // errMsg.
                        showToast(errMsg);
                    }
                    //停止刷新
                    mPullToRefresh.onRefreshComplete();
                } catch (Exception e) {
                    showToast("网络异常！");
                    mPullToRefresh.onRefreshComplete();
                }
            }
        });
        //参数封装
        HashMap<String, String> params = new HashMap<>();
        params.put("dealInvestId", dealInvestId);
        // ParamsUtil.getParams turns the map into the request parameters.
        postRequest.setParams(ParamsUtil.getParams(params));
        // The raw response string reaches onSuccess, which parses it itself with JSONObject and
        // Gson.
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }
    //视图销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null checks in the request callbacks depend on.
        ButterKnife.unbind(this);
        // Hands the fragment to LeakCanary so that it is reported if it is still reachable after
        // its view is destroyed.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    //返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理返回按钮监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回
            popToBack("null", null);
        }
        // Every key is reported as handled, not only back; back additionally pops this page with
        // the string "null" as the target.
        return true;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Leaves the page and hides the soft keyboard through the clicked view.
            case R.id.heab_im_return:
//                返回
                popToBack("null", null);
                // 关闭软键盘
                Utils.HideKeyboard(v);
                break;

            // Opens the investment contract in the "my" page with a fade; the URL carries dealId,
            // showHtml=1, dealInvestId and the current token.
            case R.id.f_invest_record_protocol:
                //                    投资协议
                String url1 = "https://mapi.lending-app.example/user/dealInvestContract" + "?dealId=" + mDealid +"&showHtml=1"+ "&dealInvestId=" +
                        dealInvestId + "&APPTOKEN=" + BaseApplication.getToken();
                LogUtils.e("InvestrecordFragment", "dealId  :" + mDealid + ", dealInvestId  :" + dealInvestId);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", url1);
                bundle2.putString("title", "投资协议");
                openPage("my", bundle2, CoreAnim.fade, true);
                break;
            // Opens the deal details page; the URL adds the logged-in user's uid from the stored
            // account bean to dealId and the token.
            case R.id.f_invest_record_details:
                //                跳转到项目详情
                //项目详情
                String url = "https://mapi.lending-app.example/deal/dealInfo" + "?dealId=" + mDealid + "&loginUid=" + BaseApplication.getUserAccountBean().getData().getUserInfo().getUid() +
                        "&APPTOKEN=" + BaseApplication.getToken();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", url);
                bundle1.putString("title", "项目详情");
                openPage("my", bundle1, CoreAnim.fade, true);
                break;
        }
    }


    /**
     * Bound by the ViewBinder like the fields at the top of the class, and set in initData from
     * the "getLoan_type_front_readable" argument.
     */
    @Bind(R.id.tv_detial_status)
    TextView tv_detial_status;
}
