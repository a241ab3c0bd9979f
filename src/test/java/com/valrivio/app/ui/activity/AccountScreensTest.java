/*
 * Drives three account screens with Robolectric: the first-run guide, SMS-code registration and
 * the personal-info page. Each test clicks real views, then polls with waitUntil until an
 * asynchronous result shows up, then asserts. A result can show up in UserInfo, in the codes
 * recorded by the inherited backend field, or in the activity finishing. The personal-info test
 * runs avatar, profile and mobile changes one after another on a single activity after login().
 */
package com.valrivio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.TestSupport;
import com.valrivio.app.entity.UserInfo;
import com.valrivio.app.entity.enums.GenderType;
import com.valrivio.app.utils.TasksUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Jobs 2 (first-run guide), 6 (register) and 10 (personal info). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestSupport {

    @Test
    public void guideSavesVersionNameThenOpensMain() {
        // setup() takes the activity through create, start and resume, so the Start button is laid
        // out and clickable.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btStart).performClick();
        // One click must store the version name "1.0" under SharedKeyVerName, start MainActivity
        // and finish the guide, so Back does not lead to it again.
        assertEquals("1.0", TasksUtils.getDataFromSp("SharedKeyVerName"));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() throws Exception {
        final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        final String mobile = "13900000009";
        // Seven digits are too short, so Get Code must show the wrong-number toast instead of
        // requesting a code.
        text(screen, R.id.etMobile, "1390000");
        screen.findViewById(R.id.btGetCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        text(screen, R.id.etMobile, mobile);
        Button btGetCode = screen.findViewById(R.id.btGetCode);
        btGetCode.performClick();
        // The button is disabled straight after a valid request and, once the code exists, shows a
        // seconds countdown ending in the resend text.
        assertFalse(btGetCode.isEnabled());
        // The code only appears in backend.lastSmsCode after the asynchronous request lands; it is
        // then read back to fill the code field.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return backend.lastSmsCode(mobile) != null;
            }
        });
        assertTrue(btGetCode.getText().toString().endsWith("s重新发送"));
        text(screen, R.id.etCode, backend.lastSmsCode(mobile));
        text(screen, R.id.etLoginPwd, "abc123");
        screen.findViewById(R.id.btRegister).performClick();
        // A successful registration finishes the screen; by then UserInfo must be logged in with
        // the mobile number as login name.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(mobile, UserInfo.getInstance().getLoginName());
    }

    @Test
    public void personalInfoSavesAvatarNicknameGenderAndMobile() throws Exception {
        login();
        final PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

        // avatar: the picked image is uploaded, then saved as the user's avatar
        File image = File.createTempFile("pick", ".png");
        // The three bytes only make the picked file non-empty; the upload needs no real picture.
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Tapping the avatar row starts a GET_CONTENT picker for a result; the test answers it
        // with RESULT_OK and a file Uri, as a gallery would.
        screen.findViewById(R.id.rlAvatar).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                String url = UserInfo.getInstance().getAvatarUrl();
                return url != null && url.contains("/static/upload/");
            }
        });
        String url = UserInfo.getInstance().getAvatarUrl();
        // The uploaded copy is stored under the upload directory named here, with the URL's last
        // path segment as file name; deleting it keeps runs from leaving files behind.
        new File("stubs/server/static/upload", url.substring(url.lastIndexOf('/') + 1)).delete();

        // nickname and gender
        text(screen, R.id.etNickName, "新昵称");
        screen.findViewById(R.id.rbFemale).performClick();
        // btMenu submits nickname and gender together; gender is checked only once the nickname
        // has arrived.
        screen.btMenu.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "新昵称".equals(UserInfo.getInstance().getNickName());
            }
        });
        assertEquals(GenderType.Female, UserInfo.getInstance().getGenderType());

        // mobile: one code to the old number, one to the new
        final String newMobile = "13900000010";
        text(screen, R.id.etNewMobile, newMobile);
        screen.findViewById(R.id.btOldCode).performClick();
        screen.findViewById(R.id.btNewCode).performClick();
        // Both codes are requested asynchronously, so the test waits for both before filling the
        // two code fields.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return backend.lastSmsCode(MOBILE) != null && backend.lastSmsCode(newMobile) != null;
            }
        });
        text(screen, R.id.etOldCode, backend.lastSmsCode(MOBILE));
        text(screen, R.id.etNewCode, backend.lastSmsCode(newMobile));
        screen.findViewById(R.id.btChangeMobile).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return newMobile.equals(UserInfo.getInstance().getMobile());
            }
        });
        // The shown number keeps the first three and last four digits: 13900000010 becomes
        // 139****0010.
        assertEquals("139****0010", ((TextView) screen.findViewById(R.id.tvMobile)).getText().toString());

        screen.findViewById(R.id.rlThirdAcc).performClick();
        assertEquals(ThirdAccSetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Also used by PersonalCentreScreensTest; the view behind id must be an EditText or the cast
     * throws.
     */
    static void text(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
