package com.quanolio.app.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Bottom tabs over fragments in one container: a tap on tab i (or showSelect(i)) shows fragment i, adding
 * it the first time, hides the others and marks tab i selected.
 */
public class TabFragmentManager {
    private final View[] tabs;
    private final Fragment[] fragments;
    private final FragmentManager fragmentManager;
    private final int containerId;

    /**
     * tabs[i] pairs with fragments[i], and tabs needs at least as many entries as fragments.
     */
    public TabFragmentManager(View[] tabs, Fragment[] fragments, FragmentManager fragmentManager, int containerId) {
        this.tabs = tabs;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        for (int i = 0; i < tabs.length; i++) {
            int position = i;
            tabs[i].setOnClickListener(v -> showSelect(position));
        }
    }

    public void showSelect(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (i == position) {
                if (!fragment.isAdded()) {
                    // The tag names each fragment by index, e.g. "tab2".
                    transaction.add(containerId, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                // Fragments never selected stay unadded, so each one joins the container only on
                // its first selection.
                transaction.hide(fragment);
            }
            tabs[i].setSelected(i == position);
        }
        // Lets a selection go through after state is saved, but such a change may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
