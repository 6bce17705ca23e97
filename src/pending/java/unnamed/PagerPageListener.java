package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public class PagerPageListener extends ViewPager2.e {
  public final ViewPager2 pager;

  public PagerPageListener(ViewPager2 viewPager2) {
    this.pager = viewPager2;
  }

  @Override
  public void j(int state) {
    // Acts only when the state is 0. Other states are ignored.
    if (state == 0) {
      this.pager.g();
    }

  }

  @Override
  public void z(int position) {
    ViewPager2 viewPager = this.pager;
    // Only a changed position is stored and triggers a_10.b(). Repeating the same position does
    // nothing.
    if (viewPager.b_3 != position) {
      viewPager.b_3 = position;
      viewPager.a_10.b();
    }

  }
}
