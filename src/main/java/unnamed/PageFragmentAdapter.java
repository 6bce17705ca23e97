/*
 * ViewPager2 adapter with exactly six pages, each a new OnboardingPageFragment told its index
 * through the POSITION argument.
 */
package unnamed;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PageFragmentAdapter extends FragmentStateAdapter {

    public PageFragmentAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public BaseFragment createFragment(int position) {
        OnboardingPageFragment fragment = new OnboardingPageFragment();
        // Any existing arguments are reused so their keys survive, and the position is then added.
        Bundle arg = fragment.getArguments();
        if (arg == null) {
            arg = new Bundle();
        }
        arg.putInt("POSITION", position);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 6;
    }
}
