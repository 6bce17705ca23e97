/*
 * Predicates that FavoriteAddressesFragment pairs with RowViewFactory instances when building its
 * two item delegates. ADDRESS_FILTER and TYPE_FILTER are the only instances created here.
 */
package unnamed;

/**
 * Kind 0 accepts FavoriteAddress. Kind 1 accepts FavoriteAddress.AddressType.
 */
public final class TypeFilter extends LambdaBase implements Function1<Object, Boolean> {

   public final static TypeFilter ADDRESS_FILTER;
   public final static TypeFilter TYPE_FILTER;
   public final int kind;

   public TypeFilter(int kind) {
      super(1);
      this.kind = kind;
   }

   @Override
   public final Boolean invoke(Object it) {
      int kind = this.kind;
      if(kind != 0) {
         if(kind == 1) {
            return Boolean.valueOf(it instanceof FavoriteAddress.AddressType);
         } else {
            throw null;
         }
      } else {
         // Boolean.valueOf returns the cached TRUE or FALSE instance.
         return Boolean.valueOf(it instanceof FavoriteAddress);
      }
   }

   static {
      ADDRESS_FILTER = new TypeFilter(0);
      TYPE_FILTER = new TypeFilter(1);
   }
}
