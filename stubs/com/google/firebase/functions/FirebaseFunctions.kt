// Stands in for firebase-functions' FirebaseFunctions, HttpsCallableReference and HttpsCallableResult
// (firebase-functions is not served here). A call runs the named callable of CloudFunctions (this app's
// server logic) for the user signed in to the FirebaseAuth stand-in; request and response pass through
// JSON as they do over the wire, so numbers come back as Integer/Long/Double.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.StandInScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFunctions = StandInScope.get(FirebaseFunctions::class.java) { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFunctions = getInstance()
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> = try {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
            ?: throw FirebaseFunctionsException("The function must be called while authenticated.",
                FirebaseFunctionsException.Code.UNAUTHENTICATED, null)
        val request = WireJson.roundTrip(data) as? Map<*, *> ?: emptyMap<String, Any?>()
        val response = CloudFunctions(FirebaseFirestore.getInstance(), uid).call(name, request)
        Tasks.forResult(HttpsCallableResult(WireJson.roundTrip(response)))
    } catch (e: FirebaseFunctionsException) {
        Tasks.forException(e)
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

private object WireJson {
    fun roundTrip(value: Any?): Any? = decode(JSONTokener(JSONArray().put(encode(value)).toString()).nextValue().let { (it as JSONArray).get(0) })

    private fun encode(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { json -> value.forEach { (k, v) -> json.put(k.toString(), encode(v)) } }
        is List<*> -> JSONArray().also { json -> value.forEach { json.put(encode(it)) } }
        is Array<*> -> encode(value.toList())
        else -> JSONObject.wrap(value)
    }

    private fun decode(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWithTo(HashMap<String, Any?>()) { decode(value.get(it)) }
        is JSONArray -> (0 until value.length()).mapTo(ArrayList()) { decode(value.get(it)) }
        else -> value
    }
}
