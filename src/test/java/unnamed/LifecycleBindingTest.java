package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * How a screen ties its presenter to its lifecycle (ModelMappersKt.bindLifecycle with Binder): the
 * view is bound on the opening event of the chosen pair, released on the closing one, and binding
 * must happen before the lifecycle is created.
 */
public class LifecycleBindingTest {

    private final List<String> events = new ArrayList<>();

    private final StateHost<String, StateView<String>> presenter = view -> {
        events.add("bind");
        return new Startable() {
            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void start() {
                events.add("release");
            }
        };
    };

    private final StateView<String> view = state -> { };

    // The registry keeps its owner weakly; the test holds it.
    private final LifecycleOwner owner = () -> null;

    @Test
    public void bindsOnStartAndReleasesOnStopOnly() {
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(owner);
        ModelMappersKt.bindLifecycle(presenter, lifecycle, view, ProfileAction.START_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(Arrays.asList(), events);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(Arrays.asList("bind", "release", "bind", "release"), events);
    }

    @Test
    public void refusesALifecycleAlreadyCreated() {
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(owner);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        try {
            ModelMappersKt.bindLifecycle(presenter, lifecycle, view, ProfileAction.START_STOP);
            fail("bound after ON_CREATE");
        } catch (IllegalStateException expected) {
            assertEquals(Arrays.asList(), events);
        }
    }
}
