/*
 * Voucher center page: lists claimable vouchers with pull-to-refresh and load-more, lets the user
 * claim one, and opens MyVoucherFragment from a header link. Views and the adapter are built
 * before the VoucherPresenter is created and the first load is requested, because the view
 * callbacks showLoading, voucherList and enableNoMore use refreshLayout and adapter. voucherList
 * replaces the contents of the shared list in place, notifies the adapter and ends whichever
 * refresh or load-more gesture is running. A successful claim calls refresh() so the list is
 * reloaded.
 */
package com.vellalio.sdk.ui.voucher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalio.sdk.bean.voucher.VoucherItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.voucher.VoucherPresenter;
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

public class VoucherCenterFragment extends BaseFirstFragment implements IViewContract.IVoucherView {
    /**
     * The same instance is handed to VoucherAdapter; it is changed in place and never reassigned,
     * otherwise the adapter would keep showing the old list.
     */
    public List<VoucherItem> list = new ArrayList<>();
    private VoucherAdapter adapter;
    private VoucherPresenter presenter;
    private SmartRefreshLayout refreshLayout;

    @Override
    public View getContentView() {
        return LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_voucher_center"), null);
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new VoucherPresenter();
        presenter.attachView(this);
        // The initial load starts here, not in firstLoadData, which is empty.
        refresh();
    }

    private void initListener() {

    }

    private void initView() {
        refreshLayout =mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_recyclerView"));
        //点击事件
        TextView myVoucher = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_my_voucher"));
        myVoucher.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVoucherFragment myVoucherFragment = new MyVoucherFragment();
                // A new MyVoucherFragment is pushed on each click; the cast requires a
                // FloatActivity host.
                FloatActivity floatActivity = (FloatActivity) mContext;
                floatActivity.goChildFragmentForWord(myVoucherFragment);
            }
        }));
        // Transparent dividers act purely as spacing: 12dp between rows and at the top and bottom,
        // and 14dp at the left and right edges.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(GridLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext,12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext,14))
                .build();
        adapter = new VoucherAdapter(list, new VoucherAdapter.Callback() {
            @Override
            public void callback(VoucherItem item) {
                //领取
                presenter.voucherReceive(String.valueOf(item.id), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        if (isSuccess){
                            showToast("领取成功");
                            // Reloads the whole list so the claimed row's button state comes from
                            // the newly delivered data instead of being patched locally.
                            refresh();
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false selects the load-more request, while refresh() passes true.
                presenter.voucher(false);
            }
        });

    }

    private void refresh() {
        presenter.voucher(true);
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        // The base loading indicator is shown only when no pull gesture is active, so the header
        // or footer animation is not doubled. The initial load from initData therefore does show
        // it.
        if (!refreshLayout.isRefreshing()&&!refreshLayout.isLoading())super.showLoading();
    }

    @Override
    public void voucherList(List<VoucherItem> list) {
        // Any delivery outside pull-to-refresh calls finishLoadMore, including the initial load,
        // when no load-more is running.
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
        // The content is replaced, not appended, so each list passed here is shown as the complete
        // set of rows.
        this.list.clear();
        this.list.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean enableNoMore) {
        // true means there are no more pages, so load-more is switched off; false switches it back
        // on.
        refreshLayout.setEnableLoadMore(!enableNoMore);
    }
}
