/*
 * Shows a paged onboarding screen whose Lottie animation follows the pager scroll, and ends by
 * requesting location permissions. The page callback enables Back past page 0. On the last page it
 * hides Skip, relabels Next and makes Next launch the permission request, while Skip launches the
 * same request from earlier pages. Whatever the answer, the result callback stores
 * ONBOARDING_VIEWED in shared preferences and opens SplashFragment through the router. Views come
 * from findCachedView, whose cache onDestroyView clears along with the listeners that
 * onViewCreated registered.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.SystemAnimationsEnabledLottieView;
import com.airbnb.lottie.LottieComposition;
import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;
import java.util.Map;

import ru.syrelio.ui.kit.IndicatorView;
import ru.syrelio.view.insets.WindowInsets;

public final class OnboardingFragment extends BaseFragment implements ResultListener3 {
    /**
     * Fine and coarse location are asked for together in one launch.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public HashMap viewCache;
    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> obj) {
            Map map = (Map) obj;
            String[] permissions = OnboardingFragment.LOCATION_PERMISSIONS;
            // AppComponent is looked up once for preferences and again for the router, and a miss
            // in either lookup throws IllegalStateException naming the class.
            Object dependency = DependencyLocator.findDependency(OnboardingFragment.this, AppComponent.class, false);
            if (dependency != null) {
                AppComponent appComponent = (AppComponent) dependency;
                // Stored before navigating, so the flag is set whether or not any permission was
                // granted.
                TextUtils2.putBooleanPreference(appComponent.preferences().sharedPreferences, "ONBOARDING_VIEWED", true);
                Object dependency2 = DependencyLocator.findDependency(OnboardingFragment.this, AppComponent.class, false);
                if (dependency2 != null) {
                    ((AppComponent) dependency2).router().open(new SplashFragment());
                    return;
                }
                throw new IllegalStateException(("Dependency for class: " + AppComponent.class + " not found").toString());
            }
            throw new IllegalStateException(("Dependency for class: " + AppComponent.class + " not found").toString());
        }
    });
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int i, float f, int i1) {
            String[] permissions = OnboardingFragment.LOCATION_PERMISSIONS;
            // Page index plus offset gives a fractional page, and progress is ((page + offset) *
            // 24 + 15) / 150. Page 0 gives 0.1, halfway past page 2 gives (60 + 15) / 150 = 0.5,
            // and the last page 5 gives 135 / 150 = 0.9.
            updateOnboardingAnimation(i, f);
        }

        @Override
        public void onPageSelected(int i) {
            Button button = (MaterialButton) findCachedView(R.id.previousPageButton);
            boolean isLastPage = true;
            int visibility = View.VISIBLE;
            // Disables Back only on the first page, so a Back click never targets index -1.
            button.setEnabled(i != 0);
            // Страница с индексом 5 — последняя
            if (i != 5) {
                isLastPage = false;
            }
            ((MaterialButton) findCachedView(R.id.skipButton)).setVisibility(isLastPage ? View.INVISIBLE : visibility);
            TextViewUtils.setText((MaterialButton) findCachedView(R.id.nextPageButton),
                    isLastPage ? getString(R.string.sign_code_input_enter) : getString(R.string.next));
            // The page state is copied into a local for the listener. Each page selection installs
            // a new listener that replaces the old one, so Next acts for the page now shown.
            boolean requestPermissions = isLastPage;
            ((MaterialButton) findCachedView(R.id.nextPageButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (requestPermissions) {
                        permissionLauncher.launch(LOCATION_PERMISSIONS, null);
                    } else {
                        ViewPager2 pager = (ViewPager2) findCachedView(R.id.viewPager);
                        // Reached only on pages before the last, so the target index is at most 5.
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            });
        }
    };

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Applies the top window inset as top padding while keeping the other paddings. The
        // subscription is tied to the view lifecycle owner.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener2() {
            @Override
            public final void onInsetsChanged(Rect rect) {
                int top = rect.top;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        SystemAnimationsEnabledLottieView systemAnimationsEnabledLottieView = (SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage);
        // If a composition is already loaded, progress for page 0 is set at once instead of
        // waiting for the listener added below.
        if (systemAnimationsEnabledLottieView.composition != null) {
            updateOnboardingAnimation(0, 0.0f);
        }
        // Removed again in onDestroyView; onResult then resets progress to page 0.
        systemAnimationsEnabledLottieView.compositionListeners.add(this);
        ((MaterialButton) findCachedView(R.id.skipButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                permissionLauncher.launch(OnboardingFragment.LOCATION_PERMISSIONS, null);
            }
        });
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(new PageFragmentAdapter(this));
        ((ViewPager2) findCachedView(R.id.viewPager)).registerOnPageChangeCallback(this.pageChangeCallback);
        ((IndicatorView) findCachedView(R.id.pageIndicatorsLayout)).setupWithViewPager((ViewPager2) findCachedView(R.id.viewPager));
        ((MaterialButton) findCachedView(R.id.previousPageButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewPager2 pager2 = (ViewPager2) findCachedView(R.id.viewPager);
                // Back is enabled only past page 0, so the index here stays non-negative.
                pager2.setCurrentItem(pager2.getCurrentItem() - 1);
            }
        });
        ((MaterialButton) findCachedView(R.id.previousPageButton)).setEnabled(false);
    }

    @Override
    public void onResult(LottieComposition hoVar) {
        // Uses page 0 with no offset, whatever position the pager is at when the composition
        // arrives.
        updateOnboardingAnimation(0, 0.0f);
    }

    /**
     * Caches views by id until onDestroyView clears the cache. Before the view exists it returns null without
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
        View view2 = this.view;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null result is stored but read back as a miss, so that id is looked up again on the
        // next call.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // Синхронизирует прогресс анимации с положением пролистывания страниц
    public final void updateOnboardingAnimation(int i, float f) {
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage)).setProgress(((i + f) * 24 + 15) / 150);
    }

    @Override
    public void onDestroyView() {
        // Undoes the onViewCreated registrations and clears the view cache, so a recreated view is looked up
        // afresh instead of served stale entries.
        super.onDestroyView();
        ((ViewPager2) findCachedView(R.id.viewPager)).unregisterOnPageChangeCallback(this.pageChangeCallback);
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(null);
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.onboardingImage)).compositionListeners.remove(this);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public OnboardingFragment() {
        // Chooses the screen_onboarding layout through the inherited layoutId field.
        this.layoutId = R.layout.screen_onboarding;
    }
}
