package unnamed;

import java.util.Objects;

/**
 * A car brand the driver picks at registration: its id, name and code.
 */
public final class BrandItem {
    public final int id;
    public final String name;
    public final String code;

    public BrandItem(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    /** The brand's logo URL: the car picker's brands answer fills code with it (ConvertLambda). */
    public String getImageUrl() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BrandItem && id == ((BrandItem) other).id && Objects.equals(name, ((BrandItem) other).name)
                && Objects.equals(code, ((BrandItem) other).code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, code);
    }

    @Override
    public String toString() {
        return "BrandItem(id=" + id + ", name=" + name + ", code=" + code + ")";
    }
}
