/*
 * Factory helpers for LiveData.
 */
package com.obtafen.lukasdk.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData

class LiveDatas {

    companion object {
        fun <Type : Any> create(initializer: (MutableLiveData<Type>) -> Unit): MutableLiveData<Type> {
            return ActiveLiveData<Type>(initializer)
        }

        fun <Type> from(o: Type?): LinkedLiveData<Type> {
            val data = LinkedLiveData<Type>()
            // On the main thread the value is readable at once; elsewhere postValue delivers it
            // later on the main thread, so value stays unset until then.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.value = o
            } else {
                data.postValue(o)
            }
            return data
        }
    }
}
