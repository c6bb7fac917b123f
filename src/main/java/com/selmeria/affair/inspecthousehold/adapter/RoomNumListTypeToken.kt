package com.selmeria.affair.inspecthousehold.adapter

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps List<String> as its type argument, so Gson can read it despite erasure.
 */
class RoomNumListTypeToken:TypeToken<List<String>>(){
}
