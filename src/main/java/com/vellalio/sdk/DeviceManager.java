package com.vellalio.sdk;

/** The device's settings the requests send. */
public class DeviceManager {
    /** The channel (agent) id the SDK was set up with, sent when the APK itself carries none. */
    public static int agentid;
}
