package com.valrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;

import com.valrivio.app.entity.message.vo.StoreVo;
import com.valrivio.app.ui.activity.StoreActivity;
import com.valrivio.app.ui.activity.StoreDetailsActivity;
import com.valrivio.app.ui.activity.StoreDetailsLicenceActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 22-24: a pharmacy store, a franchiser's store and the followed stores. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends TestSupport {

    private static Activity store(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("StoreId", id);
        return open(StoreActivity.class, intent);
    }

    /** Starts a screen and runs the clock past its delayed first load. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /** Waits for the code's own message. */
    static void toast(String text) throws Exception {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }


    @Test
    public void storeShowsItsProductsCouponsAndFollows() throws Exception {
        login();
        final Activity screen = store(101);
        final View root = screen.getWindow().getDecorView();
        waitUntil(() -> shows(root, "康宁大药房") && shows(root, "感冒灵颗粒 10袋"));
        assertTrue(shows(root, "已关注"));

        RecyclerView coupons = root.findViewById(R.id.rcvCompons);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 300);
        coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btCoupons).performClick();
        toast("领取成功");
        coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btCoupons).performClick();
        toast("您已领用该券，不能重复领用哦");

        root.findViewById(R.id.btFollow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(root, "关注"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.btStoreIntroduce).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), info.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(StoreDetailsActivity.class, info).setup().get();
        assertTrue(shows(details.getWindow().getDecorView(), ((StoreVo) info.getSerializableExtra("StoreVo")).getEnterpriseName()));
    }
}
