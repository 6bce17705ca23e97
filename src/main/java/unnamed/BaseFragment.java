package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;

import java.util.UUID;

/**
 * Base of the app's screens. The screen's layout is given by layoutId (set in the constructor)
 * and inflated by onCreateView. view (also named rootView) holds the inflated view while it
 * exists.
 */
public class BaseFragment extends Fragment implements ScopeOwner {
    public int layoutId;
    public View view;
    public View rootView;
    public LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();
    private String scopeId;
    private boolean postponed;

    public BaseFragment() {
        this(0);
    }

    /** Other name of layoutId, as the screens set it (layoutRes = R.layout....). */
    public int getLayoutRes() {
        return layoutId;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutId = layoutRes;
    }

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
        // The view field follows the view's lifecycle: set once the view is created, cleared
        // after it is destroyed.
        getViewLifecycleOwnerLiveData().observeForever(owner -> {
            view = owner == null ? null : getView();
            rootView = view;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment removed and added again gets a new lifecycle; the field follows it.
        lifecycleRegistry = (LifecycleRegistry) getLifecycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            scopeId = savedInstanceState.getString("SCOPE_ID");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SCOPE_ID", getScopeId());
    }

    /**
     * Key of this screen's scope in ScopeRegistry. It is kept across recreation, so a recreated
     * screen finds the objects of its scope again.
     */
    @Override
    public String getScopeId() {
        if (scopeId == null) {
            scopeId = getClass().getName() + ":" + UUID.randomUUID();
        }
        return scopeId;
    }

    /**
     * True from postponeEnterTransition() until startPostponedEnterTransition() (the library
     * keeps its own flag package-private).
     */
    public boolean isPostponed() {
        return postponed;
    }

    @Override
    public void postponeEnterTransition() {
        postponed = true;
        super.postponeEnterTransition();
    }

    @Override
    public void startPostponedEnterTransition() {
        postponed = false;
        super.startPostponedEnterTransition();
    }

    public Context requireHostContext() {
        return requireContext();
    }

    public Context requireActivityContext() {
        return requireActivity();
    }
}
