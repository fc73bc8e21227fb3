// Stand-in for the Zeus SDK's login token; no sign-in service here gives one.
package com.zeus.sdk.param;

public class AresToken {
}
