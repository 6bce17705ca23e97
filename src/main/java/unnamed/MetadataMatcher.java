/*
 * Collects lowercase text indicators from Android views and tests them against keyword lists, with
 * CrashGuard guarding each public method. getCurrentViewIndicators reads one view's hint, tag,
 * content description and resource entry name. getAroundViewIndicators walks the subtree and
 * gathers TextView text. matchIndicator checks whether any indicator contains any keyword. While
 * CrashGuard reports the class as crashing, or after a caught Throwable is passed to
 * handleThrowable, the lists come back null and the match comes back false.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MetadataMatcher {

    /**
     * Gathers lowercase identifying strings for the view. Returns null when
     * CrashGuard.isCrashing(MetadataMatcher.class) holds or anything throws.
     */
    public static List<String> getCurrentViewIndicators(View view) {
        if (CrashGuard.isCrashing(MetadataMatcher.class)) {
            return null;
        }
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(ViewHierarchy.getHintOfView(view));
            if (view.getTag() != null) {
                arrayList.add(view.getTag().toString());
            }
            if (view.getContentDescription() != null) {
                arrayList.add(view.getContentDescription().toString());
            }
            try {
                // -1 is View.NO_ID. getResourceName throws NotFoundException for ids missing from
                // resources; catching it here keeps the indicators already collected.
                if (view.getId() != -1) {
                    // Resource names look like "pkg:id/login_email", which splits into two parts
                    // and keeps "login_email"; a name with any other number of slashes adds
                    // nothing.
                    String[] strArrSplit = view.getResources().getResourceName(view.getId()).split("/");
                    if (strArrSplit.length == 2) {
                        arrayList.add(strArrSplit[1]);
                    }
                }
            } catch (Resources.NotFoundException unused) {
            }
            ArrayList arrayList2 = new ArrayList();
            for (String str : arrayList) {
                // Empty strings and strings over 100 characters are dropped; exactly 100 is kept
                // here, unlike getAroundViewIndicators.
                if (!str.isEmpty() && str.length() <= 100) {
                    arrayList2.add(str.toLowerCase());
                }
            }
            return arrayList2;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, MetadataMatcher.class);
            return null;
        }
    }

    public static List<String> getAroundViewIndicators(View view) {
        if (CrashGuard.isCrashing(MetadataMatcher.class)) {
            return null;
        }
        try {
            ArrayList arrayList = new ArrayList();
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // EditText extends TextView, so it is checked inside this branch. It contributes
                // an empty list, so typed input is never collected.
                if (view instanceof EditText) {
                    return arrayList;
                }
                String string = textView.getText().toString();
                if (!string.isEmpty() && string.length() < 100) {
                    arrayList.add(string.toLowerCase());
                }
                return arrayList;
            }
            // Other views recurse into ViewHierarchy.getChildrenOfView's children. A null from a
            // child makes addAll throw, and the whole call returns null.
            Iterator<View> it = ViewHierarchy.getChildrenOfView(view).iterator();
            while (it.hasNext()) {
                arrayList.addAll(getAroundViewIndicators(it.next()));
            }
            return arrayList;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, MetadataMatcher.class);
            return null;
        }
    }

    /**
     * Returns true as soon as one string in list contains any string in list2 as a substring. For
     * example, ["login_email"] against ["email"] is true, while either list being empty gives
     * false.
     */
    public static boolean matchIndicator(List<String> list, List<String> list2) {
        if (CrashGuard.isCrashing(MetadataMatcher.class)) {
            return false;
        }
        try {
            for (String str : list) {
                boolean z = true;
                // CrashGuard.isCrashing is checked again for each element, so a change mid-loop stops
                // further matches.
                if (CrashGuard.isCrashing(MetadataMatcher.class)) {
                    z = false;
                } else {
                    try {
                        Iterator<String> it = list2.iterator();
                        // Walks list2 until an element is found inside str; running out of
                        // elements sets z to false. A throw while scanning one string fails only
                        // that string, and the outer loop goes on.
                        do {
                            if (!it.hasNext()) {
                                z = false;
                                break;
                            }
                        } while (!str.contains(it.next()));
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, MetadataMatcher.class);
                        z = false;
                    }
                }
                if (z) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th2) {
            CrashGuard.handleThrowable(th2, MetadataMatcher.class);
            return false;
        }
    }
}
