/*
 * Shows the signed-in user's subscription: a card filled from the locally stored user and
 * subscription rows, and lists of active and inactive plans fetched from the server. onCreate
 * binds the views, sets a right-to-left layout direction, prepares the toolbar and history list,
 * and reads the user id. onStart then checks connectivity on every start and on each
 * pull-to-refresh. When connected it calls loadSubscriptionHistory and loadActiveSubscription;
 * when offline it shows the notice in coordinatorLayout in place of rootLayout. The history
 * request finishes asynchronously, while the local card is filled at once. The upgrade button
 * opens an external URL built from the user id.
 */
package com.dravotix.somabin1.payment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.SubscriptionApi;
import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.SubscriptionHistory;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapters.SubscriptionAdapter;

import app.db.AppDatabaseHelper;

import helpers.DateConverter;
import app.config.Constants;
import helpers.DigitConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.AuthHelper;
import helpers.NetworkChecker;
import helpers.ThemeHelper;

public class SubscriptionActivity extends AppCompatActivity {
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private Button upgradeButton;
    private RecyclerView inactiveSubscriptionList;
    private LinearLayout noCurrentSubLayout;
    private ProgressBar progressBar;
    /**
     * Replaced by the server's active list on every 200 response.
     */
    private List activeSubscriptions=new ArrayList();

    private TextView noHistoryText;
    private LinearLayout subHistoryLayout;
    private LinearLayout rootLayout;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout historyHeaderLayout;
    private RelativeLayout activeLayoutTitle;
    private RelativeLayout historyLayoutTitle;
    private View historyView;
    private View activeView;
    private CardView activePlanCard;
    private TextView userNameText;
    private TextView emailText;
    private TextView activePlanText;
    private TextView expireDateText;
    private String userId;
    private TextView expireDateTextAlt;
    private SubscriptionAdapter inactiveAdapter;

    /**
     * Reads only the local database, so it needs no network. The card is shown only when at least
     * one subscription row and one user row exist; otherwise it is hidden.
     */
    private void loadActiveSubscription() {
        AppDatabaseHelper db = new AppDatabaseHelper(this);

        if(db.countSubscriptions()>0 && db.countUsers()>0){
            activePlanCard.setVisibility(View.VISIBLE);

            ActiveStatus subscription = db.getSubscription();
            User user = db.getUser();
            userNameText.setText(user.getName());
            emailText.setText(user.getEmail());
            // A "Free" package title is shown as a Persian label, and any other title is shown
            // unchanged.
            if(subscription.getPackageTitle().equals("Free")){
                activePlanText.setText(subscription.getPackageTitle().replace("Free","بدون اشتراک"));
            }else{
                activePlanText.setText(subscription.getPackageTitle());
            }


            // expire date comes as year-month-day
            String[] dateParts = subscription.getExpireDate().split("-");
            String day = dateParts[2];
            String month = dateParts[1];
            String year = dateParts[0];
            DateConverter dateConverter=new DateConverter();
            // The converter takes day, month, year in that order, which is the reverse of the
            // split. A part that is not numeric makes parseInt throw NumberFormatException, and
            // fewer than three parts makes the index lookups throw.
            dateConverter.convert(Integer.parseInt(day),Integer.parseInt(month),Integer.parseInt(year));


            // The converted parts are joined as year/month/day with slashes and passed through
            // DigitConverter.convert before display.
            String expireDate = dateConverter.getYear()+"/"+dateConverter.getMonth()+"/"+dateConverter.getDay();
            expireDate= DigitConverter.convert(expireDate);
            expireDateText.setText(expireDate);
        }else{
            activePlanCard.setVisibility(View.GONE);

        }

    }


    /**
     * Builds the API from the shared Retrofit instance and sends the api key and the userId read
     * in onCreate. enqueue returns immediately, and Retrofit on Android delivers both callbacks on
     * the main thread, so they can touch the views directly.
     */
    private void loadSubscriptionHistory() {
        SubscriptionApi api = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);


        Call<SubscriptionHistory> call = api.getSubscriptionHistory(MyAppClass.apiKey, userId);

