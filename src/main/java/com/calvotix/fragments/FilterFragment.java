/*
 * Runs a paged people search driven by filter controls. The age seek bar, the industry, gender and
 * race spinners, and the country and state pickers each write one field. fetchFilterData reads all
 * of them to request pages of ten results and appends each page to featuredItemList, which the
 * adapter shows. A search click resets the list and page counter and asks for page one, while
 * reaching the bottom of the scroll view asks for the next page, and requestUnderWay keeps one
 * request in flight at a time. The search and database subscriptions go into one
 * CompositeDisposable, which is created in onActivityCreated and disposed in onDestroyView.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.base.MyBaseAdapter;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.CountryItem;
import com.calvotix.database.model.StateItem;
import com.calvotix.databinding.FragmentFilterBinding;
import com.calvotix.model.BootMe;
import com.calvotix.model.FeaturedItem;
import com.calvotix.utils.DialogHelper;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilterFragment extends BaseFragment<FragmentFilterBinding> {
  /**
   * Collects the search and local database subscriptions. It is created in onActivityCreated, so
   * any setup step that adds to it must run after that assignment.
   */
  CompositeDisposable disposable;
  private MyBaseAdapter<FeaturedItem> filterAdapter;
  private LinearLayoutManager layoutManager;
  /**
   * Stays null until the seek bar is first moved, so a search sent before that carries no age
   * range.
   */
  private String ageRange = null;
  /**
   * Industry, gender and race are null while their spinner sits on the placeholder at position 0.
   */
  private String industry;
  private String gender;
  private String race;
  /**
   * Prevents overlapping page requests. It is set before each request and cleared in both the
   * success and the error callback, and when the view is destroyed.
   */
  private boolean requestUnderWay = false;
  private String state;
  /**
   * The chosen country and state, where null sends a null id for that filter. Choosing a new
   * country clears the state.
   */
  private CountryItem selectedCountry;
  private StateItem selectedState;
  /**
   * Next page to request. A new search or a failed request resets it to 1, and it advances only
   * when a page returns items.
   */
  private int pageLoaded = 1;

  /**
   * Grows page by page and is handed whole to the adapter after each change; only a new search or
   * a failed request empties it.
   */
  private List<FeaturedItem> featuredItemList = new ArrayList<>();

  public static FilterFragment newInstance() {

    Bundle args = new Bundle();

    FilterFragment fragment = new FilterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getLayoutID() {
    return R.layout.fragment_filter;
  }

  @Override public void getActionBar(ActionBar actionBar) {

  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Created before initStateandCity adds its database query to it. setListener runs last, so no
    // click reaches fetchFilterData before initView has created the adapter.
    disposable = new CompositeDisposable();
    initView();
    initStateandCity();
    initIndustry();
    initGender();
    initRaces();
    setListener();
  }

  private void setListener() {
    ly.modifySearch.setOnClickListener(v -> {
      if (ly.filterContainer.getVisibility() == View.VISIBLE) {
        Utils.collapse(ly.filterContainer);
      } else {
        Utils.expand(ly.filterContainer);
      }
    });

    // Ignored while a request is in flight. Otherwise the list is cleared on screen and the page
    // counter reset before page one is requested, so results of an earlier filter never mix with
    // the new ones.
    ly.btnSearch.setOnClickListener(v -> {
      if (!requestUnderWay) {
        featuredItemList.clear();
        filterAdapter.updateData(featuredItemList);
        pageLoaded = 1;
        getMainActivity().showLoadingBar();
        fetchFilterData();
      }
    });

    // Stores the range as min-max text; moving the thumbs to 18 and 35 gives "18-35".
    ly.rangeAge.setOnRangeSeekBarChangeListener(
        (bar, minValue, maxValue) -> ageRange = (String.valueOf(minValue) + "-" + String.valueOf(maxValue)));
    // Load the next page when scrolled down to the bottom
    ly.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
      // The last child is the content inside the scroll view, and its height is what the bottom
      // check measures.
      if (v.getChildAt(v.getChildCount() - 1) != null) {
        // Fires when the offset reaches content height minus viewport height while moving down.
        // With 2400 px of content in a 1600 px viewport, that is any downward scroll ending at 800
        // or more; upward scrolls near the bottom do not load.
        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
          if (!requestUnderWay) {
            fetchFilterData();
          }
        }
      }
    });
  }

  /**
   * Asks for page pageLoaded with page size "10", using the current filter fields and the user's
   * token. Null is passed for the parameters this screen has no control for.
   */
  private void fetchFilterData() {
    requestUnderWay = true;
    // Page one relies on the full loading bar shown by the search button; later pages show only
    // the small progress view at the list's end.
    if (pageLoaded > 1) ly.loadMoreProgress.setVisibility(View.VISIBLE);
    Integer selectedCountryId = selectedCountry == null ? null : Integer.valueOf(selectedCountry.id);
    Integer selectedStateId = selectedState == null ? null : Integer.valueOf(selectedState.id);
    disposable.add(ApiClient.getInstance()
        .list_search(getUser().getToken(), null, ageRange, industry, gender, race, null, selectedCountryId, selectedStateId, null, "10",
            String.valueOf(pageLoaded))
        .compose(RxUtil.applySchedulers())
        .subscribe(listResponse -> {
          // On any answer the filter panel is collapsed so the results are in view.
          ly.loadMoreProgress.setVisibility(View.GONE);
          Utils.collapse(ly.filterContainer);
          hideProgress();
          getMainActivity().hideLoadingBar();
          if (listResponse.isStatus()) {
            // An empty page leaves pageLoaded unchanged, so the next bottom scroll asks for the
            // same page again.
            if (!listResponse.getBody().isEmpty()) {
              pageLoaded++;
              featuredItemList.addAll(listResponse.getBody());
              filterAdapter.updateData(featuredItemList);
            }
          } else {
            // A status-false answer keeps the loaded items and the page counter as they are.
            showError(listResponse.getMessage());
          }
          // Cleared on both outcomes so the next search or scroll can start a request.
          requestUnderWay = false;
        }, throwable -> {
          ly.loadMoreProgress.setVisibility(View.GONE);
          requestUnderWay = false;
          getMainActivity().hideLoadingBar();
          // A failed request drops every item already loaded, not just the failed page, so the
          // next page asked for is the first again.
          featuredItemList.clear();
          filterAdapter.updateData(featuredItemList);
          pageLoaded = 1;
          Utils.collapse(ly.filterContainer);
          showError(throwable.getMessage());
        }));
  }

  private void initView() {
    layoutManager = new LinearLayoutManager(getContext());
    DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(), DividerItemDecoration.VERTICAL);
    dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));

    ly.mainList.setHasFixedSize(true);
    ly.mainList.setItemAnimator(new DefaultItemAnimator());
    ly.mainList.addItemDecoration(dividerItem);
    // Nested scrolling is off so the outer NestedScrollView does the scrolling, and its scroll
    // listener drives paging.
    ly.mainList.setNestedScrollingEnabled(false);
    ly.mainList.setLayoutManager(layoutManager);
    // The adapter is kept in a field and reused when the view is rebuilt, so its data outlives the
    // old view; the new RecyclerView is given the same adapter below.
    if (filterAdapter == null) {
      filterAdapter = new MyBaseAdapter<>(R.layout.item_featured, true);
      filterAdapter.setItemClickListner(item -> {
        // Tapping one's own entry opens the own profile screen and marks the profile tab active.
        // Any other entry opens that user's profile with the data already in the item.
        if (String.valueOf(item.getUser_id()).equals(getUser().getUserId())) {
          getMainActivity().setActivieProfile();
          getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UserProfileFragment.newInstance());
        } else {
          getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(
              CelebProfileFragment.newInstance(String.valueOf(item.user_id), item.getFull_name(), item.getProfession(), item.getProfile_picture(),
                  item.getUsername(), item.is_verified()));
        }
      });
    }
    ly.mainList.setAdapter(filterAdapter);
  }

  private void initRaces() {
    ly.spinRace.setData(R.array.races);
    ly.spinRace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder entry and means no race filter.
        if (position == 0) {
          race = null;
        } else {
          race = (String) parent.getItemAtPosition(position);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  private void initGender() {
    ly.spinGender.setData(R.array.gender);
    ly.spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Same placeholder rule as the race spinner: position 0 sends no gender.
        if (position == 0) {
          gender = null;
        } else {
          gender = (String) parent.getItemAtPosition(position);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  private void initStateandCity() {
    // Reads all countries from the local database on an io thread and delivers them on the main
    // thread, and defaultIfEmpty turns an empty result into an empty list. The country click
    // listener is installed only once this query returns.
    disposable.add(AppDatabase.getInstance(getContext())
        .countryDoa()
        .getAll()
        .defaultIfEmpty(new ArrayList<>())
        .toFlowable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(countryItems -> ly.txtCountry.setOnClickListener(view1 -> {
          DialogHelper.getLocationSelectorDialog(getContext(), countryItems, item -> {
            selectedCountry = item;
            // Clearing the state on every country change keeps a state picked for the previous
            // country from being sent.
            selectedState = null;
            ly.txtCountry.setText(item.name);
            // State selection is only offered for country id 231
            if (selectedCountry.id.equals("231")) {
              ly.txtState.setText("Select Here...");
            } else {
              ly.txtState.setText("");
            }
            // Each country pick installs a fresh state listener bound to that country, replacing
            // the previous one.
            ly.txtState.setOnClickListener(viewstate -> {
              try {
                if (selectedCountry == null) {
                  Toast.makeText(getContext(), "Please Select Country First", Toast.LENGTH_SHORT).show();
                } else if (selectedCountry.id.equals("231")) {
                  // Queries the states of the picked country each time the state field is tapped.
                  // The subscription joins the shared disposable, so it is cancelled with the
                  // view.
                  disposable.add(AppDatabase.getInstance(getContext())
                      .stateDoa()
                      .getAllStateOnCountry(item.id)
                      .defaultIfEmpty(new ArrayList<>())
                      .toFlowable()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(statList -> DialogHelper.getStateSelectorDialog(getContext(), statList, stateitem -> {
                        selectedState = stateitem;
                        ly.txtState.setText(stateitem.name);
                      })));
                } else {
                  ly.txtState.setText("");
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            });
          });
        }), throwable -> throwable.printStackTrace()));
  }

  private void initIndustry() {
    // Without boot data or its profession map, the industry spinner is left unset and industry
    // stays null.
    if (getBootMe() == null || getBootMe().profession == null) return;
    BootMe bootMe = getBootMe();
    // Only the map's display values go into the spinner. They are sorted alphabetically and a
    // placeholder is put first, so index 0 is never a profession.
    String[] professionNames = bootMe.profession.values().toArray(new String[bootMe.profession.values().size()]);
    List<String> stringList = new ArrayList<>(Arrays.asList(professionNames));
    Collections.sort(stringList);
    stringList.add(0, "Select Here..");
    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_first_item, stringList);
    spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    ly.spinIndustry.setAdapter(spinnerAdapter);

    ly.spinIndustry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
          industry = null;
        } else {
          String industryvalue = (String) parent.getItemAtPosition(position);
          // The search sends what Utils.getKeyFromValue returns for the chosen display name in the
          // profession map, not the shown name itself.
          industry = (String) Utils.getKeyFromValue(bootMe.profession, industryvalue);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override public void onDestroyView() {
    // Hides the shared loading bar in case a search was still showing it.
    getMainActivity().hideLoadingBar();
    // Disposing cancels the pending search and database queries so their callbacks don't touch a
    // released binding; the cancelled search is no longer under way. The null check covers a view
    // destroyed before onActivityCreated.
    if (disposable != null) {
      disposable.dispose();
    }
    requestUnderWay = false;
    super.onDestroyView();
  }
}
