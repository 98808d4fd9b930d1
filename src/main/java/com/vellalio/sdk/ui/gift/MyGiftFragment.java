package com.vellalio.sdk.ui.gift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sy.sdk.utils.DisplayUtil;
import com.vellalio.sdk.bean.gift.MyGiftItem;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.gift.GiftPresenter;
import com.vellalio.sdk.ui.FloatActivity;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;
import com.vellalio.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;

import java.util.ArrayList;
import java.util.List;

/** My gifts: the gifts this user claimed, with their codes to copy (MyGiftAdapter, type "1"). */
public class MyGiftFragment extends BaseFirstFragment implements IViewContract.IMyGiftView {
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    public List<MyGiftItem> list = new ArrayList<>();
    private MyGiftAdapter adapter;
    private GiftPresenter presenter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_my_gift"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Works only inside FloatActivity, which mContext is cast to.
        mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_my_gift_back")).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_recyclerView"));
        adapter = new MyGiftAdapter(list, "1");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent dividers used as spacing: 12dp above, between and below rows, 14dp at the
        // sides.
        recyclerView.addItemDecoration(new GridLayoutDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build());
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // These call presenter, which is set below; they fire only on a pull, after initFragment
        // ends.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.myGift(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.myGift(false);
            }
        });
        presenter = new GiftPresenter();
        // Attached before the first load so the reply has a view to reach.
        presenter.attachView(this);
        presenter.myGift(true);
    }

    /**
     * Loading starts in initFragment instead.
     */
    @Override
    public void firstLoadData() {
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void showLoading() {
        // A pull already shows progress in the header or footer, so the dialog is skipped then.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }

    @Override
    public void enableNoMore(boolean noMore) {
        // Off once the last page has arrived; a later refresh turns it on again when more pages
        // exist.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void myGiftList(List<MyGiftItem> list) {
        // Both are finished because either gesture may have asked.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The list given holds every row loaded so far, so it replaces all rows.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in initFragment.
        if (presenter != null) presenter.detachView();
    }
}
