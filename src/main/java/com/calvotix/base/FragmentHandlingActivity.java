/*
 * Adds fragment navigation to BaseActivity: every transaction targets the container id a subclass
 * supplies, and the replace, add and back methods first hide any progress dialog, most of them
 * also the soft keyboard. Entries pushed on the back stack all share the name "name", which lets
 * clearBackStack pop the whole stack before a replacement becomes the new root.
 */
package com.calvotix.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvotix.R;
import com.calvotix.utils.Utils;

public abstract class FragmentHandlingActivity<T extends ViewDataBinding> extends BaseActivity<T> {


    protected abstract int fragmentContainerId();


    /**
     * Adds the first fragment only on a fresh start: when savedInstanceState is non-null the
     * fragment manager restores the previous fragments itself, and a second add would stack a
     * duplicate. Nothing happens if the layout has no container view.
     */
    public void initFragment(Bundle savedInstanceState, Fragment fragment) {
        if (findViewById(fragmentContainerId()) != null) {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(fragmentContainerId(), fragment).commit();
            }
        }
    }

    public void replaceFragmentWithBackstack(Fragment fragment) {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The four ids are the enter, exit, pop-enter and pop-exit animations, the last two played
        // when this entry is popped.
        trans.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
        trans.replace(fragmentContainerId(), fragment);
        trans.addToBackStack("name");
        trans.commit();
    }

    public void replaceFragmentWithBackstackWithoutAnim(Fragment fragment) {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        trans.replace(fragmentContainerId(), fragment);
        trans.addToBackStack("name");
        trans.commit();
    }


    public void addFragmentWithBackstackWithoutAnim(Fragment fragment) {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // add keeps the current fragment in the container beneath the new one instead of removing
        // it.
        trans.add(fragmentContainerId(), fragment);
        trans.addToBackStack("name");
        trans.commit();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(fragmentContainerId());
    }

    public void clearBackStack() {
        // With the inclusive flag the pop continues past the top entry through consecutive entries
        // of the same name, so when every entry was pushed here under "name" the stack is emptied.
        // The pop is queued, not run at once.
        getSupportFragmentManager().popBackStack("name", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void replaceFragment(Fragment fragment) {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        // Queued before the replace is committed, so the new fragment ends up as the root with no
        // entry to return to.
        clearBackStack();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
        trans.replace(fragmentContainerId(), fragment);
        trans.commit();
    }

    public void replaceFragmentWithoutAnim(Fragment fragment) {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        clearBackStack();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        trans.replace(fragmentContainerId(), fragment);
        trans.commit();
    }

    public void cleanBackStackAndreplaceFragment(Fragment fragment) {
        hideProgress();
        clearBackStack();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
        trans.replace(fragmentContainerId(), fragment);
        trans.commit();
    }

    public boolean actionBack() {
        hideProgress();
        Utils.hideSoftKeyboard(context);
        boolean ret;
        // popBackStack is asynchronous, so when true is returned the popped fragment may still be
        // the current one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
