/*
 * Renders a list of claimable gifts as RecyclerView rows and hands claim taps back to its owner
 * through Callback. onCreateViewHolder inflates a row layout found by name, ViewHolder resolves
 * its child views the same way, and onBindViewHolder fills them from the GiftItem at that
 * position. The claim button's look is built in layers: eligibility sets a base, a status of "2"
 * overrides it as already claimed, and a zero percent overrides both as sold out. Each bind also
 * resets the row to collapsed and starts an icon load with Glide.
 */
package com.vellalio.sdk.ui.gift;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;
import com.sy.sdk.utils.DisplayUtil;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the owner can change its contents and then call a notify
     * method to redraw; getItemCount and every bind read it directly.
     */
    public List<GiftItem> list;
    /**
     * Receives each claim-button tap unless the row already counts as claimed; the adapter does
     * nothing else with it.
     */
    private final Callback callback;

    public GiftAdapter(List<GiftItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(GiftAdapter.ViewHolder holder, int position) {
        // Final so the listeners created below can capture it; each bind replaces those listeners,
        // so they always refer to the row's current item.
        final GiftItem item = list.get(position);
        holder.giftNameView.setText(item.title);
        holder.giftContentView.setText(item.content);
        holder.giftMethodView.setText(item.description);
        holder.receivingConditionsView.setText("领取条件：" + item.consumeStr);
        holder.giftTimeView.setText("有效期至：" + item.endTime);
        if (!TextUtils.isEmpty(item.percent)) {
            // The percent string is parsed as a double and truncated, so "37.8" shows progress 37;
            // an empty or null percent skips this and leaves the bar as it was.
            holder.progressbar.setProgress((int) Double.parseDouble(item.percent));
        }
        // Views are recycled, so every attribute set in one branch must also be set in the other.
        if (item.eligibility == 1) {
            holder.receiveGiftView.setText("领取");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(),"drawable", "vellalio_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(true);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(),"drawable", "vellalio_bg_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(),"drawable", "vellalio_drawable_orange_6d_stroke"));
        } else {
            holder.receiveGiftView.setText("无资格");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(),"drawable", "vellalio_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(false);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(),"drawable", "vellalio_bg_not_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(),"drawable", "vellalio_drawable_gray_d4_stroke"));
        }
        // Applied after the eligibility branch so it wins over it: text, colour and background
        // switch to the claimed style, while the enabled state set above is kept as it is.
        if (item.status.equals("2")) {
            holder.receiveGiftView.setText("已领取");
            holder.receiveGiftView.setTextColor(Color.parseColor("#FFAC6D"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(),"drawable", "vellalio_drawable_orange_6d_stroke_r14"));
        }
        // Runs last, so a gift with nothing left shows the sold-out style and is disabled whatever
        // its eligibility or status. The same truncation applies, so a percent of "0.6" becomes 0
        // and also counts as sold out.
        if (!TextUtils.isEmpty(item.percent) && (int) Double.parseDouble(item.percent) == 0) {
            holder.receiveGiftView.setText("已领完");
            holder.receiveGiftView.setTextColor(Color.parseColor("#ffffffff"));
            holder.receiveGiftView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalio_drawable_orange_selector"));
            holder.receiveGiftView.setEnabled(false);
            holder.topBgView.setBackgroundResource(MResource.getIdByName(holder.topBgView.getContext(), "drawable", "vellalio_bg_not_collected"));
            holder.itemView.setBackgroundResource(MResource.getIdByName(holder.receiveGiftView.getContext(), "drawable", "vellalio_drawable_gray_d4_stroke"));
        }
        holder.receiveGiftView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks both the item status and the text currently on the button, so a row shown
                // as claimed gives a toast instead of reaching the callback. The position passed
                // on is the one captured at this bind.
                if (item.status.equals("2") || holder.receiveGiftView.getText().equals("已领取")) {
                    Toast.makeText(v.getContext(), "已领取", Toast.LENGTH_SHORT).show();
                } else {
                    callback.callback(item, position);
                }
            }
        }));
        // Each bind starts the row collapsed, hiding the method text and its hint, so a recycled
        // holder never shows the previous row's expanded state.
        holder.giftArrowView.setImageResource(MResource.getIdByName(holder.giftArrowView.getContext(),"drawable", "vellalio_ic_arrow_down"));
        holder.giftMethodView.setVisibility(View.GONE);
        holder.giftMethodHintView.setVisibility(View.GONE);
        // A one-element array lets the anonymous listener flip the flag; it lives only as long as
        // this bind, so expansion is not remembered per item across rebinds.
        final boolean[] isSpread = {false};
        holder.giftArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if (isSpread[0]) {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_up"));
                    holder.giftMethodView.setVisibility(View.VISIBLE);
                    holder.giftMethodHintView.setVisibility(View.VISIBLE);
                } else {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_down"));
                    holder.giftMethodView.setVisibility(View.GONE);
                    holder.giftMethodHintView.setVisibility(View.GONE);
                }
            }
        });
        // The gift head shows while the icon loads and when it fails.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(),"drawable","vellalio_ic_gift_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(),"drawable", "vellalio_ic_gift_head"));
        // The corner radius is 10 dp converted to pixels for the screen density, applied as a
        // bitmap transform on top of the placeholder and error options.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((DisplayUtil.dip2px(holder.logoView.getContext(), 10))));
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.iconUrl).apply(options).apply(requestOptions).into(holder.logoView);
    }

    @Override
    public GiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The layout id is resolved by name at runtime through MResource, so a layout with exactly
        // that name must exist; the view is inflated without a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalio_layout_item_gift"), null);
        return new GiftAdapter.ViewHolder(view);// Holder 是自定义的
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView giftNameView;
        ImageView topBgView;
        TextView receivingConditionsView;
        TextView giftTimeView;
        TextView receiveGiftView;
        ProgressBar giftProgressView;
        ImageView giftArrowView;
        TextView giftContentView;
        TextView giftMethodHintView;
        TextView giftMethodView;
        ProgressBar progressbar;

        /**
         * Each child is found by an id resolved from its resource name; an id that is not present
         * in this row's layout leaves that field null.
         */
        public ViewHolder(View view) {
            super(view);
            logoView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_head"));
            giftNameView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_name"));
            topBgView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_item_top_bg"));
            receivingConditionsView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_receiving_conditions"));
            giftTimeView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_time"));
            receiveGiftView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_receive_gift"));
            giftProgressView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_progress"));
            giftArrowView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_arrow"));
            giftContentView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_content"));
            giftMethodHintView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_method_hint"));
            giftMethodView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_method"));
            progressbar = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_progressbar"));
        }
    }

    /**
     * Implemented by the screen that owns the adapter; it gets the tapped item and the position
     * from the bind that set the listener.
     */
    interface Callback {
        void callback(GiftItem item, int position);
    }
}
