/*
 * Queues view operations per fragment for one container and runs them as a batch. enqueue merges a
 * request into the fragment's existing operation or adds a new FragmentOperation with cancellation
 * and completion hooks. executePendingOperations passes a snapshot of the queue to the subclass's
 * executeOperations and then clears it, unless animating. cancelAll forces every tracked operation
 * to its final state. enqueue, executePendingOperations, cancelAll and updateAnimatingState lock
 * on the operations list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.core.os.CancellationSignal;

public abstract class SpecialEffectsController 
{
	/**
	 * Pending operations in enqueue order, emptied after each executed batch.
	 */
	public final ArrayList<Operation> operations = new ArrayList<>();
	/**
	 * One operation per fragment; unlike the list, an entry outlives the batch until its operation
	 * completes or is cancelled.
	 */
	public final HashMap<BaseFragment, Operation> operationsByFragment = new HashMap<>();
	public final ViewGroup container;
	/**
	 * Passed to executeOperations and reset to false after each batch.
	 */
	public boolean isOperationPostponed = false;
	/**
	 * Set by updateAnimatingState; while true, executePendingOperations does nothing.
	 */
	public boolean isAnimating = false;
	
	/**
	 * Keeps one controller per ViewGroup in a view tag: a stored controller is reused, otherwise a
	 * DefaultEffectsController is created and tagged.
	 */
	public static SpecialEffectsController getOrCreateController(ViewGroup viewGroup, EffectsContext effectsFactory)
	{
		Object tag = viewGroup.getTag(R.id.special_effects_controller_view_tag);
		if (tag instanceof SpecialEffectsController)
		{
			return (SpecialEffectsController) tag;
		}
		SpecialEffectsController controller = new DefaultEffectsController(viewGroup);
		viewGroup.setTag(R.id.special_effects_controller_view_tag, controller);
		return controller;
	}

	public SpecialEffectsController(ViewGroup viewGroup)
	{
		this.container = viewGroup;
	}
	
	/**
	 * Returns at once if the caller's signal is already cancelled. If the fragment already has an
	 * operation, the request is merged through update and no new entry is made; e.g. a REMOVING
	 * request turns a pending ADDING operation into a removal.
	 */
	public final void enqueue(Operation.VisibilityState newState, Operation.LifecycleChange lifecycleChange, FragmentInfo fragmentInfo, CancellationSignal cancellationSignal)
	{
		if (cancellationSignal.isCanceled())
			return;
		synchronized (operations)
		{
			// The new operation listens on this inner signal, so cancelling it also cancels the
			// operation's own cancellationSignal.
			CancellationSignal innerSignal = new CancellationSignal();
			Operation existing = operationsByFragment.get(fragmentInfo.fragment);
			if (existing != null)
			{
				existing.update(newState, lifecycleChange, cancellationSignal);
				return;
			}
			FragmentOperation operation = new FragmentOperation(newState, lifecycleChange, fragmentInfo, innerSignal);
			operations.add(operation);
			operationsByFragment.put(operation.fragment, operation);
			// Cancelling the caller's signal removes the operation from the list and the map, then
			// cancels innerSignal, which reaches the operation's own signal.
			cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener()
			{
				@Override
				public void onCancel()
				{
					synchronized (SpecialEffectsController.this.operations)
					{
						operations.remove(operation);
						operationsByFragment.remove(operation.fragment);
						innerSignal.cancel();
					}
					
				}});
			// Completion clears the map entry only while it still points to this operation.
			Runnable onComplete = new Runnable()
			{
				@Override
				public void run()
				{
					if (operationsByFragment.get(operation.fragment) == operation)
						operationsByFragment.remove(operation.fragment);
				}
			};
			// Runs whenever complete() is called, including from cancelAll.
			operation.completionListeners.add(onComplete);
		}
	}
	
	/**
	 * Does nothing while animating or when the queue is empty. Works on a copy so
	 * executeOperations gets a fixed list, while the queue is cleared right after under the same
	 * lock.
	 */
	public void executePendingOperations()
	{
		if (isAnimating)
			return;
		synchronized (operations)
		{
			if (!operations.isEmpty())
			{
				ArrayList<Operation> copyOfOperations = new ArrayList<>(operations);
				executeOperations(copyOfOperations, isOperationPostponed);
				operations.clear();
				isOperationPostponed = false;
			}
		}
	}
	
	public abstract void executeOperations(List<Operation> operations, boolean isPostponed);
	
	/**
	 * Iterates a copy because complete() runs listeners that remove entries from
	 * operationsByFragment. Each operation is cancelled, its view is set straight to its final
	 * state and it is completed; then both collections are emptied.
	 */
	public void cancelAll()
	{
		synchronized (operations)
		{
			for (Operation operation : new ArrayList<>(operationsByFragment.values()))
			{
				operation.cancellationSignal.cancel();
				operation.finalState.applyState(operation.fragment.view);
				operation.complete();
			}
			operationsByFragment.clear();
			operations.clear();
		}
	}

	/**
	 * Scans from the newest operation back to the first one that should end VISIBLE while its view
	 * is not yet visible; isAnimating becomes that fragment's isPostponed() result, and stays
	 * false if none matches.
	 */
	public void updateAnimatingState()
	{
		synchronized (operations)
		{
			isAnimating = false;
			int i = operations.size() - 1;
			while (i >= 0)
			{
				Operation operation = operations.get(i);
				Operation.VisibilityState currentState = Operation.VisibilityState.fromView(operation.fragment.view);
				if (operation.finalState == SpecialEffectsController.Operation.VisibilityState.VISIBLE &&
					currentState != SpecialEffectsController.Operation.VisibilityState.VISIBLE)
				{
					isAnimating = operation.fragment.isPostponed();
					break;
				}
				i--;
			}
		}
	}
	
	/**
	 * A fragment's target visibility and lifecycle change; its own cancellationSignal is cancelled
	 * whenever a signal passed to the constructor or to update is cancelled.
	 */
	public static class Operation
	{
		public final BaseFragment fragment;
		public final CancellationSignal cancellationSignal = new CancellationSignal();
		public final List<Runnable> completionListeners = new ArrayList<>();

		public VisibilityState finalState;
		public LifecycleChange lifecycleChange;
		
		public Operation(VisibilityState newState, LifecycleChange lifecycleChange, BaseFragment fragment, CancellationSignal cancellationSignal)
		{
			this.finalState = newState;
			this.lifecycleChange = lifecycleChange;
			this.fragment = fragment;
			cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener()
			{
				@Override
				public void onCancel()
				{
					Operation.this.cancellationSignal.cancel();
				}
				
			});
		}
		
		/**
		 * Runs the listeners in the order they were added.
		 */
		public void complete()
		{
			for (Runnable runnable : completionListeners)
			{
				runnable.run();
			}
		}
		
		/**
		 * Merges a newer request into this one. NONE changes the target only if it is not REMOVED,
		 * ADDING turns a REMOVED target into VISIBLE and ignores the state argument, and REMOVING
		 * always wins; e.g. REMOVED plus NONE with VISIBLE stays REMOVED.
		 */
		public final void update(VisibilityState state, LifecycleChange lifecycleChange, CancellationSignal cancellationSignal)
		{
			VisibilityState removed = SpecialEffectsController.Operation.VisibilityState.REMOVED;
			switch (lifecycleChange)
			{
				case NONE: {
					if (finalState != removed)
					{
						finalState = state;
					}
					break;
				}
				case ADDING: {
					if (finalState == removed)
					{
						this.finalState = SpecialEffectsController.Operation.VisibilityState.VISIBLE;
						this.lifecycleChange = SpecialEffectsController.Operation.LifecycleChange.ADDING;
					}
					break;
				}
				case REMOVING: {
					this.finalState = removed;
					this.lifecycleChange = SpecialEffectsController.Operation.LifecycleChange.REMOVING;
					break;
				}
				
			}
			// Cancelling the signal of the merged request also cancels this operation's own
			// signal.
			cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener()
			{

				@Override
				public void onCancel()
				{
					Operation.this.cancellationSignal.cancel();
				}
			});
		}
		
		public enum LifecycleChange
		{
			NONE,
			ADDING,
			REMOVING;
		}

		/**
		 * REMOVED has no View visibility constant, so fromVisibility never returns it.
		 */
		public enum VisibilityState
		{
			REMOVED,
			VISIBLE,
			GONE,
			INVISIBLE;
			
			/**
			 * Any value other than VISIBLE, INVISIBLE or GONE throws IllegalArgumentException.
			 */
			public static VisibilityState fromVisibility(int visibility)
			{
				switch (visibility) {
					case View.VISIBLE:
						return VISIBLE;
					case View.INVISIBLE:
						return INVISIBLE;
					case View.GONE:
						return GONE;
					default:
						throw new IllegalArgumentException(TextUtils2.concatInt("Unknown visibility ", visibility));
				}
			}
			
			public static VisibilityState fromView(View view)
			{
				return fromVisibility(view.getVisibility());
			}
			
			/**
			 * REMOVED detaches the view from its parent, if it has one; the other states set the
			 * matching View visibility.
			 */
			public void applyState(View view)
			{
				switch (this)
				{
					case REMOVED: {
						ViewGroup parent = (ViewGroup) view.getParent();
						if (parent != null)
						{
							parent.removeView(view);
						}
						break;
					}
					case VISIBLE: {
						view.setVisibility(View.VISIBLE);
						break;
					}
					case GONE: {
						view.setVisibility(View.GONE);
						break;
					}
					case INVISIBLE: {
						view.setVisibility(View.INVISIBLE);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * On completion, runs the inherited listeners first and then notifies fragmentInfo.
	 */
	public static class FragmentOperation extends Operation
	{
		public final FragmentInfo fragmentInfo;
		
		public FragmentOperation(VisibilityState newState, LifecycleChange lifecycleChange, FragmentInfo fragmentInfo, CancellationSignal cancellationSignal)
		{
			super(newState, lifecycleChange, fragmentInfo.fragment, cancellationSignal);
			this.fragmentInfo = fragmentInfo;
		}
		
		@Override
		public void complete()
		{
			super.complete();
			fragmentInfo.onOperationComplete();
		}
		
	}
}
