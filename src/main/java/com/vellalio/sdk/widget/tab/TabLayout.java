package com.vellalio.sdk.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** A row of tab titles bound to a ViewPager2: a tap shows that page, and the page shown marks its tab. */
public class TabLayout extends LinearLayout {
    private ViewPager2 viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds all tabs from titles and marks tab 0; an empty list leaves the row empty.
     */
    public void initView(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // A tap only moves the pager; the highlight follows through
                        // onPageSelected. Before bindViewPager, taps do nothing.
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is a TextView added by initView.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF8A3D") : Color.parseColor("#666666"));
        }
    }
}
