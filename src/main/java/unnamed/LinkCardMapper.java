/*
 * Turns a pair of strings into a card-linking flow: a LinkCardRequest built from the first string
 * goes through the profile store's dispatcher, and its response is mapped by SaveClientAvatar,
 * which gets both strings.
 */
package unnamed;
import kotlin.Unit;

public final class LinkCardMapper extends Lambda implements Function1<Pair<? extends String, ? extends String>, Flow<? extends Unit>> {
    public final ProfileStore source;

    public LinkCardMapper(ProfileStore source) {
        super(1);
        this.source = source;
    }

    @Override
    public Object invoke(Object arg) {
        // Unchecked cast; the argument must be a Pair of strings.
        Pair<? extends String, ? extends String> pair = (Pair<? extends String, ? extends String>) arg;
        String first = (String) pair.first;
        String second = (String) pair.second;
        ProfileStore store = source;
        Flow<HttpResponse> request = ModelMappersKt.toDataFlow(store.dispatcher, new LinkCardRequest(store, first));

        SaveClientAvatar saveClientAvatar = new SaveClientAvatar(store, first, second);
        return new MappedSingle(request, saveClientAvatar);
    }
}
