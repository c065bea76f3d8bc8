/*
 * Base for data-bound activities: onCreate inflates the subclass's layout into ly, and the class
 * keeps one dialog for progress, error, warning and success messages, each new one dismissing the
 * last. The signed-in user and boot data live in static fields shared by every activity in the
 * process, loaded lazily from AppPref and written back to it on each set.
 */
package com.calvotix.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.calvotix.R;
import com.calvotix.loader.SweetAlertDialog;
import com.calvotix.model.BootMe;
import com.calvotix.model.User;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.FontCache;
import com.calvotix.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<T extends ViewDataBinding> extends RxAppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Static, so a user set in one activity is seen by all others without another AppPref read.
     */
    public static User userItem;
    private static BootMe bootMeItem;
    /**
     * The one dialog this activity tracks; each show method replaces it, so hideProgress can only
     * dismiss the latest.
     */
    private SweetAlertDialog pDialog;
    public Activity context = this;
    protected T ly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else touches ly, so subclasses may use the binding once
        // super.onCreate has returned.
        ly = DataBindingUtil.setContentView(this, getLayoutID());
        FontCache.getInstance(this).initOpenSanFonts();
    }


    public User getCurrentUser() {
        // A null result from AppPref leaves the cache null, so the next call reads preferences
        // again.
        if (userItem == null) {
            userItem = AppPref.getInstance(this).getUser(AppPref.Key.USER);
        }
        return userItem;
    }


    public void setUser(User user) {

        // A user judged empty is not stored: an error dialog is shown and the previously cached
        // user stays.
        if (Utils.isUserisEmpty(user)) {
            showError("Invalid User item return form network");
        } else {
            userItem = user;
            AppPref.getInstance(this).putUser(AppPref.Key.USER, user);
        }
    }


    public BootMe getBootMe() {
        if (bootMeItem == null) {
            bootMeItem = AppPref.getInstance(this).getBootMe(AppPref.Key.BOOTME);
        }
        return bootMeItem;
    }


    public void setBootMe(BootMe bootMe) {

        bootMeItem = bootMe;
        AppPref.getInstance(this).putBootMe(AppPref.Key.BOOTME, bootMe);

    }


    public void clearAllData() {
        // Clearing the cache makes the next getCurrentUser read AppPref again, after clearAll has
        // emptied it.
        userItem = null;
        AppPref.getInstance(this).clearAll();
    }

    public void hideProgress() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    public void showError(String error) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(error);
        pDialog.show();
    }

    public void showWarning(String error) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Oops...")
                .setContentText(error);
        pDialog.show();
    }


    public void showProgress(String txt) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(txt + "...");
        // Neither the back key nor a touch outside dismisses this progress dialog while the request
        // runs; showCancelableProgress is the one the back key closes.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.blue));
        pDialog.show();
    }

    public void showCancelableProgress(String txt) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(txt + "...");
        pDialog.setCancelable(true);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.blue));
        pDialog.show();
    }

    public void showSuccess(String message) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("")
                .setContentText(message);
        pDialog.show();
    }

    public void showSuccessWithListener(String message, final onOkClickListener onOkClickListener) {
        hideProgress();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("")
                .setContentText(message)
                .setConfirmClickListener(sweetAlertDialog -> {
                    // The callback gets the pDialog field as it is when OK is tapped, which is
                    // this dialog unless another show call has replaced it in the meantime.
                    if (onOkClickListener != null) {
                        onOkClickListener.onClick(pDialog);
                    }
                });
        pDialog.show();
    }

    @LayoutRes
    public abstract int getLayoutID();


    @Override
    protected void onStop() {
        // Dismisses any dialog when the screen stops; the next show call creates a fresh one.
        hideProgress();
        super.onStop();
    }

    public interface onOkClickListener {
        void onClick(SweetAlertDialog dialog);
    }

}
