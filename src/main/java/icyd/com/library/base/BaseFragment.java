/*
 * Base page fragment: its navigation calls pass through to the host activity when that activity is
 * a BaseActivity. Otherwise the opening calls return null and the others do nothing. It also runs
 * lazyLoad once per created view, the first time the page is both resumed and marked visible.
 * setUserVisibleHint covers a ViewPager selecting a page that is already resumed. onResume covers
 * a page that resumes while already marked visible. The mLazyLoaded flag stops both paths from
 * loading the same view twice, and onDestroyView clears it so a rebuilt view loads again.
 */
package icyd.com.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import icyd.com.library.base.core.CoreAnim;

/**
 * 页面：由 BaseActivity 按页面名打开；也用作 ViewPager 里的标签页
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    private boolean mLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a field so host() and showToast still have an activity while getActivity()
        // returns null, for example after the fragment is detached.
        mActivity = getActivity();
    }

    /**
     * 打开页面并加入回退栈
     */
    public Fragment openPage(String pageName, Bundle bundle, CoreAnim coreAnim) {
        BaseActivity host = host();
        return host == null ? null : host.openPage(pageName, bundle, coreAnim);
    }

    public Fragment openPage(String pageName, Bundle bundle, CoreAnim coreAnim, boolean addToBackStack) {
        BaseActivity host = host();
        return host == null ? null : host.openPage(pageName, bundle, coreAnim, addToBackStack);
    }

    /**
     * 页面已打开则回到它（bundle 交给 onFragmentDataReset），否则新建
     */
    public Fragment gotoPage(String pageName, Bundle bundle, CoreAnim coreAnim) {
        BaseActivity host = host();
        return host == null ? null : host.gotoPage(pageName, bundle, coreAnim);
    }

    /**
     * 回到页面 pageName；pageName 为 null、""、"null" 或没打开过时关掉当前页面
     */
    public void popToBack(String pageName, Bundle bundle) {
        BaseActivity host = host();
        if (host != null) {
            host.popToBack(pageName, bundle);
        }
    }

    public void popToBack(String pageName, Bundle bundle, CoreAnim coreAnim, boolean addToBackStack) {
        BaseActivity host = host();
        if (host != null) {
            host.popToBack(pageName, bundle, coreAnim, addToBackStack);
        }
    }

    /**
     * 通过 popToBack/gotoPage 回到本页面时收到的数据
     */
    public void onFragmentDataReset(Bundle bundle) {
    }

    /**
     * 页面第一次对用户可见（视图已建好）时调用一次：ViewPager 里是被选中时，其他情况是 onResume 时
     */
    protected void lazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the page resumes is skipped here; onResume then sees the hint
        // and does the load.
        if (isVisibleToUser && isResumed()) {
            callLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            callLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, a page whose view is destroyed and rebuilt, such as a ViewPager tab
        // that leaves the offscreen limit, would never call lazyLoad for the new view.
        mLazyLoaded = false;
    }

    private void callLazyLoad() {
        // Needing a view keeps lazyLoad from running before the views exist. The flag is set
        // before the call, so a visibility change fired from inside lazyLoad cannot start it a
        // second time.
        if (!mLazyLoaded && getView() != null) {
            mLazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 页面在最上面时先收到按键；返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void showToast(String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private BaseActivity host() {
        // getActivity() is tried first; the field is used only when it returns null.
        FragmentActivity activity = getActivity() != null ? getActivity() : mActivity;
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }
}
