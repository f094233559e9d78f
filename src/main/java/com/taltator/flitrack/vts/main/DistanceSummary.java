/*
 * Shows distance summaries on four tabs: today, yesterday, this week and this month. onCreate sets
 * up the calendars, date formats, pager and fragments, then posts a call to onPageSelected(0) so
 * the first tab loads. Each page selection recomputes the from/to range in fromCalendar and
 * toCalendar. It then passes the range, formatted for the API, to that tab's DistanceFragment
 * through loadFragment, and shows the dates in the user's display format. The pager adapter
 * replaces the stored fragment references with the instances the FragmentManager actually holds,
 * so later loads reach the fragments on screen.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.fragments.DistanceFragment;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DistanceSummary extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * These view fields are filled by DistanceSummary_ViewBinding when ButterKnife.bind(this) runs
     * in onCreate.
     */
    TabLayout tabLayout;

    TextView tvFromDate;

    TextView tvToDate;

    View arrow;

    ViewPager viewPager;
    private Calendar fromCalendar, toCalendar;
    private SimpleDateFormat apiDateFormat, displayDateFormat;
    private String[] tabTitles;
    private DistanceFragment todayFragment, yesterdayFragment, weekFragment, monthFragment;
    /**
     * Passed only by the today tab; any other tab sets it to "Filter". The first load of today
     * sends "Open", but after visiting yesterday and returning, today sends "Filter".
     */
    private String filterLabel = "Open";

    /**
     * Both bounds use the API pattern day-month-year with 24-hour time, taken from the calendars
     * as they stand when the call is made.
     */
    private void loadFragment(DistanceFragment fragment, String fl) {
        String fromDate = apiDateFormat.format(fromCalendar.getTime());
        String toDate = apiDateFormat.format(toCalendar.getTime());
        fragment.loadSummary(fromDate, toDate, fl);
    }

    private void setToDateVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the to-date and arrow's space in the layout, so the
        // from-date does not shift between tabs.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        tvToDate.setVisibility(visibility);
        arrow.setVisibility(visibility);
    }

    @Override public void onPageScrolled(int position, final float v, int position1) {
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageSelected(int position) {
        // A failure to hide the keyboard is only logged, so the range is still recomputed and
        // loaded.
        try {
            AppUtils.hideKeyboard(getApplicationContext(), tvFromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts at the current moment; each case derives its range from this value.
        Calendar calendar = new GregorianCalendar();
        switch (position) {
            case 0:
                setToDateVisible(false);
                fromCalendar.setTime(AppUtils.getStartOfDay(calendar.getTime(), this));
                // toCalendar is replaced by this fresh calendar rather than updated, so today's
                // range ends at the current moment, not at end of day. The later cases then call
                // setTime on this same object.
                toCalendar = calendar;
                final DistanceFragment finalTodayFragment = todayFragment;
                loadFragment(finalTodayFragment, filterLabel);
                break;
            case 1:
                setToDateVisible(false);
                // Calendar.add carries across month and year boundaries, so on the first of a
                // month this gives the last day of the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                fromCalendar.setTime(AppUtils.getStartOfDay(calendar.getTime(), this));
                toCalendar.setTime(AppUtils.getEndOfDay(calendar.getTime(), this));
                loadFragment(yesterdayFragment, "Filter");
                filterLabel = "Filter";
                break;
            case 2:
                setToDateVisible(true);
                toCalendar.setTime(AppUtils.getEndOfDay(calendar.getTime(), this));
                fromCalendar.setTime(AppUtils.getStartOfDay(calendar.getTime(), this));
                // The week starts on Monday, whatever the locale's first day, so it never lies
                // after today: on a Sunday it goes back six days.
                fromCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                fromCalendar.set(Calendar.DAY_OF_WEEK,
                    Calendar.MONDAY);
                loadFragment(weekFragment, "Filter");
                filterLabel = "Filter";
                break;
            case 3:
                setToDateVisible(true);
                toCalendar.setTime(AppUtils.getEndOfDay(calendar.getTime(), this));
                fromCalendar.setTime(AppUtils.getStartOfDay(calendar.getTime(), this));
                // Moves the start back to the first day of the current month while keeping the
                // start-of-day time; the range ends at the end of today.
                fromCalendar.set(Calendar.DAY_OF_MONTH, 1);
                loadFragment(monthFragment, "Filter");
                filterLabel = "Filter";
                break;
        }
        // The to-date text is updated even on the first two tabs, where it is hidden.
        tvFromDate.setText(displayDateFormat.format(fromCalendar.getTime()));
        tvToDate.setText(displayDateFormat.format(toCalendar.getTime()));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_summary);
        ButterKnife.bind(this);

        initToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.DISTANCE_SUMMARY));

        tabTitles =
            new String[] {
                getString(R.string.today), getString(R.string.yestrd), getString(R.string.week),
                getString(R.string.month)
            };

        // Both calendars and formats come from AppUtils with this activity, so they share its
        // settings; apiDateFormat has a fixed pattern, displayDateFormat uses the user's setting.
        fromCalendar = AppUtils.getCalendar(this);
        toCalendar = AppUtils.getCalendar(this);
        apiDateFormat = AppUtils.getDateFormat(this, "dd-MM-yyyy HH:mm:ss");
        displayDateFormat = AppUtils.getDateFormat(this, getSettings().getDateFormat());

        // Sets the from-date to midnight for the first display; milliseconds are left, and
        // onPageSelected(0) recomputes the value anyway.
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tvFromDate.setText(displayDateFormat.format(fromCalendar.getTime()));

        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new DistancePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        // These instances are what getItem hands out; instantiateItem may replace them with
        // fragments the FragmentManager already holds, such as after recreation.
        todayFragment = DistanceFragment.newInstance();
        yesterdayFragment = DistanceFragment.newInstance();
        weekFragment = DistanceFragment.newInstance();
        monthFragment = DistanceFragment.newInstance();

        // The pager does not call onPageSelected for the initial page, so it is posted to run
        // after the current setup finishes and loads the today tab.
        viewPager.post(() -> DistanceSummary.this.onPageSelected(0));
    }

    /**
     * Serves the four fixed tabs by position, with titles from tabTitles and fragments from the
     * activity's fields.
     */
    private class DistancePagerAdapter extends FragmentPagerAdapter {

        private DistancePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return tabTitles.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * super.instantiateItem returns an existing fragment for this position if the
         * FragmentManager has one, otherwise it calls getItem. Storing the result keeps each field
         * pointing at the fragment actually shown.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            DistanceFragment fragment = (DistanceFragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    todayFragment = fragment;
                    break;
                case 1:
                    yesterdayFragment = fragment;
                    break;
                case 2:
                    weekFragment = fragment;
                    break;
                case 3:
                    monthFragment = fragment;
                    break;
            }
            return fragment;
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return todayFragment;
                case 1:
                    return yesterdayFragment;
                case 2:
                    return weekFragment;
                case 3:
                    return monthFragment;
            }
            // Not reached in practice, since getCount is the four tab titles and every position
            // from 0 to 3 is handled above.
            return null;
        }
    }
}
