package com.vellalio.sdk.ui.gift;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The pages of a ViewPager2, one fragment each, in list order. */
public class FragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        // Pages live as child fragments of this fragment.
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position runs from 0 to size minus 1; the held list is read here, not copied.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
