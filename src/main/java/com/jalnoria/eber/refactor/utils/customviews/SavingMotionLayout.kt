/*
 * A MotionLayout that keeps its current transition across instance-state save and restore. It
 * stores the start and end state ids and targetPosition alongside the parent's state in a private
 * Parcelable. On restore it sets the transition again and jumps to the saved progress.
 */
package com.jalnoria.eber.refactor.utils.customviews

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.jvm.JvmOverloads

open class SavingMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MotionLayout(context, attrs, defStyleAttr) {

    override fun onSaveInstanceState(): Parcelable? {
        return SaveState(super.onSaveInstanceState(), startState, endState, targetPosition)
    }

    /**
     * State that is not a SaveState is ignored entirely, and super is not called for it.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SaveState) {
            super.onRestoreInstanceState(state.superParcel)
            setTransition(state.startState, state.endState)
            // The transition must be set before the progress, because progress applies to the
            // current transition.
            setProgress(state.progress)
        }
    }

    /**
     * Wraps the parent's saved state, so the parent can restore its own fields from superParcel.
     */
    private class SaveState(
            val superParcel: Parcelable?,
            val startState: Int,
            val endState: Int,
            val progress: Float,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel must read the fields in exactly this order: parcel, two ints, then a
         * float.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superParcel, flags)
            out.writeInt(startState)
            out.writeInt(endState)
            out.writeFloat(progress)
        }

        class Creator : Parcelable.Creator<SaveState> {
            override fun createFromParcel(source: Parcel): SaveState {
                // The class's own loader is passed so the nested parent state can be unmarshalled.
                return SaveState(
                        source.readParcelable(SaveState::class.java.classLoader),
                        source.readInt(),
                        source.readInt(),
                        source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = Creator()

        }
    }
}
