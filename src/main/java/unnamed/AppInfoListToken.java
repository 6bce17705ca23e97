package unnamed;

import java.util.List;

/** The type of the brands answer: a list of AppInfo (id, name, logo). */
public final class AppInfoListToken extends ItemListBase<List<AppInfo>> {
}
