package unnamed;

import androidx.fragment.app.Fragment;

/** Fragment helpers the Java screens call: a scoped presenter holder and quantity strings. */
public final class FragmentExtensions {
    private FragmentExtensions() {
    }

    /** The presenter holder of the fragment's scope; factory runs once, on the first get(). */
    public static <T> PresenterHolder<T> create(BaseFragment fragment, final Function0<T> factory) {
        return (PresenterHolder<T>) ScopeHolderKt.providePresenter(fragment, new kotlin.jvm.functions.Function0<Object>() {
            @Override
            public Object invoke() {
                return factory.invoke();
            }
        });
    }

    public static String getQuantityString2(Fragment fragment, int pluralsId, int quantity, Object... formatArgs) {
        return fragment.getResources().getQuantityString(pluralsId, quantity, formatArgs);
    }
}
