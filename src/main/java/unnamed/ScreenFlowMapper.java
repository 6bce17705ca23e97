/*
 * Maps a bound view to its attach events, which the view model debounces and turns into navigation
 * to the car picker.
 */
package unnamed;

public final class ScreenFlowMapper extends Lambda implements Function1<PersonalDataContract, SubscribableSource<? extends CarValue>> {

  public static final ScreenFlowMapper instance = new ScreenFlowMapper();

  public SubscribableSource<? extends CarValue> invoke(PersonalDataContract fragment) {
    return (SubscribableSource<? extends CarValue>) fragment.getAttachEvents();
  }

  public ScreenFlowMapper() {
    super(1);
  }
}
