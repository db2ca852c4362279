/*
 * Hosts the five main tabs in one pager and switches between them from the bottom navigation bar.
 * onCreate loads the layout, fills the adapter with the tab fragments in a fixed order, then ties
 * each menu selection to the pager page at the same index. openProfile and openLogin start the
 * profile screen and the Firebase sign-up screen.
 */
package com.dravotix.somabin1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.profile.ProfileActivity;
import com.dravotix.somabin1.utils.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.adapters.FragmentTabAdapter;
import app.home.HomeFragment;
import app.home.MoreFragment;
import app.home.MoviesFragment;
import app.home.SearchResultFragment;
import app.home.TvSeriesFragment;

/**
 * The main screen: one tab a page, chosen by the bottom navigation; swiping between tabs is off.
 */
public class MainActivity extends AppCompatActivity {

    private CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        // With swiping off, the pager moves only through setCurrentItem in the navigation listener
        // below.
        viewPager.setPagingEnabled(false);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The order of adding is the page index: menu item i opens fragment i, so the menu and
        // this list must keep the same order.
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new MoviesFragment());
        adapter.addFragment(new TvSeriesFragment());
        adapter.addFragment(new SearchResultFragment());
        adapter.addFragment(new MoreFragment());
        viewPager.setAdapter(adapter);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(item -> {
            Menu menu = navigation.getMenu();
            // Finds the tapped item's index by identity. For the third item, i is 2 and page 2,
            // the series tab, opens without animation.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    viewPager.setCurrentItem(i, false);
                }
            }
            // Returning true lets the bar mark the tapped item as selected.
            return true;
        });
    }

    public void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    public void openLogin() {
        startActivity(new Intent(this, FirebaseSignUpActivity.class));
    }
}
