/*
 * Contract for a store of tasks with a shared state: tasks are attached with a state, looked up by
 * id, query or filters, and removed one at a time or all cleared.
 */
package unnamed;

import java.util.List;

public interface TaskScheduler {
    void attach(Task task, TaskState state);
    void setState(TaskState state);
    void start();
    void clear();
    TaskState getState();
    List<Task> getAllTasks();
    List<Task> findByQuery(TaskQuery query);
    List<Task> findFor(TaskFilter filter);
    List<Task> findAllFor(Iterable<TaskFilter> filters);
    void removeTask(Task task);
    Task getTaskById(int taskId);
    Task getTask(int taskId);
}
