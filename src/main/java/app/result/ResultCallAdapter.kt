/*
 * Wraps each Retrofit Call in a ResultCall so results arrive as ApiResult, while reporting
 * resultType as the body type Retrofit converts.
 */
package app.result

import network.ApiResult
import app.network.call.ResultCall
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter(private val resultType: Type) : CallAdapter<Type, Call<ApiResult<Type>>> {
    override fun adapt(call: Call<Type>): Call<ApiResult<Type>> {
        return ResultCall(call)
    }

    override fun responseType(): Type {
        return resultType
    }
}
