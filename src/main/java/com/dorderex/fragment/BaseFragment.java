/*
 * Base for fragments: subclasses supply initView, initListener and initData, and showToast shows a
 * short toast in the host activity.
 */
package com.dorderex.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment{
	
	
	protected abstract void initData();

	protected abstract void initView(View v);
	protected abstract void initListener();

	protected void showToast(String str){
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}
	
}
