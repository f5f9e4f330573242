/*
 * Shows the logged-in user's follow-up cares in a list that can be searched and sorted, and turns
 * a multi-selection of them into a driving route. Data comes from Server.synchronizeRemoteData,
 * either on launch when the user has none yet or on pull-to-refresh. A local broadcast marks the
 * list stale so that onResume reloads it from the database. The options menu switches between a
 * main bar (search, sort, edit) and an edit bar (directions), and both bars are recolored by
 * updateToolbarColors. A route request runs verifySelectedAddresses,
 * dispatchGetCurrentLocationAndCalculateRoute, requestLocation for one fix, and
 * calculateRouteFromStartLocation for the stop order, and ends in a view intent for a maps app.
 */
package br.com.ixtatra.ais.ui.list;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.server.maps.DirectionsAPI;
import br.com.ixtatra.ais.ui.LoggedInActivity;
import br.com.ixtatra.ais.ui.LoginActivity;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FollowUpCareListActivity extends LoggedInActivity implements SearchView.OnQueryTextListener {
    // Intent Extras and Request Codes
    public static final int PERMISSIONS_REQUEST_LOCATION = 99;


    // Controller data and variables
    private boolean needsUpdateFromDatabase = false;
    /**
     * Only flags the change instead of reloading at once, so the reload waits for onResume. It is
     * registered in onCreate and unregistered in onDestroy through LocalBroadcastManager.
     */
    private BroadcastReceiver modelChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            needsUpdateFromDatabase = true;
        }
    };


    // Views
    private RecyclerView                    recyclerView;
    /**
     * Holds the list state this activity reads and writes: sort order, search filter,
     * multi-selection with its selected items, and the interactionEnabled flag that
     * synchronizeData toggles.
     */
    private FollowUpCareAdapter             adapter;
    private SwipeRefreshLayout              swipeRefreshLayout;
    private Toolbar                         detailsToolbar;
    private SearchView                      searchView;
    /**
     * searchMenuItem, sortMenuItem and editMenuItem are assigned only by showMainActionBar, each
     * time it inflates the main menu.
     */
    private MenuItem                        searchMenuItem;
    /**
     * Stored by onCreateOptionsMenu. showMainActionBar and showEditActionBar clear and refill it,
     * so neither can work before the options menu exists.
     */
    private Menu menu;
    private MenuItem                        sortMenuItem;
    private MenuItem                        editMenuItem;
    /**
     * Progress dialog of the current route request. It is null until the first request and
     * replaced by each new one, so every dismiss site checks for null.
     */
    private ProgressDialog                  calculatingRouteDialog;
    /**
     * Set only by showEditActionBar and never reset, so after edit mode has been shown once,
     * updateToolbarColors keeps tinting this item's icon.
     */
    private MenuItem directionsMenuItem;
    /**
     * Fetched lazily by requestLocation. onDestroy and the progress dialog's cancel handler use it
     * with locationListener to drop a pending single update.
     */
    private LocationManager locationManager;
    /**
     * Replaced on each route request and non-null from the first request on; onDestroy tests this
     * before removing updates.
     */
    private LocationListener locationListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_care_list);

        // Without a logged-in user the activity finishes before any view, adapter or receiver is
        // set up.
        if (Server.getLoggedInUser() == null) {
            finish();
            return;
        }

        detailsToolbar = findViewById(R.id.toolbar_details);
        setSupportActionBar(detailsToolbar);
        swipeRefreshLayout = findViewById(R.id.follow_up_care_swipe);
        recyclerView = findViewById(R.id.follow_up_care_recycler_view);

        // setupSubviews creates the adapter that every later menu and sync handler reads, so it
        // must run before synchronizeData.
        setupSubviews();

        // A sync starts on its own only when the user has no follow-up cares yet; otherwise
        // syncing waits for a pull-to-refresh.
        if (!Server.getLoggedInUser().hasFollowUpCare()) {
            synchronizeData();
        }

        // From here on, a change broadcast only sets the flag; the list itself reloads on the next
        // onResume.
        LocalBroadcastManager.getInstance(this).registerReceiver(modelChangedReceiver,
                new IntentFilter(FollowUpCare.FOLLOW_UP_CARE_CHANGED_BROADCAST));
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the reload, so one resume consumes all changes flagged so
        // far.
        if (needsUpdateFromDatabase) {
            needsUpdateFromDatabase = false;
            adapter.refreshFromDatabase();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(modelChangedReceiver);
        // A route still waiting for the location ends with the screen.
        if (locationListener != null)
            locationManager.removeUpdates(locationListener);
        // A progress dialog that is still showing is dismissed together with the activity.
        if (calculatingRouteDialog != null)
            calculatingRouteDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeping the Menu lets the two action-bar methods rebuild it later, outside this
        // callback.
        this.menu = menu;
        showMainActionBar();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is shown only by showEditActionBar, so pressing it leaves
            // multi-selection and restores the main bar.
            case android.R.id.home: {
                showMainActionBar();
                adapter.setMultiSelectionEnabled(false);
                return true;
            }
            case R.id.sort: {
                // Toggles the order, so BY_DATE becomes BY_NAME and anything else becomes BY_DATE.
                // The button is then relabelled, and its new icon is retinted to match whether
                // search is expanded, because setIcon installs a fresh, untinted drawable.
                if (adapter.getSort().equals(FollowUpCareAdapter.Sort.BY_DATE))
                    adapter.setSort(FollowUpCareAdapter.Sort.BY_NAME);
                else
                    adapter.setSort(FollowUpCareAdapter.Sort.BY_DATE);

                updateSortButtonOption(sortMenuItem);
                updateToolbarColors(searchMenuItem.isActionViewExpanded());

                return true;
            }
            case R.id.edit: {
                showEditActionBar();
                adapter.setMultiSelectionEnabled(true);
                return true;
            }
            case R.id.directions: {
                // Starts the route flow with the adapter's current selection; every check and
                // dialog lives in verifySelectedAddresses.
                verifySelectedAddresses(adapter.getSelectedItems());
                return true;
            }
            case R.id.logout: {
                // Logs out, opens the login screen and finishes this one, so Back does not return
                // to the list.
                Server.logoutUser(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Rebuilds the menu from scratch. It clears the menu, hides the up arrow, inflates the main
     * menu, binds the search view to this activity as query listener, and resets the colors to the
     * collapsed-search scheme.
     */
    public void showMainActionBar() {
        menu.clear();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getMenuInflater().inflate(R.menu.details_menu, menu);

        // The item fields are looked up again because clear() discarded the previous items.
        searchMenuItem = menu.findItem(R.id.search);
        sortMenuItem = menu.findItem(R.id.sort);
        editMenuItem = menu.findItem(R.id.edit);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) searchMenuItem.getActionView();
        // Ties the search view to this activity's searchable configuration. Submitted searches can
        // also come back as ACTION_SEARCH intents, which onNewIntent handles.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width instead of
        // a default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expanding search switches the toolbar to its white scheme and collapsing switches it
        // back. Returning true lets the expand or collapse go ahead.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                updateToolbarColors(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                updateToolbarColors(false);
                return true;
            }
        });

        // The sort label and icon are set before the colors, because updateSortButtonOption
        // installs a fresh icon that updateToolbarColors then tints.
        updateSortButtonOption(sortMenuItem);
        updateToolbarColors(false);
    }

    /**
     * Replaces the main menu with the edit menu and shows the up arrow, which
     * onOptionsItemSelected and onBackPressed treat as leaving edit mode. The search item kept
     * from the main menu is collapsed, and the white scheme is applied last, so it is the scheme
     * left in place.
     */
    public void showEditActionBar() {
        menu.clear();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getMenuInflater().inflate(R.menu.check_menu, menu);
        directionsMenuItem = menu.findItem(R.id.directions);
        searchMenuItem.collapseActionView();
        updateToolbarColors(true);
    }

    /**
     * Public hook that rereads the database into the adapter and then asks the list view to
     * redraw.
     */
    public void reloadList() {
        adapter.refreshFromDatabase();
        recyclerView.invalidate();
    }


    /**
     * true gives a white toolbar with black icons (search expanded or edit mode); false gives the
     * primary color with white icons. Each icon that has been looked up gets a MULTIPLY filter,
     * which scales the icon's colors by the tint: a white icon times black becomes black, and a
     * white icon times white stays white.
     */
    private void updateToolbarColors(boolean searchActivated) {
        int detailsToolbarColor, buttonsToolbarColor;

        if (searchActivated) {
            detailsToolbarColor = ContextCompat.getColor(this, R.color.white);
            buttonsToolbarColor = ContextCompat.getColor(this, R.color.black);
        } else {
            detailsToolbarColor = ContextCompat.getColor(this, R.color.colorPrimary);
            buttonsToolbarColor = ContextCompat.getColor(this, R.color.white);
        }

        detailsToolbar.setBackgroundColor(detailsToolbarColor);

        if (sortMenuItem != null) {
            Drawable sortIcon = sortMenuItem.getIcon();
            sortIcon.clearColorFilter();
            sortIcon.setColorFilter(buttonsToolbarColor, PorterDuff.Mode.MULTIPLY);
        }

        if (editMenuItem != null) {
            Drawable editIcon = editMenuItem.getIcon();
            editIcon.clearColorFilter();
            editIcon.setColorFilter(buttonsToolbarColor, PorterDuff.Mode.MULTIPLY);
        }

        if (directionsMenuItem != null) {
            Drawable directionsIcon = directionsMenuItem.getIcon();
            directionsIcon.clearColorFilter();
            directionsIcon.setColorFilter(buttonsToolbarColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Shows the option that the next tap switches to. When the list is sorted by date, the button
     * offers sort by name with the A-Z icon; otherwise it offers sort by date with the date icon.
     */
    private void updateSortButtonOption(MenuItem menuItem) {
        if (adapter.getSort().equals(FollowUpCareAdapter.Sort.BY_DATE)) {
            menuItem.setTitle(R.string.follow_up_care_list_sort_by_name);
            menuItem.setIcon(R.drawable.icon_az);
        } else {
            menuItem.setTitle(R.string.follow_up_care_list_sort_by_date);
            menuItem.setIcon(R.drawable.icon_date);
        }
    }

    private void setupSubviews() {
        // Sets three colors for the refresh spinner and a 300-pixel pull distance before a refresh
        // fires. Each refresh runs a full synchronizeData.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary),
                                                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                                                ContextCompat.getColor(this, R.color.colorPrimaryDarker));
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        synchronizeData();
                    }
                }
        );

        // A fixed size tells the RecyclerView that changes to its items never resize the view
        // itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Created once with this activity as context and reused for the activity's whole life; the
        // menu, search and route code all read it.
        adapter = new FollowUpCareAdapter(this);
        recyclerView.setAdapter(adapter);

         // The divider follows the layout manager's orientation, so rows are separated along the
         // scrolling axis.
         DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Shows the refresh spinner and blocks list interaction until the server replies.
     * onFollowUpCaresListReady reloads the adapter when the server reports the list ready.
     * onSuccess leaves edit mode, rebuilds the main bar, stops the spinner and re-enables
     * interaction.
     */
    private void synchronizeData() {
        swipeRefreshLayout.setRefreshing(true);
        adapter.interactionEnabled = false;
        Server.synchronizeRemoteData(this, new Server.SyncListener() {

            @Override
            public void onFollowUpCaresListReady() {
                adapter.refreshFromDatabase();
            }

            @Override
            public void onSuccess(Void result) {
                showMainActionBar();
                adapter.setMultiSelectionEnabled(false);
                swipeRefreshLayout.setRefreshing(false);
                adapter.interactionEnabled = true;
            }
        }, new Server.ErrorListener() {
            // On failure the spinner stops, interaction returns and the list is still reloaded
            // from the database, so what is stored locally stays visible. The snackbar appears
            // only when an error object is passed and stays until its OK action is tapped; a null
            // error ends without a message.
            @Override
            public void onError(@Nullable VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.interactionEnabled = true;
                adapter.refreshFromDatabase();
                if (error != null) {
                    Snackbar.make(recyclerView, "Erro ao sincronizar com o servidor", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * setIntent keeps getIntent() in line with the newest intent before it is handled.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        handleIntent(intent);
    }

    /**
     * A search intent copies its query into the search view and submits it (true), which reaches
     * onQueryTextSubmit and applyFilter.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchView.setQuery(query, true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String queryString) {
        applyFilter(queryString);
        return true;

    }

    /**
     * Filtering runs on every keystroke as well as on submit, so the list narrows while the user
     * types.
     */
    @Override
    public boolean onQueryTextChange(String queryString) {
        applyFilter(queryString);
        return true;
    }

    /**
     * The list jumps back to the top only when the adapter's setSearchFilter returns true.
     */
    private void applyFilter(String filter) {
        if (adapter.setSearchFilter(filter)) {
            recyclerView.scrollToPosition(0);
        }
    }


    /**
     * Sorts the selection into three cases: every item has an address (route at once), none has
     * one (explain and stop), or some lack one (ask whether to go on with the rest). An address
     * counts as missing when it is null or its toString() is empty. For example, three selected
     * items of which one has no address give two encoded addresses and the continue-or-cancel
     * dialog.
     */
    public void verifySelectedAddresses(List<FollowUpCare> selectedItems) {
        // With a null or empty selection the user is told and nothing else happens. The OK button
        // also closes any progress dialog left from an earlier request.
        if (selectedItems == null || selectedItems.isEmpty()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Nenhum atendimento selecionado")
                    .setMessage("Voc\u00ea precisa selecionar ao menos 1 atendimento para criar uma rota.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (calculatingRouteDialog != null)
                                calculatingRouteDialog.dismiss();
                        }
                    })
                    .create();

            dialog.show();
            return;
        }

        boolean everyoneHasAddress = true;

        // Final so that the Continue listener can use it later. It keeps the selection's order and
        // skips items without an address, and calculateRouteFromStartLocation indexes into it.
        final List<String> encodedAddresses = new ArrayList<>();

        for (FollowUpCare followUpCare : selectedItems) {
            if (followUpCare.person.getAddress() == null || followUpCare.person.getAddress().toString().isEmpty()) {
                everyoneHasAddress = false;
            } else {
                encodedAddresses.add(followUpCare.person.getAddress().toStringUTF8Encoded());
            }
        }

        // When every item has an address the list cannot be empty here, because the selection was
        // checked for emptiness above.
        if (everyoneHasAddress) {
            dispatchGetCurrentLocationAndCalculateRoute(encodedAddresses);
        } else if (encodedAddresses.isEmpty()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Atendimentos sem endere\u00e7o")
                    .setMessage("N\u00e3o foi poss\u00edvel criar a rota pois os atendimentos selecionados n\u00e3o possuem um endere\u00e7o cadastrado.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();

            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Atendimentos sem endere\u00e7o")
                    .setMessage("Alguns atendimentos n\u00e3o possuem endere\u00e7o cadastrado. Deseja continuar e criar a rota apenas com os endere\u00e7os existentes?")
                    .setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dispatchGetCurrentLocationAndCalculateRoute(encodedAddresses);
                        }
                    })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();

            dialog.show();
        }
    }

    /**
     * Asks for fine location only when it is not already granted. The answer comes back in
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_LOCATION.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array counts as denied, and so does any entry that is not granted.
        // On a grant the flow restarts from verifySelectedAddresses with the current selection, so
        // the address checks run again before the location is fetched.
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            boolean allPermissionsGranted = true;

            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                    }
                }
            } else {
                allPermissionsGranted = false;
            }

            if (allPermissionsGranted) {
                verifySelectedAddresses(adapter.getSelectedItems());
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("Permiss\u00e3o negada")
                        .setMessage("N\u00e3o foi poss\u00edvel calcular a rota pois a permiss\u00e3o para acessar a sua localiza\u00e7\u00e3o foi negada.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();

                dialog.show();
            }
        }
        // The super call runs for every request code, including this one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancelling the progress dialog (Back) stops waiting for the location; otherwise every path
     * must dismiss it. These paths are a disabled provider, a SecurityException, either button of
     * the location-settings dialog, route success, and the OK button of either route error dialog.
     * The field is replaced on every call.
     */
    public void dispatchGetCurrentLocationAndCalculateRoute(final List<String> encodedAddresses) {
        calculatingRouteDialog = new ProgressDialog(this);
        calculatingRouteDialog.setCancelable(true);
        calculatingRouteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                locationManager.removeUpdates(locationListener);
            }
        });
        calculatingRouteDialog.setMessage("Descobrindo localiza\u00e7\u00e3o atual...");
        calculatingRouteDialog.show();

        try {
            // The listener is stored in the field as it is passed, so the cancel handler and
            // onDestroy can remove it later. If requestLocation throws SecurityException for
            // missing permission, the catch closes the dialog and asks for permission, and a grant
            // restarts the flow.
            requestLocation(locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The fix updates the progress text and starts the route computation. The
                    // dialog stays open until a route callback closes it.
                    if (calculatingRouteDialog != null)
                        calculatingRouteDialog.setMessage("Calculando rota...");
                    calculateRouteFromStartLocation(location, encodedAddresses);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {}

                @Override
                public void onProviderEnabled(String s) {}

                @Override
                public void onProviderDisabled(String s) {
                    // If a location provider is disabled while waiting, the progress dialog is
                    // closed.
                    if (calculatingRouteDialog != null)
                        calculatingRouteDialog.dismiss();
                }
            });
        } catch (SecurityException e) {
            if (calculatingRouteDialog != null)
                calculatingRouteDialog.dismiss();
            requestLocationPermission();
        }

    }

    /**
     * Requests one coarse-accuracy fix through Criteria whenever GPS or network location is
     * enabled; either provider leads to the same request. A null Looper delivers the callback on
     * the calling thread's looper, the main thread here. With both providers off nothing is
     * requested, and a dialog offers the system location settings. Either button closes the
     * progress dialog, so the user must start the route again after enabling location.
     */
    public void requestLocation(LocationListener locationListener) throws SecurityException {
        // Fetched on first use and kept for the later removeUpdates calls.
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGPSEnabled) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            locationManager.requestSingleUpdate(criteria, locationListener, null);
        } else if (isNetworkEnabled) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            locationManager.requestSingleUpdate(criteria, locationListener, null);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("GPS desativado")
                    .setMessage("Precisamos da sua localiza\u00e7\u00e3o atual para calcular a rota. Por favor, ative o GPS e tente novamente.")
                    .setPositiveButton("Ativar GPS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            if (calculatingRouteDialog != null)
                                calculatingRouteDialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (calculatingRouteDialog != null)
                                calculatingRouteDialog.dismiss();
                        }
                    })
                    .create();

            alertDialog.show();
        }

    }

    /**
     * Turns the fix into a lat,lng string, e.g. "-23.5,-46.6", and sends it with the encoded
     * addresses to DirectionsAPI to get an optimized stop order. On success it builds a directions
     * URI that starts and ends at the current location, with the stops in between.
     */
    public void calculateRouteFromStartLocation(Location startLocation, List<String> encodedAddresses) {
        String currentLocation = startLocation.getLatitude() + "," + startLocation.getLongitude();

         DirectionsAPI.dispatchGetOptimizedWaypoints(getApplicationContext(), currentLocation, encodedAddresses, new DirectionsAPI.SuccessListener<List<Integer>>() {
            @Override
            public void onSuccess(final List<Integer> waypointsOrder) {
                if (calculatingRouteDialog != null)
                    calculatingRouteDialog.dismiss();
                 Log.d("NK/Maps", waypointsOrder.toString());

                 // Three %s slots: start, the slash-prefixed stops, end. For example, start
                 // "1.0,2.0" and order [1, 0] over addresses A and B give the path
                 // dir/1.0,2.0/B/A/1.0,2.0.
                 String rawDirectionsUri = "https://www.google.co.in/maps/dir/%s%s/%s";

                 StringBuilder waypointAddresses = new StringBuilder();
                 // Each value in waypointsOrder is an index into encodedAddresses, not into the
                 // selected items. A value outside 0..size-1 throws IndexOutOfBoundsException.
                 for (Integer order : waypointsOrder) {
                     waypointAddresses.append("/");
                     waypointAddresses.append(encodedAddresses.get(order));
                 }

                 // The locale has no effect on the result, since only %s string slots are filled.
                 String directionsUriFormatted = String.format(Locale.getDefault(), rawDirectionsUri, currentLocation, waypointAddresses.toString(), currentLocation);
                 Uri directionsUri = Uri.parse(directionsUriFormatted);

                 Intent mapsDirectionsIntent = new Intent(Intent.ACTION_VIEW, directionsUri);
                 // Setting the package sends the intent only to that maps app; startActivity
                 // throws ActivityNotFoundException when no installed app matches.
                 mapsDirectionsIntent.setPackage("com.google.android.apps.maps");

                 startActivity(mapsDirectionsIntent);

                 // After the route is handed off, edit mode ends and the main bar returns.
                 showMainActionBar();
                 adapter.setMultiSelectionEnabled(false);
            }
        }, new DirectionsAPI.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AlertDialog dialog = new AlertDialog.Builder(FollowUpCareListActivity.this)
                        .setTitle("Problema na conex\u00e3o")
                        .setMessage("N\u00e3o foi poss\u00edvel calcular a rota devido algum problema na conex\u00e3o.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                if (calculatingRouteDialog != null)
                                    calculatingRouteDialog.dismiss();
                            }
                        })
                        .create();

                dialog.show();
            }

            @Override
            public void onRouteNotFound() {
                Log.d("NK/Maps", "ERROR");
                AlertDialog dialog = new AlertDialog.Builder(FollowUpCareListActivity.this)
                        .setTitle("Rota n\u00e3o encontrada")
                        .setMessage("N\u00e3o foi poss\u00edvel encontrar uma rota com os endere\u00e7os selecionados.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                if (calculatingRouteDialog != null)
                                    calculatingRouteDialog.dismiss();
                            }
                        })
                        .create();

                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-selection and restores the main bar; only outside edit mode does
        // it close the screen.
        if (adapter.isMultiSelectionEnabled()) {
            showMainActionBar();
            adapter.setMultiSelectionEnabled(false);
        } else {
            super.onBackPressed();
        }
    }
}
