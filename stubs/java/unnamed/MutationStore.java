// Stand-in for Firestore's LocalStore as BatchRejecter reaches it: its mutation queue and its local
// documents view.
package unnamed;

public class MutationStore {
    public final MutationBatches batches;
    public final DocumentResolver converter;

    public MutationStore(MutationBatches batches, DocumentResolver converter) {
        this.batches = batches;
        this.converter = converter;
    }
}
