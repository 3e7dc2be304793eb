/*
 * Hosts pages as fragments in one container, opening each by name through PageTable and stacking
 * it on top of the current page. The page name serves as both fragment tag and back stack entry
 * name, which is how gotoPage, popToBack and isInBackStack find a page again. Each operation first
 * flushes pending fragment transactions so the current page and stack are up to date, and the last
 * page is never popped: the activity finishes instead.
 */
package icyd.com.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.dorderex.R;

import icyd.com.library.base.core.CoreAnim;

/**
 * 页面容器：页面（BaseFragment）按页面名打开在 R.id.fragment_container 里，
 * 每个页面以页面名作为 tag 和回退栈名，新页面盖住（隐藏）当前页面。
 */
public class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_base_layout);
    }

    /**
     * 打开页面并加入回退栈
     */
    public Fragment openPage(String pageName, Bundle bundle, CoreAnim coreAnim) {
        return openPage(pageName, bundle, coreAnim, true);
    }

    /**
     * 新建页面 pageName 放在当前页面之上；页面名不在页面表或类不在应用里时返回 null
     */
    public Fragment openPage(String pageName, Bundle bundle, CoreAnim coreAnim, boolean addToBackStack) {
        Class<?> pageClass = PageTable.pageClass(this, pageName);
        if (pageClass == null) {
            return null;
        }
        Fragment fragment;
        try {
            // The page class needs a public no-argument constructor; any failure to create or cast
            // it is logged and turns into a null return.
            fragment = (Fragment) pageClass.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create page " + pageName, e);
            return null;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentManager fm = getSupportFragmentManager();
        executePending(fm);
        FragmentTransaction ft = fm.beginTransaction();
        int[] anim = animations(coreAnim);
        if (anim != null) {
            // Set before hide and add, since custom animations apply only to operations added
            // after them; the four values are enter, exit, pop enter and pop exit.
            ft.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
        }
        Fragment current = fm.findFragmentById(R.id.fragment_container);
        if (current != null) {
            // Hiding rather than removing keeps the old page and its views alive under the new one
            // for when it returns.
            ft.hide(current);
        }
        ft.add(R.id.fragment_container, fragment, pageName);
        if (addToBackStack) {
            ft.addToBackStack(pageName);
        }
        // Allows opening a page after the state was saved, at the cost that the change can be lost
        // if the activity is recreated.
        ft.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 页面 pageName 已在回退栈里：关掉它之上的页面，并把 bundle 交给它的 onFragmentDataReset；
     * 否则新建该页面
     */
    public Fragment gotoPage(String pageName, Bundle bundle, CoreAnim coreAnim) {
        FragmentManager fm = getSupportFragmentManager();
        executePending(fm);
        if (!isInBackStack(pageName)) {
            return openPage(pageName, bundle, coreAnim, true);
        }
        try {
            // Flag 0 pops every entry above the named one but keeps it; with stack A, B, C and
            // pageName B only C is removed.
            fm.popBackStackImmediate(pageName, 0);
        } catch (IllegalStateException e) {
            // If an immediate pop is not allowed right now, the pop is queued instead, so
            // onFragmentDataReset may run before the pages above are gone.
            fm.popBackStack(pageName, 0);
        }
        Fragment fragment = fm.findFragmentByTag(pageName);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onFragmentDataReset(bundle);
        }
        return fragment;
    }

    /**
     * 回到页面 pageName（bundle 交给它的 onFragmentDataReset）；
     * pageName 为空、"null" 或不在回退栈里时关掉当前页面
     */
    public void popToBack(String pageName, Bundle bundle) {
        if (isInBackStack(pageName)) {
            gotoPage(pageName, bundle, null);
        } else {
            popPage();
        }
    }

    /**
     * 同 popToBack(pageName, bundle)；pageName 不在回退栈里时关掉当前页面后按 coreAnim 打开 pageName
     */
    public void popToBack(String pageName, Bundle bundle, CoreAnim coreAnim, boolean addToBackStack) {
        if (isInBackStack(pageName)) {
            gotoPage(pageName, bundle, coreAnim);
        } else {
            popPage();
            // popPage finishes the activity when only one page was left, and the isFinishing check
            // then stops a new page from opening. With stack A, B and pageName C, B is closed and
            // C opens over A.
            if (!TextUtils.isEmpty(pageName) && !"null".equals(pageName) && !isFinishing()) {
                openPage(pageName, bundle, coreAnim, addToBackStack);
            }
        }
    }

    /**
     * 关掉当前页面，最后一个页面时关掉 Activity
     */
    private void popPage() {
        FragmentManager fm = getSupportFragmentManager();
        executePending(fm);
        // With one entry left, popping would leave an empty container, so the activity is finished
        // instead.
        if (fm.getBackStackEntryCount() > 1) {
            try {
                fm.popBackStackImmediate();
            } catch (IllegalStateException e) {
                fm.popBackStack();
            }
        } else {
            finish();
        }
    }

    private boolean isInBackStack(String pageName) {
        // The text "null" counts as no name, like null and the empty string.
        if (TextUtils.isEmpty(pageName) || "null".equals(pageName)) {
            return false;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Searches from the top; any entry with that name counts, duplicates included.
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (pageName.equals(fm.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 先执行还没执行的页面事务，这样“当前页面”和回退栈都是最新的；
     * 正在执行事务时（例如在页面的 onCreateView 里打开页面）不能执行，这时跳过
     */
    private static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
        }
    }

    private static int[] animations(CoreAnim coreAnim) {
        if (coreAnim == null) {
            return null;
        }
        switch (coreAnim) {
            case present:
                // 0 means no animation, so present animates only the new page entering and the
                // page leaving on pop.
                return new int[]{R.anim.core_present_in, 0, 0, R.anim.core_present_out};
            case slide:
                return new int[]{R.anim.core_slide_in_right, R.anim.core_slide_out_left,
                        R.anim.core_slide_in_left, R.anim.core_slide_out_right};
            case fade:
                return new int[]{android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out};
            case zoom:
                return new int[]{R.anim.core_zoom_in, R.anim.core_zoom_out,
                        R.anim.core_zoom_in, R.anim.core_zoom_out};
            default:
                return null;
        }
    }

    /**
     * 按键先交给最上面的页面，页面没处理时按 Activity 默认处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (top instanceof BaseFragment && ((BaseFragment) top).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键：关掉当前页面，最后一个页面时关掉 Activity（不留下空白容器）
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
