/*
 * Shows amount strings as selectable rows and hands the tapped amount to a Callback. The first row
 * starts highlighted. A tap moves the selection, rebinds every row so only the new one gets the
 * selected background, and then calls back.
 */
package com.vellalio.sdk.ui.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.List;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.ViewHolder> {

    private final List<String> list;
    private final Callback callback;
    /**
     * Index of the highlighted row; 0 highlights the first amount before any tap, and -1 matches
     * no row.
     */
    private int selectPosition = 0;

    public PayMoneyAdapter(List<String> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String money = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();
            callback.callback(money);
        }));
        holder.moneyView.setText(money);
        // For example "30" shows as "30" in moneyView and as "￥30" in money2View.
        holder.money2View.setText(String.format("￥%s", money));

        if (position == selectPosition) {
            // Both branches set a background, so a recycled holder never keeps a stale highlight;
            // drawables are found by name through MResource, not by R constants.
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay"));
        } else {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay_other"));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalio_layout_item_money"), null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView money2View;
        View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_money"));
            money2View = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_money2"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_root"));
        }
    }

    /**
     * Clears the highlight by setting -1, which no position equals; rows change only at their next
     * bind, since nothing is notified here.
     */
    public void selectPosition() {
        selectPosition = -1;
    }

    interface Callback {
        public void callback(String money);
    }
}
