/*
 * Builds the discover screen's two tab headers and swaps two child fragments under them. initTabs
 * inflates one header per title and wires each click to selectTab. selectTab updates the headers
 * and then adds, shows or hides the children through the child FragmentManager, finding them by
 * tag. The selectedTab field carries the current position between calls, and initTabs must run
 * before selectTab because selectTab reads tabViews.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.calvotix.R;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentExploreTabsBinding;
import com.calvotix.databinding.ItemTabsBinding;
import com.calvotix.views.ActionBar;

/**
 * Discover screen: the featured list and the filter search as two tabs. The tabs keep their own
 * state while the other one shows; their action bars are left alone.
 */
public class ExploreTabsFragment extends BaseFragment<FragmentExploreTabsBinding> {

    /**
     * Parallel to TAB_TAGS and to createTab: index 0 is the featured tab and index 1 is the filter
     * tab.
     */
    private static final String[] TAB_TITLES = {"Featured", "Filter"};
    private static final String[] TAB_TAGS = {"tab_featured", "tab_filter"};
    /**
     * Read by onActivityCreated, so a rebuilt view reselects the tab that was last chosen on this
     * instance.
     */
    private int selectedTab = 0;
    private ItemTabsBinding[] tabViews;

    public static ExploreTabsFragment newInstance() {
        Bundle args = new Bundle();
        ExploreTabsFragment fragment = new ExploreTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_explore_tabs;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().setActivieDiscover();
        initTabs();
        selectTab(selectedTab);
    }

    private void initTabs() {
        // Clears old headers first, so running initTabs again does not duplicate them.
        ly.tabs.removeAllViews();
        tabViews = new ItemTabsBinding[TAB_TITLES.length];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int position = i;
            ItemTabsBinding tab = ItemTabsBinding.inflate(inflater, ly.tabs, true);
            tab.title.setText(TAB_TITLES[i]);
            tab.getRoot().setOnClickListener(v -> selectTab(position));
            tabViews[i] = tab;
        }
    }

    private Fragment createTab(int position) {
        // Any position other than 0 gives the filter fragment.
        return position == 0 ? FeatureFragment.newInstance() : FilterFragment.newInstance();
    }

    private void selectTab(int position) {
        selectedTab = position;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].indicator.setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            tabViews[i].title.setSelected(i == position);
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // The child stays in the FragmentManager once added and is found again by its tag, so
            // it keeps its state while it is hidden.
            Fragment tab = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == position) {
                if (tab == null) {
                    // First visit only. For example, the first tap on Filter adds the filter
                    // fragment and hides the featured fragment in the same transaction.
                    trans.add(R.id.tab_content, createTab(i), TAB_TAGS[i]);
                } else {
                    trans.show(tab);
                }
            } else if (tab != null) {
                trans.hide(tab);
            }
        }
        // commit is asynchronous; the changes apply when the FragmentManager next runs its pending
        // transactions.
        trans.commit();
    }

    public void showLoader() {
        ly.screenWait.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        ly.screenWait.setVisibility(View.GONE);
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showSearch();
        actionBar.showCredit();
        // The search item opens SearchFragment on the back stack, replacing this screen.
        actionBar.ly.itemSearch.setOnClickListener(v ->
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(SearchFragment.newInstance()));
    }
}
