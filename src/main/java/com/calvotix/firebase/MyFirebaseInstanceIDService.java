/*
 * Keeps the server's copy of this device's Firebase push token current. When Firebase reports a
 * new instance ID token, onTokenRefresh stores it in AppPref under TOKEN_IS_GENERATED. It then
 * hands it to sendRegistrationToServer, which reads the saved User from AppPref and uploads the
 * token through ApiClient.profile_update using that user's auth token. If there is no token or no
 * saved user, nothing is uploaded.
 */
package com.calvotix.firebase;

import android.util.Log;

import com.calvotix.api.ApiClient;
import com.calvotix.model.User;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        try {

            // getToken can return null while Firebase has not yet produced a token; the null check
            // then skips both saving and uploading, and a later refresh callback brings the token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken != null) {
                Log.d(TAG, "Refreshed token received");
                AppPref.getInstance(this).put(AppPref.Key.TOKEN_IS_GENERATED, refreshedToken);
                sendRegistrationToServer(refreshedToken);
            }
        } catch (Exception ex) {
            // Any exception from the token lookup or the preference write is printed and dropped,
            // so the callback itself never throws.
            ex.printStackTrace();
        }
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // Without a saved user there is no auth token to send, so the new token is kept only in
        // preferences and nothing goes to the server.
        final User user = AppPref.getInstance(getApplicationContext()).getUser(AppPref.Key.USER);
        if (user != null && refreshedToken != null) {
            // The auth token goes first and the push token goes in the second-to-last slot; every
            // other profile field is passed as null. The upload is not tied to this service, which
            // stops as soon as onTokenRefresh returns.
            ApiClient.getInstance()
                    .profile_update(
                            user.getToken(),
                            null,null,null,
                            null,null,null,
                            null,null,null,
                            null,null,null,
                            null,null,null,
                            null,null,null,
                            null,
                            refreshedToken,
                            null
                    )
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(objectResponse -> {

                    }, Throwable::printStackTrace);
        }
    }
}
