/*
 * Holds an event string fixed at construction and a mutable userId, which is null until set.
 */
package com.sk.weichat.video

class MessageEventGpu(//操作
    val event: String
) {
    var userId : String ?=null
}
