package com.vellalio.sdk.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellalio.sdk.bean.pay.PayTypeBean;
import com.vellalio.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Names the resource a background was loaded from, which only works for a background that came
     * from a resource.
     */
    static String drawable(View view) {
        int id = shadowOf(view.getBackground()).getCreatedFromResId();
        return view.getResources().getResourceEntryName(id);
    }

    /**
     * Ids are looked up by name through MResource.
     */
    private String text(View row, String id) {
        return ((TextView) row.findViewById(MResource.getIdByName(context, "id", id))).getText().toString();
    }

    @Test
    public void moneyRowsShowTheAmountAndMoveTheSelectionOnTap() {
        List<String> picked = new ArrayList<>();
        PayMoneyAdapter adapter = new PayMoneyAdapter(Arrays.asList("6", "30"), picked::add);
        PayMoneyAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        PayMoneyAdapter.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("30", text(second.itemView, "vellalio_money"));
        // The second text puts the currency sign before the amount.
        assertEquals("￥30", text(second.itemView, "vellalio_money2"));
        // Position 0 starts selected.
        assertEquals("vellalio_drawable_account_pay", drawable(first.rootView));
        assertEquals("vellalio_drawable_account_pay_other", drawable(second.rootView));

        second.itemView.performClick();
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // The tap reports the amount string of the tapped row.
        assertEquals("[30]", picked.toString());
        assertEquals("vellalio_drawable_account_pay_other", drawable(first.rootView));
        assertEquals("vellalio_drawable_account_pay", drawable(second.rootView));

        // selectPosition() with no argument leaves no row selected, so row 1 is drawn unselected
        // after rebinding.
        adapter.selectPosition();
        adapter.onBindViewHolder(second, 1);
        assertEquals("vellalio_drawable_account_pay_other", drawable(second.rootView));
    }

    @Test
    public void payTypeRowsShowTheIconOfTheirTypeAndReportTheTap() {
        List<PayTypeBean> types = new ArrayList<>();
        // These codes pair with the icon list below by position. They differ from the other
        // adapter's codes but expect the same four icons.
        for (String code : new String[]{"kdsm", "ybzfbh5", "mxwxxcx", "xzzfsmf"}) {
            PayTypeBean type = new PayTypeBean();
            type.payType = code;
            type.payName = "name-" + code;
            types.add(type);
        }
        List<PayTypeBean> picked = new ArrayList<>();
        PayTypeAdapter adapter = new PayTypeAdapter(types, picked::add);
        List<String> icons = new ArrayList<>();
        // A single variable is reused, so after the loop it holds the row for position 3.
        PayTypeAdapter.ViewHolder holder = null;
        for (int i = 0; i < types.size(); i++) {
            holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            icons.add(drawable(holder.typeIconView));
        }
        assertEquals("[vellalio_ic_wechat_qrcode, vellalio_ic_alipay, vellalio_ic_wechat, vellalio_ic_alipay_qrcode]", icons.toString());
        assertEquals("name-xzzfsmf", holder.typeView.getText().toString());
        // The last row is unselected before the tap.
        assertEquals("vellalio_drawable_account_pay_other", drawable(holder.rootView));

        holder.itemView.performClick();
        // The row is bound again, because the tap alone does not redraw it.
        adapter.onBindViewHolder(holder, 3);
        assertEquals(types.get(3), picked.get(0));
        assertEquals("vellalio_drawable_account_pay", drawable(holder.rootView));
    }
}
