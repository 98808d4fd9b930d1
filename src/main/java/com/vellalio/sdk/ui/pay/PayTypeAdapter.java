/*
 * Lists PayTypeBean entries as selectable rows with an icon and a name, and reports the tapped
 * bean through a Callback. Selection works as in PayMoneyAdapter: the first row starts
 * highlighted, and a tap moves the highlight, rebinds all rows and calls back. The icon comes from
 * payType. The twelve type strings PayManager.pay handles fall into WeChat, WeChat QR, Alipay and
 * Alipay QR drawables.
 */
package com.vellalio.sdk.ui.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.pay.PayTypeBean;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {

    private final List<PayTypeBean> list;
    private final Callback callback;
    /**
     * 0 highlights the first type until a tap changes it; the click handler captures the position
     * of the row at bind time.
     */
    private int selectPosition = 0;

    public PayTypeAdapter(List<PayTypeBean> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayTypeBean item = list.get(position);
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(v -> {
            selectPosition = position;
            notifyDataSetChanged();
            callback.callback(item);
        }));
        // A null payType throws NullPointerException in this String switch. For example "kdsm"
        // gets the WeChat QR icon and "ybzfbh5" the plain Alipay one.
        switch (item.payType){
            case "wxsmzf":
            case "kdsm":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_wechat_qrcode"));
                break;
            case "xzzfbzf":
            case "old-zfb-wap":
            case "ybzfbh5":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_alipay"));
                break;
            case "kdh5":
            case "wx-wap":
            case "ybwxxcx":
            case "mxwxxcx":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_wechat"));
                break;
            case "zfbsmzf":
            case "xzzfsmf":
            case "ybzfbsm":
                holder.typeIconView.setBackgroundResource(MResource.getIdByName(holder.typeIconView.getContext(), "drawable", "vellalio_ic_alipay_qrcode"));
                break;
            default:
                // Unknown types clear the background with 0, so a recycled row does not keep the
                // previous item's icon.
                holder.typeIconView.setBackgroundResource(0);
                break;
        }
        holder.typeView.setText(item.payName);

        if (position == selectPosition) {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay"));
        } else {
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.rootView.getContext(), "drawable", "vellalio_drawable_account_pay_other"));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalio_layout_item_pay_type"), null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIconView;
        TextView typeView;
        View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ids are resolved by name through MResource; the item layout must contain
            // vellalio_pay_type_icon, vellalio_pay_type and vellalio_root, or findViewById returns
            // null and the first bind that uses it throws.
            typeIconView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_pay_type_icon"));
            typeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_pay_type"));
            rootView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "id", "vellalio_root"));
        }
    }

    interface Callback {
        public void callback(PayTypeBean item);
    }
}
