/*
 * Drives the search, catalog, promotion and article screens under Robolectric against the test
 * backend and checks what each shows and which screen it starts next. Each test builds its screen
 * through start, which completes the lifecycle with setup, and reads list data through rows, which
 * blocks until a RecyclerView holds at least one item. Started screens are read from the shadow
 * activity's next started intent rather than run. Several tests feed an intent a screen started
 * into start to open the next screen with the app's own extras.
 */
package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.benz.common.views.BrowserLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.ui.adapter.ProductListReAdapter;
import com.valrivio.app.ui.activity.CatalogItemListActivity;
import com.valrivio.app.ui.activity.FindDoctorDetailsActivity;
import com.valrivio.app.ui.activity.HealthCategoryActivity;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.ui.activity.PromoActiveListActivity;
import com.valrivio.app.ui.activity.SearchActivity;
import com.valrivio.app.ui.activity.SearchInStoreActivity;
import com.valrivio.app.ui.activity.SearchMedicineResultActivity;
import com.valrivio.app.ui.activity.SearchStoreResultActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 15, 16, 19, 20, 21 and 41: search, categories, category products, promotions, an article. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCatalogTest extends TestSupport {

    /**
     * Points the given intent at the type before building, so callers may pass a bare Intent or
     * one that already names a component. setClass changes and returns that same intent object.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Returns only once data has arrived, because the adapter is set or filled after asynchronous
     * replies. Both the null check and the count check are needed: an adapter may be attached
     * while still empty.
     */
    private static BaseQuickAdapter<?, ?> rows(Activity a, int id) throws Exception {
        final RecyclerView list = (RecyclerView) a.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void searchRefusesAnEmptyKeyShowsHotLabelsAndSuggestionsAndOpensProductOrStoreResults() throws Exception {
        // A bare Intent here carries no SearchType extra.
        SearchActivity a = start(SearchActivity.class, new Intent());
        a.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // With an empty key, the click only raises the toast and starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        final ViewGroup labels = (ViewGroup) a.findViewById(R.id.flHotLabel);
        // The hot labels load asynchronously. The wait is for exactly four children, the number
        // the backend data yields, so a change in that data stalls this wait.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labels.getChildCount() == 4;
            }
        });
        ((EditText) a.findViewById(R.id.etSearch)).setText("感冒");
        // Typing into the field is what triggers the suggestion request. rows then waits for the
        // suggestion list to fill before checking it.
        assertTrue(rows(a, R.id.rcvSuggest).getData().contains("感冒灵"));

        a.findViewById(R.id.tvSearch).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchMedicineResultActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("感冒", product.getStringExtra("SearchKey"));

        // Switching to the store mode makes the same search button open the store result screen
        // instead of the product one.
        a.findViewById(R.id.btStore).performClick();
        a.findViewById(R.id.tvSearch).performClick();
        assertEquals(SearchStoreResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultsOpenedWithoutAKeyIgnoreTheSortButtons() {
        SearchMedicineResultActivity a = start(SearchMedicineResultActivity.class, new Intent());
        // Every sort button is clicked on a result screen opened with no SearchKey extra. None of
        // them may start another screen.
        for (int id : new int[] {R.id.btRelated, R.id.btPrice, R.id.btSales}) a.findViewById(id).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void doctorSearchListsDepartmentsAndDoctorsAndOpensTheDoctor() throws Exception {
        // SearchType 2 hides the product/store toggle, which the next line checks.
        SearchActivity a = start(SearchActivity.class, new Intent().putExtra("SearchType", 2));
        assertEquals(View.GONE, a.findViewById(R.id.llSearchType).getVisibility());
        ((EditText) a.findViewById(R.id.etSearch)).setText("内科");
        a.findViewById(R.id.tvSearch).performClick();
        BaseQuickAdapter<?, ?> doctors = rows(a, R.id.swipe_target);
        // Every listed doctor's department name must contain the typed key, not just the first
        // one.
        for (Object d : doctors.getData()) {
            assertTrue(((DoctorDeptVo) d).getDeptName().contains("内科"));
        }
        assertTrue(((ViewGroup) a.findViewById(R.id.flDept)).getChildCount() > 0);

        // Calls the item listener directly with a null view to simulate a tap on the first doctor.
        doctors.getOnItemClickListener().onItemClick(doctors, null, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FindDoctorDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchInStoreLimitsResultsToThatSeller() throws Exception {
        login();
        // SellerNo is put as a Long, and the forwarded intent must keep it readable by
        // getLongExtra. The default of 0 in the check would mean it was lost.
        SearchInStoreActivity a = start(SearchInStoreActivity.class, new Intent().putExtra("SellerNo", Long.valueOf(3002)));
        ((EditText) a.findViewById(R.id.etSearch)).setText("胶囊");
        a.findViewById(R.id.tvSearch).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(3002L, next.getLongExtra("SellerNo", 0));

        // Opening the forwarded intent runs the seller-limited search: of the products matching
        // the key, only P003 belongs to seller 3002.
        List<?> found = rows(start(SearchMedicineResultActivity.class, next), R.id.swipe_target).getData();
        assertEquals(1, found.size());
        assertEquals("P003", ((ProductVo) found.get(0)).getProductCode());
    }

    @Test
    public void categoryProductsArePagedSortedByPriceAndOpenTheProduct() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain host activity stands in for the caller, so the intent the app itself builds,
        // with its category extras, is captured and reused.
        CatalogItemListActivity.goActivity(home, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CatalogItemListActivity a = start(CatalogItemListActivity.class, intent);
        // The first page of category 1 holds five products.
        assertEquals(5, rows(a, R.id.swipe_target).getData().size());

        // The price sort reloads asynchronously. The wait is for P004 to reach the top, after
        // which P002 must sit last at index 4.
        a.findViewById(R.id.btPrice).performClick();
        final BaseQuickAdapter<?, ?> adapter = rows(a, R.id.swipe_target);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "P004".equals(((ProductVo) adapter.getData().get(0)).getProductCode());
            }
        });
        assertEquals("P002", ((ProductVo) adapter.getData().get(4)).getProductCode());

        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        // Measuring and laying out with a size makes the RecyclerView create and bind its rows.
        // Without this, getChildAt(0) has no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.btMedicineItem).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MedicineDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row passes its product to the detail screen as a Serializable extra, here the
        // top-sorted P004.
        assertEquals("P004", ((ProductVo) next.getSerializableExtra("ProductVo")).getProductCode());

        // a product without a list price, then one without any price, bound to a row that showed both, shows none
        ProductVo salesPriceOnly = new ProductVo();
        // Worked example: a sales price of 100 is expected to show as ¥1.00, so the adapter shows
        // the stored value divided by 100 with two decimals.
        salesPriceOnly.setProductSalesPrice(100);
        for (ProductVo vo : new ProductVo[] {salesPriceOnly, new ProductVo()}) {
            assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvMedicineNoPrice)).getText().length() > 0);
            ((ProductListReAdapter) adapter).getData().set(0, vo);
            adapter.notifyDataSetChanged();
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            // The bound row is fetched again after each relayout because notifyDataSetChanged may
            // rebind a different view to position 0.
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // With no price at all the price text is empty, not ¥0.00.
            assertEquals(vo == salesPriceOnly ? "¥1.00" : "", ((TextView) row.findViewById(R.id.tvMedicinePrice)).getText().toString());
            assertEquals("", ((TextView) row.findViewById(R.id.tvMedicineNoPrice)).getText().toString());
            ((ProductListReAdapter) adapter).getData().set(0, ProductVo.class.cast(next.getSerializableExtra("ProductVo")));
            // Restoring the original P004 row before the next pass makes the check at the loop's
            // top see both prices shown again.
            adapter.notifyDataSetChanged();
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
        }
    }

    @Test
    public void aStoresCategoriesHoldOnlyItsProductsWithBack() throws Exception {
        // Store 102 queried as a store over the product catalog has exactly one first-level
        // category, and such a store view shows the back button.
        HealthCategoryActivity a = start(HealthCategoryActivity.class, new Intent()
                .putExtra("StoreId", Long.valueOf(102)).putExtra("StoreQueryType", "Store").putExtra("CatalogType", "ProductCatalog"));
        final ListView first = (ListView) a.findViewById(R.id.lvOneCategory);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getAdapter() != null;
            }
        });
        assertEquals(1, first.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btBack).getVisibility());

        // a store with no product in any of these categories: the wait dialog still closes
        final HealthCategoryActivity none = start(HealthCategoryActivity.class, new Intent()
                .putExtra("StoreId", Long.valueOf(101)).putExtra("CatalogType", "DeptCatalog"));
        // Store 101 has nothing in any department category. The only check is that the wait dialog
        // is dismissed; the test stalls if it stays up.
        waitUntil(() -> !none.isShowingWaitDialog());

        // Without a store, the department catalog shows its own title.
        HealthCategoryActivity dept = start(HealthCategoryActivity.class, new Intent().putExtra("CatalogType", "DeptCatalog"));
        assertEquals("专科用药", ((TextView) dept.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void promotionsOpenTheirPage() throws Exception {
        PromoActiveListActivity a = start(PromoActiveListActivity.class, new Intent());
        BaseQuickAdapter<?, ?> promos = rows(a, R.id.swipe_target);
        // The backend offers exactly one promotion.
        assertEquals(1, promos.getData().size());
        promos.getOnItemClickListener().onItemClick(promos, null, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebBrowerActivity.class.getName(), next.getComponent().getClassName());
        // The promotion opens the in-app browser with its page URL and its own name as the title.
        assertTrue(next.getStringExtra("WebUrl").endsWith("promo.html"));
        assertEquals("满50元送板蓝根", next.getStringExtra("WebTitle"));
    }

    @Test
    public void anArticleShowsItsPageUnderItsTitle() {
        ArticleVo article = new ArticleVo();
        article.setTitle("秋季感冒预防");
        article.setClickUrl("http://127.0.0.1/article.html");
        // The article travels as an extra under the key ArticleVo, which the detail screen reads
        // to fill its title and page.
        NewsDetailsActivity a = start(NewsDetailsActivity.class, new Intent().putExtra("ArticleVo", article));
        assertEquals("秋季感冒预防", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // The browser view is the first child added to llBrowserLayout, and its WebView is asked
        // for the last URL it was told to load.
        WebView web = ((BrowserLayout) ((ViewGroup) a.findViewById(R.id.llBrowserLayout)).getChildAt(0)).getWebView();
        assertEquals("http://127.0.0.1/article.html", shadowOf(web).getLastLoadedUrl());
    }
}
