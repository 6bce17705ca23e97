/*
 * One-argument callback that, given a PaymentMethod, builds a PaymentMethodRequest for the bound
 * id on the tracker's BookingRepository, turns it into a data flow, maps it with ResultMapper and
 * wraps it as a DataStream.
 */
package unnamed;

public final class PageFlowFunction extends Lambda implements Function1<PaymentMethod, DataStream> {
    public final PaymentTypeTrack this$0;
    public final int $id;

    public PageFlowFunction(PaymentTypeTrack paymentTypeTrack, int id) {
        super(1);
        this.this$0 = paymentTypeTrack;
        this.$id = id;
    }

    @Override
    public DataStream invoke(PaymentMethod paymentMethod) {
        BookingRepository repository = this.this$0.context.repository;
        int id = this.$id;
        MappedPublisher publisher = new MappedPublisher(ModelMappersKt.toDataFlow(repository.context, new PaymentMethodRequest(repository, id, paymentMethod)), ResultMapper.INSTANCE);
        return new PublisherDataStream(publisher);
    }
}
