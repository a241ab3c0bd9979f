/*
 * Base Fragment that inflates its layout once and reuses that same view whenever the fragment's
 * view is recreated. On the first inflation it injects views and calls initViewsAndEvents.
 * Wait-dialog calls are forwarded to the host activity, which must be a BaseActivity.
 */
package com.valrivio.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.benz.common.InjectUtils;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * The host activity, refreshed on each onCreateView; null before the first call.
	 */
	public FragmentActivity mContext;

	protected View rootView;

	protected abstract int getLayoutId();

	protected abstract void initViewsAndEvents();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();

		// rootView outlives view recreation, so it is detached from its old parent before being
		// returned again, because a view that still has a parent cannot be added to another.
		// initViewsAndEvents runs only on the first inflation.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(getLayoutId(), null);
			InjectUtils.inject(this, rootView);
			initViewsAndEvents();
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void startActivity(Class<?> cls) {
		if(mContext != null) {
			Intent it = new Intent(mContext, cls);
			mContext.startActivity(it);
		}
	}

	/**
	 * 显示等待框
	 */
	public void showWaitDialog() {
		// Casts the host to BaseActivity, so a host of any other type throws ClassCastException
		// here and in the methods below.
		BaseActivity baseActivity=(BaseActivity) getActivity();
		if(baseActivity!=null){
			baseActivity.showWaitDialog();
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void dismissWaitDialog() {
		BaseActivity baseActivity=(BaseActivity) getActivity();
		if(baseActivity!=null){
			baseActivity.dismissWaitDialog();
		}
	}

	/**
	 * 是否有等待框显示
	 */
	public boolean isShowingWaitDialog() {
		BaseActivity baseActivity=(BaseActivity) getActivity();
		if(baseActivity!=null){
			return baseActivity.isShowingWaitDialog();
		}
		// Reports false when the fragment has no host activity.
		return false;
	}

	/**
	 * 设置等待框的取消监听器
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		BaseActivity baseActivity=(BaseActivity) getActivity();
		if(baseActivity!=null){
			baseActivity.setOnDismissListener(onDismissListener);
		}
	}
}
