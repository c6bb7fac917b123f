package com.selmeria.entry.entity

/**
 * One material of a conference (Conference.material); no field of it is read.
 */
class Material
