package com.dc.sdk;

import android.app.Application;

/**
 * Stand-in for the channel's base application (outside code): an Application, nothing more.
 */
public class DCApplication extends Application {
}
