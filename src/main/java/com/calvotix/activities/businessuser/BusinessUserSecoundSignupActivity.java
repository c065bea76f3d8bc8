/*
 * Second step of a business signup: it takes the full name, username, email and PayPal email from
 * the launching intent's extras, collects the business, address and password details on this
 * screen, and sends everything in one register call. The state spinner is filled from
 * AppConstant.states, sorted by name, with a placeholder first; picking a state loads that state's
 * cities into the city spinner, and the chosen city is kept for the request. The Next button runs
 * isValidate first and calls createBusinessUser only when every check passes. On success the task
 * is cleared and the login screen opened.
 */
package com.calvotix.activities.businessuser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.activities.LoginActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseActivity;
import com.calvotix.databinding.ActivityBusinessUserSecoundSignupBinding;
import com.calvotix.model.State;
import com.calvotix.utils.AppConstant;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Validator;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BusinessUserSecoundSignupActivity extends BaseActivity<ActivityBusinessUserSecoundSignupBinding> {

    /**
     * These four come from the intent extras in initViews and stay null when no bundle is
     * supplied; city and typeOfBusiness are set only by the spinner listeners, and isValidate
     * checks both for null.
     */
    private String full_name;
    private String email;
    private String paypal_email;
    private String user_name;
    private String city;
    private String typeOfBusiness;

    /**
     * Mirrors the terms checkbox and is written only by its change listener.
     */
    private boolean isChecked;
    /**
     * -1 means no state chosen: it equals the id of the placeholder row, and isValidate rejects
     * it.
     */
    private Integer state = -1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_business_user_secound_signup;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setListener();
    }

    /**
     * Business name, exemption code, address, zip, account number, tax id and password are read
     * from the form at call time; the other values come from fields set earlier by initViews and
     * the spinner listeners.
     */
    private void createBusinessUser() {
        showProgress("Loading..");
        // The stored Facebook token, if any, is sent as the last register argument.
        String token = AppPref.getInstance(getApplicationContext()).getString(AppPref.Key.FACEBOOK_TOKEN);
        ApiClient.getInstance().register(email, ly.txtPass.getText().toString(), user_name, full_name, "business",
                paypal_email, ly.txtBusinessName.getText().toString(), typeOfBusiness, ly.txtExcemptionCode.getText().toString(),
                ly.txtAddress.getText().toString(), city, state, ly.txtZip.getText().toString(),
                ly.txtAccountNo.getText().toString(), ly.txtTaxId.getText().toString(), token)
                .compose(RxUtil.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(o -> {
                    // The token is cleared on both success and error, so a later attempt does not
                    // send it again.
                    AppPref.getInstance(getApplicationContext()).put(AppPref.Key.FACEBOOK_TOKEN, null);
                    hideProgress();
                    if (o.isStatus()) {
                        // The server message is shown when it is non-empty, otherwise a default
                        // text; the login screen opens only from the dialog's listener.
                        showSuccessWithListener(TextUtils.isEmpty(o.getMessage()) ? "User register successfully" :
                                o.getMessage(), pdialog -> {
                            Intent i  = new Intent(this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every activity in the current task,
                            // so Back from the login screen does not return to the signup screens.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                    }
                    else {
                        showError(o.getMessage());
                    }
                }, throwable -> {
                    AppPref.getInstance(getApplicationContext()).put(AppPref.Key.FACEBOOK_TOKEN, null);
                    showError(throwable.getMessage());
                });
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            full_name = bundle.getString("full_name");
            user_name = bundle.getString("user_name");
            email = bundle.getString("email");
            paypal_email = bundle.getString("paypal_email");
        }
        initStateandCity();
    }

    private void initStateandCity() {

        // Both adapters start empty; the state list is filled asynchronously, and the city list is
        // filled once a state is picked.
        ArrayAdapter<State> adapter = new ArrayAdapter<>(this, R.layout.spinner_first_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ArrayAdapter<String> adapterCity = new ArrayAdapter<>(this, R.layout.spinner_first_item);
        adapterCity.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // Entries become State objects and are sorted by name off the main thread, so names
        // arriving as Texas then Alabama are listed as Alabama, Texas.
        Flowable.fromIterable(AppConstant.states.entrySet())
                .map(entry -> {
                    Integer key = entry.getKey();
                    String value = entry.getValue();
                    return new State(key, value);
                })
                .toSortedList((s1, s2) -> s1.name.compareTo(s2.name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The placeholder with id -1 sits at index 0, matching the initial value of
                    // state; the listener below ignores that position.
                    list.add(0, new State(-1, "Select Here..."));
                    adapter.clear();
                    adapter.addAll(list);
                });
        //state Spinner
        ly.spinState.setAdapter(adapter);
        ly.spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the placeholder changes nothing, so state and the city list keep the
                // last real choice.
                if (i != 0) {
                    State mstate = (State) adapterView.getItemAtPosition(i);
                    // state is set before the request so that the response check below can tell
                    // whether the answer still belongs to the selected state.
                    state = mstate.id;
                    // With a single item, switchMap simply subscribes to the cities call on the io
                    // scheduler; the result is delivered on the main thread and dropped once the
                    // activity stops.
                    Flowable.just(mstate.id)
                            .onBackpressureDrop()
                            .switchMap(id -> {
                                return ApiClient.getInstance().cities(id)
                                        .subscribeOn(Schedulers.io());
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.STOP))
                            .subscribe(listResponse -> {
                                // An empty or missing city list leaves the current city entries as
                                // they are, and so does the answer for a state no longer selected.
                                if(mstate.id == state && listResponse != null && listResponse.getBody() != null &&!listResponse.getBody().isEmpty()) {
                                    adapterCity.clear();
                                    adapterCity.addAll(listResponse.getBody());
                                    // Set again, the adapter starts the spinner at the new list's
                                    // first city and reports it; a kept position reports nothing.
                                    ly.spinCity.setAdapter(adapterCity);
                                }
                            }, throwable -> showError(throwable.getMessage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //city Spinner
        ly.spinCity.setAdapter(adapterCity);
        ly.spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The city list has no placeholder, so any reported position is a real city; city
                // stays null until a list has loaded.
                city = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Business Spinner

        ArrayAdapter<String> bussinessTypeadapter = new ArrayAdapter<String>(this, R.layout.spinner_first_item);
        bussinessTypeadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ly.spinTypeOfBusiness.setPrompt("Type of Business...");
        ArrayList<String> business = new ArrayList<>();
        // Index 0 is the prompt entry; the listener skips it, so typeOfBusiness stays null until a
        // real type is picked.
        business.add("Type of Business *");
        business.add("Sole Proprietor");
        business.add("Limitied Liability Company (LLC)");
        business.add("Partnership");
        business.add("Corporation");
        business.add("S Corp");
        business.add("C Corp");
        bussinessTypeadapter.clear();
        bussinessTypeadapter.addAll(business);
        ly.spinTypeOfBusiness.setAdapter(bussinessTypeadapter);
        ly.spinTypeOfBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    typeOfBusiness = (String) adapterView.getItemAtPosition(i);
                    Log.d("Spinner Business ", "onItemSelected: "+typeOfBusiness);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    public void initIndustry() {

    }
    private void setListener() {
        ly.itemBack.setOnClickListener(v -> finish());
        ly.btnNext.setOnClickListener(v -> {
            if (isValidate()) {
                createBusinessUser();
            }
        });

        // The lambda parameter shadows the field, so "this." is needed to store the checkbox
        // state.
        ly.termCondition.setOnCheckedChangeListener((buttonView, isChecked) ->
                this.isChecked = isChecked);

        ly.lblTermCondition.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/terms"));
            // The browser is opened only when some activity can handle the intent; startActivity
            // would throw ActivityNotFoundException otherwise.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        });
    }


    /**
     * Each check runs even after an earlier one fails, so someone who left the zip empty and did
     * not tick the terms is told about both problems in one tap.
     */
    public boolean isValidate() {
        boolean valid = true;

        if (!Validator.requiredField(ly.txtBusinessName, ly.txtAddress, ly.txtZip, ly.txtTaxId))
            valid = false;

        if (!Validator.requiredAndMatchPassword(ly.txtPass, ly.txtConfirmPass))
            valid = false;

        if (!isChecked) {
            Toast.makeText(context, "Please accept term and conditions", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (typeOfBusiness == null) {
            Toast.makeText(context, "Please select business type", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (state == -1) {
            Toast.makeText(context, "Please select state", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (city == null) {
            Toast.makeText(context, "Please select city", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;


    }
}
