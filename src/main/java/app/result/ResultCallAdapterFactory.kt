/*
 * Lets Retrofit serve interface methods declared as returning Call<ApiResult<T>>. Other return
 * shapes get null, so Retrofit moves on to its other adapter factories. Instances come only from
 * create().
 */
package app.result

import network.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        // For Call<ApiResult<User>>, callType is ApiResult<User> and resultType below is User.
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResult::class.java) {
            return null
        }
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return ResultCallAdapter(resultType)
    }

    companion object {
        @JvmStatic
        fun create(): ResultCallAdapterFactory = ResultCallAdapterFactory()
    }
}
