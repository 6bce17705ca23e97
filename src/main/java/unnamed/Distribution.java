package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Orders offered to the driver by distribution: the orders with their distances, the share of the
 * offer time that is left (percent), the time that is left, and the project of the orders.
 */
public final class Distribution {
    public final List<DistancedFreeOrder> orders;
    public final int timeout;
    public final Duration details;
    public final Project project;

    public Distribution(List<DistancedFreeOrder> orders, int timeout, Duration details, Project project) {
        this.orders = orders;
        this.timeout = timeout;
        this.details = details;
        this.project = project;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Distribution)) return false;
        Distribution other = (Distribution) o;
        return timeout == other.timeout && Objects.equals(orders, other.orders)
                && Objects.equals(details, other.details) && Objects.equals(project, other.project);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orders, timeout, details, project);
    }

    @Override
    public String toString() {
        return "Distribution(orders=" + orders + ", timeout=" + timeout + ", details=" + details + ", project=" + project + ")";
    }
}
