/*
 * Shows the vouchers of status "2" in a pull-to-refresh list and serves as the view that the
 * voucher presenter reports back to. initFragment runs initView, initListener and initData in that
 * order. The refresh layout and adapter must be set up before initData creates the presenter and
 * requests data, because the reply is handled in myVoucherList, which uses both. Pulling down
 * calls presenter.myVoucher with true and pulling up calls it with false, each with the same type,
 * and results come back through myVoucherList and enableNoMore.
 */
package com.vellalio.sdk.ui.voucher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalio.sdk.bean.voucher.MyVoucherItem;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.voucher.MyVoucherPresenter;
import com.vellalio.sdk.util.MResource;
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

public class MyVoucherChild2Fragment extends BaseFirstFragment implements IViewContract.IMyVoucherView {

    private SmartRefreshLayout refreshLayout;
    private MyVoucherPresenter presenter;
    private MyVoucherAdapter adapter;

    /**
     * Status code shared by the adapter, which styles every row with it, and by every presenter
     * request from this fragment.
     */
    private final String type = "2";

    /**
     * Handed to the adapter by reference. Replies are copied into this same list rather than
     * replacing it, so the adapter never holds a stale list.
     */
    public List<MyVoucherItem> list = new ArrayList<>();

    @Override
    public void closePageFragment() {

    }

    @Override
    public void enableNoMore(boolean noMore) {
        // A true noMore disables the pull-up gesture; false enables it again.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_my_voucher_child"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    private void initListener() {

    }

    private void initView() {

        refreshLayout = (SmartRefreshLayout) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_refresh_layout" ));
        RecyclerView mRv = (RecyclerView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_recyclerView"));

        // Transparent dividers serve only as gaps: 12 dp between rows and at the top and bottom
        // edges, and 14 dp at the sides, each converted with DisplayUtil.dp2px.
        final GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();
        adapter = new MyVoucherAdapter(list, type);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(divider);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh sends true and load-more sends false. The presenter field is read only when a
        // gesture fires, so it only needs to be set by then, which initData does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.myVoucher(true, type );
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.myVoucher(false, type );
            }
        });

    }

    private void initData() {
        presenter = new MyVoucherPresenter();
        presenter.attachView(this);
        refresh();
    }

    @Override
    public void myVoucherList(List<MyVoucherItem> list) {
        // Ends the animation that matches this reply: the header if a refresh is running,
        // otherwise the footer.
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
        // Each response replaces the whole list rather than appending to it; the presenter hands
        // over every row loaded so far, so a load-more page adds to the rows shown.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips detaching when the fragment is destroyed before initData created the presenter.
        if(presenter != null) presenter.detachView();
    }

    @Override
    public void showLoading() {

        // Avoids a second spinner: the base loading indicator is shown only when neither the
        // refresh header nor the footer is animating.
        if( refreshLayout.isRefreshing() ||  refreshLayout.isLoading()){

        }else {
            super.showLoading();
        }

    }

    /**
     * Triggers the first load. It needs the presenter from initData, which is null before that
     * runs.
     */
    public void refresh() {
        presenter.myVoucher(true, type);
    }
}
