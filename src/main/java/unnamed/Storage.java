/*
 * Abstract base with two value subclasses: LocalStorage wraps a File, RemoteStorage an id and a
 * url. Each subclass compares, hashes and prints only its own fields, and objects of different
 * subclasses are never equal because both are final and equals checks instanceof. Both subclasses
 * pass null to the marker constructor, which just delegates to the no-arg one.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class Storage {

    public static final class LocalStorage extends Storage {
        public final File file;

        @Override
        public boolean equals(Object obj) {
            // The same reference is equal at once; otherwise the other object must be a
            // LocalStorage whose file matches, with two null files counting as equal.
            if (this != obj) {
                if (obj instanceof LocalStorage) {
                    LocalStorage localStorage = (LocalStorage) obj;
                    if (Intrinsics.areEqual(this.file, localStorage.file)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            File file = this.file;
            // A null file hashes to 0, consistent with equals, which treats two null files as
            // equal.
            if (file != null) {
                return file.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LocalStorage(file=");
            sb.append(this.file);
            sb.append(")");
            return sb.toString();
        }

        public LocalStorage(File file) {
            super(null);
            this.file = file;
        }
    }

    /**
     * The marker is ignored; passing null here just reaches the no-arg constructor.
     */
    public Storage(DefaultConstructorMarker marker) {
        this();
    }

    public static final class RemoteStorage extends Storage {
        public final String id;
        public final String url;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RemoteStorage) {
                    RemoteStorage remoteStorage = (RemoteStorage) obj;
                    if (Intrinsics.areEqual(this.id, remoteStorage.id) && Intrinsics.areEqual(this.url, remoteStorage.url)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String id = this.id;
            int i = 0;
            // Combines as 31 times id's hash plus url's hash, nulls counting as 0; an id hash of 2
            // and a url hash of 5 give 67.
            int hashCode = (id != null ? id.hashCode() : 0) * 31;
            String url = this.url;
            if (url != null) {
                i = url.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RemoteStorage(id=");
            sb.append(this.id);
            sb.append(", url=");
            sb.append(this.url);
            sb.append(")");
            return sb.toString();
        }

        public RemoteStorage(String id, String url) {
            super(null);
            this.id = id;
            this.url = url;
        }
    }

    public Storage() {
    }
}
