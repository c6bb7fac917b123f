/*
 * Subclasses the JPush common service unchanged, adding no behavior of its own.
 */
package com.selmeria.entry.receiver

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
