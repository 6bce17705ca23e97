/*
 * Function reference to the ToAddressEntranceChanged constructor, shared through INSTANCE, that
 * wraps an entered entrance string in that event.
 */
package unnamed;

public final class StringToItemMapper
  extends FunctionReferenceImpl
  implements Function1<String, DeliveryFormViewModel.Event.ToAddressEntranceChanged>
{
  public static final StringToItemMapper INSTANCE = new StringToItemMapper();
  
  public StringToItemMapper()
  {
    // Arity 1 plus the owner class, the name and the JVM signature identify the referenced
    // constructor.
    super(1, DeliveryFormViewModel.Event.ToAddressEntranceChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    String paramString = (String) paramObject;
    return new DeliveryFormViewModel.Event.ToAddressEntranceChanged(paramString);
  }
}
