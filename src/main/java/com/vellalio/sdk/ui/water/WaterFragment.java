package com.vellalio.sdk.ui.water;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.vellalio.sdk.bean.water.OrderInfoBean;
import com.vellalio.sdk.bean.water.OrderItem;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders page: this user's recharge orders of every month (OrderPresenter's paged list); a tap on a
 * row shows its details, where an unpaid order can be cancelled.
 */
public class WaterFragment extends BaseFirstFragment implements IViewContract.IOrderView, IViewContract.IWaterDetailsView {
    /** The order type this page lists: recharge orders. */
    private static final String TYPE = "1";
    /**
     * Indexed by status(): "0" unpaid, "1" paid, anything else, null included, cancelled.
     */
    private static final String[] STATUS = {"待支付", "已支付", "已取消"};

    /**
     * The adapter reads this list directly; orderList refills it in place.
     */
    private final List<OrderItem> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View detailsView;
    private TextView detailsTextView;
    private TextView cancelView;
    private OrderPresenter presenter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_water"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_recyclerView"));
        detailsView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_water_details"));
        detailsTextView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_water_details_text"));
        cancelView = mContentView.findViewById(MResource.getIdByName(mContext, "id", "vellalio_water_cancel"));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are plain TextViews with 12dp padding, so no row layout is needed.
                TextView row = new TextView(parent.getContext());
                int padding = DisplayUtil.dp2px(parent.getContext(), 12);
                row.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each row shows the time, goods name, the money after ￥, and the status word.
                final OrderItem item = list.get(position);
                ((TextView) holder.itemView).setText(String.format("%s  %s  ￥%s  %s", item.createTime, item.goodsName, item.money, status(item.status)));
                // Set on every bind so a recycled row opens the order it now shows.
                holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderInfo(TYPE, item.orderId);
                    }
                }));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and load-more pass the same month and type, so the pages belong to one
                // list.
                presenter.order(true, "", TYPE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.order(false, "", TYPE);
            }
        });
        presenter = new OrderPresenter();
        presenter.attachView(this);
        // Attached first so the first page's reply has a view to reach.
        presenter.order(true, "", TYPE);
    }

    private static String status(String status) {
        // Example: "1" gives index 1, the paid word; "5" or null gives index 2.
        int i = "0".equals(status) ? 0 : "1".equals(status) ? 1 : 2;
        return STATUS[i];
    }

    @Override
    public void orderList(List<OrderItem> list) {
        // Both are finished since either gesture may have asked.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void waterDetails(final OrderInfoBean bean) {
        // The panel stays shown; each new details reply rewrites it.
        detailsView.setVisibility(View.VISIBLE);
        detailsTextView.setText(String.format("订单号：%s\n商品：%s\n金额：￥%s\n状态：%s\n下单时间：%s",
                bean.orderId, bean.goodsName, bean.money, status(bean.status), bean.createTime));
        // Only an unpaid order, status "0", can be cancelled.
        cancelView.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.GONE);
        // Replaced on each reply so the button cancels the order shown.
        cancelView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelOrder(TYPE, bean.orderId, new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean isSuccess) {
                        if (isSuccess) {
                            showToast("订单已取消");
                            // Reloads the details and refreshes the list so both the panel and the
                            // row show the order's new status.
                            presenter.orderInfo(TYPE, bean.orderId);
                            presenter.order(true, "", TYPE);
                        }
                    }
                });
            }
        }));
    }

    @Override
    public void showLoading() {
        // Skipped while a pull shows its own progress.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }

    @Override
    public void enableNoMore(boolean noMore) {
        // Load-more is off once the last page arrives.
        refreshLayout.setEnableLoadMore(!noMore);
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
        // presenter is set only in initFragment.
        if (presenter != null) presenter.detachView();
    }
}
