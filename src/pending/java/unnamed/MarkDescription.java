package unnamed;

public final class MarkDescription {
   /**
    * Primitive, so a missing mark reads as 0; description may be null.
    */
   @xh3("mark")
   private int mark;
   @xh3("description")
   private String description;

   public final String getDescription() {
      return this.description;
   }

   public final int getMark() {
      return this.mark;
   }
}
