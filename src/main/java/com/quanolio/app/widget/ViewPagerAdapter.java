/*
 * Takes its page count and tab titles from the titles list, so a subclass's getItem must supply
 * one fragment per title. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the
 * other pages stay started.
 */
package com.quanolio.app.widget;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages with titles (for a TabLayout); callers give the fragments by overriding getItem.
 */
public abstract class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> mTitles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
