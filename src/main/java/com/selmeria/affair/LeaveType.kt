package com.selmeria.affair

/**
 *   desc   : 请假类型
 */
enum class LeaveType(val type: Int) {
    /**
     * Codes skip 6; they must match the type ints that AskLeaveUtils compares against.
     */
    ANNUAL_LEAVE(1),//年休假
    WEDDING_LEAVE(2),//婚嫁假
    MATERNITY_LEAVE(3),//产假
    PATERNITY_LEAVE(4),//陪产假
    BREASTFEEDING_LEAVE(5),//哺乳假
    SICK_LEAVE(7),//病假
    ABSENCE_LEAVE(8),//事假
    FUNERAL_LEAVE(9),//丧假
    HOME_LEAVE(10),//探亲假
    WORK_INJURY_LEAVE(11),//工伤假
    SIMPLE_LEAVE(12),//简单请假
    MATERNAL_EXAMINATION_LEAVE(13),//产检假
}
