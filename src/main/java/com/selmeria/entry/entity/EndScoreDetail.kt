package com.selmeria.entry.entity

/**
 * 直接打分基础得分
 */
data class EndScoreDetail(
    val communicationSkills: Int,//沟通技巧（Communication skills）
    val decisiveness: Int,//果断（Decisiveness）
    val employeeCare: Int,//员工关注（Employee care）
    val leadership: Int,//领导（Leadership）
    val solveProblem: Int//解决问题（解决员工问题）（Solve problems; solve employees’ problem）
)
