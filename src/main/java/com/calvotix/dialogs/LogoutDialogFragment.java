/*
 * Logs the user out: submit sends the stored token to the logout API, and on a true status clears
 * the Realm data, then the Room table, then local data, and restarts at LoginActivity. A Realm
 * instance is opened in onActivityCreated and closed in onDestroyView, so the pair must stay
 * balanced. The request is tied to the dialog's lifecycle with bindToLifecycle.
 */
package com.calvotix.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;
import com.calvotix.activities.LoginActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseDialogFragment;
import com.calvotix.database.AppDatabase;
import com.calvotix.databinding.DialogLogoutBinding;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxRealm;
import com.calvotix.utils.RxUtil;
import com.facebook.FacebookSdk;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public class LogoutDialogFragment extends BaseDialogFragment<DialogLogoutBinding> {

    private Realm realm;

    public LogoutDialogFragment() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_logout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        // The null check keeps a second onActivityCreated from opening another Realm instance that
        // would never be closed.
        if (realm == null)
            realm = Realm.getDefaultInstance();

        ly.btnCancel.setOnClickListener(v -> dismiss());

        ly.btnSubmit.setOnClickListener( v -> {
            ly.screenWait.setVisibility(View.VISIBLE);
            // Disabling submit while the request runs stops a double tap from sending a second
            // logout; both handlers re-enable it.
            ly.btnSubmit.setEnabled(false);
            ApiClient.getInstance()
                    .logout(getUser().getToken())
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(objectResponse -> {
                        ly.screenWait.setVisibility(View.GONE);
                        ly.btnSubmit.setEnabled(true);
                        hideProgress();
                        // When status is false the overlay is hidden and the button re-enabled,
                        // but no message is shown and the dialog stays open.
                        if (objectResponse.isStatus()) {
                            // The observeOn(Schedulers.io()) before andThen makes deleteAllRoom
                            // run on an io thread once the Realm delete completes; the later
                            // observeOn brings the finish and restart back to the main thread.
                            RxRealm.deleteAll(realm)
                                    .observeOn(Schedulers.io())
                                    .andThen(deleteAllRoom())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> {
                                        clearAllData();
                                        getActivity().finish();
                                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                        dismiss();
                                    }, Throwable::printStackTrace);



                        }
                    }, throwable -> {
                        ly.screenWait.setVisibility(View.GONE);
                        ly.btnSubmit.setEnabled(true);
                        showError(throwable.getMessage());
                    });
        });

    }

    @Override
    public void onDestroyView() {
        // Realm instances must be closed on the thread that opened them, which here is the main
        // thread for both calls.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroyView();

    }

    /**
     * Deferred: nothing is deleted until the Completable is subscribed, which in this class
     * happens only in the logout chain.
     */
    public Completable deleteAllRoom()
    {

        return Completable.fromAction(() -> {

            AppDatabase database = AppDatabase.getInstance(FacebookSdk.getApplicationContext());

            database.moneyConsumeDoa().deleteAll();

        });
    }

    public interface DialogClickListener {
        void onYesClick();
        void onNoClick();
    }
}
