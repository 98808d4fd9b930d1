/*
 * Customer-service FAQ screen: it lists IssueItem entries in a RecyclerView inside a
 * SmartRefreshLayout that supports pull-to-refresh and load-more. ServicePresenter fetches the
 * data, and the results come back through the IServiceView callbacks. initFragment builds the
 * views before initData starts the first request, because the callbacks use adapter and
 * refreshLayout. The fragment's list object is shared with the adapter and is refilled in place.
 * The presenter is attached in initData and detached in onDestroy.
 */
package com.vellalio.sdk.ui.my.service;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalio.sdk.bean.my.IssueItem;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.my.ServicePresenter;
import com.vellalio.sdk.ui.FloatActivity;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vellalio.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.sy.sdk.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFirstFragment implements IViewContract.IServiceView {
    private ServicePresenter presenter;
    /**
     * This same object is handed to ServiceAdapter, so it must be changed in place; reassigning it
     * would leave the adapter showing the old list.
     */
    public List<IssueItem> list = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    private ServiceAdapter adapter;

    /**
     * 初始化数据
     */
    private void initData() {
        // The refresh and load-more listeners set in initView call presenter, which exists only
        // from here on; initFragment runs this right after initView.
        presenter = new ServicePresenter();
        presenter.attachView(this);
        refresh();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //关闭客服界面并切换到父类界面
        ((ImageView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_service_back"))).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button casts the host to FloatActivity, so the fragment must be hosted
                // by that activity or this click throws ClassCastException.
                FloatActivity activity = (FloatActivity) mContext;
                activity.goChildFragmentBack();
            }
        }));
        refreshLayout = (SmartRefreshLayout) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_refresh_layout"));
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_recyclerView"));
        // With transparent colors and zero thickness, this divider draws nothing visible.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 0))
                .build();
        adapter = new ServiceAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(divider);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more passes false, while refresh() passes true.
                presenter.service(false);
            }
        });
    }

    private void refresh() {
        presenter.service(true);
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void enableNoMore(boolean enable) {
        // The flag is inverted: true means there is nothing more to load, so the footer's
        // load-more is turned off.
        refreshLayout.setEnableLoadMore(!enable);
    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public View getContentView() {
        // initView reads mContentView, so this must have run before initFragment.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_service"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in initData, so it is null if the fragment is destroyed before
        // initFragment runs.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void service(List<IssueItem> list) {
        // Every delivered list replaces the whole contents, whichever gesture started the request.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Both finish calls are made each time, which closes whichever header or footer indicator
        // is active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        // The base loading indicator is skipped while the refresh header or load-more footer
        // already shows progress.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading())
            super.showLoading();
    }
}
