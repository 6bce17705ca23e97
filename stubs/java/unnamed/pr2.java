// Stand-in for Guava's MoreObjects.ToStringHelper under its shrunk name: d adds a named value; it
// prints as the built ToStringFormatter does.
package unnamed;

public final class pr2 {
    public final ToStringFormatter formatter;

    public pr2(ToStringFormatter formatter) {
        this.formatter = formatter;
    }

    public pr2 d(String name, Object value) {
        formatter.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return formatter.toString();
    }
}
