package com.syderen.meetting;

/**
 * Declares no members or methods, so it holds no state or behaviour.
 */
public final /* synthetic */ class MeetingDetailActivity$7$$ExternalSyntheticBackport0 {
}
