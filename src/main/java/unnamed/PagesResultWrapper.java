/*
 * Function object that wraps a loaded list of registration pages in a PagesLoaded action;
 * createPagesFlow maps the repository result through its shared instance.
 */
package unnamed;

import java.util.List;

public final class PagesResultWrapper extends FunctionReference implements Function1<List<? extends RegistrationPage>, RegistrationViewModel.Action.PagesLoaded> {

  public static final PagesResultWrapper instance = new PagesResultWrapper();

  public RegistrationViewModel.Action.PagesLoaded invoke(List<? extends RegistrationPage> p1) {
    return new RegistrationViewModel.Action.PagesLoaded((List) p1);
  }

  public PagesResultWrapper() {
    super(1, RegistrationViewModel.Action.PagesLoaded.class, "<init>", "<init>(Ljava/util/List;)V", 0);
  }
}
