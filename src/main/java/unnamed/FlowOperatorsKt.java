package unnamed;

public final class FlowOperatorsKt {
    public static final <T> SubscribableSource<T> collectDistinct(SubscribableSource<? extends T> subscribableSource, Function2<? super T, ? super T, Boolean> function2) {
        // The identity key selector makes distinctness compare the elements themselves using the
        // given comparer.
        IdentityMapper keySelector = IdentityMapper.INSTANCE;
        return new SafeSubscriberWrapper(subscribableSource, function2, keySelector);
    }

    // the passed comparer is used unless the mask marks it omitted, in which case the default one is applied
    public static SubscribableSource collectDistinctBy$default(SubscribableSource source, Function1 function1, Function2 function2, int i) {
        // Mask bit value 2 marks the comparer argument as omitted.
        Function2 areSame = (i & 2) != 0 ? EqualsLambda.instance : function2;
        return new SafeSubscriberWrapper(source, areSame, function1);
    }

    // the passed comparer is used unless the mask marks it omitted, in which case the default one is applied
    public static SubscribableSource collectDistinct$default(SubscribableSource source, Function2 function2, int i) {
        // Mask bit value 1 marks the comparer argument as omitted.
        return collectDistinct(source, (i & 1) != 0 ? EqualsFunction.INSTANCE : function2);
    }
}
