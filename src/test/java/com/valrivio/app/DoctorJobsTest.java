/*
 * Drives the doctor screens under Robolectric as one chain: the department grid, a department's
 * doctor list, a doctor's profile with its buy and ask buttons, and the user's list of followed
 * doctors. Each step opens a screen with open(...), waits with until(...) for its asynchronous
 * load to show, clicks a row or button, and reads the Intent that click started with next(...),
 * which becomes the Intent for the next screen. The ask button acts differently before login,
 * after login and after the chat login, so both logins happen partway through. reseed changes the
 * served data before the one case that needs an unusual record.
 */
package com.valrivio.app;

import static com.valrivio.app.StoreJobsTest.confirm;
import static com.valrivio.app.StoreJobsTest.next;
import static com.valrivio.app.StoreJobsTest.open;
import static com.valrivio.app.StoreJobsTest.row;
import static com.valrivio.app.StoreJobsTest.text;
import static com.valrivio.app.StoreJobsTest.toast;
import static com.valrivio.app.StoreJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.benz.common.views.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.message.vo.DoctorDeptVo;
import com.valrivio.app.logic.timchat.TIMChatHelper;
import com.valrivio.app.ui.activity.ChatActivity;
import com.valrivio.app.ui.activity.FindDoctorActivity;
import com.valrivio.app.ui.activity.FindDoctorDetailsActivity;
import com.valrivio.app.ui.activity.FindDoctorListActivity;
import com.valrivio.app.ui.activity.FranchiserActivity;
import com.valrivio.app.ui.activity.LoginActivity;
import com.valrivio.app.ui.activity.MyDoctorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 37 and 38: find a doctor by department, the profile with follow and buy, and my doctors. */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest extends TestSupport {

    @Test
    public void findADoctorFollowAndBuyFromMyDoctors() throws Exception {
        final Activity depts = open(FindDoctorActivity.class, new Intent());
        final View grid = depts.getWindow().getDecorView();
        final RecyclerView tiles = grid.findViewById(R.id.swipe_target);
        // The grid first shows 20 tiles with the expand tile last, at index 19. Clicking it puts
        // the remaining departments in its place, making 21, so indexes 19 and 20 then hold the
        // last two departments.
        until(() -> tiles.getAdapter().getItemCount() == 20);
        assertEquals("更多", text(row(tiles, 19), R.id.tvName));
        row(tiles, 19).performClick();
        until(() -> tiles.getAdapter().getItemCount() == 21);
        assertEquals("康复科", text(row(tiles, 19), R.id.tvName));
        assertEquals("肿瘤科", text(row(tiles, 20), R.id.tvName));

        // The first tile's department name travels on to the doctor list as the DeptName extra.
        row(tiles, 0).performClick();
        Intent dept = next(depts, FindDoctorListActivity.class);
        assertEquals("心血管内科", dept.getStringExtra("DeptName"));
        final Activity doctors = open(FindDoctorListActivity.class, dept);
        final View list = doctors.getWindow().getDecorView();
        // The list loads asynchronously; once the first doctor shows, the doctor asserted absent
        // must belong to another department.
        until(() -> shows(list, "王建国"));
        assertFalse(shows(list, "李卫东"));
        row((RecyclerView) list.findViewById(R.id.swipe_target), 0).performClick();
        Intent profile = next(doctors, FindDoctorDetailsActivity.class);
        // The default passed here is true, so this holds only when the list puts IsChatIn as false
        // explicitly.
        assertFalse(profile.getBooleanExtra("IsChatIn", true));

        Activity details = open(FindDoctorDetailsActivity.class, profile);
        // Buying needs no login and opens the doctor's store, id 201. Asking without a login
        // starts the login screen instead.
        details.findViewById(R.id.btBuy).performClick();
        assertEquals(201L, next(details, FranchiserActivity.class).getLongExtra("StoreId", 0));
        details.findViewById(R.id.btAsk).performClick();
        next(details, LoginActivity.class);

        login();
        // The profile is reopened from the same Intent so that it starts in the logged-in state.
        details = open(FindDoctorDetailsActivity.class, profile);
        details.findViewById(R.id.btAsk).performClick();
        // Before the chat login the ask button only shows this loading toast, so the chat helper
        // is initialised and logged in before the start-ask button is tried.
        toast("数据加载中，请稍后重试...");
        TIMChatHelper.getInstance().initTim(RuntimeEnvironment.getApplication());
        TIMChatHelper.getInstance().getTimLogin(ok -> { });
        until(() -> UserInfo.getInstance().isLoginTim());
        details.findViewById(R.id.btStartAsk).performClick();
        confirm();
        final Activity asking = details;
        // The chat screen is started asynchronously after the confirm dialog, so this waits with
        // peek, which leaves the Intent queued for next.
        until(() -> shadowOf(asking).peekNextStartedActivity() != null);
        Intent chat = next(details, ChatActivity.class);
        assertEquals("王建国", ((DoctorDeptVo) chat.getSerializableExtra("DoctorDeptVo")).getRealName());

        // Asking followed the doctor, so he is now listed under my doctors, and the doctor from
        // the other department is not.
        final Activity mine = open(MyDoctorListActivity.class, new Intent());
        final View mineRoot = mine.getWindow().getDecorView();
        until(() -> shows(mineRoot, "王建国"));
        assertFalse(shows(mineRoot, "李卫东"));
        RecyclerView rows = mineRoot.findViewById(R.id.swipe_target);
        // Each row has its own ask and buy buttons; buy opens the same store 201 as the profile
        // did.
        row(rows, 0).findViewById(R.id.btAsk).performClick();
        next(mine, ChatActivity.class);
        row(rows, 0).findViewById(R.id.btBuy).performClick();
        assertEquals(201L, next(mine, FranchiserActivity.class).getLongExtra("StoreId", 0));
        row(rows, 0).performClick();
        DoctorDeptVo vo = (DoctorDeptVo) next(mine, FindDoctorDetailsActivity.class).getSerializableExtra("DoctorDeptVo");
        assertEquals("王建国", vo.getRealName());
        // The profile opened from this list carries the record whose follower total the list row
        // shows.
        assertTrue(shows(mineRoot, "共" + vo.getFansTotal() + "人关注"));
    }

    @Test
    public void aDepartmentsDoctorsComeInPagesAndEndAfterAShortOne() throws Exception {
        Activity doctors = open(FindDoctorListActivity.class, new Intent().putExtra("DeptName", "心血管内科"));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) doctors.findViewById(R.id.swipe_target)).getAdapter();
        SwipeToLoadLayout swipe = doctors.findViewById(R.id.swipe_to_load_layout);
        View footer = doctors.findViewById(R.id.swipe_load_more_footer);
        // The first page holds 14 doctors.
        until(() -> rows.getData().size() == 14);
        // a load-more that fails is asked for again
        loadMoreAgainAfterAFailure(doctors);
        // The second page adds one doctor at index 14. Because it is shorter than the first, the
        // footer is hidden.
        until(() -> rows.getData().size() == 15 && footer.getVisibility() == View.GONE);
        assertEquals("心内医生14", ((DoctorDeptVo) rows.getData().get(14)).getRealName());
        // the second page was short: the list ends there
        swipe.setLoadingMore(true);
        assertEquals(View.GONE, footer.getVisibility());

        // every doctor sells through a store of his own: buying from the last one opens it, asking him follows
        // it, and my doctors then buy from it too
        login();
        TIMChatHelper.getInstance().initTim(RuntimeEnvironment.getApplication());
        TIMChatHelper.getInstance().getTimLogin(ok -> { });
        until(() -> UserInfo.getInstance().isLoginTim());
        // The profile is opened directly with the fifteenth doctor's record, whose own store has
        // id 216.
        Activity details = open(FindDoctorDetailsActivity.class, new Intent().putExtra("DoctorDeptVo", (DoctorDeptVo) rows.getData().get(14)));
        details.findViewById(R.id.btBuy).performClick();
        assertEquals(216L, next(details, FranchiserActivity.class).getLongExtra("StoreId", 0));
        details.findViewById(R.id.btAsk).performClick();
        confirm();
        until(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, ChatActivity.class);
        final Activity mine = open(MyDoctorListActivity.class, new Intent());
        RecyclerView mineRows = mine.findViewById(R.id.swipe_target);
        // Asking this doctor followed him, and the first row's buy button then opens his store,
        // 216.
        until(() -> shows(mine.getWindow().getDecorView(), "心内医生14"));
        row(mineRows, 0).findViewById(R.id.btBuy).performClick();
        assertEquals(216L, next(mine, FranchiserActivity.class).getLongExtra("StoreId", 0));
    }

    @Test
    public void aFollowedAdviserWithNoAuthStatusIsListedWithoutTheBadge() throws Exception {
        // The second doctor record loses its authStatus field, and id 202 is added to the first
        // user's follows, so after login that adviser shows in my doctors.
        reseed(data -> {
            data.getAsJsonArray("doctors").get(1).getAsJsonObject().remove("authStatus");
            data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("follows").add(202);
        });
        login();
        Activity mine = open(MyDoctorListActivity.class, new Intent());
        until(() -> shows(mine.getWindow().getDecorView(), "李专家"));
        // A record with no authStatus must leave the badge hidden in its row, not show it.
        assertEquals(View.GONE, row(mine.findViewById(R.id.swipe_target), 0).findViewById(R.id.ivAuthority).getVisibility());
    }
}
