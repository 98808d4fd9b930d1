package com.vellalio.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.bean.account.UserInfo;
import com.vellalio.sdk.login.SignIn;
import com.vellalio.sdk.mvp.view.CaptchaDialog;
import com.vellalio.sdk.ui.gift.MyGiftFragment;
import com.vellalio.sdk.ui.my.service.ServiceFragment;
import com.vellalio.sdk.ui.voucher.MyVoucherFragment;
import com.vellalio.sdk.ui.voucher.VoucherCenterFragment;
import com.vellalio.sdk.ui.water.WaterFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.FloatServiceStandIn;

/** The float centre's pages in FloatActivity against the stand-in account and billing service. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FloatCentreTest {
    /**
     * Each test signs in as a new user, so orders and claims from one test never show up in
     * another while the class shares one service.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    private static FloatServiceStandIn service;
    private String username;
    private FloatActivity activity;

    /**
     * One service runs for the whole class. It starts before the first test and stops after the
     * last.
     */
    @BeforeClass
    public static void startService() throws Exception {
        service = new FloatServiceStandIn();
        service.start();
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void signIn() {
        username = "player" + USERS.incrementAndGet();
        final boolean[] signedIn = {false};
        // Sign-in finishes on another thread, and the array lets the lambda store the result. The
        // activity is built only after sign-in, so its first page loads as this user.
        SignIn.signIn(RuntimeEnvironment.getApplication(), username, "secret", ok -> signedIn[0] = ok);
        await(() -> signedIn[0]);
        activity = Robolectric.buildActivity(FloatActivity.class).setup().get();
    }

    @Test
    public void giftCentreClaimsCopiesAndShowsMyGifts() {
        RecyclerView list = list(page());
        // The first page holds 10 gifts. The test also waits for child views, because the item
        // count can rise before layout runs.
        await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("无资格", text(row(list, 3), "vellalio_receive_gift"));
        assertTrue(!view(row(list, 3), "vellalio_receive_gift").isEnabled());
        View row = row(list, 0);
        // The arrow toggles the method panel: the first tap shows it and the second hides it.
        click(view(row, "vellalio_gift_arrow"));
        assertEquals(View.VISIBLE, view(row, "vellalio_method").getVisibility());
        click(view(row, "vellalio_gift_arrow"));
        assertEquals(View.GONE, view(row, "vellalio_method").getVisibility());

        click(view(row, "vellalio_receive_gift"));
        // The row is read again from the list, because claiming can bind a different view at
        // position 0.
        await(() -> "已领取".equals(text(list.getChildAt(0), "vellalio_receive_gift")));
        Dialog copy = ShadowDialog.getLatestDialog();
        // A null name reads the view itself as a TextView.
        String code = text(copy.findViewById(id("vellalio_normal_content")), null);
        assertTrue(code, code.startsWith("GIFT1-"));
        click(copy.findViewById(id("vellalio_normal_confirm")));
        assertEquals(code, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        ((SmartRefreshLayout) page().getView().findViewById(id("vellalio_refresh_layout"))).autoLoadMore();
        await(() -> list(page()).getAdapter().getItemCount() == 12);

        click(page().getView().findViewById(id("vellalio_my_gift")));
        assertTrue(page() instanceof MyGiftFragment);
        RecyclerView mine = list(page());
        await(() -> mine.getChildCount() == 1);
        assertEquals(code, text(mine.getChildAt(0), "vellalio_activation_code"));
        click(view(mine.getChildAt(0), "vellalio_copy"));
        assertEquals(code, clipboard());
        click(page().getView().findViewById(id("vellalio_my_gift_back")));
        assertTrue(list(page()).getAdapter().getItemCount() > 0);
    }

    @Test
    public void voucherCentreClaimsAndMyVouchersConvert() {
        click(activity.findViewById(id("vellalio_menu_voucher")));
        assertTrue(page() instanceof VoucherCenterFragment);
        RecyclerView list = list(page());
        // The voucher centre lists 3 vouchers.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        click(view(list.getChildAt(0), "vellalio_voucher_receive"));
        await(() -> "已领取".equals(text(list.getChildAt(0), "vellalio_voucher_receive")));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        click(page().getView().findViewById(id("vellalio_my_voucher")));
        Fragment my = page();
        assertTrue(my instanceof MyVoucherFragment);
        // The tab list stays null until the pager has created the first tab's fragment.
        await(() -> tabList(my, 0) != null && tabList(my, 0).getChildCount() == 1);
        assertEquals("代金券1", text(tabList(my, 0).getChildAt(0), "vellalio_voucher_name"));

        click(my.getView().findViewById(id("vellalio_convert_voucher")));
        Dialog convert = ShadowDialog.getLatestDialog();
        ((EditText) convert.findViewById(id("vellalio_code"))).setText("NOPE");
        click(convert.findViewById(id("vellalio_convert")));
        // An invalid code shows a toast and leaves the dialog open.
        await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(convert.isShowing());
        ((EditText) convert.findViewById(id("vellalio_code"))).setText("VC2");
        click(convert.findViewById(id("vellalio_convert")));
        // A valid code closes the dialog and adds a second voucher to tab 0, giving 1 + 1 = 2.
        await(() -> tabList(my, 0).getChildCount() == 2);
        assertTrue(!convert.isShowing());

        // The earlier dialog was dismissed, so a new one is opened.
        Dialog again = showConvert(my);
        ((EditText) again.findViewById(id("vellalio_code"))).setText("VC4");
        click(again.findViewById(id("vellalio_convert")));
        await(() -> !again.isShowing());
        ViewGroup tabs = my.getView().findViewById(id("vellalio_tabLayout"));
        click(tabs.getChildAt(2));
        // a tab loads when it is made, which may be before the code was converted: pull to refresh
        await(() -> tabList(my, 2) != null);
        ((SmartRefreshLayout) tabList(my, 2).getParent()).autoRefresh();
        await(() -> tabList(my, 2) != null && tabList(my, 2).getChildCount() == 1);
        assertEquals("代金券4", text(tabList(my, 2).getChildAt(0), "vellalio_voucher_name"));
        click(tabs.getChildAt(1));
        // When tab 1 is empty, its not_data view two levels above the list is shown.
        await(() -> tabList(my, 1) != null && tabList(my, 1).getAdapter().getItemCount() == 0
                && view((View) tabList(my, 1).getParent().getParent(), "not_data").getVisibility() == View.VISIBLE);

        click(my.getView().findViewById(id("vellalio_my_voucher_back")));
        assertTrue(page() instanceof VoucherCenterFragment);
    }

    @Test
    public void customerServiceOpensAnswersAndContacts() {
        click(activity.findViewById(id("vellalio_menu_service")));
        assertTrue(page() instanceof ServiceFragment);
        RecyclerView list = list(page());
        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("1、如何领取礼包？", text(row, "vellalio_title_view"));
        click(row);
        assertEquals(View.VISIBLE, view(row, "vellalio_content_view").getVisibility());
        assertEquals("在礼包中心点击领取，\n激活码可复制。", text(row, "vellalio_content_view"));
        click(row);
        assertEquals(View.GONE, view(row, "vellalio_content_view").getVisibility());

        View qqRow = page().getView().findViewById(id("vellalio_service_name_view"));
        // The contact rows sit in the grandparent of the first contact's name view.
        ViewGroup contacts = (ViewGroup) qqRow.getParent().getParent();
        assertEquals(2, contacts.getChildCount());
        click(view(contacts.getChildAt(0), "vellalio_copy_view"));
        assertEquals("800012345", clipboard());
        click(view(contacts.getChildAt(1), "vellalio_copy_view"));
        // The second contact opens its link instead of copying it.
        assertEquals("https://api.float-service.example/notice",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        click(page().getView().findViewById(id("vellalio_service_back")));
        // Going back from customer service lands on the gift centre.
        assertTrue(page() instanceof com.vellalio.sdk.ui.gift.GiftCenterFragment);
    }

    @Test
    public void ordersListDetailAndCancel() {
        click(activity.findViewById(id("vellalio_menu_order")));
        assertTrue(page() instanceof WaterFragment);
        // A new user has no orders, so the page first shows the empty view.
        await(() -> page().getView().findViewById(id("not_data")).getVisibility() == View.VISIBLE);

        // There are 11 orders: the first page shows 10 and load more adds the 11th.
        for (int i = 0; i < 11; i++) {
            service.addOrder(username, "1", "钻石" + i, "6");
        }
        ((SmartRefreshLayout) page().getView().findViewById(id("vellalio_refresh_layout"))).autoRefresh();
        RecyclerView list = list(page());
        await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals(View.INVISIBLE, page().getView().findViewById(id("not_data")).getVisibility());
        ((SmartRefreshLayout) page().getView().findViewById(id("vellalio_refresh_layout"))).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 11);

        // Opening the first order shows it as pending. Cancelling it changes the status and hides
        // the cancel button.
        click(list.getChildAt(0));
        await(() -> view(page().getView(), "vellalio_water_details").getVisibility() == View.VISIBLE);
        assertTrue(text(page().getView(), "vellalio_water_details_text").contains("状态：待支付"));
        click(view(page().getView(), "vellalio_water_cancel"));
        await(() -> text(page().getView(), "vellalio_water_details_text").contains("状态：已取消"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(page().getView(), "vellalio_water_cancel").getVisibility());
    }

    @Test
    public void menuLeavesAnOpenedPageForItsOwnPage() {
        service.addOrder(username, "1", "钻石", "6");
        // Each step waits until no dialog is showing, so one page's request has finished before
        // the next tap.
        await(() -> list(page()).getAdapter().getItemCount() == 10 && !loading());
        click(page().getView().findViewById(id("vellalio_my_gift")));
        await(() -> !loading());
        click(activity.findViewById(id("vellalio_menu_order")));
        await(() -> page() instanceof WaterFragment && list(page()).getAdapter().getItemCount() == 1 && !loading());
        click(activity.findViewById(id("vellalio_menu_service")));
        await(() -> list(page()).getChildCount() == 2 && !loading());
        click(activity.findViewById(id("vellalio_menu_voucher")));
        await(() -> page() instanceof VoucherCenterFragment && list(page()).getAdapter().getItemCount() == 3 && !loading());
        click(page().getView().findViewById(id("vellalio_my_voucher")));
        await(() -> !loading());
        click(activity.findViewById(id("vellalio_menu_gift")));
        await(() -> page() instanceof com.vellalio.sdk.ui.gift.GiftCenterFragment && list(page()).getAdapter().getItemCount() == 10 && !loading());
    }

    /**
     * Any dialog that is showing counts, so a dialog left open from earlier in the test keeps this
     * true.
     */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signInRememberedOnTheDeviceOpensThePages() {
        // The token is read before the user info is cleared.
        String token = UserManager.getInstance().getToken(activity);
        // a new run: the device keeps the account, the process does not
        UserManager.getInstance().setUserInfo(activity, new UserInfo());
        activity.getSharedPreferences("vellalio_user", Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("token", token).commit();
        activity = Robolectric.buildActivity(FloatActivity.class).setup().get();
        // The new activity reaches the gift list using only the remembered account.
        await(() -> list(page()).getAdapter().getItemCount() == 10);
    }

    @Test
    public void captchaDialogShowsTheServiceCaptcha() {
        CaptchaDialog dialog = new CaptchaDialog(activity, (value, random) -> { });
        dialog.show();
        ImageView captcha = dialog.findViewById(id("vellalio_captcha_iv"));
        // A width of 100 means the bitmap from the service has arrived. Before that, the failed
        // cast is caught by await.
        await(() -> ((BitmapDrawable) captcha.getDrawable()).getBitmap().getWidth() == 100);
    }

    @Test
    public void serverErrorToastsAndHidesLoading() {
        // The service rejects the token "expired", so the page shows a toast, hides the loading
        // dialog and stays empty.
        UserInfo expired = new UserInfo();
        expired.username = username;
        expired.token = "expired";
        UserManager.getInstance().setUserInfo(activity, expired);
        click(activity.findViewById(id("vellalio_menu_voucher")));
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(page()).getAdapter().getItemCount());
    }

    /**
     * The list scrolls first because findViewHolderForAdapterPosition returns null for rows that
     * are not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Dialog showConvert(Fragment my) {
        click(my.getView().findViewById(id("vellalio_convert_voucher")));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null until the pager has created tab + 1 child fragments. The child is chosen by a
     * class name ending in "<tab + 1>Fragment", so tab 0 matches "1Fragment", and the last match
     * wins.
     */
    private RecyclerView tabList(Fragment my, int tab) {
        if (my.getChildFragmentManager().getFragments().size() <= tab) {
            return null;
        }
        Fragment child = null;
        for (Fragment f : my.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().endsWith((tab + 1) + "Fragment")) {
                child = f;
            }
        }
        return child == null || child.getView() == null ? null : list(child);
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(id("vellalio_float_content"));
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(id("vellalio_recyclerView"));
    }

    /**
     * Looks ids up by name at runtime. An unknown name gives 0, and findViewById then returns
     * null.
     */
    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static View view(View parent, String name) {
        return parent.findViewById(id(name));
    }

    private static String text(View parent, String name) {
        return ((TextView) (name == null ? parent : view(parent, name))).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Runs the main-looper tasks that fall due within 600 ms of virtual time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Lets the stand-in answer and the main thread take the answers, for at most 10 s. */
    private static void await(BooleanSupplier done) {
        // The deadline uses the wall clock because the service answers on real threads, while
        // looper time is virtual.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            try {
                if (done.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // a view that is not there yet
            }
            // The condition is checked before the deadline, so a condition met on the last pass
            // still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The sleep gives the service threads real time to answer.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
