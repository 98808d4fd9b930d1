/*
 * Binds VoucherItem rows for a voucher list: each row shows the amount, spending threshold, code,
 * game, validity rule, remaining percentage and a claim button, plus a collapsible details
 * section. The adapter holds the caller's list by reference, so the owner changes that list in
 * place and then calls notifyDataSetChanged. Tapping the claim button on a claimable row hands the
 * item to the Callback; the adapter itself makes no request. Every view id and drawable is
 * resolved by name through MResource, and the expanded or collapsed state of the details lives
 * only inside a single bind.
 */
package com.vellalio.sdk.ui.voucher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.List;
import java.util.Locale;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    /**
     * Public and shared: VoucherCenterFragment clears and refills this same list instance, so it
     * must never be replaced by another list object from outside without rebuilding the adapter.
     */
    public List<VoucherItem> list;
    private Callback callback;

    public VoucherAdapter(List<VoucherItem> list,Callback callback) {
        this.list = list;
        this.callback = callback;

    }
    @NonNull
    @Override
    public VoucherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root's layout_ attributes are not applied against the
        // RecyclerView.
        View view  = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(),"layout","vellalio_layout_item_voucher"), null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherAdapter.ViewHolder holder, int position) {
        final VoucherItem item = list.get(position);
        holder.voucherNameView.setText(item.name);
        holder.voucherMoneyView.setText(item.money+"");
        // A minMoney of 0 shows the no-threshold label; otherwise, for example, minMoney 50 shows
        // "满50元可用", usable once spending reaches 50.
        if (item.minMoney==0){
            holder.voucherConditionView.setText("无门槛");
        }else {
            holder.voucherConditionView.setText(String.format(Locale.getDefault(),"满%d元可用",item.minMoney));
        }
        // A null code hides the code line; the text is still set but is not visible.
        holder.voucherCodeView.setVisibility(item.code==null?View.GONE:View.VISIBLE);
        holder.voucherCodeView.setText("劵编号："+item.code);
        holder.voucherGameType.setText("所属游戏："+item.gameName);
        holder.voucherType.setText("所属游戏："+item.gameName);

        // typeId 1 is a fixed window ending at endTime; any other typeId is relative validity, so
        // day 7 gives "领取后7天内有效", valid for 7 days after claiming.
        if (item.typeId==1){
            holder.voucherRuleView.setText("使用规则：有效时间内");
            holder.voucherExpireTimeView.setText(String.format("使用规则：%s前到期",item.endTime));
        }else {
            holder.voucherRuleView.setText(String.format("使用规则：领取后%d天内有效",item.day));
            holder.voucherExpireTimeView.setText(String.format("使用规则：领取后%d天内有效",item.day));
        }
        // The date range is shown only when both strings are longer than 3 characters; shorter
        // values such as "" are treated as absent. Both must be non-null or length() throws.
        if (item.startTime.length()>3&&item.endTime.length()>3){
            holder.voucherUseTimeView.setText(String.format("%s~%s",item.startTime,item.endTime));
            holder.voucherUseTimeLl.setVisibility(View.VISIBLE);
        }else {
            holder.voucherUseTimeLl.setVisibility(View.GONE);
        }
        // percentage drives both the label and the bar: 35 gives "剩余数量：35%" and a progress of 35
        // against the ProgressBar's max.
        holder.remainingQuantityView.setText("剩余数量："+item.percentage+"%");
        holder.progressbar.setProgress(item.percentage);
        holder.voucherInstructionsView.setText(item.content);
        // Three button states: percentage 0 shows "已领完", disables the button and uses the
        // not-exist backgrounds; otherwise receive 1 shows an enabled "领取", and any other receive
        // value shows "已领取" with the outlined background. The left and right backgrounds depend
        // only on percentage.
        if (item.percentage==0){
            holder.voucherReceiveView.setText("已领完");
            holder.voucherReceiveView.setTextColor(Color.parseColor("#F4F4F4"));
            holder.voucherReceiveView.setEnabled(false);
            holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(),"drawable","vellalio_drawable_orange_selector"));

            holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(),"drawable","vellalio_bg_voucher_left_not_exist"));
            holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(),"drawable","vellalio_bg_voucher_right_not_exist"));
        }else {
            if (item.receive==1){
                holder.voucherReceiveView.setEnabled(true);
                holder.voucherReceiveView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(),"drawable","vellalio_drawable_orange_selector"));
                holder.voucherReceiveView.setText("领取");
            }else {
                holder.voucherReceiveView.setText("已领取");
                holder.voucherReceiveView.setTextColor(Color.parseColor("#FFAC6D"));
                holder.voucherReceiveView.setBackgroundResource(MResource.getIdByName(holder.voucherReceiveView.getContext(),"drawable","vellalio_drawable_orange_6d_stroke_r14"));
            }
            holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(),"drawable","vellalio_bg_voucher_left_exist"));
            holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(),"drawable","vellalio_bg_voucher_right_exist"));
        }

        // Because a percentage of 0 disables the button, this listener only fires for rows with
        // stock. receive 2, or any other non-1 value that made the button read "已领取", gives a
        // toast only; the callback fires just for rows showing "领取", which means receive is 1.
        holder.voucherReceiveView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.receive==2){
                    Toast.makeText(v.getContext(), "已领取", Toast.LENGTH_SHORT).show();
                }else if (holder.voucherReceiveView.getText().equals("已领取")){
                    Toast.makeText(v.getContext(), "已领取", Toast.LENGTH_SHORT).show();
                }else {
                    //调用接口
                    callback.callback(item);
                }
            }
        }));
        // Reset to collapsed on every bind because holders are recycled; without this a reused row
        // would keep the previous row's expanded details.
        holder.voucherArrowView.setImageResource(MResource.getIdByName(holder.llView.getContext(),"drawable", "vellalio_ic_arrow_down"));
        holder.llView.setVisibility(View.GONE);
        holder.strokeView.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip a value captured from this bind. A
        // new array is made on each bind, so a row that is rebound, for example by scrolling away
        // and back, starts collapsed again.
        final boolean[] isSpread = {false};
        holder.voucherArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if (isSpread[0]){
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_up"));
                    holder.llView.setVisibility(View.VISIBLE);
                    holder.strokeView.setVisibility(View.VISIBLE);
                }else {
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_down"));
                    holder.llView.setVisibility(View.GONE);
                    holder.strokeView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Implemented by the owning fragment to perform the claim request for the tapped item.
     */
    interface Callback {
        void callback(VoucherItem item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * All child views are resolved once at creation through MResource name lookups, so
     * onBindViewHolder only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView voucherLeftBgView;
        ImageView voucherRightBgView;
        TextView voucherMoneyView;
        TextView voucherConditionView;
        TextView voucherNameView;
        TextView voucherCodeView;
        TextView voucherGameType;
        TextView voucherType;
        TextView voucherRuleView;
        TextView voucherUseTimeView;
        TextView voucherExpireTimeView;
        TextView remainingQuantityView;
        TextView voucherInstructionsView;
        TextView voucherReceiveView;
        ImageView voucherArrowView;
        ImageView strokeView;
        LinearLayout llView;
        LinearLayout voucherUseTimeLl;
        private final ProgressBar progressbar;

        public ViewHolder(@NonNull View view) {
            super(view);
            voucherLeftBgView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_item_left_bg"));
            voucherRightBgView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_item_right_bg"));
            voucherMoneyView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_money"));
            voucherConditionView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_condition"));
            voucherNameView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_name"));
            voucherCodeView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_code"));
            voucherGameType = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_game_type"));
            voucherType = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_type"));
            voucherRuleView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_rule"));
            voucherUseTimeView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_use_time"));
            voucherExpireTimeView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_expire_time"));
            remainingQuantityView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_remaining_quantity"));
            voucherInstructionsView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_instructions"));
            voucherReceiveView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_receive"));

            voucherArrowView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_arrow"));
            strokeView =view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_stroke"));
            llView = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_ll"));
            voucherUseTimeLl = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_voucher_use_time_ll"));
            progressbar = view.findViewById(MResource.getIdByName(view.getContext(),"id","vellalio_progressbar"));
        }
    }
}
