package unnamed;

/**
 * Maps a value to the one-result source that mapper makes of it, seen as a stream.
 */
public final class SingleMapper extends Lambda implements Function1 {
    public final Function1 mapper;

    public SingleMapper(Function1 mapper) {
        super(1);
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object value) {
        return new SingleAsSource<>((Publisher) mapper.invoke(value));
    }
}
