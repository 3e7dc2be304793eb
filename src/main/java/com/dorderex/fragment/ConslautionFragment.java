/*
 * Fragment that only inflates a fixed layout without attaching it to the container; it holds no
 * state and no logic.
 */
package com.dorderex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorderex.R;

/**
 * 首页第三个位置（资讯）的页面；底部按钮改弹菜单后它只被添加、不再显示。
 */
public class ConslautionFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conslaution, container, false);
	}
}
