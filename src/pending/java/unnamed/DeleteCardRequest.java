package unnamed;
import kotlin.Unit;

public final class DeleteCardRequest extends Lambda implements Function1<ja4.a, Unit> {
    public final String uid;

    @Override
    public Unit invoke(ja4.a builder) {
        String cardUid = uid;
        String path = "acquiring/cards/";
        // The uid is appended as is, so uid "abc" gives the path "acquiring/cards/abc".
        builder.a_7 = TaxiUtils.buildApiUrl(TextUtils2.newBuilder(path).append(cardUid).toString(), 3);
        ((ja4.a) null).b(builder, null, 1, null);
        return Unit.INSTANCE;
    }

    public DeleteCardRequest(String uid) {
        super(1);
        this.uid = uid;
    }
}
