/*
 * A RecyclerView adapter for choosing a payment method: it highlights one row and reports each
 * tapped row through the callback. The selection is one index that starts at the first row. A tap
 * stores the new index and rebinds every row, which clears the old highlight. Each row's icon
 * depends on the entity's payType code, which maps to one of four drawables found by name. Any
 * code not listed gets no icon.
 */
package com.vellalio.sdk.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.pay.PayTypeEntity;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {
    /**
     * Stored as passed in; the adapter never changes it.
     */
    private final List<PayTypeEntity> list;
    private final Callback callback;
    /**
     * Index of the highlighted row, so the first row is highlighted before any tap.
     */
    private int selectPosition = 0;

    public PayTypeAdapter(List<PayTypeEntity> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PayTypeAdapter.ViewHolder holder, final int position) {
        final PayTypeEntity entity = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position captured when this row was bound.
                selectPosition = position;
                // Every row is rebound because the previously highlighted row must also change its
                // background.
                notifyDataSetChanged();
                // The tapped entity is reported after the highlight update, including when it was
                // already selected.
                callback.callback(entity);
            }
        }));
        // Several payType codes share one icon; a new code must be added to a group here or it
        // shows no icon.
        switch (entity.payType) {
            case "xzzfbzf":
            case "ybzfbh5":
            case "old-zfb-wap":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_alipay"));
                break;
            case "zfbsmzf":
            case "ybzfbsm":
            case "xzzfsmf":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_alipay_qrcode"));
                break;
            case "wx-wap":
            case "kdh5":
            case "ybwxxcx":
            case "mxwxxcx":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_wechat"));
                break;
            case "kdsm":
            case "wxsmzf":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_wechat_qrcode"));
                break;
            default:
                // Resource 0 clears the background, so a recycled row does not keep another row's
                // icon.
                holder.typeIconView.setBackgroundResource(0);
                break;
        }
        holder.typeView.setText(entity.payName);
        // Every row gets one background or the other, which also resets rows that are recycled.
        if (position == selectPosition) {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay"));
        } else {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay_other"));
        }
    }

    @NonNull
    @Override
    public PayTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the layout is found by name through MResource.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(), "layout", "vellalio_layout_item_game_pay_type"), null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIconView;
        TextView typeView;
        View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIconView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_pay_type_icon"));
            typeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_pay_type"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_root"));
        }
    }

    public interface Callback {
        /**
         * Receives the tapped payment method.
         */
        void callback(PayTypeEntity entity);
    }
}