        call.enqueue(new Callback<SubscriptionHistory>() {
            @Override
            public void onResponse(Call<SubscriptionHistory> call, Response<SubscriptionHistory> response) {
                // The body is read before the code is checked, but it is dereferenced only in the
                // 200 branch.
                SubscriptionHistory history = response.body();
                // Only a 200 response fills the lists and replaces the offline notice with the
                // content. Any other code shows the content as it was and stops the spinners.
                if(response.code()==200) {
                    // Hides the offline notice and shows the content. swipeLayout must be made
                    // visible again because onStart and onRefresh hide it before loading.
                    coordinatorLayout.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    swipeLayout.setRefreshing(false);
                    activeSubscriptions=history.getActiveSubscription();

                   // An empty active list shows the "no current subscription" layout instead.
                   if(history.getActiveSubscription().size()>0){
                       noCurrentSubLayout.setVisibility(View.GONE);
                   }else{
                       noCurrentSubLayout.setVisibility(View.VISIBLE);

                   }

                    if(history.getInactiveSubscription().size()>0){
                       noHistoryText.setVisibility(View.GONE);
                      subHistoryLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built for each successful response and replaces the old
                        // one, so a refresh does not append to earlier rows.
                        inactiveAdapter = new SubscriptionAdapter(history.getInactiveSubscription(), SubscriptionActivity.this);

                        inactiveSubscriptionList.setAdapter(inactiveAdapter);

                    }else{
                      noHistoryText.setVisibility(View.VISIBLE);
                     subHistoryLayout.setVisibility(View.GONE);

                    }
                    progressBar.setVisibility(View.GONE);



                } else {
                    // Restores the swipe layout hidden before the request so the user can pull to
                    // retry.
                    swipeLayout.setVisibility(View.VISIBLE);
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            }

            // A failed request shows the notice, as the offline path does.
            @Override
            public void onFailure(Call<SubscriptionHistory> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                coordinatorLayout.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void bindViews() {
        upgradeButton = findViewById(R.id.upgrade_bt);
        toolbar = findViewById(R.id.subscription_toolbar);
        inactiveSubscriptionList = findViewById(R.id.inactive_sub_rv);
        noCurrentSubLayout = findViewById(R.id.no_current_sub_layout);
        progressBar=findViewById(R.id.progress_bar);
        subHistoryLayout=findViewById(R.id.sub_history_layout);
        noHistoryText=findViewById(R.id.no_history_tv);
        coordinatorLayout=findViewById(R.id.coordinator_lyt);
        rootLayout=findViewById(R.id.sub_root_layout);
        swipeLayout=findViewById(R.id.swipe_layout);
        historyHeaderLayout=findViewById(R.id.history_header_layout);
        activeLayoutTitle=findViewById(R.id.active_layout_title);
        historyLayoutTitle=findViewById(R.id.history_layout_title);
        historyView=findViewById(R.id.history_view);
        activeView=findViewById(R.id.active_view);
        activePlanCard=findViewById(R.id.active_plan_card_view);
        userNameText=findViewById(R.id.active_user_name);
        emailText=findViewById(R.id.active_email);
        activePlanText=findViewById(R.id.active_active_plan);
        expireDateText=findViewById(R.id.active_expire_date);
        expireDateTextAlt=findViewById(R.id.active_expire_date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);

        setContentView(R.layout.activity_subscription);

        Configuration config = getResources().getConfiguration();
        // A Persian locale gives a right-to-left layout direction.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config,
                this.getResources().getDisplayMetrics());

        bindViews();


        // Needs the toolbar field, which bindViews fills.
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("اشتراک من");
            // The up arrow sends android.R.id.home, which onOptionsItemSelected handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        inactiveSubscriptionList.setLayoutManager(new LinearLayoutManager(this));
        // Every list row uses the same divider from the decoration below.
        inactiveSubscriptionList.setHasFixedSize(true);
        inactiveSubscriptionList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Read once here; onStart runs after onCreate, so the history request always has this
        // value.
        userId = AuthHelper.getUserId(this);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout stays hidden until a response or the offline branch makes it visible
                // again.
                swipeLayout.setVisibility(View.GONE);

                NetworkChecker networkChecker = new NetworkChecker(SubscriptionActivity.this);
                // Connectivity is checked again on every pull, not only at start.
                if (networkChecker.isConnected()) {
                    loadSubscriptionHistory();
                    loadActiveSubscription();

                } else {
                    // The offline branch mirrors onFailure: it stops the spinners and shows the
                    // notice instead of the content.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }
            }
        });
        // Initial load, using the same steps as a pull-to-refresh.
        swipeLayout.setVisibility(View.GONE);
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadSubscriptionHistory();
            loadActiveSubscription();
        } else {
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The signed-in user's id is appended as-is to UPGRADE_URL. startActivity throws
                // ActivityNotFoundException if nothing can handle the URL.
                String url = Constants.UPGRADE_URL+AuthHelper.getUserId(SubscriptionActivity.this);

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);


            }
        });
    }
}
