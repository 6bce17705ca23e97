/*
 * Maps a Project to the payment types its settings allow, and serves as the project selector in
 * CardRepository.observePaymentMethods.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

public final class AllowedPaymentTypesMapper extends Lambda implements Function1<Project, Set<? extends PaymentType>> {
    public AllowedPaymentTypesMapper() {
        super(1);
    }

    public Set<? extends PaymentType> invoke(Project project) {
        Set paymentTypeSet;
        // A null project, settings or paymentTypes anywhere along the chain yields the empty set,
        // so the result is never null.
        if (project != null) {
            ProjectSettings projectSettings = project.settings;
            if (projectSettings != null) {
                Set<PaymentType> paymentTypes = projectSettings.paymentTypes;
                if (paymentTypes != null) {
                    // A null result from toSet also falls through to the empty set.
                    paymentTypeSet = CollectionsKt.toSet(paymentTypes);
                    if (paymentTypeSet != null) {
                        return paymentTypeSet;
                    }
                }
            }
        }

        paymentTypeSet = EmptySet.INSTANCE;
        return paymentTypeSet;
    }

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final AllowedPaymentTypesMapper INSTANCE = new AllowedPaymentTypesMapper();
}
