/*
 * Lists gifts the user already holds, each with its activation code, claim time and a copy button.
 * onCreateViewHolder inflates a row layout found by name, ViewHolder resolves its child views, and
 * onBindViewHolder fills them from the MyGiftItem at that position. The type string given at
 * construction applies to every row: "1" enables copying with an orange border, any other value
 * disables it with a grey one. Each bind also resets the row to collapsed and loads the icon with
 * Glide.
 */
package com.vellalio.sdk.ui.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.util.MResource;
import com.sy.sdk.utils.DisplayUtil;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<MyGiftAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the owner changes its contents and notifies the adapter to
     * redraw.
     */
    public List<MyGiftItem> list;
    /**
     * Compared with "1" on every bind, so it must not be null; a change shows only on rows bound
     * after it.
     */
    public String type;
    public MyGiftAdapter(List<MyGiftItem> list, String type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyGiftAdapter.ViewHolder holder, int position) {
        final MyGiftItem item = list.get(position);
        holder.giftNameView.setText(item.title);
        holder.giftContentView.setText(item.content);
        holder.giftMethodView.setText(item.description);
        holder.giftTimeView.setText("有效期至：" + item.endTime);
        holder.activationCodeView.setText(item.code);
        holder.receiveTimeView.setText(item.updateTime);
        holder.copyView.setText("复制");
        // The copied text is read from the code view at click time, which this bind has just set
        // to item.code.
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the clipboard service comes back null nothing is copied, but the toast still
                // shows.
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy gift code", holder.activationCodeView.getText().toString());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(view.getContext(), "已复制", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the copy button's enabled state and the row border depend on type; the copy
        // listener is set either way, and a disabled view does not deliver clicks to it.
        if (type.equals("1")) {
            holder.copyView.setEnabled(true);
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.copyView.getContext(), "drawable", "vellalio_drawable_orange_6d_stroke"));
        } else {
            holder.copyView.setEnabled(false);
            holder.rootView.setBackgroundResource(MResource.getIdByName(holder.copyView.getContext(), "drawable", "vellalio_drawable_gray_d4_stroke"));
        }
        // Each bind starts collapsed with the detail block hidden, so a recycled holder never
        // keeps the previous row's expanded state.
        holder.giftArrowView.setImageResource(MResource.getIdByName(holder.rootView.getContext(),"drawable", "vellalio_ic_arrow_down"));
        holder.contentLinearLayout.setVisibility(View.GONE);
        // A one-element array lets the listener flip the flag; it lives only for this bind, so
        // expansion is not remembered per item.
        final boolean[] isSpread = {false};
        holder.giftArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSpread[0] = !isSpread[0];
                if (isSpread[0]) {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_up"));
                    holder.contentLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.giftArrowView.setImageResource(MResource.getIdByName(v.getContext(),"drawable", "vellalio_ic_arrow_down"));
                    holder.contentLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        // The gift head shows while the icon loads and when it fails.
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalio_ic_gift_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalio_ic_gift_head"));
        // The corner radius is 10 dp converted to pixels, applied after the placeholder and error
        // options.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners((DisplayUtil.dip2px(holder.logoView.getContext(), 10))));
        Glide.with(holder.logoView.getContext()).asBitmap().load(item.iconUrl).apply(options).apply(requestOptions).into(holder.logoView);
    }

    @Override
    public MyGiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is resolved by name at runtime and inflated without a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(), "layout", "vellalio_layout_item_my_gift"), null);
        return new MyGiftAdapter.ViewHolder(view);// Holder 是自定义的
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView giftNameView;
        TextView giftTimeView;
        TextView copyView;
        ImageView giftArrowView;
        TextView activationCodeView;
        TextView giftContentView;
        TextView giftMethodView;
        TextView receiveTimeView;
        LinearLayout contentLinearLayout;
        View rootView;

        /**
         * rootView is a child looked up by id inside the row, separate from itemView; its
         * background carries the border chosen from type.
         */
        public ViewHolder(View view) {
            super(view);
            logoView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_head"));
            giftNameView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_name"));
            giftTimeView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_time"));
            copyView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_copy"));
            giftArrowView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_gift_arrow"));
            activationCodeView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_activation_code"));
            giftContentView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_content"));
            giftMethodView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_method"));
            receiveTimeView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_receive_time"));
            contentLinearLayout = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_content_ll"));
            rootView = view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalio_root"));
        }
    }

    interface Callback {
        void callback(final MyGiftItem item);
    }
}
