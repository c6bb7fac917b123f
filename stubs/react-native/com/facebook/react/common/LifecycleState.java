// Stand-in for React Native (runs JavaScript in a native engine on a phone; no JS runs here): the lifecycle state of a React instance.
package com.facebook.react.common;

public enum LifecycleState { BEFORE_CREATE, BEFORE_RESUME, RESUMED }
