/*
 * Searches addresses from typed text and returns the chosen one to the hosting activity as its
 * result. initViews loads the app configs, switching the activity's locale to the configured
 * language, and sets up the input, the list and a Places client. It finishes the activity instead
 * if no configs are available. A search hands the text to AddressPresenter, and results arrive in
 * showAddressList. Tapping a suggestion asks the presenter for that place's details, and
 * showAddressDetail returns them with RESULT_OK and finishes. onPause switches the locale back to
 * the app's own language.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.AddressSearchView;
import com.ralleria.printer.ui.order.adapter.AddressSearchAdapter;
import com.ralleria.printer.ui.order.presenter.AddressPresenter;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.ToastUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implement search by input text
 */
public class SearchAddressFragment extends BaseFragment implements
        AddressSearchView,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created in createSubscription and attached to this view.
     */
    AddressPresenter presenter;

    private AddressSearchAdapter adapter;

    @BindView(R.id.address_input)
    EditText mAddress;

    @BindView(R.id.poi_list)
    RecyclerView mList;

    /**
     * Keeps its last built value, so getSearchBounds returns the earlier bounds, or null, when the
     * current config yields fewer than two points.
     */
    private LatLngBounds bounds;
    /**
     * Set in initViews. getSearchBounds and getSearchCountry read it without a null check.
     */
    Configs configs;
    PlacesClient placesClient;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_address;
    }

    @Override
    protected void initData() {

    }

    public SearchAddressFragment() {
        super();
    }

    public void initRecyclerView() {
        adapter = new AddressSearchAdapter(R.layout.item_address_suggestion);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mList.setAdapter(adapter);
        mList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_4));
        mList.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, which is the same adapter the click
                // came from.
                GoogleAddress address = (GoogleAddress) SearchAddressFragment.this.adapter.getData().get(position);
                presenter.fetchPlace(address.pid);
            }
        });

        // The adapter is bound to the RecyclerView so that setEmptyView can inflate the empty
        // layout by its id.
        adapter.bindToRecyclerView(mList);

        adapter.setEmptyView(R.layout.list_empty_view);
    }

    public void initSearchInput() {
        mAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the enter key from a hardware keyboard as well as the search
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String text = mAddress.getText().toString().trim();
                    // Blank input clears the list and returns false, which leaves the editor's own
                    // handling of the key to run.
                    if (text.isEmpty()) {
                        adapter.setNewData(null);
                        return false;
                    } else {
                        // The progress shown here is dismissed in showAddressList.
                        showDefaultProgress();
                        presenter.searchAddress(text);
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void showAddressList(List<GoogleAddress> results) {
        dismissProgress();
        if (results == null || results.size() < 1) {
            return;
        }
        List<GoogleAddress> addressList = new ArrayList<>();
        for (GoogleAddress address : results) {
            // An address is kept if it has a title or secondary text. It is dropped only when both
            // are null.
            if (address.title != null || address.secondaryText != null) {
                addressList.add(address);
            }
        }
        adapter.setNewData(addressList);
    }

    @Override
    public void showAddressDetail(GoogleAddress address) {
        Intent data = new Intent();
        // The chosen address goes back to the calling activity in the result intent under
        // dateAddressKey.
        data.putExtra(IntentConstants.dateAddressKey, address);
        getLifecycleActivity().setResult(Activity.RESULT_OK, data);
        getLifecycleActivity().finish();
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new AddressPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public LatLngBounds getSearchBounds() {
        List<LatLng> latLngList = new ArrayList<>();
        String[] array = configs.city_ranges.split(";");
        String[] latLngArray;
        for(String s : array){
            latLngArray = s.split(",");
            if(latLngArray.length > 1)
                latLngList.add(new LatLng(Double.parseDouble(latLngArray[0]),Double.parseDouble(latLngArray[1])));
        }
        if (latLngList.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
            bounds = builder.build();
        }
        return bounds;
    }

    @Override
    public PlacesClient getPlacesClient() {
        if (placesClient != null) {
            return placesClient;
        }
        return null;
    }

    @Override
    public String getSearchCountry() {
        // The country from the config is handed to the presenter as the search country.
        return configs.country;
    }

    @Override
    protected void initViews() {
        configs = AppSettings.getInstance().getConfigs2();
        if (configs == null) {
            ToastUtil.showToast(getHostActivity(), "Get config failed", 0);
            getLifecycleActivity().finish();

            return;
        }
        Locale locale = LanguageUtil.getLocale(configs.languege);
        Configuration config = getLifecycleActivity().getBaseContext().getResources().getConfiguration();
        // Changes both the JVM default locale and the activity's resource configuration, so
        // strings load in the configured language until onPause restores the app language.
        Locale.setDefault(locale);
        config.locale = locale;
        getLifecycleActivity().getBaseContext().getResources().updateConfiguration(config, getLifecycleActivity().getBaseContext().getResources().getDisplayMetrics());
        initSearchInput();
        initRecyclerView();
        placesClient = Places.createClient(getHostActivity());
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        Resources resources = getLifecycleActivity().getBaseContext().getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = LanguageUtil.getLocale(PrinterApp.getLanguage(getLifecycleActivity().getBaseContext()));
        Locale.setDefault(locale);
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ToastUtil.showToast(getHostActivity(), connectionResult.getErrorMessage(), 5);
    }
}
