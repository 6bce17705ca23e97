/*
 * Gives a ViewPager2 two pages and a TabLayoutMediator their tab titles. The page count comes from
 * the TITLES array, and createFragment builds a new fragment for each position the adapter asks
 * for.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vtaxi.app.R;

/**
 * The unlimits screen's pages and their tab titles: the booster packages on sale and the shifts
 * of the next seven days.
 */
public final class UnlimitsPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The order must match createFragment's cases: index 0 titles the booster packages page and
     * index 1 the shifts page.
     */
    private static final int[] TITLES = {R.string.unlimits_package, R.string.unlimits_shifts};

    public UnlimitsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new BoosterPackagesFragment();
            case 1:
                return new ShiftsListFragment();
            default:
                throw new IndexOutOfBoundsException("No unlimits page " + position);
        }
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
