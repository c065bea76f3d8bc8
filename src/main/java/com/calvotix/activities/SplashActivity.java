package com.calvotix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.calvotix.R;
import com.calvotix.base.BaseActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.CountryItem;
import com.calvotix.database.model.StateItem;
import com.calvotix.databinding.ActivitySplashBinding;
import com.calvotix.model.User;
import com.calvotix.utils.Utils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Launcher screen. Fills the country and state tables from the bundled data file when they are
 * empty, then opens the home screen for a saved user and the login screen otherwise.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private static final String TAG = "SplashActivity";
    private static final String COUNTRIES_STATES_FILE = "countries_states.json";

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Completable.fromAction(this::fillCountriesAndStates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::openNextScreen, throwable -> {
                    // The lists stay empty then; the app itself still opens.
                    Log.e(TAG, "countries/states not loaded", throwable);
                    openNextScreen();
                });
    }

    /**
     * Runs off the main thread: Room refuses queries on it.
     */
    private void fillCountriesAndStates() throws Exception {
        AppDatabase db = AppDatabase.getInstance(getApplicationContext());
        Integer countries = db.countryDoa().getTotalCount();
        Integer states = db.stateDoa().getTotalCount();
        if (countries != null && countries > 0 && states != null && states > 0) {
            return;
        }
        CountriesStates data;
        try (Reader reader = new InputStreamReader(getAssets().open(COUNTRIES_STATES_FILE), "UTF-8")) {
            data = new Gson().fromJson(reader, CountriesStates.class);
        }
        db.countryDoa().insertAll(data.countries);
        db.stateDoa().insertAll(data.states);
    }

    private void openNextScreen() {
        User user = getCurrentUser();
        Class<?> next = Utils.isUserisEmpty(user) ? LoginActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    /**
     * Layout of the bundled data file.
     */
    private static class CountriesStates {
        ArrayList<CountryItem> countries;
        ArrayList<StateItem> states;
    }
}
