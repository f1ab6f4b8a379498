/*
 * Gathers static helpers: blocking and suspending waits on a Task, Task creation and combination,
 * Room query and FTS trigger upkeep, navigation lookup, a reflective clear of the platform's
 * themed resource cache, a duration encoding and a pool of reusable Segment objects. Pool and
 * reflection state sit in mutable companion fields shared by every caller in the process, and pool
 * changes lock on the DbUtil class. The waits on an unfinished task queue listeners on it, wait
 * for them, then read the outcome through resultOf.
 */
package app.util

import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import awaiting.AwaitListener
import callbacks.ResumeCallback
import checks.Preconditions
import durations.DurationConversions
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.navigation.NavController
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import tasks.CallRunnable
import tasks.CanceledListener
import tasks.CompleteListenerEntry
import tasks.ExecutorListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.Task
import tasks.TaskExecutors
import tasks.WhenAllListener
import time.DurationUnit
import viewevents.ViewEventListener
import java.lang.reflect.Field
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class DbUtil : ViewEventListener {
    companion object {
        /**
         * Head of a list of spare segments chained through next; segmentPoolByteCount adds 8192
         * per pooled segment and stays within 65536.
         */
        @JvmField var segmentPool: Segment? = null
        @JvmField var segmentPoolByteCount = 0L
        @JvmField var reflectedField: Field? = null
        @JvmField var reflectedFieldFetched = false
        /**
         * Each Fetched flag becomes true after the first lookup even if it failed, so a failed
         * reflective lookup is never retried and its field stays null.
         */
        @JvmField var themedResourceCacheClass: Class<*>? = null
        @JvmField var themedResourceCacheClassFetched = false
        @JvmField var unthemedEntriesField: Field? = null
        @JvmField var unthemedEntriesFieldFetched = false
        @JvmField var secondReflectedField: Field? = null
        @JvmField var secondReflectedFieldFetched = false

        /**
         * Blocks the calling thread, which must not be the main thread, on the AwaitListener's
         * latch until the task finishes. It then returns the result or throws as resultOf does.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun await(task: Task): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            if (task.isComplete()) {
                return resultOf(task)
            }

            // Registers the same listener for success, failure and cancellation
            val awaitListener = AwaitListener()
            val executor = TaskExecutors.immediate
            val successListener = ExecutorListener(executor, awaitListener as SuccessListener)
            val listenerQueue = task.listenerQueue
            listenerQueue.add(successListener)
            task.flushListeners()
            listenerQueue.add(ExecutorListener(executor, awaitListener as FailureListener))
            task.flushListeners()
            listenerQueue.add(ExecutorListener(executor, awaitListener as CanceledListener))
            task.flushListeners()

            (awaitListener.latch as CountDownLatch).await()

            return resultOf(task)
        }

        /**
         * Suspends rather than blocks, so it makes no main-thread check. For a finished task, a
         * stored exception is rethrown unwrapped before cancellation is tested, unlike resultOf.
         */
        @JvmStatic
        suspend fun awaitTask(task: Task): Any? {
            if (task.isComplete()) {
                val exception = task.getException()
                if (exception != null) {
                    throw exception
                }
                if (task.canceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.getResult()
            }

            // Suspends until the task reports completion
            return suspendCancellableCoroutine { continuation ->
                val completeListener = CompleteListenerEntry(ResumeCallback(continuation))
                task.listenerQueue.add(completeListener)
                task.flushListeners()
            }
        }

        /**
         * Follows the same path as await, with null checks on both arguments and a bounded wait
         * that ends in TimeoutException.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitWithTimeout(task: Task, timeoutUnit: TimeUnit): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(timeoutUnit, "TimeUnit must not be null")
            if (task.isComplete()) {
                return resultOf(task)
            }

            val awaitListener = AwaitListener()
            val executor = TaskExecutors.immediate
            val successListener = ExecutorListener(executor, awaitListener as SuccessListener)
            val listenerQueue = task.listenerQueue
            listenerQueue.add(successListener)
            task.flushListeners()
            listenerQueue.add(ExecutorListener(executor, awaitListener as FailureListener))
            task.flushListeners()
            listenerQueue.add(ExecutorListener(executor, awaitListener as CanceledListener))
            task.flushListeners()

            // The bound is 30000 counted in timeoutUnit; TimeUnit.MILLISECONDS, for example, gives
            // 30 seconds.
            if (!(awaitListener.latch as CountDownLatch).await(30000L, timeoutUnit)) {
                throw TimeoutException("Timed out waiting for Task")
            }

            return resultOf(task)
        }

        /**
         * Success is tested first. Otherwise cancellation gives CancellationException, and any
         * other outcome wraps the task's exception in ExecutionException.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun resultOf(task: Task): Any? {
            if (task.isSuccessful()) {
                return task.getResult()
            }
            if (task.canceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.getException())
        }

        /**
         * The callable is wrapped in a CallRunnable tied to the returned task and runs wherever
         * the executor schedules it. With a queued executor, the task is returned before the
         * callable has run.
         */
        @JvmStatic
        fun createTask(executor: Executor, callable: Callable<*>): Task {
            Preconditions.checkNotNull(executor, "Executor must not be null")
            val task = Task()
            executor.execute(CallRunnable(task, callable))
            return task
        }

        /**
         * Sets value as the result before returning; whenAll uses it with null for a null or empty
         * list.
         */
        @JvmStatic
        fun fromValue(value: Any?): Task {
            val newTask = Task()
            newTask.setResult(value)
            return newTask
        }

        /**
         * Collects every trigger name and closes the cursor before any DROP runs, so sqlite_master
         * is not changed while it is being read. Only names starting with room_fts_content_sync_
         * are dropped, and IF EXISTS keeps a trigger that is already gone from failing.
         */
        @JvmStatic
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            val existingTriggers = mutableListOf<String>()

            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    existingTriggers.add(cursor.getString(0))
                }
            }

            for (triggerName in existingTriggers) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        // Encodes a millisecond value with the low bit set
        @JvmStatic
        fun durationOfMillis(millis: Long): Long {
            // Example: 5 ms gives (5 shl 1) + 1 = 11. The nanosecond forms from durationOf end in
            // bit 0, so the two encodings never share a value.
            return (millis shl 1) + 1L
        }

        /**
         * Walks from this fragment up through its parents. At each level it returns the fragment
         * itself if it is a NavHostFragment, or else its parent manager's primary navigation
         * fragment when that one is a NavHostFragment. Only after the top does it try this
         * fragment's view, then a dialog's decor view, and finally it throws.
         */
        @JvmStatic
        fun Fragment.findNavController(): NavController {
            var currentFragment: Fragment? = this

            while (currentFragment != null) {
                when (currentFragment) {
                    is NavHostFragment -> {
                        return currentFragment.navController
                            ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                    }
                    else -> {
                        val fragment = currentFragment.parentFragmentManager.primaryNavigationFragment
                        if (fragment is NavHostFragment) {
                            return fragment.navController
                                ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                        }
                    }
                }
                currentFragment = currentFragment.parentFragment
            }

            val view = this.view
            if (view != null) {
                return Navigation.findNavController(view)
            }

            val parentView = (this as? DialogFragment)?.dialog?.window?.decorView
            if (parentView != null) {
                return Navigation.findNavController(parentView)
            }

            throw IllegalStateException("Fragment $this does not have a NavController set")
        }

        /**
         * Clears the unthemed entries of a ThemedResourceCache instance through reflection. If the
         * class or field lookup failed, or reading the field throws IllegalAccessException, it
         * logs and clears nothing; a null value read from the field is also left alone.
         */
        @JvmStatic
        fun flushThemedResourcesCache(cache: Any?) {
            if (!themedResourceCacheClassFetched) {
                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                themedResourceCacheClassFetched = true
            }
            val cacheClass = themedResourceCacheClass ?: return

            if (!unthemedEntriesFieldFetched) {
                try {
                    val field = cacheClass.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
                }
                unthemedEntriesFieldFetched = true
            }
            val entriesField = unthemedEntriesField ?: return

            var entries: LongSparseArray<*>?
            try {
                entries = entriesField.get(cache) as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
                entries = null
            }
            if (entries != null) {
                entries.clear()
            }
        }

        /**
         * Returns the cursor unchanged unless copyIfPartial is set and it is windowed. Even then
         * it is unchanged when there is no window yet or the window already holds at least count
         * rows.
         */
        @JvmStatic
        fun queryWithWindowCheck(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, copyIfPartial: Boolean): Cursor {
            var query = db.query(sqLiteQuery, null)

            if (copyIfPartial && query is AbstractWindowedCursor) {
                val windowCursor = query
                if (!windowCursor.hasWindow() || windowCursor.window.numRows >= windowCursor.count) {
                    return query
                }

                // Copies all rows into memory when the window holds only part of the result
                val cursorCopy = MatrixCursor(windowCursor.columnNames, windowCursor.count)
                // use closes the windowed cursor once copied, leaving the caller only the
                // in-memory copy. Example: a window of 100 rows over a count of 250 fails the
                // check above, and all 250 rows are copied.
                windowCursor.use { cursor ->
                    while (cursor.moveToNext()) {
                        val row = arrayOfNulls<Any>(cursor.columnCount)
                        for (index in 0 until cursor.columnCount) {
                            // Codes 0 to 4 are Cursor's FIELD_TYPE_NULL, INTEGER, FLOAT, STRING
                            // and BLOB, each read with the matching getter so the copy keeps value
                            // types.
                            row[index] = when (cursor.getType(index)) {
                                0 -> null
                                1 -> cursor.getLong(index)
                                2 -> cursor.getDouble(index)
                                3 -> cursor.getString(index)
                                4 -> cursor.getBlob(index)
                                else -> throw IllegalStateException()
                            }
                        }
                        cursorCopy.addRow(row)
                    }
                }
                query = cursorCopy
            }

            return query
        }

        /**
         * The segment must already be unlinked, or IllegalArgumentException is thrown. Shared
         * segments are not pooled, and when adding 8192 would pass 65536 the segment is not kept,
         * so the pool holds at most eight; pos and limit are reset so a reused segment starts
         * empty.
         */
        @JvmStatic
        fun recycle(segment: Segment) {
            if (segment.next != null || segment.prev != null) {
                throw IllegalArgumentException()
            }
            if (!segment.shared) {
                synchronized(DbUtil::class.java) {
                    if (DbUtil.segmentPoolByteCount + 8192 <= 65536) {
                        DbUtil.segmentPoolByteCount += 8192
                        segment.next = DbUtil.segmentPool
                        segment.pos = 0
                        segment.limit = 0
                        DbUtil.segmentPool = segment
                        return
                    }
                }
            }
        }

        /**
         * Pops the pool head under the same class lock as recycle, clears its next and lowers the
         * count by 8192. With an empty pool it allocates a new Segment outside the lock.
         */
        @JvmStatic
        fun obtain(): Segment {
            synchronized(DbUtil::class.java) {
                if (DbUtil.segmentPool != null) {
                    val segment = DbUtil.segmentPool
                    DbUtil.segmentPool = segment!!.next
                    segment.next = null
                    DbUtil.segmentPoolByteCount -= 8192
                    return segment
                }
            }

            return Segment()
        }

        /**
         * Reads one attribute from the platform style Animation_Activity and returns its resource
         * id, or -1 when the style does not set it. The TypedArray is recycled before returning.
         */
        @JvmStatic
        fun Context.resourceIdFor(styleAttr: Int): Int {
            val attrs = obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(styleAttr))
            val resourceId = attrs.getResourceId(0, -1)
            attrs.recycle()
            return resourceId
        }

        /**
         * Units ordered at or below SECONDS convert straight to nanoseconds, since an Int count of
         * seconds is at most about 2.1e18 ns. Larger units go through the Long overload's range
         * check. Example: 3 seconds gives 3000000000 ns, shifted to 6000000000.
         */
        @JvmStatic
        fun durationOf(value: Int, unit: DurationUnit): Long {
            val duration: Long
            if (unit <= DurationUnit.SECONDS) {
                duration = DurationConversions.convertDurationUnit(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                duration = durationOf(value.toLong(), unit)
            }
            return duration
        }

        @JvmStatic
        fun durationOf(value: Long, unit: DurationUnit): Long {
            // Any value inside ±maxInUnit converts to nanoseconds that still fit a Long after shl
            // 1.
            val maxInUnit = DurationConversions.convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (value in -maxInUnit..maxInUnit) {
                return DurationConversions.convertDurationUnit(value, unit, DurationUnit.NANOSECONDS) shl 1
            }
            // Falls back to millisecond precision for values out of nanosecond range
            val millis = DurationUnit.MILLISECONDS.timeUnit.convert(value, unit.timeUnit)
            // TimeUnit.convert saturates at the Long limits. The clamp to ±4611686018427387903
            // keeps (millis shl 1) + 1 inside Long, and the top value encodes to exactly
            // Long.MAX_VALUE.
            return durationOfMillis(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        /**
         * Checks every element before attaching any listener, so a null anywhere throws
         * NullPointerException with no task touched. One WhenAllListener, built with the list
         * size, drives the combined task and is queued on each input for success, failure and
         * cancellation.
         */
        @JvmStatic
        fun whenAll(tasks: List<*>?): Task {
            if (tasks != null && !tasks.isEmpty()) {
                for (item in tasks) {
                    if ((item as Task?) == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val combined = Task()
                val whenAllListener = WhenAllListener(tasks.size, combined)
                for (item in tasks) {
                    val task = item as Task
                    val executor = TaskExecutors.immediate
                    val successListener = ExecutorListener(executor, whenAllListener as SuccessListener)
                    val listenerQueue = task.listenerQueue
                    listenerQueue.add(successListener)
                    task.flushListeners()
                    listenerQueue.add(ExecutorListener(executor, whenAllListener as FailureListener))
                    task.flushListeners()
                    listenerQueue.add(ExecutorListener(executor, whenAllListener as CanceledListener))
                    task.flushListeners()
                }
                return combined
            }
            return fromValue(null)
        }

        // Maps a zero-based index to its code from 1 to 6, defaulting to 1
        @JvmStatic
        fun codeForIndex(index: Int): Int {
            // Example: index 3 matches code 4; index 6 or -1 matches nothing and falls through to
            // 1.
            val codes = intArrayOf(1, 2, 3, 4, 5, 6)
            for (code in codes) {
                if (code - 1 == index) {
                    return code
                }
            }
            return 1
        }
    }

    /**
     * An empty implementation, inherited by subclasses of this abstract class unless they override
     * it.
     */
    override fun onViewEvent(view: View) {
        // DO NOTHING
    }

    override fun onCleared() {
        // DO NOTHING
    }
}
