/*
 * Shows a form of payment and business details and sends it to ApiClient.upgrade_user when Submit
 * is tapped. The spinners are filled first. Then, if the argument flag is false, the form is
 * prefilled from the stored user; the adapters must already exist, because positions are looked up
 * in them. Spinner listeners turn the chosen rows into a business type name and a state key, held
 * in fields until submit reads them with the text boxes. On a successful response with a body, the
 * returned user replaces the stored one and the fragment pops back.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentUpgradeUserBinding;
import com.calvotix.model.User;
import com.calvotix.utils.AppConstant;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.utils.Validator;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class UpgradeUserFragment extends BaseFragment<FragmentUpgradeUserBinding> {

    /**
     * Holds the name of the chosen business type row. It is set only when a row other than the
     * placeholder at position 0 is picked, so it stays null until then.
     */
    private String typeOfBusiness;
    /**
     * Holds the key in AppConstant.states that Utils.getKeyFromValue finds for the chosen state
     * name. It is null until a real row is picked, and is passed to upgrade_user as it stands.
     */
    private Integer state;
    private String city;
    /**
     * Read from the "is_upgrade_user" argument. When true the form starts empty; otherwise
     * populateData fills it from the stored user.
     */
    private boolean isUpdagrageUser;

    /**
     * The flag goes in the arguments bundle, which Android restores when it recreates the
     * fragment, unlike plain fields.
     */
    public static UpgradeUserFragment newInstance(boolean isUpdagrageUser) {
        Bundle args = new Bundle();
        args.putBoolean("is_upgrade_user", isUpdagrageUser);
        UpgradeUserFragment fragment = new UpgradeUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the flag keeps its default of false, so the form is prefilled.
        if (getArguments() != null) {
            isUpdagrageUser = getArguments().getBoolean("is_upgrade_user");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before populateData, which reads the spinner adapters to find
        // selection positions.
        initView();
        setListener();
        if (!isUpdagrageUser)
            populateData();
    }

    private void populateData() {
        User user = getUser();
        ly.txtPaypalEmail.setText(user.getPaypal_email());
        ly.txtBusinessName.setText(user.getBusiness_name());
        // getPosition matches the stored string against the list entries, so the stored type must
        // equal a label exactly, for example "Partnership", which sits at position 3.
        ly.spinTypeOfBusiness.setSelection(((ArrayAdapter) ly.spinTypeOfBusiness.getAdapter()).getPosition(user.getType_of_business()));
        ly.txtExcemptionCode.setText(user.getExemption_codes());
        ly.txtAddress.setText(user.getAddress());
        // The state spinner is matched by the state's display name, not by its numeric key.
        ly.spinState.setSelection(((ArrayAdapter) ly.spinState.getAdapter()).getPosition(user.getBusiness_state_text()));
        ly.txtCity.setText(user.getCity());
        ly.txtZip.setText(user.getPostal_code());
        ly.txtAccountNo.setText(user.getAccount_no());
        ly.txtTaxId.setText(user.getTax_id());
    }

    private void setListener() {
        ly.btnSubmit.setOnClickListener(v -> {
            // Nothing is sent unless both required text fields pass; the spinner choices are not
            // checked here.
            if (isValidate()) {
                getMainActivity().showLoadingBar();
                // Arguments go in this order: token, PayPal email, business name, business type,
                // exemption codes, address, city, state key, zip, account number and tax id.
                // Binding to DESTROY_VIEW ends the stream when the view is destroyed, so neither
                // callback runs after that.
                ApiClient.getInstance().upgrade_user(getUser().getToken(), ly.txtPaypalEmail.getText().toString(), ly.txtBusinessName.getText
                        ().toString(), typeOfBusiness, ly.txtExcemptionCode.getText().toString(), ly.txtAddress.getText().toString(), ly
                        .txtCity.getText().toString(), state, ly.txtZip.getText().toString(), ly.txtAccountNo.getText().toString(), ly.txtTaxId
                        .getText().toString()).retryWhen(new RetryWithDelay(5, 1000)).compose(RxUtil.applySchedulers()).compose(bindUntilEvent
                        (FragmentEvent.DESTROY_VIEW)).subscribe(objectResponse -> {
                    getMainActivity().hideLoadingBar();
                    hideProgress();

                    // A true status with a null body hides the loaders but neither stores a user
                    // nor goes back.
                    if (objectResponse.isStatus()) {
                        if (objectResponse.getBody() != null) {
                            // Replaces the stored user with the server's copy, so later screens
                            // read the upgraded data.
                            setUser(objectResponse.getBody());
                            goBack();
                        }
                    } else {
                        getMainActivity().hideLoadingBar();
                        showError(objectResponse.getMessage());
                    }
                }, t -> {
                    // The success callback did not run on this path, so the loading bar is hidden
                    // here before the message is shown.
                    getMainActivity().hideLoadingBar();
                    showError(t.getMessage());
                });
            }
        });
    }

    private void initView() {
        initdropDown();
    }

    private void initdropDown() {
        // Both adapters use the same two row layouts: spinner_first_item for the closed spinner
        // and spinner_dropdown_item for the open list.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_first_item);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ly.spinState.setPrompt("Select Here...");

        ArrayAdapter<String> bussinessTypeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_first_item);
        bussinessTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ly.spinTypeOfBusiness.setPrompt("Type of Business...");

        ArrayList<String> businessType = new ArrayList<>();
        // Position 0 is a placeholder label, which the listener below skips.
        businessType.add("Type of Business *");
        businessType.add("Sole Proprietor");
        businessType.add("Limitied Liability Company (LLC)");
        businessType.add("Partnership");
        businessType.add("Corporation");
        businessType.add("S Corp");
        businessType.add("C Corp");
        bussinessTypeAdapter.clear();
        bussinessTypeAdapter.addAll(businessType);

        ly.spinTypeOfBusiness.setAdapter(bussinessTypeAdapter);

        // Takes only the state names, in the map's iteration order. With no scheduler this chain
        // runs synchronously, so the adapter is filled before setAdapter below.
        Flowable.fromIterable(AppConstant.states.entrySet())
                .map(entries -> {
                    return entries.getValue();
                }).toList().subscribe(states -> {
            // Inserting the placeholder at index 0 shifts the names to start at 1, which matches
            // the listener's position check.
            states.add(0, "Select Here...");
            spinnerAdapter.clear();
            spinnerAdapter.addAll(states);
        });

        ly.spinState.setAdapter(spinnerAdapter);

        ly.spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 2 reads the second state name and stores its key.
                // Picking position 0 leaves the previous value in place.
                if (position != 0) {
                    String mstate = (String) parent.getItemAtPosition(position);
                    state = (Integer) Utils.getKeyFromValue(AppConstant.states, mstate);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ly.spinTypeOfBusiness.setAdapter(bussinessTypeAdapter);

        ly.spinTypeOfBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    typeOfBusiness = (String) parent.getItemAtPosition(position);
                    Log.d("Spinner Business ", "onItemSelected: " + typeOfBusiness);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_upgrade_user;
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showBack();
        actionBar.ly.itemBack.setOnClickListener(v -> goBack());
    }

    /**
     * Both checks always run, because the result is collected in a flag instead of returning at
     * the first failure.
     */
    public boolean isValidate() {
        boolean isValid = true;
        if (!Validator.requiredField(ly.txtTaxId)) {
            isValid = false;
        }
        if (!Validator.requiredAndValidEmail(ly.txtPaypalEmail)) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onDestroyView() {
        // Hides the loading bar before teardown, because a request cut off by the DESTROY_VIEW
        // binding never reaches a callback that would hide it.
        getMainActivity().hideLoadingBar();
        super.onDestroyView();
    }
}
