/*
 * Zero-argument function that returns the exact list reference passed to its constructor.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class CertificateListProvider extends LambdaBase implements Function0<List<? extends Certificate>> {
    public final List certificates;

    public CertificateListProvider(List list) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.certificates = list;
    }

    @Override
    public Object invoke() {
        return this.certificates;
    }
}
