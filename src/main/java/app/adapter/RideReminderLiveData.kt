/*
 * Builds a Boolean LiveData that is tied to a moment one hour before the given date, using
 * LiveDataDelayed.
 */
package app.adapter

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import com.jalnoria.eber.refactor.utils.LiveDataDelayed
import java.util.Date

object RideReminderLiveData : (Date) -> LiveData<Boolean?> {
    // one hour before the given date
    override fun invoke(date: Date): LiveData<Boolean?> =
        LiveDataDelayed(date.getTime() - DateUtils.HOUR_IN_MILLIS, false, true)
}
