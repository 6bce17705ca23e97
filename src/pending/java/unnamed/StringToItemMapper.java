package unnamed;

public final class StringToItemMapper
  extends FunctionReferenceImpl
  implements Function1<String, RouteEditor.Action.ToAddressEntranceChanged>
{
  public static final StringToItemMapper INSTANCE = new StringToItemMapper();
  
  public StringToItemMapper()
  {
    // The reference metadata names the single-String constructor of ToAddressEntranceChanged, and
    // invoke calls that constructor.
    super(1, RouteEditor.Action.ToAddressEntranceChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    String paramString = (String) paramObject;
    return new RouteEditor.Action.ToAddressEntranceChanged(paramString);
  }
}
