/*
 * Response holding the form sections read from the JSON name sections.
 */
package unnamed;

import java.util.List;

public final class SectionsResponse {

   @JsonName("sections")
   private List<FormSection> sections;

   public final List<FormSection> getSections() {
      return this.sections;
   }

}
