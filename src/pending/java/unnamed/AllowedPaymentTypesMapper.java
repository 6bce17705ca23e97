package unnamed;

import java.util.Set;

public final class AllowedPaymentTypesMapper extends Lambda implements Function1<Project, Set<? extends PaymentType>> {
    public AllowedPaymentTypesMapper() {
        super(1);
    }

    @Override
    public Set<? extends PaymentType> invoke(Project project) {
        Set paymentTypeSet;
        if (project != null) {
            ProjectSettings projectSettings = project.settings;
            if (projectSettings != null) {
                Set<PaymentType> paymentTypes = projectSettings.paymentTypes;
                if (paymentTypes != null) {
                    // A null result from m34.P also falls through to the empty set.
                    paymentTypeSet = m34.P(paymentTypes);
                    if (paymentTypeSet != null) {
                        return paymentTypeSet;
                    }
                }
            }
        }

        paymentTypeSet = EmptySet.INSTANCE;
        return paymentTypeSet;
    }

    public static final AllowedPaymentTypesMapper INSTANCE = new AllowedPaymentTypesMapper();
}
