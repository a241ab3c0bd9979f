/*
 * Both the keyboard's search action and a tap on tvSearch go through search(), so the
 * empty-keyword check and the extras for the result screen are built in one place. The seller
 * number is not held in a field; search() reads it from this activity's own intent each time.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.utils.Utils;

/**
 * Keyword entry for one store's products: SearchMedicineResultActivity with "SearchKey" and the
 * store's "SellerNo".
 */
public class SearchInStoreActivity extends BaseActivity {

    @ViewInject(R.id.etSearch)
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_in_store;
    }

    @Override
    protected void initViewsAndEvents() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves that action, such as next or done, to the framework.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tvSearch)
    public void onClick(View view) {
        search();
    }

    private void search() {
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // shows a toast instead of starting a search.
        String key = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            Utils.showToast("请输入搜索关键字");
            return;
        }
        Intent intent = new Intent(this, SearchMedicineResultActivity.class);
        intent.putExtra("SearchKey", key);
        // The seller number is copied from the intent that started this activity. If the caller
        // gave no SellerNo, the result screen receives 0.
        intent.putExtra("SellerNo", getIntent().getLongExtra("SellerNo", 0L));
        startActivity(intent);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "店内搜索";
    }

    @Override
    protected int getMenu() {
        return 0;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return null;
    }
}
