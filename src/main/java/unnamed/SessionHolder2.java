/*
 * Holder for one Session reference set at construction.
 */
package unnamed;

public final class SessionHolder2 {

   public final Session session;

   public SessionHolder2(Session session) {
      super();
      this.session = session;
   }
}
