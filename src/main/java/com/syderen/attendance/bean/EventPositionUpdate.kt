/*
 * Holds two positions; the one-argument constructor leaves pos1 at -1.
 */
package com.syderen.attendance.bean

class EventPositionUpdate {

    var pos = 0
    var pos1 = -1

    constructor(pos: Int, pos1: Int) {
        this.pos = pos
        this.pos1 = pos1
    }

    constructor(pos: Int) {
        this.pos = pos
    }

}
