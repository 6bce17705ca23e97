package unnamed;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2Access;

public class PagerPageListener extends ViewPager2.OnPageChangeCallback {
  public final ViewPager2 pager;

  public PagerPageListener(ViewPager2 viewPager2) {
    this.pager = viewPager2;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Acts only when the state is 0. Other states are ignored.
    if (state == 0) {
      ViewPager2Access.updateCurrentItem(this.pager);
    }

  }

  @Override
  public void onPageSelected(int position) {
    ViewPager2 viewPager = this.pager;
    // Only a changed position is stored and triggers the accessibility update. Repeating the same position does
    // nothing.
    if (ViewPager2Access.currentItem(viewPager) != position) {
      ViewPager2Access.setCurrentItem(viewPager, position);
      ViewPager2Access.onSetNewCurrentItem(viewPager);
    }

  }
}
