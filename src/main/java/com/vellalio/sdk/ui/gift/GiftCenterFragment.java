/*
 * Shows the gift center: a refreshable, pageable list of gifts fed by GiftPresenter and drawn by
 * GiftAdapter. initFragment builds the views and listeners first and creates the presenter last,
 * then asks for the first page; the presenter answers through the IGiftView methods, chiefly
 * giftList. A claim tap in the adapter goes to presenter.giftReceive, and on success the item is
 * marked claimed and a dialog offers its activation code for copying. The fragment's list is the
 * very object the adapter reads, so every update happens in place.
 */
package com.vellalio.sdk.ui.gift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalio.sdk.bean.gift.GiftItem;
import com.vellalio.sdk.dialog.CopyDialog;
import com.vellalio.sdk.listener.OnInterfaceCalledData;
import com.vellalio.sdk.mvp.IViewContract;
import com.vellalio.sdk.mvp.presenter2.gift.GiftPresenter;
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

public class GiftCenterFragment extends BaseFirstFragment implements IViewContract.IGiftView {
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to GiftAdapter by reference; giftList clears and refills this same object rather than
     * assigning a new list, which the adapter would never see.
     */
    public List<GiftItem> list = new ArrayList<>();
    private GiftAdapter giftAdapter;
    private GiftPresenter presenter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_gift_center"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Listeners set up in initView call presenter, which initData creates afterwards; they
        // only fire on user action, after initFragment has returned.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_recyclerView"));
        TextView myGift = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_my_gift"));
        myGift.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the hosting context to be a FloatActivity, which opens the
                // my-gift screen as a child fragment.
                MyGiftFragment myGiftFragment = new MyGiftFragment();
                ((FloatActivity) mContext).goChildFragmentForWord(myGiftFragment);
            }
        }));
        // Both colours are transparent, so the divider only adds space: 12 dp between rows and 14
        // dp at the sides, with the top and bottom edges included.
        GridLayoutDivider gridLayoutDivider = new GridLayoutDivider.Builder()
                .setOrientation(GridLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();
        giftAdapter = new GiftAdapter(list, new GiftAdapter.Callback() {
            @Override
            public void callback(GiftItem item, int position) {
                // The item id is sent as a string; on success the returned data is cast to String
                // and shown in the dialog as the activation code.
                presenter.giftReceive(String.valueOf(item.id), new OnInterfaceCalledData() {
                    @Override
                    public void onCall(boolean isSuccess, Object data) {
                        if (isSuccess) {
                            // The item is marked claimed locally instead of reloading, so the row
                            // rebinds as claimed. The value "2" must match the check in
                            // GiftAdapter. The item, not the bind-time position, is marked, since
                            // a refresh may have replaced the rows meanwhile.
                            item.status = "2";
                            giftAdapter.notifyDataSetChanged();
                            new CopyDialog(mContext, "礼包领取成功","礼包激活码：", (String) data, "复制", new CopyDialog.Callback() {
                                @Override
                                public void confirm() {
                                    showToast("复制成功");
                                }
                            }).show();
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(giftAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(gridLayoutDivider);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks for the next page; the first load and pull-to-refresh pass true.
                presenter.gift(false);
            }
        });
    }

    private void refresh() {
        presenter.gift(true);
    }

    private void initListener() {
    }

    private void initData() {
        presenter = new GiftPresenter();
        presenter.attachView(this);
        presenter.gift(true);
    }

    @Override
    public void showLoading() {
        // During pull-to-refresh and load-more the refresh layout already shows its own indicator,
        // so the base loading view appears only for other requests such as the first load.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public void enableNoMore(boolean noMore) {
        // When the presenter reports no more pages the footer stops triggering load-more; a later
        // false turns it back on.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void giftList(List<GiftItem> list) {
        // Whichever indicator is running is stopped; if the layout is not refreshing,
        // finishLoadMore is called.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // The received list replaces all shown rows, on load-more as well as on refresh, and a
        // full notify redraws them.
        this.list.clear();
        this.list.addAll(list);
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData, ending the presenter's link to this view when the
        // fragment is destroyed.
        presenter.detachView();
    }
}
