package com.vellalio.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.account.UserInfo;
import com.vellalio.sdk.mvp.view.CaptchaDialog;
import com.vellalio.sdk.mvp.view.ExitGameDialog;
import com.vellalio.sdk.util.Constants;
import com.vellalio.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * View ids are looked up by resource name at runtime through MResource.
     */
    static View view(android.app.Dialog dialog, String id) {
        return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", id));
    }

    static void tap(android.app.Dialog dialog, String id) {
        view(dialog, id).performClick();
        // Idles the main looper so work posted by the click has run before asserting.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void normalDialogShowsItsTextsAndConfirmCallsBack() {
        // With the flag true the root is centred, the title has no start margin and the content
        // text is shown.
        NormalDialog dialog = new NormalDialog(activity, true, "提示", "标题", "内容", "取消", "确定", () -> calls.add("confirm"));
        dialog.show();
        assertEquals("提示", ((TextView) view(dialog, "vellalio_toolbar_title")).getText().toString());
        assertEquals("确定", ((TextView) view(dialog, "vellalio_normal_confirm")).getText().toString());
        TextView content = (TextView) view(dialog, "vellalio_normal_content");
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("内容", content.getText().toString());
        // A centred title loses its start margin.
        assertEquals(Gravity.CENTER, ((LinearLayout) view(dialog, "vellalio_root")).getGravity());
        assertEquals(0, ((LinearLayout.LayoutParams) view(dialog, "vellalio_normal_title").getLayoutParams()).getMarginStart());
        tap(dialog, "vellalio_normal_confirm");
        assertEquals("[confirm]", calls.toString());
        assertFalse(dialog.isShowing());

        // Null content hides the content view. Closing must not call the confirm callback, so
        // calls stays at 1.
        NormalDialog plain = new NormalDialog(activity, false, "提示", "标题", null, "取消", "确定", () -> calls.add("confirm"));
        plain.show();
        assertEquals(View.GONE, view(plain, "vellalio_normal_content").getVisibility());
        tap(plain, "vellalio_close");
        assertFalse(plain.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void accountDialogsShowTheUserAndConfirmCallsBack() {
        UserInfo user = new UserInfo();
        user.username = "player1";
        // Both dialogs show the current user's name. It is reset at the end so later tests don't
        // see player1.
        UserManager.getInstance().setUserInfo(activity, user);
        android.app.Dialog[] dialogs = {new LogoutDialog(activity, () -> calls.add("logout")),
                new ExitGameDialog(activity, () -> calls.add("exit"))};
        for (android.app.Dialog dialog : dialogs) {
            dialog.show();
            assertEquals("player1", ((TextView) view(dialog, "vellalio_username")).getText().toString());
            // Cancel hides the dialog without a callback; confirm calls back and hides it.
            tap(dialog, "vellalio_cancel");
            assertFalse(dialog.isShowing());
            dialog.show();
            tap(dialog, "vellalio_confirm");
            assertFalse(dialog.isShowing());
        }
        assertEquals("[logout, exit]", calls.toString());
        UserManager.getInstance().setUserInfo(activity, new UserInfo());
    }

    /**
     * Reads the image URL from the Glide request stored as the view's tag. This relies on the
     * request text containing "[model=" and ", transcodeClass"; the 7 is the length of "[model=".
     */
    private static String captchaUrl(CaptchaDialog dialog) {
        Object request = view(dialog, "vellalio_captcha_iv").getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        String text = String.valueOf(request);
        return text.substring(text.indexOf("[model=") + 7, text.indexOf(", transcodeClass"));
    }

    @Test
    public void captchaDialogAnswersWithTheTokenOfTheImageShown() {
        CaptchaDialog dialog = new CaptchaDialog(activity, (value, random) -> calls.add(value + "|" + random));
        dialog.show();
        ShadowLooper.idleMainLooper();
        String first = captchaUrl(dialog);
        assertTrue(first, first.startsWith(Constants.API_BASE_URL + "/v2.Captcha/getCaptcha?random="));
        // Tapping the image reloads it with a new random value.
        tap(dialog, "vellalio_captcha_iv");
        String url = captchaUrl(dialog);
        assertFalse(url.equals(first));

        EditText input = (EditText) view(dialog, "vellalio_captcha_et");
        View confirm = view(dialog, "vellalio_normal_confirm");
        // Confirm stays disabled for " ab1 " and is enabled for " ab12c ".
        assertFalse(confirm.isEnabled());
        input.setText(" ab1 ");
        assertFalse(confirm.isEnabled());
        input.setText(" ab12c ");
        assertTrue(confirm.isEnabled());
        tap(dialog, "vellalio_normal_confirm");
        // The callback gets the trimmed input and the random value from the URL of the image shown
        // last.
        assertEquals("[ab12c|" + url.substring(url.indexOf("random=") + 7) + "]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
