package unnamed;

import java.io.File;
import kotlin.Pair;

/**
 * Uploads a cell's picked image file to the storage and gives the server's id and url as
 * TextPairChanged for that cell; a failed upload gives UploadError.
 */
public final class ImageUploadHandler extends Lambda implements Function1<Pair<Integer, File>, SubscribableSource<RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 viewModel;

    public ImageUploadHandler(RegistrationViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public SubscribableSource<RegistrationViewModel2.RegistrationAction> invoke(Pair<Integer, File> picked) {
        final int cellId = picked.getFirst();
        SingleAsSource<Pair3<String, String>> upload =
                new SingleAsSource<>(viewModel.settings.uploadFile(picked.getSecond().getPath(), StorageFileType.AVATAR));
        Function1 toAction = uploaded -> new RegistrationViewModel2.RegistrationAction.TextPairChanged(cellId,
                ((Pair3<String, String>) uploaded).first, ((Pair3<String, String>) uploaded).second);
        Function1 toError = error -> new RegistrationViewModel2.RegistrationAction.UploadError((Throwable) error);
        // The upload runs on the io pool; the reducer takes its action on the main thread.
        SubscribableSource<RegistrationViewModel2.RegistrationAction> uploaded = new ObserveOnWrapper<>(new ObservableSubscribeOn(
                new MappedObservable<Pair3<String, String>, RegistrationViewModel2.RegistrationAction>(upload, toAction), Schedulers.io()),
                Schedulers.mainThread());
        return FlowKt.onErrorReturn(uploaded, toError);
    }
}
