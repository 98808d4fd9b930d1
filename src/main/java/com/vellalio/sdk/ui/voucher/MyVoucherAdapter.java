/*
 * Binds voucher rows from a shared list into an expandable card layout for a RecyclerView.
 * onCreateViewHolder inflates the item layout by name, and ViewHolder resolves each child view
 * once. onBindViewHolder then fills the text from the MyVoucherItem at that position and picks the
 * status line and card backgrounds from the type string given at construction, so one adapter
 * instance styles every row with the same status. The list is held by reference, so the owner can
 * change its contents and notify the adapter instead of building a new one. Each bind resets the
 * card to collapsed and installs an arrow listener that toggles the detail section.
 */
package com.vellalio.sdk.ui.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.util.MResource;

import java.util.List;
import java.util.Locale;

public class MyVoucherAdapter extends RecyclerView.Adapter<MyVoucherAdapter.ViewHolder> {

    /**
     * Status code fixed for the whole adapter. "1", "2" and "3" select the three styles in
     * onBindViewHolder; any other value sets neither the status line nor the backgrounds.
     */
    private final String type;

    /**
     * Shared with the owner, which edits it in place. getItemCount and onBindViewHolder read it
     * directly, so it must not be null, and any change needs a notify call before rows are
     * redrawn.
     */
    public List<MyVoucherItem> list;

    public MyVoucherAdapter(List<MyVoucherItem> list, String type ) {
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyVoucherItem item = list.get(position);

        holder.voucherNameView.setText(item.name);
        // Appending an empty string makes setText receive a CharSequence; an int argument would
        // instead be taken as a string resource id.
        holder.voucherMoneyView.setText(item.money+"");

        // A minimum spend of 0 shows the no-threshold label. Otherwise the amount is placed into
        // the condition template, so a minMoney of 100 replaces %d with 100.
        if(item.minMoney == 0){
            holder.voucherConditionView.setText("无门槛");
        }else {
            holder.voucherConditionView.setText(String.format(Locale.getDefault(),"满%d元可用",item.minMoney));
        }

        holder.voucherCodeView.setText("劵编号：" + item.code);
        holder.voucherGameType.setText("所属游戏：" + item.gameName);
        holder.voucherType.setText("所属游戏：" + item.gameName);

        // Both dates must be longer than three characters to be shown as "start~end". An empty or
        // short value on either side shows the placeholder text instead.
        if(item.startTime.length() > 3 && item.endTime.length() > 3){
            holder.voucherUseTimeView.setText(String.format("%s~%s",item.startTime,item.endTime));
        }else {
            holder.voucherUseTimeView.setText("暂无");
        }

        holder.voucherInstructionsView.setText(item.content);

        int voucherState = -1;

        // Maps the adapter-wide type string to a display state: "1" gives 0, "2" gives 1, "3"
        // gives 2, and anything else stays at -1.
        switch (type){
            case "1": //可用
                voucherState = 0;
                break;
            case "2": //已用
                voucherState = 1;
                break;
            case "3": //已过期
                voucherState = 2;
                break;
            default:
                break;
        }

        // State 0 shows endTime as a due date, state 1 shows useTime, and state 2 shows endTime as
        // the lapse time. Only state 2 uses the not_exist backgrounds, while states 0 and 1 share
        // the exist pair. State -1 touches none of these views.
        switch (voucherState){
            case 0:
                holder.voucherExpireTimeView.setText(String.format("%s前到期", item.endTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_left_exist" ));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_right_exist" ));
                break;
            case 1:
                holder.voucherExpireTimeView.setText(String.format("%s使用", item.useTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_left_exist" ));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_right_exist" ));
                break;
            case 2:
                holder.voucherExpireTimeView.setText(String.format("%s失效", item.endTime));
                holder.voucherLeftBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_left_not_exist" ));
                holder.voucherRightBgView.setBackgroundResource(MResource.getIdByName(holder.voucherLeftBgView.getContext(), "drawable", "vellalio_bg_voucher_right_not_exist" ));
                break;
            default:
                break;
        }

        // Holders are recycled, so the arrow, detail section and stroke are reset to collapsed on
        // every bind. Without this, a row could appear expanded because an earlier item shown in
        // the same holder was expanded.
        holder.voucherArrowView.setImageResource(MResource.getIdByName(holder.llView.getContext(), "drawable", "vellalio_ic_arrow_down" ));
        holder.llView.setVisibility(View.GONE);
        holder.strokeView.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip a flag it captured, because inner
        // classes may only use effectively final locals. The flag starts false to match the
        // collapsed reset above, and it lasts only until the next bind installs a new listener.
        final boolean[] isSpread = {false};

        holder.voucherArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if(isSpread[0]){
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalio_ic_arrow_up" ));
                    holder.llView.setVisibility(View.VISIBLE);
                    holder.strokeView.setVisibility(View.VISIBLE);
                }else {
                    holder.voucherArrowView.setImageResource(MResource.getIdByName(v.getContext(), "drawable", "vellalio_ic_arrow_down" ));
                    holder.llView.setVisibility(View.GONE);
                    holder.strokeView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is looked up by name and the view is inflated without attaching it to the
        // parent; RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate( MResource.getIdByName( parent.getContext(),"layout" ,"vellalio_layout_item_my_voucher"), null );
        return new ViewHolder(view);
    }

    /**
     * Caches every child view of the item layout so that onBindViewHolder does not search the
     * hierarchy on each bind. Each id is resolved by name from the item view's own context.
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
        TextView voucherUseTimeView;
        TextView voucherExpireTimeView;
        TextView remainingQuantityView;
        TextView voucherInstructionsView;
        TextView voucherReceiveView;
        ImageView voucherArrowView;
        ImageView strokeView;
        LinearLayout llView;

        public ViewHolder(View view) {
            super(view);
            voucherLeftBgView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_item_left_bg" ));
            voucherRightBgView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_item_right_bg" ));
            voucherMoneyView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_money" ));
            voucherConditionView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_condition" ));
            voucherNameView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_name" ));
            voucherCodeView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_code" ));
            voucherGameType = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_game_type" ));
            voucherType = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_type" ));
            voucherUseTimeView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_use_time" ));
            voucherExpireTimeView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_expire_time" ));
            remainingQuantityView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_remaining_quantity" ));
            voucherInstructionsView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_instructions" ));
            voucherReceiveView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_receive" ));
            voucherArrowView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_voucher_arrow" ));
            strokeView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_stroke" ));
            llView = view.findViewById(MResource.getIdByName(view.getContext(),"id" ,"vellalio_ll" ));
        }
    }

    interface Callback {
        void callback(MyVoucherItem voucher);
    }

}
