package unnamed;

import java.io.IOException;

/**
 * String-keyed puts are deprecated; new code should use the FieldInfo overloads. Each put returns
 * a FieldWriter, so calls can chain.
 */
public interface FieldWriter {
    @Deprecated
    FieldWriter putLong(String s, long l) throws IOException;
    @Deprecated
    FieldWriter putObject(String s, Object o) throws IOException;
    @Deprecated
    FieldWriter putBoolean(String s, boolean b) throws IOException;
    @Deprecated
    FieldWriter putInt(String s, int i) throws IOException;

    FieldWriter putLongFor(FieldInfo field, long l) throws IOException;
    FieldWriter putObjectFor(FieldInfo field, Object o) throws IOException;
}
