/*
 * Groups three object pools, each constructed with 256, and a 32-element solver-variable array as
 * public mutable fields.
 */
package unnamed;

public class CommandBuffers {
    public ObjectPool<LinearRow> textCommands = new ObjectPool<>(256);
    public ObjectPool<LinearRow> imageCommands = new ObjectPool<>(256);
    public ObjectPool<SolverVariable> shapeCommands = new ObjectPool<>(256);
    public SolverVariable[] shapes = new SolverVariable[32];
}
