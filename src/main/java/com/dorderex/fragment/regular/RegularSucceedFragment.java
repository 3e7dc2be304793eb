/*
 * Shows the success screen after a regular investment. onCreateView inflates and binds the layout,
 * then initData reads the fragment arguments to fill the amount message and choose whether the
 * red-packet share rows or the invest button appear. Arguments come either as a serialized share
 * bean under "shareHongbao" or as separate keys, and both paths fill the same share fields
 * (content, title, url, gid, sign) used later. The share button opens a bottom ShareDialog whose
 * buttons start Umeng share actions; only the WeChat Moments choice also posts gid and sign to the
 * server. Back key, return button and invest button all pop back to "regular" with the same page
 * marker.
 */
package com.dorderex.fragment.regular;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.FreeInvestInfo;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import icyd.com.library.base.BaseFragment;

import java.util.HashMap;

/**
 * 定期投资成功
 */

public class RegularSucceedFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_regular_succeed_tv_money)
    TextView fRegularSucceedTvMoney;
    @Bind(R.id.f_regular_succeed_bu)
    ButtonAllConner fRegularSucceedBu;
    @Bind(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @Bind(R.id.f_regular_succeed_tv_hongbao)
    TextView fRegularSucceedTvHongbao;
    @Bind(R.id.f_regular_succeed_li_hongbao)
    LinearLayout fRegularSucceedLiHongbao;
    @Bind(R.id.f_regular_invest_bu)
    ButtonAllConner fRegularInvestBu;
    @Bind(R.id.iv_success)
    ImageView iv_success;


    /**
     * Set only when the arguments carry "shareHongbao"; initView reads its total_num again for the
     * text, so it must be assigned before initView runs.
     */
    private FreeInvestInfo.DataBean.ShareHongbaoBean mShareHongbao;
    /**
     * Red-packet amount from the "hongbao" argument; stays null on the bean path.
     */
    String numStr;
    private String shareContent;
    private String shareTitle, shareUrl;
    /**
     * gid and sign come from either argument path and are sent by getRequest; with no arguments
     * they stay 0 and null.
     */
    private int getGid;
    private String getSign;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View attachRootView = inflater.inflate(R.layout.f_regular_succeed_layout, container, false);
        // Binding must come before initData and initListener, since both use the bound views.
        ButterKnife.bind(this, attachRootView);
        initData();
        initListener();

        return attachRootView;
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fRegularSucceedBu.setOnClickListener(this);
        fRegularInvestBu.setOnClickListener(this);

    }

    /**
     * With no arguments only the title and image size are set, and every share field stays at its
     * default.
     */
    private void initData() {
        headTxName.setText("投资成功");
        WindowManager wm = (WindowManager) getContext() . getSystemService(Context.WINDOW_SERVICE);

        // The image fills the screen width and 57% of its height; e.g. on a 1080x1920 display it
        // becomes 1080x1094 (1920 * 0.57 = 1094.4, truncated by the int cast).
        int width = wm.getDefaultDisplay().getWidth();
        int height = (int) (wm.getDefaultDisplay().getHeight() * 0.57);
        ViewGroup.LayoutParams lp = iv_success.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iv_success.setLayoutParams(lp);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean path takes priority: when "shareHongbao" exists, the separate keys below
            // are ignored even if present.
            if (bundle.containsKey("shareHongbao")) {
                mShareHongbao = (FreeInvestInfo.DataBean.ShareHongbaoBean) bundle.getSerializable("shareHongbao");
                // A null bean under the key leaves the share fields unset and the three views at
                // their layout defaults.
                if (mShareHongbao != null) {
                    initView(mShareHongbao.getTotal_num());
                    //分享内容
                    shareContent = mShareHongbao.getShare_content();
                    shareTitle = mShareHongbao.getShare_title();
                    shareUrl = mShareHongbao.getShare_url();
                    getGid = mShareHongbao.getGid();
                    getSign = mShareHongbao.getSign();
                }
            } else {
                numStr = bundle.getString("hongbao");
                //分享内容
                shareContent = bundle.getString("getShare_content");
                shareTitle = bundle.getString("getShare_title");
                shareUrl = bundle.getString("getShare_url");
                // getInt gives 0 when "getGid" is absent.
                getGid = bundle.getInt("getGid");
                getSign = bundle.getString("getSign");
                if (numStr != null) {
                    // A positive amount such as "5.00" shows both red-packet rows with that text
                    // and hides the invest button; "0" or a negative value hides the rows and
                    // shows the button.
                    Double num = Double.parseDouble(numStr);
                    if (num > 0) {
                        llHongbao.setVisibility(View.VISIBLE);
                        fRegularSucceedLiHongbao.setVisibility(View.VISIBLE);
                        fRegularInvestBu.setVisibility(View.GONE);
                        fRegularSucceedTvHongbao.setText(numStr);
                    } else {
                        llHongbao.setVisibility(View.GONE);

                        fRegularSucceedLiHongbao.setVisibility(View.GONE);

                        fRegularInvestBu.setVisibility(View.VISIBLE);
                    }

                } else {
                    llHongbao.setVisibility(View.GONE);
                    fRegularSucceedLiHongbao.setVisibility(View.GONE);

                    fRegularInvestBu.setVisibility(View.VISIBLE);

                }
            }
        }
        // Runs for both argument paths; a missing "money" key puts "null" into the message, since
        // string concatenation turns null into "null".
        if (bundle != null) {
            String money = bundle.getString("money");
            fRegularSucceedTvMoney.setText("恭喜您投资成功" + money + "元");
        }


    }

    /**
     * Applies the same visibility rule as the non-bean branch of initData, but the text shown is
     * read again from mShareHongbao instead of the parameter; both hold the same value when called
     * from initData.
     */
    private void initView(String numStr) {
        if (numStr != null) {
            Double num = Double.parseDouble(numStr);
            if (num > 0) {
                llHongbao.setVisibility(View.VISIBLE);
                fRegularSucceedLiHongbao.setVisibility(View.VISIBLE);
                fRegularInvestBu.setVisibility(View.GONE);
                fRegularSucceedTvHongbao.setText(mShareHongbao.getTotal_num());
            } else {
                llHongbao.setVisibility(View.GONE);

                fRegularSucceedLiHongbao.setVisibility(View.GONE);

                fRegularInvestBu.setVisibility(View.VISIBLE);
            }
        } else {
            llHongbao.setVisibility(View.GONE);
            fRegularSucceedLiHongbao.setVisibility(View.GONE);

            fRegularInvestBu.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns true for every key, so every key event is consumed; only Back navigates.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle1 = new Bundle();
            // Same page marker as in onClick, so the "regular" page receives identical arguments
            // whichever way the user leaves.
            bundle1.putString("page", "succeeed");
            popToBack("regular", bundle1);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registers this fragment with the leak watcher once its view is gone, then releases the
        // ButterKnife bindings.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heab_im_return:
                // Hides the soft keyboard through the clicked view before leaving.
                Utils.HideKeyboard(v);
                Bundle bundle1 = new Bundle();
                bundle1.putString("page", "succeeed");
                popToBack("regular", bundle1);
                break;
            case R.id.f_regular_succeed_bu:
                //分享弹出框
                Exit(mActivity);
                break;
            case R.id.f_regular_invest_bu:
                Bundle bundle = new Bundle();
                bundle.putString("page", "succeeed");
                popToBack("regular", bundle);
                break;

        }
    }

    /**
     * Builds the share image from a bundled bitmap, shows a bottom-anchored dialog at full width,
     * and routes each dialog button to one platform share.
     */
    private void Exit(final Context context) {

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sharehongbao);
        final UMImage image = new UMImage(mActivity, bmp);
        // Copied into a final local so the anonymous listener can use it; title and content are
        // read from the fields at click time instead.
        final String url = shareUrl;
        final ShareDialog confirmDialog = new ShareDialog(context);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager wm = mActivity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        confirmDialog.show();
        // setLayout is called between the two show calls, so the size is set on the shown window;
        // e.g. a 1920 px tall display gives a 384 px high dialog.
        confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
            @Override
            public void doWechat() {

                // Each platform method builds the same share (image, title, text, target url) and
                // differs only in SHARE_MEDIA; outcomes arrive through umShareListener.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doGroup() {

                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                // Only the Moments share reports to the server, and the request is sent right
                // after share() starts, without waiting for the share result.
                getRequest();
                confirmDialog.dismiss();
            }

            @Override
            public void doQq() {

                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();

            }

            @Override
            public void doQzone() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doClose() {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to UMShareAPI so the share SDK can finish the flow
        // returning from the other app and call umShareListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    /**
     * Shows a short toast naming the platform for success, failure or cancel; it changes no state.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Posts gid and sign, wrapped by ParamsUtil.getParams; the reply is kept as a raw string, not
     * parsed as JSON, and is only logged.
     */
    private void getRequest() {
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/sharehongbao/hitShareHongbaoFromShare", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // A network error shows a toast; the screen and share fields stay unchanged.
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("RegularSucceedFragment", "response  :" + response);
                } catch (Exception e) {
                    showToast("网络异常！");
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", getGid + "");
        params.put("sign", getSign);
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        // Queued with an empty tag.
        VolleyManager.addRequest(postRequest, "");
    }
}
