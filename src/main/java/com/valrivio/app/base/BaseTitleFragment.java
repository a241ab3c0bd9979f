/*
 * Fragment base that adds title bar wiring on top of BaseFragment. Subclasses supply the layout
 * through getLayoutIdWithTitle and their setup through initViewsAndEventsWithTitle. After that
 * setup runs, the title bar is wired with the same rules as BaseActivity, except that the back
 * button finishes the host activity.
 */
package com.valrivio.app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.listener.OnMenuClickListener;

public abstract class BaseTitleFragment extends BaseFragment {
    protected abstract boolean canBack();

    protected abstract String getTitleName();

    private RelativeLayout btBack;
    private RelativeLayout btMenu;
    private ImageView ivMenu;
    public TextView tvMenu;
    public TextView tvTitle;

    protected abstract int getMenu();

    protected String getMenuText() {
        return null;
    }

    protected abstract OnMenuClickListener getMenuClick();

    protected abstract void initViewsAndEventsWithTitle();

    protected abstract int getLayoutIdWithTitle();

    @Override
    protected int getLayoutId() {
        return getLayoutIdWithTitle();
    }

    @Override
    protected void initViewsAndEvents() {
        // The subclass setup runs first, so btBack, tvTitle and btMenu are still null when it
        // runs. rootView has already been assigned by BaseFragment at this point.
        initViewsAndEventsWithTitle();
        if (getLayoutId() != 0) {

            // 设置标题栏
            View titleBar = rootView.findViewById(R.id.titlebar);
            if (titleBar != null) {
                setTitleBar(titleBar);
            }
        }

    }

    private void setTitleBar(View titleBar) {
        btBack = (RelativeLayout) titleBar.findViewById(R.id.btBack);
        if (btBack != null) {
            if (canBack()) {
                btBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                });
            } else {
                btBack.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(getTitleName())) {
            tvTitle = (TextView) titleBar.findViewById(R.id.tvTitle);
            // Unlike BaseActivity, a layout without tvTitle is tolerated here.
            if (tvTitle != null) {
                tvTitle.setText(getTitleName());
            }
        }

        if (getMenu() != 0 || !StringUtils.isEmpty(getMenuText())) {
            // Same convention as BaseActivity: a drawable id (0 = none) wins over the text.
            if (getMenu() != 0) {
                ivMenu = (ImageView) titleBar.findViewById(R.id.ivMenu);
                ivMenu.setBackgroundResource(getMenu());
            } else {
                tvMenu = (TextView) titleBar.findViewById(R.id.tvMenu);
                tvMenu.setText(getMenuText());
            }

            // btMenu is shown only when there is an icon or non-empty text. getMenuClick() is read
            // at click time, so it must not be null then.
            btMenu = (RelativeLayout) titleBar.findViewById(R.id.btMenu);
            btMenu.setVisibility(View.VISIBLE);
            btMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMenuClick().onMenuClick(v);
                }
            });
        }
    }

}
