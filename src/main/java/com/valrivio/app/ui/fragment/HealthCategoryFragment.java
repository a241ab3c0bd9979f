/*
 * Builds a two-pane category browser: a list of first-level catalogs on the left and a sectioned
 * three-column grid of their second-level catalogs on the right. On resume, while nothing is
 * cached, getProductCatalog loads the first level. Its success marks the first entry selected
 * through setFirstItemSort, which calls changeTabItem, and then binds the list. changeTabItem
 * shows second-level entries from mHistoryDataArray when they are there; otherwise
 * getProductCatalogItem fetches them, fills the grid and caches them under the first-level id. One
 * wait dialog spans both requests, and tapping a grid cell opens CatalogItemListActivity for that
 * catalog.
 */
package com.valrivio.app.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.benz.common.adapter.ViewHolder;
import com.benz.common.adapter.abslistview.CommonAdapter;
import com.benz.common.adapter.recyclerview.OnItemClickListener;
import com.benz.common.adapter.recyclerview.support.SectionAdapter;
import com.benz.common.adapter.recyclerview.support.SectionSupport;
import com.benz.common.adapter.recyclerview.support.SectionedSpanSizeLookup;
import com.benz.common.inject.annotation.ViewInject;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.R;
import com.valrivio.app.entity.enums.CatalogType;
import com.valrivio.app.entity.message.client.product.ProductCatalogResponse;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.valrivio.app.entity.message.vo.BasicCatalogVo;
import com.valrivio.app.entity.message.vo.CatalogVo;
import com.valrivio.app.listener.OnMenuClickListener;
import com.valrivio.app.net.ApiClient;
import com.valrivio.app.net.ResultCallback;
import com.valrivio.app.ui.activity.CatalogItemListActivity;
import com.valrivio.app.ui.activity.SearchActivity;
import com.valrivio.app.base.BaseTitleFragment;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HealthCategoryFragment extends BaseTitleFragment {

    @ViewInject(R.id.lvOneCategory)
    private ListView mListView;              //一级分类
    @ViewInject(R.id.lvTwoCategory)
    private RecyclerView mRecyclerView;      //二级分类
    private SectionAdapter<CatalogVo> mSectionAdapter;
    /**
     * Id of the first-level catalog whose children are on show; it is passed as the first-level id
     * when a grid cell is opened.
     */
    private int currentGrandPaId;
    /**
     * Second-level lists keyed by first-level catalog id and filled only by getProductCatalogItem;
     * while it is empty, onResume reloads the first level.
     */
    private SparseArray<List<CatalogVo>> mHistoryDataArray; //缓存
    /**
     * Null when there are no arguments or no StoreId in them. It is sent with both catalog
     * requests and makes canBack true when set.
     */
    private Long storeId;

    @Override
    protected int getLayoutIdWithTitle() {
        return R.layout.activity_health_category;
    }

    @Override
    protected void initViewsAndEventsWithTitle() {
        // HealthCategoryActivity passes its caller's catalog type and store; tab 1 passes none.
        if (getArguments() != null) {
            // The CatalogType argument must hold the exact name of a CatalogType constant, because
            // valueOf throws for any other string or for null.
            catalogType = CatalogType.valueOf(getArguments().getString("CatalogType"));
            storeId = (Long) getArguments().getSerializable("StoreId");
        }
        mHistoryDataArray = new SparseArray<>();
        setSectionAdapter(new ArrayList<CatalogVo>());
    }

    @Override
    public void onResume() {
        // Also true after a first-level load that returned no categories, since nothing is cached
        // then, so each resume asks again.
        if (mHistoryDataArray.size() == 0) {
            getProductCatalog();
        }
        super.onResume();
    }

    /**
     * 获取健康类目
     */
    private void getProductCatalog() {
        // On success this dialog stays open. The second-level request started through
        // setFirstItemSort closes it, or setFirstItemSort itself when there is no category.
        showWaitDialog();
        ApiClient.getProductCatalog(catalogType, null, storeId, new ResultCallback<ProductCatalogResponse>() {

            @Override
            public String getCacheKey() {
                // Keyed by the message type plus the catalog type name, so the default type gives
                // ProductCatalogProductCatalog.
                return MessageType.ProductCatalog.name() + catalogType.name();
            }

            @Override
            public void onSuccess(ProductCatalogResponse productCatalog) {
                // The selection flags are set before the list adapter is created, so the first row
                // is already drawn as selected.
                setFirstItemSort(productCatalog.getRootList());
                setProductCatalogAdapter(productCatalog.getRootList());
            }

            @Override
            public void onFailure(String msg) {
                dismissWaitDialog();
                Utils.showToast(msg);
            }
        });
    }

    /**
     * 将二级数据放入集合
     *
     * @param rootList 二级集合
     */
    private List<CatalogVo> getCatalogVos(List<BasicCatalogVo> rootList) {
        List<CatalogVo> voList = null;
        // Null or empty input yields null rather than an empty list.
        if (rootList != null && !rootList.isEmpty()) {
            voList = new ArrayList<>();
            // Flattens every child of every first-level entry in order and stamps each child with
            // its parent's name and id. For example, parents A with x and y and B with z give x,
            // y, z, and the parent name later serves as the section title.
            for (BasicCatalogVo basicCatalogVo : rootList) {
                for (CatalogVo catalogVo : basicCatalogVo.getChildren()) {
                    catalogVo.setParentName(basicCatalogVo.getName());
                    catalogVo.setParentCatalogId(basicCatalogVo.getCatalogId());
                    voList.add(catalogVo);
                }
            }
        }
        return voList;
    }

    /**
     * 一级类目
     */
    private void setProductCatalogAdapter(final List<BasicCatalogVo> rootList) {
        if (rootList != null && !rootList.isEmpty()) {
            mListView.setBackgroundResource(R.color.main_bg);
            mListView.setAdapter(new CommonAdapter<BasicCatalogVo>(mContext, rootList, R.layout.activity_health_category_item) {
                @Override
                public void convert(ViewHolder holder, final BasicCatalogVo basicCatalogVo) {
                    holder.setText(R.id.tvHealthCategory, basicCatalogVo.getName());
                    // The selected row shows the ivHealthCategory marker, hides the divider line
                    // and uses a white background with green text; other rows use the main
                    // background with black text.
                    if (basicCatalogVo.isSelected()) {
                        holder.setVisible(R.id.ivHealthCategory, true);
                        holder.setVisible(R.id.ivHealthCategoryLine, false);
                        holder.setBackgroundColor(R.id.rlHealthCategory, getResources().getColor(R.color.white));
                        holder.setTextColor(R.id.tvHealthCategory, getResources().getColor(R.color.green));
                    } else {
                        holder.setVisible(R.id.ivHealthCategory, false);
                        holder.setVisible(R.id.ivHealthCategoryLine, true);
                        holder.setBackgroundColor(R.id.rlHealthCategory, getResources().getColor(R.color.main_bg));
                        holder.setTextColor(R.id.tvHealthCategory, getResources().getColor(R.color.black));
                    }
                    RelativeLayout rlHealthCategory = holder.getView(R.id.rlHealthCategory);
                    // Disabling the selected row means tapping it again does not reload the same
                    // category.
                    if (basicCatalogVo.isSelected()) {
                        rlHealthCategory.setEnabled(false);
                    } else {
                        rlHealthCategory.setEnabled(true);
                    }
                    rlHealthCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single selection: every row is cleared first.
                            for (BasicCatalogVo vo : rootList) {
                                vo.setSelected(false);
                            }
                            basicCatalogVo.setSelected(true);
                            // Redraws every row so the old selection loses its highlight, and then
                            // the grid switches to the tapped category.
                            notifyDataSetChanged();
                            changeTabItem(basicCatalogVo.getCatalogId());
                        }
                    });
                }
            });
        }
    }

    /**
     * 一级类目选择
     */
    private void setFirstItemSort(List<BasicCatalogVo> rootList) {
        // For a null or empty list nothing is selected and no second-level load starts, so the
        // wait dialog is closed here.
        int size = rootList == null ? 0 : rootList.size();
        if (size == 0) {
            dismissWaitDialog();
        }
        // Marks index 0 selected and loads its children; every other entry is cleared, so a reused
        // list carries no stale selection.
        for (int i = 0; i < size; i++) {
            BasicCatalogVo item = rootList.get(i);
            if (i == 0) {
                item.setSelected(true);
                changeTabItem(item.getCatalogId());
            } else {
                item.setSelected(false);
            }
        }
    }


    /**
     * 选择一级类目，查询对应的二级类目
     *
     * @param currentGrandPaId 一级类目Id
     */
    private void changeTabItem(int currentGrandPaId) {
        // Stored before any load, so a grid tap opens items under the first-level catalog chosen
        // last.
        this.currentGrandPaId = currentGrandPaId;
        List<CatalogVo> voList = mHistoryDataArray.get(currentGrandPaId);
        // A null entry, whether never loaded or cached as null, hides the grid until a successful
        // response makes it visible again.
        if (voList != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSectionAdapter.replaceAll(voList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            getProductCatalogItem(currentGrandPaId);    //获取二级目录
        }
        // Each switch returns the grid to its top.
        mRecyclerView.scrollToPosition(0);

    }


    /**
     * 通过一级目录Id，获取二级分类
     */
    private void getProductCatalogItem(final int categoryId) {
        // During the initial load the dialog from getProductCatalog is still open, so it is reused
        // rather than opened twice, and this request's callback closes it.
        if (!isShowingWaitDialog()) {
            showWaitDialog();
        }
        ApiClient.getProductCatalog(catalogType, categoryId, storeId, new ResultCallback<ProductCatalogResponse>() {
            @Override
            public void onSuccess(ProductCatalogResponse productCatalog) {
                dismissWaitDialog();
                mRecyclerView.setVisibility(View.VISIBLE);
                // getCatalogVos returns null for an empty child list, and that null is what gets
                // shown and stored.
                List<CatalogVo> voList = getCatalogVos(productCatalog.getChildList());
                mSectionAdapter.replaceAll(voList);
                mHistoryDataArray.put(categoryId, voList);
            }

            @Override
            public String getCacheKey() {
                // Keyed by the first-level id only, so id 12 gives ProductCatalog12.
                return MessageType.ProductCatalog.name() + categoryId;
            }

            @Override
            public void onFailure(String msg) {
                dismissWaitDialog();
                Utils.showToast(msg);
            }
        });
    }

    private void setSectionAdapter(List<CatalogVo> voList) {
        SectionSupport<CatalogVo> sectionSupport = new SectionSupport<CatalogVo>() {
            @Override
            public int sectionHeaderLayoutId() {
                return R.layout.activity_health_category_list_item;
            }

            @Override
            public int sectionTitleTextViewId() {
                return R.id.tvListCategory;
            }

            @Override
            public String getTitle(CatalogVo catalogVo) {
                // Each entry's section title is the parent name set in getCatalogVos.
                return catalogVo.getParentName();
            }
        };
        //注意设置 SupportSection
        mSectionAdapter = new SectionAdapter<CatalogVo>(mContext, R.layout.activity_health_category_grid_item, voList, sectionSupport) {
            @Override
            public void convert(ViewHolder holder, CatalogVo catalogVo) {
                holder.setText(R.id.tvGirdCategory, StringUtils.noNull(catalogVo.getName()));
                ImageView imageView = (ImageView) holder.getView(R.id.ivGirdCategory);
                ImageProxy.getInstance().loadListOriginal(mContext, imageView,
                        catalogVo.getPicture(), R.drawable.store_category_product_default);
            }
        };
        mSectionAdapter.setOnItemClickListener(new OnItemClickListener<CatalogVo>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, CatalogVo catalogVo, int position) {
                // Passes the catalog type, the selected first-level id, this entry's parent and
                // own ids, and the store id; the fifth argument is null.
                CatalogItemListActivity.goActivity(mContext, catalogType.name(), currentGrandPaId, catalogVo.getParentCatalogId(), catalogVo.getCatalogId(), null, storeId);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, CatalogVo catalogVo, int position) {
                return false;
            }
        });
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        // The span of each position comes from SectionedSpanSizeLookup, built over the section
        // adapter and this three-column manager.
        mGridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(mSectionAdapter, mGridLayoutManager));
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mSectionAdapter);
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's entries and the cached second-level lists.
        if (mSectionAdapter != null)
            mSectionAdapter.clearAll();
        if (mHistoryDataArray != null) {
            mHistoryDataArray.clear();
        }
        super.onDestroy();
    }

    /**
     * ProductCatalog on tab 1; HealthCategoryActivity's arguments set it. Back is off only on tab 1,
     * and the title is "健康类目" for product categories.
     */
    private CatalogType catalogType = CatalogType.ProductCatalog;

    @Override
    protected boolean canBack() {
        // True whenever a store id was passed, even for the ProductCatalog type.
        return storeId != null || !catalogType.name().equals(CatalogType.ProductCatalog.name());
    }

    @Override
    protected String getTitleName() {
        return catalogType.name().equals(CatalogType.ProductCatalog.name()) ? "健康类目" : "专科用药";
    }

    @Override
    protected int getMenu() {
        return R.drawable.navbar_search_selector;
    }

    @Override
    protected OnMenuClickListener getMenuClick() {
        return new OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // The search icon from getMenu opens SearchActivity.
                startActivity(SearchActivity.class);
            }
        };
    }
}
