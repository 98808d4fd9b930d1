/*
 * Shows the user's own vouchers as three swipeable tabs (unused, used, expired), each backed by
 * its own child fragment, and lets the user redeem a voucher code through a dialog. initFragment
 * builds the views first and only then creates the MyVoucherPresenter; the presenter is used only
 * once a code is confirmed, by which time setup has finished. A successful redemption shows a
 * toast, closes the dialog and refreshes the unused tab alone. The back arrow and the voucher
 * center both cast mContext to FloatActivity, so this page must be hosted by that activity.
 */
package com.vellalio.sdk.ui.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalio.sdk.dialog.VoucherConvertDialog;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.mvp.presenter2.voucher.MyVoucherPresenter;
import com.vellalio.sdk.ui.FloatActivity;
import com.vellalio.sdk.ui.gift.FragmentAdapter;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;
import com.vellalio.sdk.widget.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherFragment extends BaseFirstFragment {
    /**
     * Index order must match titleList in initView: the tab titled at index i shows
     * fragments.get(i).
     */
    List<Fragment> fragments =new ArrayList<>();
    private MyVoucherPresenter presenter;

    @Override
    public View getContentView() {
        // Inflated with no parent and kept in mContentView, which initView reads for every view
        // lookup, so this must run before initFragment.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalio_layout_fragment_my_voucher"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initData();
    }

    private void initData() {
        presenter = new MyVoucherPresenter();
        presenter.attachView(this);
    }

    /**
     * Kept as a field so the redeem callback can call refresh() on the unused tab; the used and
     * expired tabs are not held and are not refreshed after a redemption.
     */
    private MyVoucherChild1Fragment myVoucherChild1Fragment;
    private void initView() {
        List<String> titleList  = new ArrayList<>();
        titleList.add("未使用");
        titleList.add("已使用");
        titleList.add("已失效");
        myVoucherChild1Fragment = new MyVoucherChild1Fragment();
        fragments.add(myVoucherChild1Fragment);
        fragments.add(new MyVoucherChild2Fragment());
        fragments.add(new MyVoucherChild3Fragment());
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_my_voucher_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the hosting activity is not a
                // FloatActivity.
                FloatActivity floatActivity = (FloatActivity) mContext;
                floatActivity.goChildFragmentBack();
            }
        }));
        //兑换点击
        TextView convertView =mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_convert_voucher"));
        convertView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherConvertDialog dialog = new VoucherConvertDialog(mContext);
                dialog.setCallback(new VoucherConvertDialog.Callback() {
                    @Override
                    public void confirm(String code) {
                        //调用兑换接口
                        presenter.voucherConvert(code, new OnInterfaceCalled() {
                            @Override
                            public void onCall(boolean isSuccess) {
                                // On failure nothing happens here: no toast, the dialog stays open
                                // and no tab is refreshed.
                                if (isSuccess){
                                    showToast("兑换成功");
                                    dialog.dismiss();
                                    myVoucherChild1Fragment.refresh();
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        }));



        TabLayout tabLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_tabLayout"));
        ViewPager2 viewPager2 = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalio_viewPager"));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this,fragments);

        // Titles are given to the tab strip in the same order as the fragments list, so each tab
        // lines up with its page in the adapter.
        tabLayout.initView(titleList);
        tabLayout.bindViewPager(viewPager2);
        viewPager2.setAdapter(fragmentAdapter);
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
        // Releases the view attached in initData; presenter is non-null here only because
        // initFragment ran.
        presenter.detachView();
    }
}
