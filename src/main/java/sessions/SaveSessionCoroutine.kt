package sessions

import adapter.EntityAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.milatra.ultrapushups.ui.pushups.viewmodel.PushUpsViewModel
import kotlinx.coroutines.CoroutineScope
import model.ChallengeData
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * Saves one session as a row of table PushUps, in a transaction so that the live queries over
 * PushUps refresh when it ends. A launch block: (viewModel, session, null).
 */
@Suppress("UNUSED_PARAMETER")
class SaveSessionCoroutine(
    private val viewModel: PushUpsViewModel,
    private val session: ChallengeData,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.dataManager.localDataSource.database.pushUpsDao()
        val database = dao.dependency as RoomDatabase
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                (dao.owner as EntityAdapter).insert(session)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
