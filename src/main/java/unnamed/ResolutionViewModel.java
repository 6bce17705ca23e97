package unnamed;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * The model of a settings resolution as ErrorSink2 reports to it: the results that it hands on to
 * its screen.
 */
public class ResolutionViewModel {
    public final PublishRelay<ResolutionResult> events = PublishRelay.create();
}
