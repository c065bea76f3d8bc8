/*
 * Shows the fragment_buy_credit layout with only a back item in the action bar, which calls
 * goBack. newInstance attaches an empty argument Bundle, so the fragment reads no inputs.
 */
package com.calvotix.fragments;

import android.os.Bundle;

import com.calvotix.R;
import com.calvotix.base.BaseFragment;
import com.calvotix.views.ActionBar;

public class BuyCreditFragment extends BaseFragment {

    public static BuyCreditFragment newInstance() {
        Bundle args = new Bundle();
        BuyCreditFragment fragment = new BuyCreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_buy_credit;
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showBack();
        actionBar.ly.itemBack.setOnClickListener(v -> goBack());
    }
}
