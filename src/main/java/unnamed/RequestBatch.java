/*
 * Holds a list of ApiRequests, passing every list operation on to an internal ArrayList, and can
 * be run as one task. Each instance takes a distinct string id from a shared atomic counter when
 * it is constructed, so ids stay distinct across threads. execute checks that the batch is not
 * empty, starts a RequestBatchTask on the Core executor and returns that task. Callback describes
 * a completion notice, OnProgressCallback adds progress reports with two long values, and
 * listeners starts empty.
 */
package unnamed;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestBatch extends AbstractList<ApiRequest> {
  /**
   * Incremented before each read, so the first batch built gets the id "1", the next "2".
   */
  public static AtomicInteger idCounter;
  public Handler callbackHandler;
  public List<ApiRequest> requests;
  public final String instanceId;
  public List<Callback> listeners;
  
  public RequestBatch(final Collection<ApiRequest> requests) {
    this.requests = new ArrayList<ApiRequest>();
    this.instanceId = Integer.valueOf(RequestBatch.idCounter.incrementAndGet()).toString();
    this.listeners = new ArrayList<Callback>();
    // The empty list set above is replaced here by a copy of the given collection, so later
    // changes to that collection do not reach the batch.
    this.requests = new ArrayList<ApiRequest>(requests);
  }
  
  public RequestBatch(final ApiRequest... array) {
    this.requests = new ArrayList<ApiRequest>();
    this.instanceId = Integer.valueOf(RequestBatch.idCounter.incrementAndGet()).toString();
    this.listeners = new ArrayList<Callback>();
    // Copies the array into a resizable list, so add, remove and clear work on the batch.
    this.requests = new ArrayList<ApiRequest>(Arrays.asList(array));
  }
  
  @Override
  public void add(final int location, final ApiRequest element) {
    this.requests.add(location, element);
  }
  
  /** Checks that the batch is not empty and runs it on the shared executor. */
  public final RequestBatchTask execute() {
    final String tag = ApiRequest.TAG;
    Diagnostics.requireNotEmpty(this, "requests");
    final RequestBatchTask task = new RequestBatchTask(this);
    // The empty Void array passes no parameters to the task.
    task.executeOnExecutor(Core.getExecutor(), new Void[0]);
    return task;
  }
  
  public final ApiRequest getRequest(final int index) {
    return this.requests.get(index);
  }
  
  @Override
  public final void clear() {
    this.requests.clear();
  }
  
  @Override
  public ApiRequest get(final int index) {
    return this.requests.get(index);
  }
  
  @Override
  public ApiRequest remove(final int location) {
    return this.requests.remove(location);
  }
  
  @Override
  public ApiRequest set(final int location, final ApiRequest element) {
    return this.requests.set(location, element);
  }
  
  @Override
  public final int size() {
    return this.requests.size();
  }
  
  @Override
  public boolean add(final ApiRequest element) {
    return this.requests.add(element);
  }
  
  static {
    RequestBatch.idCounter = new AtomicInteger();
  }
  
  public interface Callback
  {
    void onComplete(final RequestBatch p0);
  }
  
  public interface OnProgressCallback extends Callback
  {
    void onProgress(final RequestBatch p0, final long p1, final long p2);
  }
}
