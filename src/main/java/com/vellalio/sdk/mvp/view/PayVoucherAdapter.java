/*
 * A RecyclerView adapter listing the vouchers offered for an order. It shows which are usable at
 * the order amount and which one is checked. A voucher is usable when orderMoney is at least its
 * minimum spend. Only usable rows get the "exist" backgrounds, a click listener and the check mark
 * when they sit at checkedPosition. A tap does not change the selection: it reports the item, its
 * position and whether it was already checked. The selection changes only through
 * setCheckedPosition.
 */
package com.vellalio.sdk.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.pay.PayVoucherItem;
import com.vellalio.sdk.util.MResource;

import java.util.List;
import java.util.Locale;

public class PayVoucherAdapter extends RecyclerView.Adapter<PayVoucherAdapter.ViewHolder> {
    private final Callback callback;
    /**
     * Public so the owner can replace it; getItemCount reads it on every call.
     */
    public List<PayVoucherItem> list;
    /**
     * Order amount compared against each voucher's minimum spend.
     */
    private final double orderMoney;
    /**
     * Index of the checked voucher. It starts at 0, so the first row shows as checked if it is
     * usable.
     */
    private int checkedPosition = 0;

    public PayVoucherAdapter(List<PayVoucherItem> list, double orderMoney, Callback callback) {
        this.orderMoney = orderMoney;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PayVoucherAdapter.ViewHolder viewHolder, final int position) {
        final PayVoucherItem item = list.get(position);

        viewHolder.voucherNameView.setText(item.name);
        // The amount is shown as plain text with no formatting.
        viewHolder.voucherMoneyView.setText(item.money + "");
        // A minimum of zero shows "无门槛"; otherwise the format fills in the minimum, so minMoney 50
        // shows "满50元可用".
        if (item.minMoney == 0) {
            viewHolder.voucherConditionView.setText("无门槛");
        } else {
            viewHolder.voucherConditionView.setText(String.format(Locale.getDefault(), "满%d元可用", item.minMoney));
        }

        viewHolder.voucherGameType.setText(item.gameName);

        // An order of 30.0 cannot use a voucher with minimum 50, but can use one with minimum 30,
        // because equality passes.
        if (orderMoney >= item.minMoney) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(viewHolder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_pay_voucher_left_exist"));
            viewHolder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(viewHolder.voucherRightBgView.getContext(), "drawable", "vellalio_bg_pay_voucher_right_exist"));
            if (checkedPosition == position) {
                viewHolder.voucherCheckedView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the check mark's space, so the row layout does not shift.
                viewHolder.voucherCheckedView.setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument lets the caller tell a repeat tap on the checked voucher
                    // from a new choice.
                    callback.callback(item, position, checkedPosition == position);
                }
            });
        } else {
            viewHolder.itemView.setEnabled(false);
            // An unusable voucher never shows the check mark, even at checkedPosition.
            viewHolder.voucherCheckedView.setVisibility(View.INVISIBLE);
            viewHolder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(viewHolder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_pay_voucher_left_not_exist"));
            viewHolder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(viewHolder.voucherRightBgView.getContext(), "drawable", "vellalio_bg_pay_voucher_right_not_exist"));
        }
        // endTime is inserted as it stands, followed by "前到期".
        viewHolder.voucherExpireTimeView.setText(String.format("%s前到期", item.endTime));
    }

    @NonNull
    @Override
    public PayVoucherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the layout is found by name through MResource.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(), "layout", "vellalio_layout_item_pay_voucher"), null);
        return new ViewHolder(v);
    }

    /**
     * Only stores the index; rows show the change once the owner notifies the adapter.
     */
    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView voucherLeftBgView;
        ImageView voucherRightBgView;
        ImageView voucherCheckedView;
        TextView voucherMoneyView;
        TextView voucherConditionView;
        TextView voucherNameView;
        TextView voucherGameType;
        TextView voucherExpireTimeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            voucherLeftBgView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_item_left_bg"));
            voucherRightBgView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_item_right_bg"));
            voucherMoneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_money"));
            voucherConditionView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_condition"));
            voucherNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_name"));
            voucherGameType = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_game_type"));
            voucherExpireTimeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_expire_time"));
            voucherCheckedView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_voucher_checked"));
        }
    }

    public interface Callback {
        /**
         * isChecked is true when the tapped position was already the checked one.
         */
        void callback(PayVoucherItem item, int position, boolean isChecked);
    }
}
