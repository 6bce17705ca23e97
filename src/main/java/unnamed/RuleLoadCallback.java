/*
 * After a rule file loads, parses it into a RuleMap. Only if that succeeds does it fetch a further
 * file for each entry, attach the shared RuleMap and that file to the entry, and then run the
 * entry's onLoaded hook. Parsing is skipped entirely while CrashReporter2 marks RuleMap as
 * tracked.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class RuleLoadCallback implements FileLoader.Callback {

    public final List entries;

    public RuleLoadCallback(List list) {
        this.entries = list;
    }

    @Override
    public void onFileLoaded(File file) {
        RuleMap rules = null;
        if (!CrashReporter2.isTracked(RuleMap.class)) {
            try {
                Map<String, Rule> parsed = RuleMap.parse(file);
                try {
                    // If this constructor throws, rules stays null and nothing is fetched. The
                    // failure is reported.
                    rules = new RuleMap(parsed);
                } catch (Exception exception) {
                    CrashReporter2.report(exception, RuleMap.class);
                }
            } catch (Throwable throwable) {
                CrashReporter2.report(throwable, RuleMap.class);
            }
        }
        if (rules != null) {
            for (RuleSet.Entry entry : (List<RuleSet.Entry>) entries) {
                StringBuilder stringBuilder = new StringBuilder().append(entry.name).append("_");
                // The fetch key is the entry name and an underscore, extended by
                // appendIntAndString with the version and "_rule".
                String string = TextUtils2.appendIntAndString(stringBuilder, entry.version, "_rule");
                
                // The anonymous callback can only capture an effectively final local, so rules is
                // copied here.
                final RuleMap finalRules = rules;

                FileLoader.Callback callback = new FileLoader.Callback() {

                    @Override
                    public final void onFileLoaded(File file) {
                        // The rules and file are set before onLoaded runs, so the hook can read
                        // both.
                        entry.rules = finalRules;
                        entry.file = file;
                        Runnable runnable = entry.onLoaded;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                };

                RuleSet.Entry.fetch(entry.url, string, callback);
            }
        }
    }
}
