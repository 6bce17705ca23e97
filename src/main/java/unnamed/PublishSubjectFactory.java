/*
 * INSTANCE holds a ready-made reference taking no parameters, and each invoke call returns a new
 * EventSubjectImpl, so no subject is shared between calls.
 */
package unnamed;

/**
 * Function reference that creates a new publish subject.
 */
public final class PublishSubjectFactory extends FunctionReferenceImpl implements Function0 {

    public static final PublishSubjectFactory INSTANCE = new PublishSubjectFactory();

    public PublishSubjectFactory() {
        super(0, EventSubjectImpl.class, "PublishSubject", "PublishSubject()L" + "com/badoo/reaktive/subject/publish/PublishSubject;", 1);
    }

    @Override
    public final Object invoke() {
        return new EventSubjectImpl();
    }
}
