package com.valrivio.app.base;

/**
 * 懒加载Fragment的基类: the layout is inflated with the view, but initLazyViewsAndEvents runs once,
 * the first time the fragment is shown to the user (pager pages report it by setUserVisibleHint).
 */
public abstract class BaseLazyFragment extends BaseFragment {
	private boolean isPrepared;

	private boolean isLoaded;

	protected abstract int getLazyLayoutId();

	protected abstract void initLazyViewsAndEvents();

	@Override
	protected int getLayoutId() {
		return getLazyLayoutId();
	}

	@Override
	protected void initViewsAndEvents() {
		isPrepared = true;
		lazyLoad();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		lazyLoad();
	}

	private void lazyLoad() {
		if (isPrepared && !isLoaded && getUserVisibleHint()) {
			isLoaded = true;
			initLazyViewsAndEvents();
		}
	}
}
