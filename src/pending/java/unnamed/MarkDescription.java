package unnamed;

public final class MarkDescription {
   /**
    * Primitive, so a missing mark reads as 0; description may be null.
    */
   @JsonName("mark")
   private int mark;
   @JsonName("description")
   private String description;

   public final String getDescription() {
      return this.description;
   }

   public final int getMark() {
      return this.mark;
   }
}
