/*
 * Shows a numbered list of question and answer items in a RecyclerView, where tapping a row shows
 * or hides its answer and swaps the arrow icon. The adapter stores the list reference it is given,
 * so the owner's edits appear after a notify call. openIdList records the ids of rows the user has
 * opened: binding reads it to collapse rows, and the click handler adds or removes ids. Layouts,
 * view ids and drawables are all looked up by name through MResource at runtime.
 */
package com.vellalio.sdk.ui.my.service;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    /**
     * An id is appended each time a row opens, so the same id can appear more than once.
     */
    List<Integer> openIdList = new ArrayList<>();

    private final List<IssueItem> list;

    public ServiceAdapter(List<IssueItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Per-bind toggle state held in an array so the click listener can flip it. It resets to
        // closed on every rebind, independent of openIdList.
        final boolean[] isOpen = {false};
        final IssueItem item = list.get(position);
        // Numbering is one-based: position 0 with title "Login" shows "1、Login".
        holder.titleView.setText(position + 1 + "、" + item.title);
        // "\r<br />" pairs are normalized to "<br />" before HTML parsing, then the result is
        // taken as plain text.
        String text = String.valueOf(Html.fromHtml(item.answer.replace("\r<br />", "<br />")));
        // Drops the last two characters of the rendered text; a shorter answer shows empty.
        holder.contentView.setText(text.substring(0, Math.max(0, text.length() - 2)));
        holder.contentView.setClickable(true);
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        //存在其他展开条目时收起当前条目
        for (int i = 0; i < openIdList.size(); i++) {
            if (!openIdList.get(i).equals(item.id)) {
                holder.contentView.setVisibility(View.GONE);
                holder.arrowView.setBackgroundResource(MResource.getIdByName(holder.arrowView.getContext(), "drawable", "vellalio_ic_join"));
            }
        }
        // The listener captures this bind's item and isOpen, so the first tap after any rebind
        // always opens the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen[0] = !isOpen[0];
                if (isOpen[0]) {
                    openIdList.add(item.id);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.arrowView.setBackgroundResource(MResource.getIdByName(v.getContext(), "drawable", "vellalio_ic_arrow_down"));
                } else {
                    // Closing removes this id so later binds no longer treat the item as open.
                    for (int i = 0; i < openIdList.size(); i++) {
                        if (openIdList.get(i).equals(item.id)) {
                            // Every copy is removed; the index steps back over the removed one.
                            openIdList.remove(i--);
                        }
                    }
                    holder.contentView.setVisibility(View.GONE);
                    holder.arrowView.setBackgroundResource(MResource.getIdByName(v.getContext(), "drawable", "vellalio_ic_join"));

                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView applies default layout params rather than
        // the layout_* attributes of the item's root view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName
                (parent.getContext(), "layout", "vellalio_layout_item_issue"), null);
        return new ViewHolder(itemView);
    }


    /**
     * Caches the three row views, looked up by resource name once per holder rather than on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //提问
        TextView titleView;
        //回答
        TextView contentView;
        //切换图标
        ImageView arrowView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(MResource.getIdByName(itemView.getContext
                    (), "id", "vellalio_title_view"));
            contentView = (TextView) itemView.findViewById(MResource.getIdByName(itemView
                    .getContext(), "id", "vellalio_content_view"));
            arrowView = (ImageView) itemView.findViewById(MResource.getIdByName(itemView
                    .getContext(), "id", "vellalio_arrow_icon_view"));
        }
    }
}
