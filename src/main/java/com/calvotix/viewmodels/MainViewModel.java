/*
 * Holds the signed-in user's favorite items as observable data for a screen and fetches them again
 * on demand. The constructor reads the stored user, then getFav creates the LiveData and starts
 * the first load. refreshFav reuses the same LiveData, so existing observers receive the new list.
 * Each load's subscription goes into a CompositeDisposable that is cleared when the ViewModel is
 * destroyed.
 */
package com.calvotix.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.calvotix.api.ApiClient;
import com.calvotix.model.FeaturedItem;
import com.calvotix.model.User;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MainViewModel extends AndroidViewModel {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<List<FeaturedItem>> favorites;

    private User user;

    public MainViewModel(Application application) {
        super(application);
        // This must run before getFav, because every load reads this user's token and id.
        user = AppPref.getInstance(application).getUser(AppPref.Key.USER);
        getFav();
    }

    public LiveData<List<FeaturedItem>> getFav() {
        if (favorites == null) {
            favorites = new MutableLiveData<>();
            loadFavoirtes();
        }

        return favorites;
    }

    public void refreshFav() {
        if (favorites == null) {
            favorites = new MutableLiveData<>();
            loadFavoirtes();
        } else {
            loadFavoirtes();
        }
    }

    private void loadFavoirtes() {
        // Integer.valueOf runs while the request is being built, so a non-numeric user id throws
        // in the caller rather than inside the stream.
        compositeDisposable.add(ApiClient.getInstance().list_favorite(user.getToken(), "1000",
                Integer.valueOf(user.getUserId()), "1")
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .subscribe(listResponse -> {
                    // A false status or a null body leaves the previous list in place. Errors
                    // still left after RetryWithDelay gives up are only printed.
                    if (listResponse.isStatus()) {

                        if (listResponse.getBody() != null) {
                            favorites.setValue(listResponse.getBody());
                        }

                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
