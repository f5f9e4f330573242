/*
 * Shows one follow-up care record across four swipeable pages: summary, quiz, monitoring and
 * history fragments. The inner pager adapter builds each page and copies the record id from the
 * launching intent into that fragment's arguments. The tab strip and the pager are wired both
 * ways. Swiping selects the matching tab through the library listener, and selecting a tab moves
 * the pager. Each tab selection also hides the keyboard and, for pages 1 to 3, tells the shown
 * fragment to redraw its person view. The long extra "FollowUpCare_id" must be present and
 * non-negative, or the adapter throws when it builds its first page.
 */
package br.com.ixtatra.ais.ui.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.KeyboardUtil;
import br.com.ixtatra.ais.common.view.MainToolbar;
import br.com.ixtatra.ais.ui.LoggedInActivity;
import br.com.ixtatra.ais.ui.details.history.FollowUpCareHistoryFragment;
import br.com.ixtatra.ais.ui.details.quiz.FollowUpCareQuizFragment;
import br.com.ixtatra.ais.ui.details.summary.FollowUpCareSummaryFragment;

public class FollowUpCareActivity extends LoggedInActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follow_up_care);

        final MainToolbar mainToolbar = findViewById(R.id.details_toolbar_main);
        mainToolbar.setBackButtonEnabled(this);

        // Must run after setContentView, because it looks up the tab layout and the pager in the
        // inflated layout.
        setupSubviews();
    }

    private void setupSubviews() {
        final TabLayout tabLayout = findViewById(R.id.details_tab_layout);
        final ViewPager viewPager = findViewById(R.id.details_viewpager);

        // sets the number of screens that should be kept by the ViewPager
        viewPager.setOffscreenPageLimit(3);

        // There are four pages and the offscreen limit is 3, so every page stays alive whichever
        // one is selected. This lets instantiateItem below return the already built fragment
        // rather than a new one.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Keeps the selected tab in sync when the user swipes between pages
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Dismiss the keyboard when the user changes to another tab
                KeyboardUtil.dismissKeyboard(FollowUpCareActivity.this, true);

                // setCurrentItem has just run, so the current item equals the tab position. Page 0
                // has no person view to refresh.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        break;
                    case 1: {
                        // instantiateItem returns the fragment the adapter already holds for this
                        // position and creates one only if none exists. The cast depends on
                        // getItem mapping position 1 to the quiz fragment, so reordering pages
                        // means changing both switches together.
                        FollowUpCareQuizFragment fragment = ((FollowUpCareQuizFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()));
                        fragment.updatePersonView();
                    }
                    break;
                    case 2: {
                        FollowUpCareMonitoringFragment fragment = ((FollowUpCareMonitoringFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()));
                        fragment.updatePersonView();
                    }
                    break;
                    case 3: {
                        FollowUpCareHistoryFragment fragment = ((FollowUpCareHistoryFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()));
                        fragment.updatePersonView();
                    }
                    break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Creates the page fragments on demand. FragmentStatePagerAdapter may destroy and recreate
     * them, so every new instance gets its id arguments here.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Stays null for any position outside 0 to 3, and then no arguments are set.
            Fragment response = null;
            switch (position) {
                case 0:
                    response = new FollowUpCareSummaryFragment();
                    break;
                case 1:
                    response = new FollowUpCareQuizFragment();
                    break;
                case 2:
                    response = new FollowUpCareMonitoringFragment();
                    break;
                case 3:
                    response = new FollowUpCareHistoryFragment();
                    break;
            }

            if (response != null) {
                // A missing extra falls back to -1, which fails the check below with an
                // AssertionError. For example, starting the activity without the extra throws as
                // soon as the first page is built.
                final Long followUpCareId = getIntent().getLongExtra("FollowUpCare_id", -1);
                if (followUpCareId < 0) {
                    throw new AssertionError("FollowUpCare_id is negative or not present: " + followUpCareId);
                }
                GenericFollowUpCareFragment.setFollowUpCareIDArgumentsToFragment(followUpCareId, response);
            }
            return response;
        }

        @Override
        public int getCount() {
            // Must match the four cases in getItem and in the tab switch above.
            return 4;
        }

    }
}
