/*
 * Stand-in for play-services-wallet's AutoResolveHelper (not served), by the names GooglePayRequester
 * uses: a pending call (b) waits, under its id, for its task; the helper fragment (a) that the
 * requester adds to the activity picks the call up by that id once it is resumed and hands the
 * payment sheet's answer (the task's result: a result code and the data intent) to the activity's
 * onActivityResult under the request code, as Play services does, then removes itself. A call not
 * picked up within a_5 ms is dropped.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import standin.wallet.StandInGooglePay;

public final class AutoResolveHelper {
    /** How long a pending call waits for its fragment. */
    public static final long a_5 = 600000L;
    /** When this process loaded the helper: a fragment restored in a later process finds no call. */
    public static final long b_3 = SystemClock.elapsedRealtime();

    private AutoResolveHelper() {
    }

    /** A pending call: its id, its task's outcome once complete, and the fragment that delivers it. */
    public static final class b<T> implements Runnable, OnCompleteListener<T> {
        public static final Handler a_4 = new Handler(Looper.getMainLooper());
        public static final SparseArray<b<?>> a_5 = new SparseArray<>();
        public static final AtomicInteger a_6 = new AtomicInteger();

        public int b;
        private a fragment;
        private Task<T> task;

        @Override
        public void onComplete(Task<T> completed) {
            task = completed;
            deliver();
        }

        void attach(a helper) {
            fragment = helper;
            deliver();
        }

        private void deliver() {
            if (fragment != null && task != null) {
                a helper = fragment;
                fragment = null;
                a_5.remove(b);
                a_4.removeCallbacks(this);
                helper.deliver(task);
            }
        }

        @Override
        public void run() {
            a_5.remove(b);
        }
    }

    /** The helper fragment: finds its call by resolveCallId and passes the answer on. */
    public static final class a extends Fragment {
        @Override
        public void onResume() {
            super.onResume();
            b<?> call = getArguments().getLong("initializationElapsedRealtime") == b_3
                    ? b.a_5.get(getArguments().getInt("resolveCallId")) : null;
            if (call != null) {
                call.attach(this);
            } else {
                finish(Activity.RESULT_CANCELED, null);
            }
        }

        void deliver(Task<?> task) {
            if (task.isSuccessful()) {
                StandInGooglePay.Outcome outcome = (StandInGooglePay.Outcome) task.getResult();
                finish(outcome.resultCode, outcome.data);
            } else {
                finish(ResolveHelper.RESULT_ERROR, null);
            }
        }

        private void finish(int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                // The platform's return of an activity result to the activity that asked for it.
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, getArguments().getInt("requestCode"), resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
