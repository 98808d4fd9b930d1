package com.vellalio.sdk.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vellalio.sdk.bean.pay.PayTypeEntity;
import com.vellalio.sdk.bean.pay.PayVoucherItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric inflates the real layouts, so backgrounds keep the resource id they were loaded
 * from.
 */
@RunWith(RobolectricTestRunner.class)
public class PayListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Names the resource a background was loaded from, which only works for a background that came
     * from a resource.
     */
    private static String drawable(View view) {
        return view.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
    }

    @Test
    public void payTypeRowsShowTheIconOfTheirTypeAndMoveTheSelectionOnTap() {
        List<PayTypeEntity> types = new ArrayList<>();
        // These codes pair with the icon list asserted below by position, so both lists must keep
        // the same order.
        for (String code : new String[]{"wxsmzf", "xzzfbzf", "wx-wap", "zfbsmzf"}) {
            PayTypeEntity type = new PayTypeEntity();
            type.payType = code;
            type.payName = "name-" + code;
            types.add(type);
        }
        List<PayTypeEntity> picked = new ArrayList<>();
        PayTypeAdapter adapter = new PayTypeAdapter(types, picked::add);
        List<PayTypeAdapter.ViewHolder> rows = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            // Each position gets its own holder so every row can be read after binding.
            rows.add(adapter.onCreateViewHolder(parent, 0));
            adapter.onBindViewHolder(rows.get(i), i);
            icons.add(drawable(rows.get(i).typeIconView));
        }
        assertEquals("[vellalio_ic_wechat_qrcode, vellalio_ic_alipay, vellalio_ic_wechat, vellalio_ic_alipay_qrcode]", icons.toString());
        assertEquals("name-wx-wap", rows.get(2).typeView.getText().toString());
        // Before any tap, row 0 has the selected background.
        assertEquals("vellalio_drawable_account_pay", drawable(rows.get(0).rootView));

        // A tap does not rebind the rows here, so rows 0 and 2 are bound again to show where the
        // selection moved.
        rows.get(2).itemView.performClick();
        adapter.onBindViewHolder(rows.get(0), 0);
        adapter.onBindViewHolder(rows.get(2), 2);
        assertEquals(types.get(2), picked.get(0));
        assertEquals("vellalio_drawable_account_pay_other", drawable(rows.get(0).rootView));
        assertEquals("vellalio_drawable_account_pay", drawable(rows.get(2).rootView));
    }

    /**
     * All vouchers are worth 10 and differ only in their minimum, so the name "v" plus the minimum
     * identifies each one in the tap log.
     */
    private static PayVoucherItem voucher(int minMoney) {
        PayVoucherItem item = new PayVoucherItem();
        item.name = "v" + minMoney;
        item.money = 10;
        item.minMoney = minMoney;
        item.gameName = "game";
        item.endTime = "2030-01-01";
        return item;
    }

    @Test
    public void vouchersAreUsableFromTheirMinimumAmountAndReportTaps() {
        List<String> taps = new ArrayList<>();
        // The order amount is 100, so vouchers with minimums 0 and 100 are usable and the one with
        // 150 is not.
        PayVoucherAdapter adapter = new PayVoucherAdapter(Arrays.asList(voucher(0), voucher(100), voucher(150)), 100,
                (item, position, isChecked) -> taps.add(item.name + ":" + position + ":" + isChecked));
        List<PayVoucherAdapter.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(adapter.onCreateViewHolder(parent, 0));
            adapter.onBindViewHolder(rows.get(i), i);
        }
        assertEquals("无门槛", rows.get(0).voucherConditionView.getText().toString());
        assertEquals("满100元可用", rows.get(1).voucherConditionView.getText().toString());
        assertEquals("2030-01-01前到期", rows.get(1).voucherExpireTimeView.getText().toString());

        // An order of 100 reaches a minimum of 100 but not 150.
        assertTrue(rows.get(1).itemView.isEnabled());
        assertEquals("vellalio_bg_pay_voucher_left_exist", drawable(rows.get(1).voucherLeftBgView));
        assertFalse(rows.get(2).itemView.isEnabled());
        assertEquals("vellalio_bg_pay_voucher_left_not_exist", drawable(rows.get(2).voucherLeftBgView));
        assertEquals("vellalio_bg_pay_voucher_right_not_exist", drawable(rows.get(2).voucherRightBgView));

        // With no position set, row 0 is drawn as checked.
        assertEquals(View.VISIBLE, rows.get(0).voucherCheckedView.getVisibility());
        assertEquals(View.INVISIBLE, rows.get(1).voucherCheckedView.getVisibility());
        rows.get(0).itemView.performClick();
        rows.get(1).itemView.performClick();
        rows.get(2).itemView.performClick();
        // The disabled row reports nothing. isChecked is true for row 0, which was already
        // checked, and false for row 1.
        assertEquals("[v0:0:true, v100:1:false]", taps.toString());

        adapter.setCheckedPosition(1);
        adapter.onBindViewHolder(rows.get(1), 1);
        assertEquals(View.VISIBLE, rows.get(1).voucherCheckedView.getVisibility());
        // A holder bound again for another position must clear its old check mark.
        adapter.onBindViewHolder(rows.get(1), 2); // the checked row, recycled for a voucher out of reach
        assertEquals(View.INVISIBLE, rows.get(1).voucherCheckedView.getVisibility());
    }
}
