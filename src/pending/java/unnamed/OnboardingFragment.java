package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.SystemAnimationsEnabledLottieView;
import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;
import java.util.Map;

import ru.syrelio.ui.kit.IndicatorView;
import ru.syrelio.view.insets.WindowInsets;

/**
 * Six onboarding pages, indices 0 to 5. Leaving from the last page or via skip requests location
 * permissions.
 */
public final class OnboardingFragment extends zg implements so {
    /**
     * Fine and coarse location are requested together in one launch.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public HashMap viewCache;
    /**
     * The permission result map is ignored: granted or denied, onboarding is marked viewed and the
     * splash screen is opened. A missing AppComponent throws IllegalStateException.
     */
    public final h4<String[]> permissionLauncher = U6(new l4(), new g4() {
        @Override
        public void a(Object obj) {
            Map map = (Map) obj;
            String[] permissions = OnboardingFragment.LOCATION_PERMISSIONS;
            Object dependency = ModelMappersKt.findFromFragmentHierarchy(OnboardingFragment.this, AppComponent.class, false);
            if (dependency != null) {
                AppComponent appComponent = (AppComponent) dependency;
                TextUtils2.putBooleanPreference(appComponent.preferences().sharedPreferences, "ONBOARDING_VIEWED", true);
                Object dependency2 = ModelMappersKt.findFromFragmentHierarchy(OnboardingFragment.this, AppComponent.class, false);
                if (dependency2 != null) {
                    ((AppComponent) dependency2).router().open(new SplashFragment());
                    return;
                }
                throw new IllegalStateException(("Dependency for class: " + AppComponent.class + " not found").toString());
            }
            throw new IllegalStateException(("Dependency for class: " + AppComponent.class + " not found").toString());
        }
    });
    public final ViewPager2.e pageChangeCallback = new ViewPager2.e() {
        @Override
        public void q(int i, float f, int i1) {
            String[] permissions = OnboardingFragment.LOCATION_PERMISSIONS;
            // Progress follows the scroll position as ((i + f) * 24 + 15) / 150. Page 0 gives 0.1
            // and page 5 gives 0.9. Halfway from page 1 to page 2 gives 51 / 150 = 0.34.
            updateOnboardingAnimation(i, f);
        }

        @Override
        public void z(int i) {
            Button button = (MaterialButton) findCachedView(R.id.previousPageButton);
            boolean isLastPage = true;
            int visibility = 0;
            // Previous is disabled only on page 0. Skip becomes INVISIBLE (4), not GONE, on the
            // last page, so the layout keeps its space.
            button.setEnabled(i != 0);
            // Страница с индексом 5 — последняя
            if (i != 5) {
                isLastPage = false;
            }
            ((MaterialButton) findCachedView(R.id.skipButton)).setVisibility(isLastPage ? 4 : visibility);
            TextViewUtils.setText((MaterialButton) findCachedView(R.id.nextPageButton),
                    isLastPage ? f6(R.string.sign_code_input_enter) : f6(R.string.next));
            // Captured per selection. The listener is replaced each time a page is selected, so a
            // click acts for the page shown when it was set.
            boolean requestPermissions = isLastPage;
            ((MaterialButton) findCachedView(R.id.nextPageButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (requestPermissions) {
                        permissionLauncher.a(LOCATION_PERMISSIONS, null);
                    } else {
                        ViewPager2 pager = (ViewPager2) findCachedView(R.id.viewPager);
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            });
        }
    };

    @Override
    public void N6(View view, Bundle bundle) {
        // Only the top inset is applied, as top padding; the other paddings stay as they are.
        WindowInsets.instance.subscribe(h6(), new InsetsCallback() {
            @Override
            public final void onApplyInsets(Rect rect) {
                int top = rect.top;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        SystemAnimationsEnabledLottieView systemAnimationsEnabledLottieView = (SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage);
        if (systemAnimationsEnabledLottieView.a != null) {
            updateOnboardingAnimation(0, 0.0f);
        }
        // Removed again in y6; d4 then resets progress to page 0.
        systemAnimationsEnabledLottieView.a_11.add(this);
        ((MaterialButton) findCachedView(R.id.skipButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                permissionLauncher.a(OnboardingFragment.LOCATION_PERMISSIONS, null);
            }
        });
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(new PageFragmentAdapter(this));
        ((ViewPager2) findCachedView(R.id.viewPager)).b(this.pageChangeCallback);
        ((IndicatorView) findCachedView(R.id.pageIndicatorsLayout)).setupWithViewPager((ViewPager2) findCachedView(R.id.viewPager));
        ((MaterialButton) findCachedView(R.id.previousPageButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewPager2 pager2 = (ViewPager2) findCachedView(R.id.viewPager);
                pager2.setCurrentItem(pager2.getCurrentItem() - 1);
            }
        });
        ((MaterialButton) findCachedView(R.id.previousPageButton)).setEnabled(false);
    }

    @Override
    public void d4(ho hoVar) {
        updateOnboardingAnimation(0, 0.0f);
    }

    /**
     * Caches views by id until y6 clears the cache. Before the view exists it returns null without
     * caching.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = this.a_9;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // Синхронизирует прогресс анимации с положением пролистывания страниц
    public final void updateOnboardingAnimation(int i, float f) {
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage)).setProgress(((i + f) * 24 + 15) / 150);
    }

    @Override
    public void y6() {
        // Undoes the N6 registrations and clears the view cache, so a recreated view is looked up
        // afresh instead of served stale entries.
        this.m = true;
        ((ViewPager2) findCachedView(R.id.viewPager)).f(this.pageChangeCallback);
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(null);
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage)).a_11.remove(this);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public OnboardingFragment() {
        this.g_3 = R.layout.screen_onboarding;
    }
}
