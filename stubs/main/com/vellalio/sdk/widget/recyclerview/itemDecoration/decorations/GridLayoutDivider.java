package com.vellalio.sdk.widget.recyclerview.itemDecoration.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in (stubs/) for an outside divider library: spacing between the rows of a vertical list
 * (thickness), before the first and after the last row when asked, and at both sides (side
 * thickness). Every caller asks for transparent dividers, so the colours draw nothing.
 */
public class GridLayoutDivider extends RecyclerView.ItemDecoration {
    private final Builder b;

    private GridLayoutDivider(Builder builder) {
        b = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 && b.top ? b.thickness : 0;
        outRect.bottom = position < state.getItemCount() - 1 || b.bottom ? b.thickness : 0;
        outRect.left = outRect.right = b.sides ? b.sideThickness : 0;
    }

    public static class Builder {
        private boolean top, bottom, sides;
        private int thickness, sideThickness;

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder drawTopEdgeDivider(boolean draw) {
            top = draw;
            return this;
        }

        public Builder drawBottomEdgeDivider(boolean draw) {
            bottom = draw;
            return this;
        }

        public Builder drawLREdgesDivider(boolean draw) {
            sides = draw;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSideDividerColor(int color) {
            return this;
        }

        public Builder setDividerThickness(int px) {
            thickness = px;
            return this;
        }

        public Builder setSideDividerThickness(int px) {
            sideThickness = px;
            return this;
        }

        public GridLayoutDivider build() {
            return new GridLayoutDivider(this);
        }
    }
}
