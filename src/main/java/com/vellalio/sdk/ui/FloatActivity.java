package com.vellalio.sdk.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellalio.sdk.ui.gift.GiftCenterFragment;
import com.vellalio.sdk.ui.my.service.ServiceFragment;
import com.vellalio.sdk.ui.voucher.VoucherCenterFragment;
import com.vellalio.sdk.ui.water.WaterFragment;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

/**
 * The float centre: a menu of pages (gift centre first) beside the page shown. A page opens its own
 * pages with goChildFragmentForWord and leaves them with goChildFragmentBack.
 */
public class FloatActivity extends FragmentActivity {
    /**
     * Where pages are put; every replace targets it.
     */
    private int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "vellalio_activity_float"));
        contentId = MResource.getIdByName(this, "id", "vellalio_float_content");
        menu("vellalio_menu_gift", GiftCenterFragment.class);
        menu("vellalio_menu_voucher", VoucherCenterFragment.class);
        menu("vellalio_menu_order", WaterFragment.class);
        // Customer service opens over the current page rather than as a menu page, so back returns
        // to that page.
        findViewById(MResource.getIdByName(this, "id", "vellalio_menu_service")).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChildFragmentForWord(new ServiceFragment());
            }
        }));
        // After recreation the FragmentManager restores the shown page and its opened pages;
        // adding one here would put a second page over them.
        if (savedInstanceState == null) {
            showPage(new GiftCenterFragment());
        }
    }

    private void menu(String id, final Class<? extends Fragment> page) {
        findViewById(MResource.getIdByName(this, "id", id)).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Needs a public no-argument constructor; a failure crashes rather than
                    // leaving the menu dead.
                    showPage(page.newInstance());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }));
    }

    /**
     * A menu page: replaces whatever is shown, with the pages it had opened. Reordering lets the pop
     * and the replace run as one, so the page under an opened one is not made again only to go.
     */
    private void showPage(Fragment page) {
        // Pops every opened page, so none is left under the new menu page.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(contentId, page).commit();
    }

    /** Opens a page over the current one. */
    public void goChildFragmentForWord(Fragment fragment) {
        // Put on the back stack so goChildFragmentBack and the back key return.
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(contentId, fragment).addToBackStack(null).commit();
    }

    /** Returns to the page below. */
    public void goChildFragmentBack() {
        // With nothing opened this does nothing.
        getSupportFragmentManager().popBackStack();
    }
}
