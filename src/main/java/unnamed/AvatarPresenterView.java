/*
 * View contract that renders FavoriteAddressFeature state and exposes user input as sources:
 * unit-valued streams for back, photo, add, done and save actions, string streams for subtitle,
 * phone and title text, and an error callback.
 */
package unnamed;

public interface AvatarPresenterView extends StateView<FavoriteAddressFeature.State> {
    public SubscribableSource<String> getSubtitleText();

    public void onError(Throwable error);

    public SubscribableSource<UnitValue> getBackClicks();

    public SubscribableSource<UnitValue> getPhotoChanges();

    public SubscribableSource<UnitValue> getAddClicks();

    public SubscribableSource<UnitValue> getDoneClicks();

    public SubscribableSource<UnitValue> getSaveClicks();

    public SubscribableSource<String> getPhoneText();

    public SubscribableSource<String> getTitleText();
}
