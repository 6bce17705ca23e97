package unnamed;

/** An item that a ResultVisitor can visit. */
public interface Visitable {}
