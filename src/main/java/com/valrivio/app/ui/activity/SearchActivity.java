/*
 * A search screen with two modes, chosen by the "SearchType" extra. In product mode every change
 * to the text asks for suggestions, hot labels load once, and a search hands the key to a result
 * screen picked by the product/store toggle. In doctor mode the toggle and hot labels are hidden,
 * and the results show in a paged list on this screen. A search stores the key in doctorKey and
 * starts a refresh; page 1 also rebuilds the department tags, and load-more fetches more pages
 * with the same key. The keyboard action, the search button, suggestions and tags all go through
 * search.
 */
package com.valrivio.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.inject.annotation.event.OnClick;
import com.benz.common.utils.StringUtils;
import com.benz.common.utils.ViewUtils;
import com.benz.common.views.swipetoloadlayout.OnLoadMoreListener;
import com.benz.common.views.swipetoloadlayout.OnRefreshListener;
import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.valrivio.app.R;
import com.valrivio.app.base.BaseActivity;
import com.valrivio.app.entity.message.client.doctor.DoctorDeptResponse;
import com.valrivio.app.entity.message.client.product.HotLabelListResponse;
import com.valrivio.app.entity.message.client.product.ProductAutoCompleteRequest;
import com.valrivio.app.entity.message.client.product.ProductAutoCompleteResponse;
import com.valrivio.app.entity.message.vo.DoctorDeptCatalog;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.ui.views.swipetoloadlayout.RecyclerViewHelper;
import com.valrivio.app.ui.views.swipetoloadlayout.WrapContentLinearLayoutManager;
import com.valrivio.app.utils.Utils;
import com.valrivio.app.views.ImageTextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The search entry. Products (with hot labels and suggestions) open SearchMedicineResultActivity,
 * stores open SearchStoreResultActivity, both with "SearchKey". With "SearchType" 2 it searches
 * doctors and departments here: a department opens FindDoctorListActivity, a doctor
 * FindDoctorDetailsActivity.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The "SearchType" value that turns on doctor mode; any other value, including the default 0,
     * gives product mode.
     */
    private static final int SEARCH_DOCTOR = 2;

    @ViewInject(R.id.llSearchType)
    private LinearLayout llSearchType;
    @ViewInject(R.id.btProduct)
    private ImageTextButton btProduct;
    @ViewInject(R.id.btStore)
    private ImageTextButton btStore;
    @ViewInject(R.id.etSearch)
    private EditText etSearch;
    @ViewInject(R.id.llHotLabel)
    private LinearLayout llHotLabel;
    @ViewInject(R.id.flHotLabel)
    private FlexboxLayout flHotLabel;
    @ViewInject(R.id.rcvSuggest)
    private RecyclerView rcvSuggest;
    @ViewInject(R.id.llDoctor)
    private LinearLayout llDoctor;
    @ViewInject(R.id.flDept)
    private FlexboxLayout flDept;

    /**
     * Read once; it decides which views are set up and where a search leads.
     */
    private int searchType;
    /**
     * One request object is reused for every suggestion call, and only its search key changes.
     */
    private final ProductAutoCompleteRequest autoCompleteRequest = new ProductAutoCompleteRequest();
    /**
     * Created only in product mode.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mSuggestAdapter;
    /**
     * Created only in doctor mode, by initDoctorList, and only used for doctor searches.
     */
    private RecyclerViewHelper mRecyclerViewHelper;
    private BaseQuickAdapter<DoctorDeptVo, BaseViewHolder> mDoctorAdapter;
    /**
     * The key of the last doctor search; every page request uses it, so load-more stays on the
     * same query.
     */
    private String doctorKey;
    /**
     * The page for doctor results; a refresh sets it to 1 and load-more increments it.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        searchType = getIntent().getIntExtra("SearchType", 0);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action returns
                // false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        if (searchType == SEARCH_DOCTOR) {
            llSearchType.setVisibility(View.GONE);
            llHotLabel.setVisibility(View.GONE);
            etSearch.setHint("搜索医生、科室");
            initDoctorList();
            // Doctor mode skips all of the product setup, so suggestions and hot labels are never
            // loaded.
            return;
        }
        btProduct.setText("药品");
        btProduct.setImgVisibile(View.GONE);
        // Product search starts out selected; the selection decides both the result screen and
        // whether suggestions show.
        btProduct.setIsSelected(true);
        btStore.setText("店铺");
        btStore.setImgVisibile(View.GONE);
        btStore.setIsSelected(false);

        mSuggestAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_search_suggest_item, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder holder, String word) {
                holder.setText(R.id.tvSuggest, word);
            }
        };
        mSuggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped suggestion is searched at once without being copied into the field.
                search(mSuggestAdapter.getItem(position));
            }
        });
        rcvSuggest.setLayoutManager(new LinearLayoutManager(this));
        rcvSuggest.setAdapter(mSuggestAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so typing sends one request per keystroke;
                // getProductAutoComplete drops stale replies.
                getProductAutoComplete(s.toString().trim());
            }
        });
        getHotLableList();
    }

    @OnClick({R.id.btProduct, R.id.btStore, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btProduct:
            case R.id.btStore:
                // Exactly one of the two stays selected; the suggestions are then fetched again or
                // hidden to match the new type.
                btProduct.setIsSelected(view == btProduct);
                btStore.setIsSelected(view == btStore);
                getProductAutoComplete(etSearch.getText().toString().trim());
                break;
            case R.id.tvSearch:
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    private void search(String key) {
        // Every trigger goes through here, so empty keys are refused in one place.
        if (StringUtils.isEmpty(key)) {
            Utils.showToast("请输入搜索关键字");
            return;
        }
        if (searchType == SEARCH_DOCTOR) {
            doctorKey = key;
            // The result area is revealed at the first doctor search.
            llDoctor.setVisibility(View.VISIBLE);
            // autoRefresh runs the refresh listener, which resets pageIndex and requests page 1
            // with the new doctorKey.
            mRecyclerViewHelper.autoRefresh();
            return;
        }
        // A selected store toggle opens the store results; otherwise the product results open.
        Intent intent = new Intent(this, btStore.isSelected() ? SearchStoreResultActivity.class : SearchMedicineResultActivity.class);
        intent.putExtra("SearchKey", key);
        startActivity(intent);
    }

    /**
     * Suggestions show only for products and a non-empty key; a reply for an older key is dropped.
     */
    private void getProductAutoComplete(final String key) {
        // For an empty key or in store mode the list is hidden at once and no request is sent.
        if (StringUtils.isEmpty(key) || btStore.isSelected()) {
            rcvSuggest.setVisibility(View.GONE);
            return;
        }
        // The shared request takes the newest key, while the reply check below compares against
        // the key captured for this call.
        autoCompleteRequest.setSearchKey(key);
        ApiClient.getProductAutoComplete(autoCompleteRequest, new ResultCallback<ProductAutoCompleteResponse>() {
            @Override
            public void onSuccess(ProductAutoCompleteResponse response) {
                // Drops the reply if the text has changed since or the user has switched to
                // stores; if "ab" is typed quickly, the reply for "a" arrives while the field
                // reads "ab" and is ignored.
                if (!key.equals(etSearch.getText().toString().trim()) || btStore.isSelected()) {
                    return;
                }
                List<String> words = response.getWordList();
                mSuggestAdapter.setNewData(words);
                // A null or empty word list hides the suggestions.
                rcvSuggest.setVisibility(words == null || words.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                rcvSuggest.setVisibility(View.GONE);
            }
        });
    }

    private void getHotLableList() {
        ApiClient.getHotLableList(new ResultCallback<HotLabelListResponse>() {
            @Override
            public void onSuccess(HotLabelListResponse response) {
                List<String> labels = response.getHotLabelList();
                // With no labels the label section is left as it is and nothing is added.
                if (labels == null || labels.isEmpty()) {
                    return;
                }
                llHotLabel.setVisibility(View.VISIBLE);
                // Labels are appended without clearing; this request is made once, from
                // initViewsAndEvents, so no label is added twice.
                for (final String label : labels) {
                    flHotLabel.addView(tagView(label, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Putting the label into the field also fires the text watcher, which
                            // sends a suggestion request as well.
                            etSearch.setText(label);
                            search(label);
                        }
                    }));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private View tagView(String text, View.OnClickListener listener) {
        // Hot labels and department tags share one tag layout; the click goes on the text view,
        // not on the whole inflated view.
        View view = ViewUtils.inflateView(this, R.layout.activity_fast_ask_item);
        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
        tvTag.setText(text);
        tvTag.setOnClickListener(listener);
        return view;
    }

    private void initDoctorList() {
        mDoctorAdapter = new BaseQuickAdapter<DoctorDeptVo, BaseViewHolder>(R.layout.activity_find_doctor_list_item,
                new ArrayList<DoctorDeptVo>()) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorDeptVo item) {
                helper.setText(R.id.tvDocotrName, StringUtils.noNull(item.getRealName()));
                helper.setText(R.id.tvFans, "共" + item.getFansTotal() + "人关注");
                helper.setText(R.id.tvDeptName, StringUtils.noNull(item.getDeptName()));
                helper.setText(R.id.tvDeptJob, StringUtils.noNull(item.getJobTitle()));
                helper.setText(R.id.tvHospitalName, StringUtils.noNull(item.getHospitalName()));
                ImageProxy.getInstance().loadListOriginal(mContext, (ImageView) helper.getView(R.id.ivAvatar),
                        item.getLogo(), R.drawable.icon_doctor);
            }
        };
        mRecyclerViewHelper = RecyclerViewHelper.init(this)
                .setSwipeToLoadLayout((SwipeToLoadLayout) findViewById(R.id.swipe_to_load_layout))
                .setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setRecyclerView((RecyclerView) findViewById(R.id.swipe_target))
                .setCommonAdapter(mDoctorAdapter)
                .setEnableDivider(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        getDoctorOrDeptSearch();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        pageIndex++;
                        getDoctorOrDeptSearch();
                    }
                })
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each list item is a doctor, and a tap opens that doctor's details.
                        FindDoctorDetailsActivity.goActivity(mContext, mDoctorAdapter.getItem(position), false);
                    }
                })
                .setComplete();
    }

    private void getDoctorOrDeptSearch() {
        ApiClient.getDoctorOrDeptSearch(doctorKey, pageIndex, new ResultCallback<DoctorDeptResponse>() {
            @Override
            public void onSuccess(DoctorDeptResponse response) {
                mRecyclerViewHelper.onLoadComplete();
                // Department tags are rebuilt only with the first page; later pages add doctors
                // only.
                if (pageIndex == 1) {
                    flDept.removeAllViews();
                    if (response.getDoctorDeptList() != null) {
                        for (final DoctorDeptCatalog dept : response.getDoctorDeptList()) {
                            flDept.addView(tagView(dept.getName(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A department tag opens the doctor list for that department's
                                    // name.
                                    FindDoctorListActivity.goActivity(SearchActivity.this, dept.getName());
                                }
                            }));
                        }
                    }
                }
                mRecyclerViewHelper.onLoadData("没搜索到相关医生", R.drawable.show_blank_search, pageIndex,
                        response.getDoctorDeptListData());
            }

            @Override
            public void onFailure(String message) {
                // Failure ends the refresh indicator and reports the message through the helper.
                mRecyclerViewHelper.onLoadComplete();
                mRecyclerViewHelper.showError(message);
            }
        });
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected String getTitleName() {
        return "搜索";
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
