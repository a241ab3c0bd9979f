/*
 * Opens the seller-information screen for seller 5001 after login, then checks that the loaded
 * credentials fill the llInfo rows and that the practice-certificate image is visible.
 */
package com.valrivio.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job 23: a doctor's store shows the seller's credentials. */
@RunWith(RobolectricTestRunner.class)
public class FranchiserInfoActivityTest extends TestSupport {

    @Test
    public void showsTheSellersCredentials() throws Exception {
        login();
        // The seller number goes in as a Long extra under SellerNo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FranchiserInfoActivity.class).putExtra("SellerNo", Long.valueOf(5001));
        final FranchiserInfoActivity activity = Robolectric.buildActivity(FranchiserInfoActivity.class, intent).setup().get();
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.llInfo);
        // Rows are added only after the request returns, so the test polls until llInfo has
        // children.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
                assertEquals("真实姓名：王建国", ((TextView) rows.getChildAt(0)).getText().toString());
        // Row 0 holds the real name and row 5 the practising licence number, each as label and
        // value in one TextView.
        assertEquals("执业证号：110330100000001", ((TextView) rows.getChildAt(5)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPractingCert).getVisibility());
    }
}
