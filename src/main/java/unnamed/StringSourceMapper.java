/*
 * Stateless one-argument function, shared through INSTANCE, that maps a TextSourceHolder to its
 * text source.
 */
package unnamed;

public final class StringSourceMapper extends Lambda implements Function1<TextSourceHolder, SubscribableSource<? extends String>> {
	public static final StringSourceMapper INSTANCE = new StringSourceMapper();

	public StringSourceMapper() {
		super(1);
	}

	@Override
	public Object invoke(Object p1) {
		return ((TextSourceHolder) p1).getTextSource();
	}
}
