/*
 * Wraps a fixed certificate list in a no-argument function whose invoke returns that same list
 * reference on every call.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class CertificateListSupplier extends BaseLambda implements NullaryFunction<List<? extends Certificate>> {
    public final List certificates;

    @Override
    public Object invoke() {
        return certificates;
    }

    public CertificateListSupplier(List list) {
        super(0);
        this.certificates = list;
    }
}
