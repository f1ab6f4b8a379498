package app.coroutines

import com.milatra.ultrapushups.R
import com.milatra.ultrapushups.ui.pushups.count.PushUpCountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Suppress("DEPRECATION")
internal suspend fun CoroutineScope.pushUpCountCoroutine(fragment: PushUpCountFragment) = with(fragment) {
    // A null count is treated as 0, so the first rep stores 1.
    viewModel.currentSetPushUps.value = (viewModel.currentSetPushUps.value ?: 0) + 1
    viewModel.totalReps.value = (viewModel.totalReps.value ?: 0) + 1
    // Each time the running count reaches a multiple of pushUpsPerSet, one more calorie is counted.
    val all = viewModel.totalReps.value ?: 0
    // Skipping 0 keeps an empty count from matching; with pushUpsPerSet 10, counts 10 and 20 each
    // add one. A pushUpsPerSet of 0 throws.
    if (all > 0 && all % viewModel.pushUpsPerSet == 0) {
        viewModel.caloriesBurned.value = (viewModel.caloriesBurned.value ?: 0) + 1
    }

    if (pushUpsMode == getString(R.string.sets)) {
        val completedSets = viewModel.pushUpsSetCount.value ?: 0
        if (viewModel.isSetMilestone && completedSets >= setsPerSession) {
            openResults()
        } else if (viewModel.isSetMilestone) {
            advanceSet()
            // postValue applies the reset later, not before this function returns.
            viewModel.currentSetPushUps.postValue(0)
        }
    }

    // countingEnabled is set back only after 300 ms.
    delay(300)
    countingEnabled = true
}
